/*
 * Declares the Retrofit endpoints for clubs, their topics and topic comments, each returning an
 * RxJava Observable that emits the decoded BaseResponse. Every method takes a header map that
 * Retrofit adds to the request as headers. List endpoints page with page and size query
 * parameters, item endpoints put the id into the URL path, and create endpoints take a RequestBody
 * built by the caller. Joining, liking and deleting return a BaseResponse carrying a String. Each
 * annotation holds a full URL, so Retrofit uses it as given instead of resolving it against a base
 * URL.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.BaseResponse;
import com.calnovex.online.bean.ClubDetailBean;
import com.calnovex.online.bean.ClubListBean;
import com.calnovex.online.bean.ClubTopicBean;
import com.calnovex.online.bean.ClubTopicListBean;
import com.calnovex.online.bean.TopicCommentListBean;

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

public interface ClubService {
    /**
     * 俱乐部接口相关
     */
    @GET("https://api.example/social/api/v1/club")
    Observable<BaseResponse<List<ClubListBean>>> getClubList(@HeaderMap HashMap<String, String> headerMap,
                                                             @Query("page") int page, @Query("size") int size);

    /**
     * Uses the same paging parameters as getClubList on the join path and returns results in the
     * same ClubListBean form.
     */
    @GET("https://api.example/social/api/v1/club/join")
    Observable<BaseResponse<List<ClubListBean>>> getJoinClubList(@HeaderMap HashMap<String, String> headerMap,
                                                             @Query("page") int page, @Query("size") int size);

    /**
     * clubId is sent as a query parameter alongside page and size, not as a path segment.
     */
    @GET("https://api.example/social/api/v1/club/topic")
    Observable<BaseResponse<List<ClubTopicListBean>>> getTopicList(@HeaderMap HashMap<String, String> headerMap,
                                                              @Query("clubId") String clubId
            , @Query("page") int page, @Query("size") int size);

    @GET("https://api.example/social/api/v1/club/{id}")
    Observable<BaseResponse<ClubDetailBean>> getClubDetails(@HeaderMap HashMap<String, String> headerMap,
                                                            @Path("id") String id);

    /**
     * The topic id fills the path while page and size go in the query string, so comments are
     * fetched one page at a time.
     */
    @GET("https://api.example/social/api/v1/club/topic/comment/{topicId}")
    Observable<BaseResponse<List<TopicCommentListBean>>> getTopicComment(@HeaderMap HashMap<String, String> headerMap,
                                                                         @Path("topicId") String topicId
            , @Query("page") int page, @Query("size") int size);
    @GET("https://api.example/social/api/v1/club/topic/{id}")
    Observable<BaseResponse<ClubTopicBean>> getTopicDetails(@HeaderMap HashMap<String, String> headerMap,
                                                            @Path("id") String id);
    /**
     * The caller builds the request body; the response carries a single TopicCommentListBean
     * rather than a list.
     */
    @POST("https://api.example/social/api/v1/club/topic/comment")
    Observable<BaseResponse<TopicCommentListBean>> commentTopic(@HeaderMap HashMap<String, String> headerMap, @Body RequestBody requestBody);
    /**
     * Here the body comes first and the header map second; Retrofit binds parameters by
     * annotation, so the order only matters to callers.
     */
    @POST("https://api.example/social/api/v1/club/topic")
    Observable<BaseResponse<ClubTopicListBean>> pushTopic(@Body RequestBody requestBody, @HeaderMap HashMap<String, String> headerMap);

    /**
     * A single POST with only the club id; the request carries no flag that chooses between
     * joining and quitting.
     */
    @POST("https://api.example/social/api/v1/club/join/{id}")
    Observable<BaseResponse<String>>  joinOrQuitClub(@HeaderMap HashMap<String, String> headerMap, @Path("id") String id);
    @POST("https://api.example/social/api/v1/club/topic/like/{id}")
    Observable<BaseResponse<String>>  likeTopic(@HeaderMap HashMap<String, String> headerMap, @Path("id") String id);
    /**
     * Sends an HTTP DELETE with the topic id in the path and expects a String payload.
     */
    @DELETE("https://api.example/social/api/v1/club/topic/{id}")
    Observable<BaseResponse<String>>  deleteTopic(@HeaderMap HashMap<String, String> headerMap, @Path("id") String id);

    /**
     * Comments are deleted by their own id, not by the id of the topic they belong to.
     */
    @DELETE("https://api.example/social/api/v1/club/topic/comment/{id}")
    Observable<BaseResponse<String>>  deleteComment(@HeaderMap HashMap<String, String> headerMap, @Path("id") String id);
}
