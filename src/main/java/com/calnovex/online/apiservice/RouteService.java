/*
 * Declares Retrofit calls to the route service for public route books: banner, paged list, collect
 * list, detail, labels, and the collect and like actions. Every method takes a caller-built header
 * map. The list queries also take a params map whose entries become query parameters one for one,
 * so the caller sets the paging and filtering keys. Results arrive wrapped in BaseResponse, mostly
 * as lists of beans, while the two action calls return only a String payload.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.BaseResponse;
import com.calnovex.online.bean.CollectBean;
import com.calnovex.online.bean.RouteBanner;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.RouteLabelBean;

import io.reactivex.Observable;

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
 * Paths mix v1, v2 and api/v1 prefixes, so changing one route's version does not move the others.
 * The collect path is declared twice: GET reads the collect list and POST sends a collect request,
 * and Retrofit chooses between them by HTTP method. In getRouteBookDetail the id is URL-encoded
 * into {id}, so an id of 17 requests .../v2/routeBook/17.
 */
public interface RouteService {
    /**
     *  路线广告位
     * @param headerMap
     * @return
     */
    @GET("https://api.tripapp.example/trip-route/v1/routeBook/banner")
    Observable<BaseResponse<List<RouteBanner>>> getRouteBookBanner(@HeaderMap HashMap<String, String> headerMap);

    /**
     * 获取路线列表
     * @return
     */
    @GET("https://api.tripapp.example/trip-route/v2/routeBook")
    Observable<BaseResponse<List<RouteBookListBean>>> getRouteBookList(@QueryMap HashMap<String, String> params,
                                                                       @HeaderMap HashMap<String, String> headerMap);

    /**
     * 获取路线收藏列表
     * @return
     */
    @GET("https://api.tripapp.example/trip-route/v1/routeBook/collect")
    Observable<BaseResponse<List<CollectBean>>> getRouteBookCollectList(@QueryMap HashMap<String, String> params,
                                                                        @HeaderMap HashMap<String, String> headerMap);

    /**
     * 获取路线详情
     * @return
     */
    @GET("https://api.tripapp.example/trip-route/v2/routeBook/{id}")
    Observable<BaseResponse<RouteDetail>> getRouteBookDetail(@HeaderMap HashMap<String, String> headerMap,
                                                             @Path("id") String id);


    /**
     * 获取标签
     * @param params
     * @param headerMap
     * @return
     */
    @GET("https://api.tripapp.example/trip-route/api/v1/labels")
    Observable<BaseResponse<List<RouteLabelBean>>> getRouteLabels(@QueryMap HashMap<String, String> params,
                                                                  @HeaderMap HashMap<String, String> headerMap);

    /**
     * 路线收藏
     * @param body
     * @return
     */
    @POST("https://api.tripapp.example/trip-route/v1/routeBook/collect")
    Observable<BaseResponse<String>> setRouteBookCollect(@Body RequestBody body,
                                                         @HeaderMap HashMap<String, String> headerMap);

    /**
     * 路线点赞
     * @param body
     * @return
     */
    @POST("https://api.tripapp.example/trip-route/v1/routeBook/like")
    Observable<BaseResponse<String>> setRouteBookLike(@Body RequestBody body,
                                                      @HeaderMap HashMap<String, String> headerMap);

}
