/*
 * Declares the Retrofit endpoints for hotel orders, each returning a ShopResponse through an
 * RxJava Observable. Listing takes a query map built by the caller, and lookup puts the order id
 * in the path. Checking, creating and cancelling each POST a RequestBody. In every method the
 * header map is the last parameter.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.ShopResponse;
import com.calnovex.online.bean.hotel.HotelCancel;
import com.calnovex.online.bean.hotel.HotelOrder;
import com.calnovex.online.bean.hotel.OrderCheck;
import com.calnovex.online.bean.hotel.OrderCreate;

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
 * Listing and creating share the order path, so the HTTP method decides whether orders are listed
 * or one is created.
 */
public interface HotelOrderService {
    // 查询酒店的订单
    @GET("https://hotel-api.example/api/order")
    Observable<ShopResponse<List<HotelOrder>>> getOrderList(@QueryMap HashMap<String, String> map,
                                                            @HeaderMap HashMap<String, String> headerMap);

    // 创建订单
    @POST("https://hotel-api.example/api/order")
    Observable<ShopResponse<OrderCreate>> createHotelOrder(@Body RequestBody requestBody,
                                                           @HeaderMap HashMap<String, String> headerMap);

    // 订单创建前校验
    @POST("https://hotel-api.example/api/order/check")
    Observable<ShopResponse<OrderCheck>> checkHotelOrder(@Body RequestBody requestBody,
                                                         @HeaderMap HashMap<String, String> headerMap);
    // 订单取消
    @POST("https://hotel-api.example/api/order/cancel")
    Observable<ShopResponse<HotelCancel>> cancelHotelOrder(@Body RequestBody requestBody,
                                                         @HeaderMap HashMap<String, String> headerMap);
    // 按id查询订单
    @GET("https://hotel-api.example/api/order/{id}")
    Observable<ShopResponse<HotelOrder>> getOrderById(@Path("id")String id,
            @HeaderMap HashMap<String, String> headerMap);
}
