/*
 * Drives the hot-activity screens. Each method reads the login HTTP header map from
 * UserLoginManager and issues one HomeService request. It then relays the parsed result, or an
 * error message, to the view held in viewRef. Requests are registered through addSubscribe with a
 * BaseObserver, except the OSS token request, which pairs addSubscribeDefault with a
 * DefaultObserver. Publishing is the only call that brackets its request with showLoading and
 * hideLoading. Most failures end in publishError, but the details request passes nothing to the
 * view on failure.
 */
package com.calnovex.online.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.base.DefaultObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.HomeService;
import com.calnovex.online.bean.HotActivityDetailsBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.PublishHotActivity;
import com.calnovex.online.contract.ActivityContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ActivityPresenter extends BasePresenter<ActivityContract.View> implements ActivityContract.Presenter {
    @Override
    public void getOSSToken() {
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        // An extra stsSign entry is added to the login header map so the OSS token endpoint
        // receives it along with the login headers.
        hashMap.put("stsSign", "YOUR_STS_SIGN");
        // The token call pairs addSubscribeDefault with a DefaultObserver, while every other
        // request in this class pairs addSubscribe with a BaseObserver.
        addSubscribeDefault(create(HomeService.class).getOssToken(hashMap)
                , new DefaultObserver<OssBean>() {
                    @Override
                    protected void onSuccess(OssBean o) {
                        viewRef.get().callBackToken(o);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The ternary uses ApiException.getErrmsg() when the failure is an
                        // ApiException; any other throwable, such as a network exception, yields
                        // the fixed fallback text instead.
                        viewRef.get().publishError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
                    }
                });
    }

    @Override
    public void getHotActivityList(int page, int size) {
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        // page and size go to the service exactly as given, with no range check here, so a page of
        // 0 or a negative size reaches the request unchanged.
        addSubscribe(create(HomeService.class).getHotActivityList(hashMap,page,size)
                , new BaseObserver<List<HotActivityListBean>>() {
                    @Override
                    protected void onSuccess(List<HotActivityListBean> hotActivityListBeans) {
                        Log.e("okhttp", "HotActivityBean" + hotActivityListBeans);
                        viewRef.get().callBackHotActivity(hotActivityListBeans);
                    }

                    // On failure the view gets publishError instead of a list for that page.
                    @Override
                    public void onError(Throwable e) {
                        viewRef.get().publishError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
                    }
                });
    }

    @Override
    public void getHotActivityDetails(String id) {
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        // Only the id and headers are sent, and a single HotActivityDetailsBean comes back for
        // callBackHotActivityDetail.
        addSubscribe(create(HomeService.class).getHotActivityDetails(hashMap,id)
                , new BaseObserver<HotActivityDetailsBean>() {
                    @Override
                    protected void onSuccess(HotActivityDetailsBean hotActivityListBeans) {
                        Log.e("okhttp", "HotActivityBean" + hotActivityListBeans);
                        viewRef.get().callBackHotActivityDetail(hotActivityListBeans);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void publishHotActivity(PublishHotActivity bean) {
        // showLoading runs before serialization, so the indicator covers building the body as well
        // as the request; both the success and the error paths end with hideLoading.
        viewRef.get().showLoading();
        Gson gson = new Gson();
        // Gson writes the bean's fields into a JSON string and, by default, leaves out fields that
        // are null.
        String jsonStr = gson.toJson(bean);
        Log.e("okhttp", jsonStr + "");
        // The media type carries no charset, so OkHttp encodes the string as UTF-8 for the request
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        // pushHotActivity takes the body before the header map, which is the reverse of the
        // header-first order used by the other HomeService calls here.
        addSubscribe(create(HomeService.class).pushHotActivity(body, hashMap)
                , new BaseObserver<HotActivityDetailsBean>() {
                    @Override
                    protected void onSuccess(HotActivityDetailsBean response) {
                        // publishSuccess is called before hideLoading, and the returned bean
                        // itself is not passed on to the view.
                        viewRef.get().publishSuccess();
                        viewRef.get().hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        try {
                            // The cast throws ClassCastException for any failure that is not an
                            // ApiException, and the catch turns that into the fallback text, which
                            // matches the ternary used in the other methods.
                            ApiException apiException = (ApiException) e;
                            viewRef.get().publishError(apiException.getErrmsg());
                        } catch (Exception e2) {
                            viewRef.get().publishError("未知错误");
                        }
                        // hideLoading sits after the try/catch, so the indicator is dismissed on
                        // both error branches.
                        viewRef.get().hideLoading();
                    }
                });
    }

    @Override
    public void applyActivity(String id) {
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(HomeService.class).applyActivity(hashMap,id)
                , new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The String reply is only logged; the view receives just applySuccess and
                        // gets no content from the reply.
                        Log.e("okhttp", "applyActivity:" + s);
                        viewRef.get().applySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewRef.get().publishError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
                    }
                });
    }

    @Override
    public void cancelApplyActivity(String id) {
        HashMap<String, String> hashMap = UserLoginManager.getInstance().getHttpHeader();
        // Cancelling mirrors applyActivity against the cancel endpoint: it reports through
        // cancelApplySuccess and sends failures to publishError, as the other requests do.
        addSubscribe(create(HomeService.class).cancelApplyActivity(hashMap,id)
                , new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        Log.e("okhttp", "cancelApplyActivity:" + s);
                        viewRef.get().cancelApplySuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        viewRef.get().publishError(e instanceof ApiException ? ((ApiException) e).getErrmsg() : "未知错误");
                    }
                });
    }

}
