/*
 * Runs the hotel order lifecycle against HotelOrderService: listing orders, loading one order,
 * checking a booking before it is placed, creating it and cancelling it. Every call sends the
 * login header map from UserLoginManager. The list and detail calls use a query map or an id
 * argument, while check, create and cancel serialise their input into a JSON RequestBody. Results
 * go to a matching view callback. The list, check, create and cancel calls report failures through
 * callBackError with the ApiException message or the fixed text 未知错误.
 */
package com.calnovex.online.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.commonbase.base.ShopObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.HotelOrderService;
import com.calnovex.online.bean.hotel.HotelCancel;
import com.calnovex.online.bean.hotel.HotelOrder;
import com.calnovex.online.bean.hotel.HotelOrderCheckPush;
import com.calnovex.online.bean.hotel.HotelOrderCreatePush;
import com.calnovex.online.bean.hotel.OrderCheck;
import com.calnovex.online.bean.hotel.OrderCreate;
import com.calnovex.online.contract.HotelOrderContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderPresenter extends BasePresenter<HotelOrderContract.View> implements HotelOrderContract.Presenter {
    private static final String TAG = "HotelOrderPresenter";

    @Override
    public void getOrderList(int pageIndex, int pageSize, int type) {
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params = userLoginManager.getHttpHeader();

        // The three numbers become strings in the query map, so pageIndex 1, pageSize 10 and type
        // 0 give "1", "10" and "0". The header map is a separate argument.
        HashMap<String, String> params1 = new HashMap<>();
        params1.put("pageIndex",""+pageIndex);
        params1.put("pageSize",""+pageSize);
        params1.put("type",""+type);
        // Order calls use addSubscribeShop with a ShopObserver instead of the BaseObserver path.
        addSubscribeShop(create(HotelOrderService.class).getOrderList(params1,params), new ShopObserver<List<HotelOrder>>() {
            @Override
            protected void onSuccess(List<HotelOrder> data) {
                viewRef.get().callBackOrderList(data);
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callBackError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
            }
        });

    }

    /**
     * The order id is passed as its own argument beside the header map, and the HotelOrder result
     * goes to callBackOrderDetail.
     */
    @Override
    public void getOrderDetail(String orderId) {
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params = userLoginManager.getHttpHeader();
        addSubscribeShop(create(HotelOrderService.class).getOrderById(orderId,params), new ShopObserver<HotelOrder>() {
            @Override
            protected void onSuccess(HotelOrder data) {
                viewRef.get().callBackOrderDetail(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    /**
     * Validates a booking with the server before an order is created, and the OrderCheck result
     * goes to callBackOrderCheck.
     */
    @Override
    public void checkHotelOrder(HotelOrderCheckPush hotelOrderCheck) {



        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params = userLoginManager.getHttpHeader();

        // hotelId, goodsId and totalPrice are always put. The check-in date, check-out date and
        // room number are added only when TextUtils.isEmpty is false, that is, when they are
        // neither null nor zero-length.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("hotelId",hotelOrderCheck.getHotelId());
            jsonObject.put("goodsId",hotelOrderCheck.getGoodsId());
           // An empty checkinDate such as "" leaves the key out of the JSON altogether instead of
           // sending an empty string.
           if (!TextUtils.isEmpty(hotelOrderCheck.getCheckinDate())){
               jsonObject.put("checkinDate",hotelOrderCheck.getCheckinDate());
           }
            if (!TextUtils.isEmpty(hotelOrderCheck.getCheckoutDate())){
                jsonObject.put("checkoutDate",hotelOrderCheck.getCheckoutDate());
            }
            // Here roomNum is tested as text and may be omitted, whereas createHotelOrder puts it
            // without a check.
            if (!TextUtils.isEmpty(hotelOrderCheck.getRoomNum())){
                jsonObject.put("roomNum",hotelOrderCheck.getRoomNum());
            }

            jsonObject.put("totalPrice",hotelOrderCheck.getTotalPrice());
        } catch (JSONException e) {
            // A JSONException is only printed, and the request is still sent with the fields put
            // so far.
            e.printStackTrace();
        }
        // The JSON is sent as an application/json body together with the header map.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribeShop(create(HotelOrderService.class).checkHotelOrder(body,params), new ShopObserver<OrderCheck>() {
            @Override
            protected void onSuccess(OrderCheck data) {
                Log.e(TAG, "onSuccess: "+data );
                viewRef.get().callBackOrderCheck(data);
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callBackError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
            }
        });

    }

    /**
     * Places the order and passes the OrderCreate result to callBackOrderCreate.
     */
    @Override
    public void createHotelOrder(HotelOrderCreatePush hotelOrderCreate) {
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params = userLoginManager.getHttpHeader();
        // Only hotelId, goodsId, roomNum and totalPrice are put unconditionally. Each of the nine
        // text fields (person names, contact name and phone, arrive, check-in and check-out dates,
        // comment, identities and cancel rule) is added only when it is non-null and non-empty.
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("hotelId",hotelOrderCreate.getHotelId());
            jsonObject.put("goodsId",hotelOrderCreate.getGoodsId());
            if (!TextUtils.isEmpty(hotelOrderCreate.getPersonNames())){
                jsonObject.put("personNames",hotelOrderCreate.getPersonNames());
            }
            if (!TextUtils.isEmpty(hotelOrderCreate.getContactName())){
                jsonObject.put("contactName",hotelOrderCreate.getContactName());
            }
            if (!TextUtils.isEmpty(hotelOrderCreate.getContactPhone())) {
                jsonObject.put("contactPhone", hotelOrderCreate.getContactPhone());
            }
            if (!TextUtils.isEmpty(hotelOrderCreate.getArriveDate())){
                jsonObject.put("arriveDate",hotelOrderCreate.getArriveDate());
            }
            if (!TextUtils.isEmpty(hotelOrderCreate.getCheckinDate())) {
                jsonObject.put("checkinDate", hotelOrderCreate.getCheckinDate());
            }
            if (!TextUtils.isEmpty(hotelOrderCreate.getCheckoutDate())) {
                jsonObject.put("checkoutDate", hotelOrderCreate.getCheckoutDate());
            }
            jsonObject.put("roomNum",hotelOrderCreate.getRoomNum());
            jsonObject.put("totalPrice",hotelOrderCreate.getTotalPrice());
            if (!TextUtils.isEmpty(hotelOrderCreate.getComment())) {
                jsonObject.put("comment", hotelOrderCreate.getComment());
            }
            if (!TextUtils.isEmpty(hotelOrderCreate.getPersonIdentities())){
                jsonObject.put("personIdentities",hotelOrderCreate.getPersonIdentities());
            }
            if (!TextUtils.isEmpty(hotelOrderCreate.getCancelRule())) {
                jsonObject.put("cancelRule", hotelOrderCreate.getCancelRule());
            }
        } catch (JSONException e) {
            // As in checkHotelOrder, a JSONException only prints its trace, and the order is still
            // submitted with the fields put before it.
            e.printStackTrace();
        }

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribeShop(create(HotelOrderService.class).createHotelOrder(body,params), new ShopObserver<OrderCreate>() {
            @Override
            protected void onSuccess(OrderCreate data) {
                Log.e(TAG, "onSuccess: "+data );
                viewRef.get().callBackOrderCreate(data);
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callBackError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
            }
        });
    }

    /**
     * The body carries only orderId. When orderId is null or empty, the key is skipped and the
     * request body is the empty object {}.
     */
    @Override
    public void cancelHotelOrder(String orderId) {
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params = userLoginManager.getHttpHeader();
        JSONObject jsonObject=new JSONObject();
        try {
            if (!TextUtils.isEmpty(orderId)){
                jsonObject.put("orderId",orderId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The HotelCancel result goes to callBackOrderCancel, and errors follow the same
        // ApiException-or-fallback rule as the other order calls.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        addSubscribeShop(create(HotelOrderService.class).cancelHotelOrder(body,params), new ShopObserver<HotelCancel>() {
            @Override
            protected void onSuccess(HotelCancel data) {
                Log.e(TAG, "onSuccess: "+data );
                viewRef.get().callBackOrderCancel(data);
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().callBackError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
            }
        });
    }
}
