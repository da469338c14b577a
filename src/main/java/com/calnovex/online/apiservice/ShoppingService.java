/*
 * Declares Retrofit calls for the shop and for paid orders: banners, hot search words, promotions,
 * paged themed collections and their details, and item details. It also covers order creation and
 * payment for both shop goods and scenic-area tickets. Every call takes a caller-built header map
 * and returns a ShopResponse envelope. Each order kind has a create call (createGoodOrder,
 * sceneryOrder) and a separate call to its pay path (createGoodPay, sceneryOrderCreate) that
 * returns a PayBean.
 */
package com.calnovex.online.apiservice;

import com.calnovex.commonbase.base.ShopResponse;
import com.calnovex.online.bean.GoodDetailBean;
import com.calnovex.online.bean.HotWordBean;
import com.calnovex.online.bean.PromotionBean;
import com.calnovex.online.bean.ShoppingBanner;
import com.calnovex.online.bean.ShoppingCollectionBean;
import com.calnovex.online.bean.SpecialBean;
import com.calnovex.online.bean.order.CreateOrder;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.bean.order.SceneryOrder;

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

/**
 * Shop calls use one host and scenic-area order calls use another, so the URLs of each group are
 * edited separately. getShoppingCollection builds its query from the int arguments, so page 2 with
 * size 10 requests .../api/collection?page=2&size=10. Item and collection ids are URL-encoded into
 * the {id} segment. sceneryValidate hits the same validate path as SceneryService.orderValidate
 * but decodes a String in a ShopResponse, so a change to that endpoint's reply affects both
 * declarations.
 */
public interface ShoppingService {

    //商品广告
    @GET("https://shop.tripapp.example/api/banner")
    Observable<ShopResponse<List<ShoppingBanner>>> getShoppingBanner(@HeaderMap HashMap<String, String> headerMap);

    //热门搜索
    @GET("https://shop.tripapp.example/api/hotWords")
    Observable<ShopResponse<List<HotWordBean>>> getShoppingHotWords(@HeaderMap HashMap<String, String> headerMap);


    //精彩活动
    @GET("https://shop.tripapp.example/api/promotion")
    Observable<ShopResponse<List<PromotionBean>>> getShoppingPromotion(@HeaderMap HashMap<String, String> headerMap);

    //主题专享
    @GET("https://shop.tripapp.example/api/collection")
    Observable<ShopResponse<List<ShoppingCollectionBean>>> getShoppingCollection(@Query("page") int page,
                                                                                 @Query("size") int size,
                                                                                 @HeaderMap HashMap<String, String> headerMap);

    //主题专享详情
    @GET("https://shop.tripapp.example/api/collection/{id}")
    Observable<ShopResponse<SpecialBean>> getShoppingCollectionDetail(@Path("id") String id,
                                                                      @HeaderMap HashMap<String, String> headerMap);

    //获取商品详情
    @GET("https://shop.tripapp.example/api/item/{id}")
    Observable<ShopResponse<GoodDetailBean>> getGoodDetail(@Path("id") String id, @HeaderMap HashMap<String, String> headerMap);


    //创建商品订单
    @POST("https://shop.tripapp.example/api/order")
    Observable<ShopResponse<CreateOrder>> createGoodOrder(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);


    //创建商品订单支付
    @POST("https://shop.tripapp.example/api/order/pay")
    Observable<ShopResponse<PayBean>> createGoodPay(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);

    //创建景区订单
    @POST("https://spots.tripapp.example/api/order")
    Observable<ShopResponse<SceneryOrder>> sceneryOrder(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);


    //创建景区支付订单
    @POST("https://spots.tripapp.example/api/order/pay")
    Observable<ShopResponse<PayBean>> sceneryOrderCreate(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);


    //创景区验证
    @POST("https://spots.tripapp.example/api/order/validate")
    Observable<ShopResponse<String>> sceneryValidate(@Body RequestBody body, @HeaderMap HashMap<String, String> headerMap);
}
