/*
 * Submits payment for a hotel order by packing the order id and pay method into a JSON body and
 * sending it with the login header map. The value of payMethod decides which endpoint is called
 * and which view callback receives the result. A pay method of 2 uses payHotelOrder and returns a
 * String to callBackOrderPay, and any other value uses payHotelOrderWePay and returns a PayBean to
 * callBackOrderPayWePay. Both branches report failures through callBackError with the ApiException
 * message or the fixed text 未知错误.
 */
package com.calnovex.online.presenter;

import android.util.Log;

import com.calnovex.commonbase.base.ShopObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.HotelPayService;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.contract.HotelOrderPayContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelOrderPayPresenter extends BasePresenter<HotelOrderPayContract.View> implements HotelOrderPayContract.Presenter {
    private static final String TAG = "HotelOrderPayPresenter";

    @Override
    public void payHotelOrder(String orderId, int payMethod) {

        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params = userLoginManager.getHttpHeader();
        JSONObject jsonObject=new JSONObject();
        // A JSONException here is only printed, and the body is still built from whatever fields
        // were put before it.
        try {
            jsonObject.put("orderId",orderId);
            jsonObject.put("payMethod",payMethod);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is sent with media type application/json as an OkHttp RequestBody,
        // alongside the header map.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        // For example, payMethod 2 takes this branch, while 1 or any other value takes the else
        // branch.
        if (payMethod==2){
            addSubscribeShop(create(HotelPayService.class).payHotelOrder(body,params), new ShopObserver<String>() {
                @Override
                protected void onSuccess(String data) {
                    Log.e(TAG, "onSuccess: "+data );
                    viewRef.get().callBackOrderPay(data);
                }

                @Override
                public void onError(Throwable e) {
                    viewRef.get().callBackError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
                }
            });
        }else {
            addSubscribeShop(create(HotelPayService.class).payHotelOrderWePay(body,params), new ShopObserver<PayBean>() {
                @Override
                protected void onSuccess(PayBean data) {
                    Log.e(TAG, "onSuccess: "+data );
                    viewRef.get().callBackOrderPayWePay(data);
                }

                @Override
                public void onError(Throwable e) {
                    viewRef.get().callBackError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
                }
            });
        }

    }
}
