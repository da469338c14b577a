/*
 * Declares the Retrofit endpoints for account work: image and SMS verification codes, quick,
 * password and third-party login, registration, password reset, profile read and update, phone
 * binding and feedback. Each method maps to one HTTP request on an absolute URL, so the client's
 * base URL is not used for these calls. Each returns an RxJava Observable of a response envelope.
 * Most calls pass their payload as a prebuilt RequestBody, and credentials come either as an
 * explicit access-token header or inside a caller-supplied header map.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.BaseResponse;
import com.calnovex.commonbase.base.SinaResponse;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.bean.VerifyCodeBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;

/**
 * 登录接口
 */

public interface LoginService {

    /**
     * Each entry of params becomes one query parameter, so a map holding k=v yields ?k=v on the
     * request. The decoded payload is a plain String inside BaseResponse rather than a bean.
     */
    @GET("https://api.tripapp.example/trip-user/v1/user/imgVCode")
    Observable<BaseResponse<String>> getImgVerifyCode(@QueryMap HashMap<String, String> params);

    /**
     * 获取验证码
     * @param prams
     * @return
     */
    @POST("https://api.tripapp.example/trip-user/v1/user/vcode")
    Observable<BaseResponse<VerifyCodeBean>> getVerifyCode(@Body RequestBody prams);


    /**
     * 手机快捷登录
     * @param body
     * @param headerMap
     * @return
     */
    @POST("https://api.tripapp.example/trip-user/v1/user/quickLogin")
    Observable<BaseResponse<UserInfoBean>> quickLogin(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);

    /**
     * 手机用户登陆
     * @param body
     * @return
     */
    @POST("https://api.tripapp.example/trip-user/v1/user/login")
    Observable<BaseResponse<UserInfoBean>> userLogin(@Body RequestBody body);


    /**
     * 获取用户信息
     * @return
     */
    @GET("https://api.tripapp.example/trip-user/v1/user")
    Observable<BaseResponse<UserInfoBean>> getUserInfo(@Header("access-token") String accessToken);

    /**
     * 第三方登录
     * @param body
     * @return
     */
    @POST("https://api.tripapp.example/trip-user/v1/user/otherLogin")
    Observable<BaseResponse<UserInfoBean>> otherLogin(@Body RequestBody body,@HeaderMap HashMap<String, String> headerMap);

    /**
     * 微博获取用户信息
     * @param uid
     * @return
     */
    @GET("https://api.weibo.com/2/users/show.json")
    Observable<SinaResponse<UserInfoBean>> weiboInfo(@QueryMap HashMap<String, String> uid);

    /**
     * 用户注册
     * @param body
     * @return
     */
    @POST("https://api.tripapp.example/trip-user/v1/user/register")
    Observable<BaseResponse<UserInfoBean>> userRegister(@Body RequestBody body);


    /**
     *  重置密码
     * @param body
     * @return
     */
    @POST("https://api.tripapp.example/trip-user/v1/user/rePwd")
    Observable<BaseResponse<String>> resetPassword(@Body RequestBody body);

    /**
     * Shares its path with getUserInfo and differs only by using POST. The body is sent unchanged
     * as the request entity, and the token travels in the access-token header rather than in a
     * header map.
     */
    @POST("https://api.tripapp.example/trip-user/v1/user")
    Observable<BaseResponse<UserInfoBean>> updateUserInfo(@Body RequestBody body, @Header("access-token") String accessToken);

    /**
     * 绑定手机号
     * @param body
     * @return
     */
    @POST("https://api.tripapp.example/trip-user/v1/user/mobile/bind")
    Observable<BaseResponse<UserInfoBean>> bindMobile(@Body RequestBody body,@HeaderMap HashMap<String, String> headerMap);

    @Multipart
    @POST("https://api.tripapp.example/trip-user/feedback")
    Observable<BaseResponse<String>> feedback(@Part List<MultipartBody.Part> partList,
                                        @Header("access-token") String access_token);
}
