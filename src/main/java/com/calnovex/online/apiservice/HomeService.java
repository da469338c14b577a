/*
 * Declares the Retrofit endpoints behind the home screen, each returned as an RxJava Observable.
 * These cover banners, PreMote data, articles, hot activities, route books and the OSS token.
 * Every result is wrapped in BaseResponse except getOssToken, which returns OssBean directly. Each
 * call passes headers in a HashMap, and some also pass a query map built by the caller. Activity
 * endpoints use page and size, or put an id in the path.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.BaseResponse;
import com.calnovex.online.bean.ArticleBean;
import com.calnovex.online.bean.HomeBanner;
import com.calnovex.online.bean.HotActivityBean;
import com.calnovex.online.bean.HotActivityDetailsBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.PreMoteBean;
import com.calnovex.online.bean.RouteBookListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HomeService {
    /**
     * 首页接口相关
     */
    @GET("https://api.example/taotutu-route/v1/banner")
    Observable<BaseResponse<List<HomeBanner>>> getHomeBanner(@HeaderMap HashMap<String, String> headerMap);

    /**
     * Takes only headers and returns a single PreMoteBean rather than a list.
     */
    @GET("https://api.example/taotutu-user/v1/preMote")
    Observable<BaseResponse<PreMoteBean>> getPreMote(@HeaderMap HashMap<String, String> headerMap);

    /**
     * The first map is sent as query parameters, and the second map is sent as headers.
     */
    @GET("https://api.example/social/api/v1/information")
    Observable<BaseResponse<List<ArticleBean>>> getInformation(@QueryMap HashMap<String, String> queryMap,
                                                               @HeaderMap HashMap<String, String> headerMap);

    /**
     * 热门活动接口相关
     */
    @GET("https://api.example/social/api/v1/activity/hotActivity")
    Observable<BaseResponse<HotActivityBean>> getHotActivity(@HeaderMap HashMap<String, String> headerMap);

    /**
     * 获取oss token相关
     */
    @GET("https://api.example/sts?session=android")
    Observable<OssBean> getOssToken(@HeaderMap HashMap<String, String> headerMap);

    @GET("https://api.example/taotutu-route/v2/routeBook")
    Observable<BaseResponse<List<RouteBookListBean>>> getRouteBookList(@QueryMap HashMap<String, String> headermap, @HeaderMap HashMap<String, String> headerMap);

    /**
     * 热门活动更多列表相关
     */
    @GET("https://api.example/social/api/v1/activity")
    Observable<BaseResponse<List<HotActivityListBean>>> getHotActivityList(@HeaderMap HashMap<String, String> headerMap
            , @Query("page") int page, @Query("size") int size);

    /**
     * The activity id fills the path segment, and the response is a single details bean.
     */
    @GET("https://api.example/social/api/v1/activity/{id}")
    Observable<BaseResponse<HotActivityDetailsBean>> getHotActivityDetails(@HeaderMap HashMap<String, String> headerMap,
                                                               @Path("id") String id);
    /**
     * cancelApplyActivity and applyActivity have the same shape, a POST carrying only the id in
     * the path, and differ only in the path.
     */
    @POST("https://api.example/social/api/v1/activity/cancelApply/{id}")
    Observable<BaseResponse<String>> cancelApplyActivity(@HeaderMap HashMap<String, String> headerMap, @Path("id") String id);

    @POST("https://api.example/social/api/v1/activity/apply/{id}")
    Observable<BaseResponse<String>> applyActivity(@HeaderMap HashMap<String, String> headerMap,  @Path("id") String id);

    /**
     * Posts to the same path as the activity list GET, so the HTTP method alone decides between
     * listing activities and creating one; the created activity's details come back.
     */
    @POST("https://api.example/social/api/v1/activity")
    Observable<BaseResponse<HotActivityDetailsBean>> pushHotActivity(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerMap);
}
