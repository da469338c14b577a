/*
 * Declares the Retrofit GET endpoints for the hotel list, a single hotel's details and city data,
 * each returning a ShopResponse through an RxJava Observable. Each call takes a query map built by
 * the caller and a header map. The details call also puts the hotel id in the URL path, ahead of
 * the query string.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.ShopResponse;
import com.calnovex.online.bean.hotel.HotelCity;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.bean.hotel.HotelListBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Every method here only reads data, and none sends a request body.
 */
public interface HotelService {

    //获取酒店列表
    @GET("https://hotel-api.example/api/hotel")
    Observable<ShopResponse<List<HotelListBean>>> getHotelList(@QueryMap HashMap<String, String> map,
                                                        @HeaderMap HashMap<String, String> headerMap);
    //根据酒店id获取酒店详情
    @GET("https://hotel-api.example/api/hotel/{id}")
    Observable<ShopResponse<HotelDetail>> getHotelDetail(@Path("id") String id,
                                                               @QueryMap HashMap<String, String> map,
                                                                     @HeaderMap HashMap<String, String> headerMap);
    //获取城市列表
    @GET("https://hotel-api.example/api/cityData")
    Observable<ShopResponse<List<HotelCity>>> getCityData(@QueryMap HashMap<String, String> map,
                                                          @HeaderMap HashMap<String, String> headerMap);
}
