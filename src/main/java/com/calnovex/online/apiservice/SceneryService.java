/*
 * Declares Retrofit calls for scenic areas: the area list, detail and city list, ticket calendars
 * and ticket lists, order validation, and scenic spots. Most requests go to a separate scenic-area
 * host, but getScenicSpot uses the route service. The response envelope varies by call
 * (ShopResponse, SceneryResponse or BaseResponse), so callers must unwrap each result with the
 * matching type.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.BaseResponse;
import com.calnovex.commonbase.base.SceneryResponse;
import com.calnovex.commonbase.base.ShopResponse;
import com.calnovex.online.bean.CalendarBean;
import com.calnovex.online.bean.SceneryDetailBean;
import com.calnovex.online.bean.SceneryListBean;
import com.calnovex.online.bean.ScenicSpotBean;
import com.calnovex.online.bean.TicketBean;
import com.calnovex.online.bean.VerifyCodeBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * getSceneryList, getCalendar and orderValidate send their input as a prebuilt RequestBody via
 * POST, while detail and ticket lookups put the id in the path. getTicket takes an int id that
 * Retrofit turns into text, so id 5 gives .../ticket/all/5. orderValidate posts to the same
 * validate path that ShoppingService.sceneryValidate uses, but it expects a VerifyCodeBean in a
 * BaseResponse instead of a String in a ShopResponse.
 */
public interface SceneryService {

    //获取景区列表
    @POST("https://spots.tripapp.example/api/scenery")
    Observable<ShopResponse<List<SceneryListBean>>> getSceneryList(@Body RequestBody body,
                                                                   @HeaderMap HashMap<String, String> headerMap);

    //获取景区详情
    @GET("https://spots.tripapp.example/api/scenery/{id}")
    Observable<ShopResponse<SceneryDetailBean>> getSceneryDetail(@HeaderMap HashMap<String, String> headerMap,
                                                                 @Path("id") String id);


    //获取城市列表
    @GET("https://spots.tripapp.example/api/cityList")
    Observable<ShopResponse<ArrayList<String>>> getSceneryCityList(@HeaderMap HashMap<String, String> headerMap);


    //获取票务日历
    @POST("https://spots.tripapp.example/api/ticket/calendar")
    Observable<SceneryResponse<List<CalendarBean>>> getCalendar(@Body RequestBody body,
                                                                @HeaderMap HashMap<String, String> headerMap);

    //验证核销码获 取身份证信息
    @POST("https://spots.tripapp.example/api/order/validate")
    Observable<BaseResponse<VerifyCodeBean>> orderValidate(@Body RequestBody body,
                                                           @HeaderMap HashMap<String, String> headerMap);


    //获取景区票务信息
    @GET("https://spots.tripapp.example/api/ticket/all/{id}")
    Observable<SceneryResponse<List<TicketBean>>> getTicket(@HeaderMap HashMap<String, String> headerMap,
                                                      @Path("id") int id);

    //获取景点列表
    @GET("https://api.tripapp.example/trip-route/v2/scenicSpot")
    Observable<BaseResponse<List<ScenicSpotBean>>> getScenicSpot(@QueryMap HashMap<String, String> params,
                                                                 @HeaderMap HashMap<String, String> headerMap);
}
