/*
 * Sends a self-planned route to UserRouteService as a JSON body and hands the server's String
 * reply to the view through callRouteAuto. The loading indicator is shown before the request and
 * hidden on both outcomes. On failure, onMeError turns the throwable into an error code and a
 * message for callError.
 */
package com.calnovex.online.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.UserRouteService;
import com.calnovex.online.bean.AutoRouteBean;
import com.calnovex.online.contract.AutoRouteContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 说明： 自主规划 创建路线
 */
public class AutoRoutePresenter extends BasePresenter<AutoRouteContract.View> implements AutoRouteContract.Presenter {

    private static final String TAG = "PublishRoutePresenter";

    @Override
    public void publishAutoRoute(AutoRouteBean autoRouteBean) {

        viewRef.get().showLoading();

        Gson gson = new Gson();
        String jsonStr = gson.toJson(autoRouteBean);
        Log.e(TAG, "publishAutoRoute json: " + jsonStr);
        // The Gson JSON of the route bean becomes an application/json body, sent ahead of the
        // header map to autoCreate.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(UserRouteService.class).autoCreate(body, hashMap)
                , new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String response) {
                        Log.e(TAG, "publishAutoRoute onSuccess: " + response);
                        viewRef.get().callRouteAuto(response);
                        viewRef.get().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading runs before onMeError, so the indicator is already gone even
                        // if the view's error callback throws.
                        viewRef.get().hideLoading();
                        onMeError(e);
                    }
                });

    }
    /**
     * An ApiException supplies its own errcode and errmsg. Any other throwable fails the cast, and
     * the catch then reports code -200 with the fallback text. For example, an IOException from a
     * dropped connection ends as callError(-200, fallback).
     */
    public void onMeError(Throwable e) {
        try {
            ApiException apiException = (ApiException) e;
            viewRef.get().callError(apiException.getErrcode(), apiException.getErrmsg());
        } catch (Exception e2) {
            viewRef.get().callError(-200, "未知错误");
        }
    }
}
