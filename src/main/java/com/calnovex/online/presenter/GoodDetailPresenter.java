/*
 * Backs the goods detail screen through ShoppingService. It loads a good or a collection by id,
 * creates an order from an OrderInput, and creates a payment from a GoodPayInput. Every request is
 * subscribed with addSubscribeShop and a ShopObserver, and each result goes straight to its
 * matching view callback. The two write requests serialize their input with Gson and share
 * reportError, which turns any failure into a message for callBackError. The two loads pass
 * nothing to the view on failure.
 */
package com.calnovex.online.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.commonbase.base.ShopObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.ShoppingService;
import com.calnovex.online.bean.GoodDetailBean;
import com.calnovex.online.bean.SpecialBean;
import com.calnovex.online.bean.order.CreateOrder;
import com.calnovex.online.bean.order.GoodPayInput;
import com.calnovex.online.bean.order.OrderInput;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.contract.GoodDetailContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodDetailPresenter extends BasePresenter<GoodDetailContract.View> implements GoodDetailContract.Presenter{
    private static final String TAG = "GoodDetailPresenter";
    @Override
    public void getGoodDetail(String id) {
        // The ShoppingService methods used here take the id or body first and the header map last.
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeShop(create(ShoppingService.class).getGoodDetail(id,header),
                new ShopObserver<GoodDetailBean>() {
                    @Override
                    protected void onSuccess(GoodDetailBean data) {
                        viewRef.get().callBackDetail(data);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Override
    public void getCollectionDetail(String id) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // The collection is requested by id and arrives as a SpecialBean, which is logged and then
        // passed to callBackCollectionDetail.
        addSubscribeShop(create(ShoppingService.class).getShoppingCollectionDetail(id,header),
                new ShopObserver<SpecialBean>() {
                    @Override
                    protected void onSuccess(SpecialBean data) {
                        Log.e(TAG, "data::"+data );
                        viewRef.get().callBackCollectionDetail(data);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void createGoodOrder(OrderInput input) {
        // No loading indicator is shown for order creation. The view gets either
        // callBackCreateOrder with the CreateOrder result or a message through callBackError.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(input);
        Log.e(TAG, "createGoodOrder json: " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeShop(create(ShoppingService.class).createGoodOrder(body, hashMap)
                , new ShopObserver<CreateOrder>() {

                    @Override
                    protected void onSuccess(CreateOrder id) {
                        Log.e(TAG, "createGoodOrder onSuccess: " + id);
                        viewRef.get().callBackCreateOrder(id);
                    }

                    @Override
                    public void onError(Throwable e) {
                        reportError(e);
                    }
                });


    }

    @Override
    public void createGoodPay(GoodPayInput input) {
        // Payment creation uses the same Gson-to-JSON body and header steps as createGoodOrder,
        // and delivers the resulting PayBean to callBackPayBean.
        Gson gson = new Gson();
        String jsonStr = gson.toJson(input);
        Log.e(TAG, "createGoodOrder json: " + jsonStr);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeShop(create(ShoppingService.class).createGoodPay(body, hashMap)
                , new ShopObserver<PayBean>() {

                    @Override
                    protected void onSuccess(PayBean payBean) {
                        Log.e(TAG, "createGoodOrder onSuccess: " + payBean);
                        viewRef.get().callBackPayBean(payBean);
                    }

                    // A payment creation failure is reported to the view through callBackError.
                    @Override
                    public void onError(Throwable e) {
                        reportError(e);
                    }
                });


    }

    /**
     * Resolves a message in three cases. An ApiException with a non-empty errmsg passes it through
     * unchanged. An ApiException whose errmsg is null or empty gets the fallback ending in a
     * full-width exclamation mark. Any other throwable fails the cast, and the catch sends the
     * fallback without the mark. For example, an ApiException with errmsg "" yields the first
     * fallback, while a SocketTimeoutException yields the second.
     */
    private void reportError(Throwable e) {
        try {
            ApiException apiException = (ApiException) e;
            String errorMsg = apiException.getErrmsg();
            if (TextUtils.isEmpty(errorMsg)){
                errorMsg = "未知错误！";
            }
            viewRef.get().callBackError(errorMsg);
        } catch (Exception e2) {
            viewRef.get().callBackError("未知错误");
        }
    }
}
