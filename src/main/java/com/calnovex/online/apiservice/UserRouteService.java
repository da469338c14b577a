/*
 * Declares Retrofit calls for routes a user writes: creating a route, adding middle days and a
 * last day, editing before and after states, and auto-generating a route. It also manages drafts
 * and published routes, including deleting whole routes, drafts or single days. Every call targets
 * the v2 userRouteBook resource, takes a caller-built header map and returns a BaseResponse.
 * Writes return only a String, while reads return draft lists, draft details, route details or the
 * own-route list. Creation and day edits send prebuilt RequestBody payloads, and route ids go into
 * the URL path.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.BaseResponse;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.publishroute.MeRouteListBean;
import com.calnovex.online.bean.publishroute.RouteDraft;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Several paths share a prefix and differ only by HTTP method, and Retrofit picks the endpoint by
 * both. GET and DELETE on userRouteBook/{id} read and delete a route, and GET draft lists drafts
 * while DELETE draft/{id} removes one. publishUserRoute, publishEditDay, publishLastInfo and
 * autoCreate carry no id in the path, so their target is not named in the URL. Path values bind by
 * name, not position, so deleteDay("42", 3, headers) requests .../userRouteBook/day/3/42.
 */
public interface UserRouteService {

    /**
     * 编辑路线之前版本
     * @param body
     * @param headerMap
     * @return
     */
    @POST("https://api.tripapp.example/trip-route/v2/userRouteBook/editBeforeInfo/{id}")
    Observable<BaseResponse<String>> editBeforeInfo(@Path("id") String bookId,
                                                    @Body RequestBody body,
                                                    @HeaderMap HashMap<String, String> headerMap);

    /**
     * 编辑路线之后版本
     * @param body
     * @param headerMap
     * @return
     */
    @POST("https://api.tripapp.example/trip-route/v2/userRouteBook/editAfterInfo/{id}")
    Observable<BaseResponse<String>> editAfterInfo(@Path("id") String bookId,
                                                   @Body RequestBody body,
                                                   @HeaderMap HashMap<String, String> headerMap);
    /**
     *  创建路线最后一天
     * @param body
     * @param headerMap
     * @return
     */

    @POST("https://api.tripapp.example/trip-route/v2/userRouteBook/addLastInfo")
    Observable<BaseResponse<String>> publishLastInfo(@Body RequestBody body,
                                                     @HeaderMap HashMap<String, String> headerMap);

    /**
     * 创建路线中间天数
     * @param body
     * @param headerMap
     * @return
     */
    @POST("https://api.tripapp.example/trip-route/v2/userRouteBook/editDay")
    Observable<BaseResponse<String>> publishEditDay(@Body RequestBody body,
                                                    @HeaderMap HashMap<String, String> headerMap);

    /**
     * 创建路线
     * @param body
     * @param headerMap
     * @return
     */
    @POST("https://api.tripapp.example/trip-route/v2/userRouteBook")
    Observable<BaseResponse<String>> publishUserRoute(@Body RequestBody body,
                                                      @HeaderMap HashMap<String, String> headerMap);


    /**
     * 自动生成路线
     * @param body
     * @param headerMap
     * @return
     */
    @POST("https://api.tripapp.example/trip-route/v2/userRouteBook/autoCreate")
    Observable<BaseResponse<String>> autoCreate(@Body RequestBody body,
                                                @HeaderMap HashMap<String, String> headerMap);


    /***
     * 草稿列表
     * @param headerMap
     * @return
     */
    @GET("https://api.tripapp.example/trip-route/v2/userRouteBook/draft")
    Observable<BaseResponse<List<RouteDraft>>> getDraftList(@Query("page") int page,
                                                            @Query("size") int size,
                                                            @HeaderMap HashMap<String, String> headerMap);


    /**
     * 草稿详情
     * @param headerMap
     * @return
     */
    @GET("https://api.tripapp.example/trip-route/v2/userRouteBook/proto/{id}")
    Observable<BaseResponse<RouteDraftDetail>> getDraftProto(@Path("id") String bookId,
                                                      @HeaderMap HashMap<String, String> headerMap);

    /**
     * 删除草稿
     * @param headerMap
     * @return
     */
    @DELETE("https://api.tripapp.example/trip-route/v2/userRouteBook/draft/{id}")
    Observable<BaseResponse<String>> deleteDraft(@Path("id") String bookId,
                                                               @HeaderMap HashMap<String, String> headerMap);


    /**
     * 查询编辑路线
     * @param headerMap
     * @return
     */
    @GET("https://api.tripapp.example/trip-route/v2/userRouteBook/{id}")
    Observable<BaseResponse<RouteDetail>> getUserRouteBook(@Path("id") String bookId,
                                                           @HeaderMap HashMap<String, String> headerMap);


    /**
     * 删除路线
     * @param headerMap
     * @return
     */
    @DELETE("https://api.tripapp.example/trip-route/v2/userRouteBook/{id}")
    Observable<BaseResponse<String>> deleteUserRoute(@Path("id") String bookId,
                                                     @HeaderMap HashMap<String, String> headerMap);


    /**
     * 删除草稿天数
     * @param headerMap
     * @return
     */
    @DELETE("https://api.tripapp.example/trip-route/v2/userRouteBook/day/{num}/{id}")
    Observable<BaseResponse<String>> deleteDay(@Path("id") String id, @Path("num") int num, @HeaderMap HashMap<String, String> headerMap);

    /**
     * Lists routes under the own path. page and size are sent as query parameters exactly as
     * passed, with no default or bound applied here, so page 0 or a size of 0 reach the server
     * unchanged; page 1 with size 20 gives ?page=1&size=20.
     */
    @GET("https://api.tripapp.example/trip-route/v2/userRouteBook/own")
    Observable<BaseResponse<List<MeRouteListBean>>> getMeRoute(@Query("page") int page,
                                                               @Query("size") int size,
                                                                @HeaderMap HashMap<String, String> headerMap);



}
