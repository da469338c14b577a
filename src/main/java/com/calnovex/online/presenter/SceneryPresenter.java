/*
 * Drives scenery browsing and ticket ordering. It lists and details scenery, loads tickets, price
 * calendars and city names, validates an order, places it and requests payment data, passing each
 * result to the view. Requests use two registration paths: addSubscribeShop with a ShopObserver
 * for the list, detail, city and the three ShoppingService order calls, and addSubscribeScenery
 * with a SceneryObserver for tickets and the calendar. Bodies are JSON, built by hand with
 * JSONObject or by Gson from an input bean, and every call carries the header from
 * UserLoginManager. Errors reach the view as a message only, through callErrorInfo; ticket,
 * calendar and city failures are not reported.
 */
package com.calnovex.online.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.commonbase.base.SceneryObserver;
import com.calnovex.commonbase.base.ShopObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.SceneryService;
import com.calnovex.online.apiservice.ShoppingService;
import com.calnovex.online.bean.CalendarBean;
import com.calnovex.online.bean.SceneryDetailBean;
import com.calnovex.online.bean.SceneryListBean;
import com.calnovex.online.bean.TicketBean;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.bean.order.SceneryOrder;
import com.calnovex.online.bean.order.SceneryOrderInput;
import com.calnovex.online.bean.order.SceneryValidateInput;
import com.calnovex.online.contract.SceneryContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneryPresenter extends BasePresenter<SceneryContract.View> implements SceneryContract.Presenter {

    private static final String TAG = "SceneryPresenter";

    @Override
    public void getSceneryList(int page, int size,String sceneryName,String cityName) {
        // The location, sceneryId and provinceName keys are always sent as empty strings.
        // sceneryName and cityName are added only when non-empty, and TextUtils.isEmpty treats
        // null and "" alike. Example: page 1, size 10, sceneryName null and cityName "X" give
        // pageIndex 1, pageSize 10, the three empty keys and cityName "X", with no sceneryName
        // key.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("pageIndex", page);
            requestData.put("pageSize", size);
            requestData.put("location", "");
            requestData.put("sceneryId", "");
            requestData.put("provinceName", "");
            if (!TextUtils.isEmpty(sceneryName)){
                requestData.put("sceneryName", sceneryName);
            }
            if (!TextUtils.isEmpty(cityName)){
                requestData.put("cityName", cityName);
            }
        } catch (JSONException e) {
            // The stack trace is printed and the partly filled body is still sent.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeShop(create(SceneryService.class).getSceneryList(requestBody, header), new ShopObserver<List<SceneryListBean>>() {
            @Override
            protected void onSuccess(List<SceneryListBean> data) {
                viewRef.get().callSceneryList(data);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });
    }

    /**
     * Uses the same cast-and-catch as the route presenter but keeps only the message. An
     * ApiException gives its errmsg; any other throwable, or a null one, ends in the fixed
     * fallback text.
     */
    public void onMeError(Throwable e) {
        try {
            ApiException apiException = (ApiException) e;
            viewRef.get().callErrorInfo(apiException.getErrmsg());
        } catch (Exception execption) {
            viewRef.get().callErrorInfo("未知错误");
        }
    }

    @Override
    public void getSceneryDetail(String sceneryId) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeShop(create(SceneryService.class).getSceneryDetail(header, sceneryId), new ShopObserver<SceneryDetailBean>() {
            @Override
            protected void onSuccess(SceneryDetailBean data) {
                Log.e(TAG, "getSceneryDetail data:"+data);
                viewRef.get().callSceneryDetail(data);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });
    }

    @Override
    public void getTicket(int sceneryId) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // Tickets use the scenery registration path and take a numeric sceneryId, unlike
        // getSceneryDetail, which takes a String id on the shop path.
        addSubscribeScenery(create(SceneryService.class).getTicket(header, sceneryId), new SceneryObserver<List<TicketBean>>() {
            @Override
            protected void onSuccess(List<TicketBean> data) {
                Log.e(TAG, "getTicketAll data:"+data);
                viewRef.get().callTicket(data);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void getCalendar(int priceId ,String travelDate,int monthNumber) {
        // The %d specifiers are satisfied by the autoboxed priceId and monthNumber; a null
        // travelDate prints as "null".
        Log.e(TAG, String.format("priceId:%d travelDate: %s ,monthNumber:%d", priceId,travelDate,monthNumber));
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("priceId", priceId);
            // priceId and monthNumber are always sent. travelDate is sent only when non-empty, so
            // null or "" leaves the key out of the body.
            if (!TextUtils.isEmpty(travelDate)){
                requestData.put("travelDate", travelDate);
            }
            requestData.put("monthNumber", monthNumber);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeScenery(create(SceneryService.class).getCalendar(requestBody, header), new SceneryObserver<List<CalendarBean>>() {
            @Override
            protected void onSuccess(List<CalendarBean> data) {
                Log.e(TAG, "getCalendar data:"+data);
                viewRef.get().callCalendar(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void sceneryValidate(SceneryValidateInput bean) {

        // Gson serializes the bean's fields reflectively and by default leaves out null fields, so
        // unset inputs are missing from the JSON rather than sent as null.
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        Log.e(TAG, "sceneryValidate json: "+json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();

        addSubscribeShop(create(ShoppingService.class).sceneryValidate(requestBody, header), new ShopObserver<String>() {
            @Override
            protected void onSuccess(String payBean) {
                // The reply string is only logged; the view gets a bare callValidateSuccess.
                Log.e(TAG, "sceneryValidate onSuccess: "+payBean);
                viewRef.get().callValidateSuccess();
            }

            @Override
            public void onError(Throwable e) {
                // Repeats onMeError's cast-and-catch inline, with the same outcome.
                try {
                    ApiException apiException = (ApiException) e;
                    viewRef.get().callErrorInfo(apiException.getErrmsg());
                } catch (Exception execption) {
                    viewRef.get().callErrorInfo("未知错误");
                }
            }
        });


    }

    @Override
    public void sceneryOrder(SceneryOrderInput bean) {
        Gson gson = new Gson();
        String json = gson.toJson(bean);
        Log.e(TAG, "sceneryOrder json: "+json);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();

        // Uses the same Gson conversion as sceneryValidate, but the SceneryOrder reply is handed
        // whole to the view.
        addSubscribeShop(create(ShoppingService.class).sceneryOrder(requestBody, header), new ShopObserver<SceneryOrder>() {
            @Override
            protected void onSuccess(SceneryOrder bean) {
                Log.e(TAG, "sceneryOrder onSuccess: "+bean);
                viewRef.get().callSceneryOrderSuccess(bean);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });


    }

    @Override
    public void sceneryOrderCreate(String id) {

        // The body always carries payType 1 next to the given orderId; no argument lets a caller
        // choose another value.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("orderId", id);
            requestData.put("payType", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeShop(create(ShoppingService.class).sceneryOrderCreate(requestBody, header), new ShopObserver<PayBean>() {
            @Override
            protected void onSuccess(PayBean data) {
                Log.e(TAG, "sceneryOrderCreate data:"+data);
                viewRef.get().callBackPayBean(data);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });


    }

    @Override
    public void getCityList() {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // The city names arrive as an ArrayList<String> and are passed on unchanged; on failure
        // the view gets no callback.
        addSubscribeShop(create(SceneryService.class).getSceneryCityList(header), new ShopObserver<ArrayList<String>>() {
            @Override
            protected void onSuccess(ArrayList<String> data) {
                Log.e(TAG, "getCityList data:"+data);
                viewRef.get().callBackCity(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
