/*
 * Declares two Retrofit calls that POST to the same hotel order pay path and differ only in how
 * the response is decoded, as a plain String or as a PayBean.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.ShopResponse;
import com.calnovex.online.bean.order.PayBean;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/**
 * Each caller picks the method by the result it expects; both send a RequestBody plus headers.
 */
public interface HotelPayService {

    //饭店订单付款
    @POST("https://hotel-api.example/api/order/pay")
    Observable<ShopResponse<String>> payHotelOrder(@Body RequestBody requestBody,
                                                         @HeaderMap HashMap<String, String> headerMap);
    //饭店订单支付
    @POST("https://hotel-api.example/api/order/pay")
    Observable<ShopResponse<PayBean>> payHotelOrderWePay(@Body RequestBody requestBody,
                                                   @HeaderMap HashMap<String, String> headerMap);
}
