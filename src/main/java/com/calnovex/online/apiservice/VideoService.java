/*
 * Declares Retrofit calls for short videos: listing, the own list, detail, publishing, deletion,
 * liking, and listing and posting comments. Every call takes a caller-built header map and returns
 * a BaseResponse. Reads and publish return VideoBean or VideoComment data, while delete and like
 * return only a String. Paged calls take page and size as query parameters, and getVideoList adds
 * a uid query value.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.BaseResponse;
import com.calnovex.online.bean.VideoBean;
import com.calnovex.online.bean.VideoComment;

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
 * The svideo path serves GET for the list and POST for publishing, and svideo/{id} serves GET for
 * detail and DELETE for removal, so Retrofit tells them apart only by HTTP method. Retrofit fills
 * {id} and the query string by parameter name, so getCommentList("9", 2, 15, headers) requests
 * .../svideo/comment/9?page=2&size=15. In getVideoList a null uid makes Retrofit leave that query
 * parameter out, so the request then carries only page and size.
 */
public interface VideoService {


    /**
     * 获取视频列表
     * @param headerMap
     * @return
     */
    @GET("https://api.tripapp.example/social/api/v1/svideo")
    Observable<BaseResponse<List<VideoBean>>> getVideoList(@Query("page") int page,
                                                           @Query("size") int size,@Query("uid") String uid,
                                                           @HeaderMap HashMap<String, String> headerMap);

    /**
     * 获取我的视频列表
     * @param headerMap
     * @return
     */
    @GET("https://api.tripapp.example/social/api/v1/svideo/me")
    Observable<BaseResponse<List<VideoBean>>> getMeVideoList(@Query("page") int page,
                                                             @Query("size") int size,
                                                             @HeaderMap HashMap<String, String> headerMap);

    /**
     * 删除视频
     * @param headerMap
     * @return
     */
    @DELETE("https://api.tripapp.example/social/api/v1/svideo/{id}")
    Observable<BaseResponse<String>> deleteMeVideo(@Path("id") String id,
                                                   @HeaderMap HashMap<String, String> headerMap);

    /**
     * 获取视频详情
     * @param headerMap
     * @return
     */
    @GET("https://api.tripapp.example/social/api/v1/svideo/{id}")
    Observable<BaseResponse<VideoBean>> getVideoDetail(@Path("id") String id,
                                                   @HeaderMap HashMap<String, String> headerMap);


    /**
     * 发布视频
     * @param body
     * @param headerMap
     * @return
     */
    @POST("https://api.tripapp.example/social/api/v1/svideo")
    Observable<BaseResponse<VideoBean>> publishVideo(@Body RequestBody body,
                                                     @HeaderMap HashMap<String, String> headerMap);

    /**
     * 视频评论列表
     * @param headerMap
     * @return
     */
    @GET("https://api.tripapp.example/social/api/v1/svideo/comment/{id}")
    Observable<BaseResponse<List<VideoComment>>> getCommentList(@Path("id") String id,
                                                                @Query("page") int page,
                                                                @Query("size") int size,
                                                                @HeaderMap HashMap<String, String> headerMap);

    /**
     * 视频评论
     * @param body
     * @param headerMap
     * @return
     */
    @POST("https://api.tripapp.example/social/api/v1/svideo/comment")
    Observable<BaseResponse<VideoComment>> videoComment(@Body RequestBody body,
                                                        @HeaderMap HashMap<String, String> headerMap);


    /**
     * 视频点赞
     * @param body
     * @param headerMap
     * @return
     */
    @POST("https://api.tripapp.example/social/api/v1/svideo/like")
    Observable<BaseResponse<String>> likeVideo(@Body RequestBody body,
                                               @HeaderMap HashMap<String, String> headerMap);

}
