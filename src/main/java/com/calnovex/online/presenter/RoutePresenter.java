/*
 * Fetches route-book data (details, banners, paged lists, the collected list, labels) and sends
 * collect and like actions, then passes each result to the attached view. Every method reads the
 * login header from UserLoginManager, builds a call with create(RouteService.class) or
 * create(UserRouteService.class), and registers it with addSubscribe along with a BaseObserver
 * whose onSuccess forwards the payload to one view callback. Detail, banner and list failures go
 * through onMeError, which turns an error into a code and message for callError. The collect-list,
 * collect, like and label calls have empty onError bodies, so their failures never reach the view.
 */
package com.calnovex.online.presenter;

import android.util.Log;

import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.manager.TaotutuManager;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.RouteService;
import com.calnovex.online.apiservice.UserRouteService;
import com.calnovex.online.bean.CollectBean;
import com.calnovex.online.bean.RouteBanner;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.RouteLabelBean;
import com.calnovex.online.contract.RouteContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class RoutePresenter extends BasePresenter<RouteContract.View> implements RouteContract.Presenter {

    private static final String TAG = "RoutePresenter";

    @Override
    public void getRouteBookDetail(String id) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // Public route books and the user's own route books both end in callBackRouteBookDetail.
        // The boolean tells the view which source answered: false here, true in
        // getUserRouteBookDetail.
        addSubscribe(create(RouteService.class).getRouteBookDetail(header, id), new BaseObserver<RouteDetail>() {
            @Override
            protected void onSuccess(RouteDetail data) {
                viewRef.get().callBackRouteBookDetail(data, false);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "---onError---");
                onMeError(e);
            }
        });
    }

    @Override
    public void getUserRouteBookDetail(String id) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(UserRouteService.class).getUserRouteBook(id, header), new BaseObserver<RouteDetail>() {
            @Override
            protected void onSuccess(RouteDetail data) {
                viewRef.get().callBackRouteBookDetail(data, true);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });
    }

    @Override
    public void getRouteBookBanner() {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(RouteService.class).getRouteBookBanner(header), new BaseObserver<List<RouteBanner>>() {
            @Override
            protected void onSuccess(List<RouteBanner> data) {
                viewRef.get().callBackRouteBanner(data);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });
    }

    @Override
    public void getRouteBookList(int page, int size, int type,String keyword,String city,String labels,String day,boolean isShowDialog) {
        // Loading is shown only when isShowDialog is true. onSuccess and onError hide it again only
        // under the same flag.
        if (isShowDialog)
            viewRef.get().showLoading();
        // Values are built with "" + n, so page 2 becomes "2". Keyword, city, labels and day go in
        // unchanged, so a null argument is stored as a null map value rather than dropped.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", "" + page);
        param.put("size", "" + size);
        // A type of -1 means no type filter: the map then holds page, size, keyword, city, labels
        // and day but no type key. Any other value, such as 3, adds "type"="3".
        if (type != -1){
            param.put("type", "" + type);
        }
        param.put("keyword", keyword);
        param.put("city",city);
        param.put("labels",labels);
        param.put("day",day);

        Log.e(TAG, "getRouteBookList.param:" + param);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(RouteService.class).getRouteBookList(param, header), new BaseObserver<List<RouteBookListBean>>() {
            @Override
            protected void onSuccess(List<RouteBookListBean> data) {
                viewRef.get().callBackRouteBook(data);
                // The indicator is hidden only when this call showed it, so a quiet refresh
                // (isShowDialog false) leaves the loading state alone.
                if (isShowDialog)
                    viewRef.get().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                if (isShowDialog)
                    viewRef.get().hideLoading();
                onMeError(e);
            }
        });

    }

    /**
     * An ApiException yields its own errcode and errmsg. Anything else, such as an IOException,
     * fails the cast with ClassCastException and falls back to the fixed code -200 and the
     * fallback text. A null e casts fine, but getErrcode then throws NullPointerException, so it
     * also ends in the fallback. The catch also covers an exception thrown by the first callError,
     * in which case callError runs a second time.
     */
    public void onMeError(Throwable e) {
        try {
            ApiException apiException = (ApiException) e;
            viewRef.get().callError(apiException.getErrcode(), apiException.getErrmsg());
        } catch (Exception execption) {
            viewRef.get().callError(-200, "未知错误");
        }
    }

    @Override
    public void getRouteBookCollectList(int page, int size) {
        // Only page and size are sent, with none of the filters that getRouteBookList adds.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", "" + page);
        param.put("size", "" + size);


        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(RouteService.class).getRouteBookCollectList(param, header), new BaseObserver<List<CollectBean>>() {
            @Override
            protected void onSuccess(List<CollectBean> data) {
                viewRef.get().callBackRouteBookCollectList(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });

    }

    @Override
    public void routeBookCollect(String routeId, String opt) {
        // routeBookCollect and routeBookLike build the same {routeId, opt} body and differ only in
        // endpoint and view callback. A JSONException is printed, and the request still goes out
        // with whatever keys were already set.
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("routeId", routeId);
            requestData.put("opt", opt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // The String reply is ignored; success only triggers callBackRouteCollect.
        addSubscribe(create(RouteService.class).setRouteBookCollect(requestBody, header), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                viewRef.get().callBackRouteCollect();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void routeBookLike(String routeId, String opt) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("routeId", routeId);
            requestData.put("opt", opt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e(TAG, "routeBookLike: "+requestData.toString());
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(RouteService.class).setRouteBookLike(requestBody, header), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String data) {
                viewRef.get().callBackRouteLike();
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void getRootLabels() {
        HashMap<String, String> param = new HashMap<String, String>();
        // Labels are always requested with hot=true. The map returned by TaotutuManager.getParam,
        // not param itself, is what goes to getRouteLabels.
        param.put("hot", "true");
        HashMap<String, String> map = TaotutuManager.getInstance().getParam(param);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(RouteService.class).getRouteLabels(map, header), new BaseObserver<List<RouteLabelBean>>() {
            @Override
            protected void onSuccess(List<RouteLabelBean> data) {
                Log.e("hh", "onSuccess: "+data);
                viewRef.get().callBackRouteLabel(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
