/*
 * Runs the route-publishing flow and manages the user's drafts and published routes through
 * UserRouteService, plus fetching an OSS token through HomeService. Each route step (start, day,
 * last, and the two edit steps) sends a Gson-serialized bean as a JSON body with the
 * UserLoginManager header map. Each of those steps passes the returned id string to the same
 * callRouteStart handler. The draft and route list, detail and delete calls pass ids or page
 * numbers directly and forward results to their own view methods. Failures produce no view
 * callback; the only failure handling is hiding the loading indicator where it was shown.
 */
package com.calnovex.online.presenter;

import android.util.Log;

import com.google.gson.Gson;
import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.base.DefaultObserver;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.HomeService;
import com.calnovex.online.apiservice.UserRouteService;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.publishroute.MeRouteListBean;
import com.calnovex.online.bean.publishroute.RouteDay;
import com.calnovex.online.bean.publishroute.RouteDraft;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;
import com.calnovex.online.bean.publishroute.RouteEnd;
import com.calnovex.online.bean.publishroute.RouteStart;
import com.calnovex.online.contract.PublishRouteContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发布线路
 */
public class PublishRoutePresenter extends BasePresenter<PublishRouteContract.View> implements PublishRouteContract.Presenter {
    private static final String TAG = "PublishRoutePresenter";

    @Override
    public void getOSSToken() {
        // A fixed stsSign entry is added to the header map from UserLoginManager before the
        // OssBean request is made. This request goes through addSubscribeDefault and a
        // DefaultObserver.
        HashMap<String, String> stringStringHashMap = UserLoginManager.getInstance().getHttpHeader();
        stringStringHashMap.put("stsSign","YOUR_STS_SIGN");
        addSubscribeDefault(create(HomeService.class).getOssToken(stringStringHashMap), new DefaultObserver<OssBean>() {
            @Override
            protected void onSuccess(OssBean ossBean) {
                // The token bean is forwarded as is, and a failure leaves the view without a
                // callback.
                viewRef.get().callBackToken(ossBean);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /**
     * 提交第一步
     * @param routeStart
     */
    @Override
    public void publishRouteStart(RouteStart routeStart) {
        // Loading is shown before serialization and hidden in both callbacks. The id returned on
        // success goes to callRouteStart.
        viewRef.get().showLoading();
        Gson gson = new Gson();
        String json = gson.toJson(routeStart);

        Log.e(TAG, "publishRouteStart json: " + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();

        addSubscribe(create(UserRouteService.class).publishUserRoute(requestBody, header), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String id) {
                Log.e(TAG, "publishRouteStart onSuccess: " + id);
                viewRef.get().callRouteStart(id);
                viewRef.get().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().hideLoading();
            }
        });
    }

    /**
     * 提交修改第一步
     * @param routeId
     * @param routeStart
     */
    @Override
    public void editBeforeInfo(String routeId, RouteStart routeStart) {
        // The body matches publishRouteStart, but routeId is passed separately to address the
        // route being edited. The log label reuses publishRouteStart's name.
        viewRef.get().showLoading();
        Gson gson = new Gson();
        String json = gson.toJson(routeStart);

        Log.e(TAG, "publishRouteStart json: " + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();

        addSubscribe(create(UserRouteService.class).editBeforeInfo(routeId,requestBody, header), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String id) {
                Log.e(TAG, "editBeforeInfo onSuccess: " + id);
                // Success reuses callRouteStart, the same handler as a newly started route.
                viewRef.get().callRouteStart(id);
                viewRef.get().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().hideLoading();
            }
        });
    }

    /**
     * 提交修改最后一步
     * @param routeId
     * @param routeEnd
     */
    @Override
    public void editAfterInfo(String routeId, RouteEnd routeEnd) {
        // Unlike the other step methods, this one shows no loading indicator, and a failure
        // produces no view callback.
        Gson gson = new Gson();
        String json = gson.toJson(routeEnd);

        Log.e(TAG, "publishRouteStart json: " + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(UserRouteService.class).editAfterInfo(routeId,requestBody, header), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String id) {
                Log.e(TAG, "editAfterInfo onSuccess: " + id);
                viewRef.get().callRouteStart(id);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void publishRouteDay(RouteDay routeDay) {
        // Sends one day of the route. Loading is shown and hidden the same way as in
        // publishRouteStart.
        viewRef.get().showLoading();
        Gson gson = new Gson();
        String json = gson.toJson(routeDay);

        Log.e(TAG, "publishRouteDay json: " + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(UserRouteService.class).publishEditDay(requestBody, header), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String id) {
                Log.e(TAG, "publishRouteDay onSuccess: " + id);
                // A day step also reports through callRouteStart, so one view handler receives
                // every step's id.
                viewRef.get().callRouteStart(id);
                viewRef.get().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().hideLoading();
            }
        });
    }

    @Override
    public void publishRouteLast(RouteEnd routeEnd) {
        // Final step of a new route. It follows the same pattern: show loading, serialize, and
        // hide loading in both callbacks.
        viewRef.get().showLoading();
        Gson gson = new Gson();
        String json = gson.toJson(routeEnd);

        Log.e(TAG, "publishRouteLast json: " + json);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), json);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();

        addSubscribe(create(UserRouteService.class).publishLastInfo(requestBody, header), new BaseObserver<String>() {
            @Override
            protected void onSuccess(String id) {
                Log.e(TAG, "publishRouteLast onSuccess: " + id);
                viewRef.get().callRouteStart(id);
                viewRef.get().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().hideLoading();
            }
        });
    }

    @Override
    public void getDraftList(int page, int pageSize) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // page and pageSize are passed through unchanged. The draft list is logged and then handed
        // to callRouteDraft.
        addSubscribe(create(UserRouteService.class).getDraftList(page,pageSize,header), new BaseObserver<List<RouteDraft>>() {
            @Override
            protected void onSuccess(List<RouteDraft> data) {
                Log.e(TAG, "RouteDraft :" + data);
                viewRef.get().callRouteDraft(data);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void deleteDraft(String draftId,int position) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // position is not sent to the server. The callback captures it and hands it back through
        // callDeleteDraft, so the view can drop that row once the server responds. The response
        // list is only logged.
        addSubscribe(create(UserRouteService.class).deleteDraft(draftId,header), new BaseObserver<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                Log.e(TAG, "String" + data);
                viewRef.get().callDeleteDraft(position);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void getDraftDetail(String draftId) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // The draft is loaded through the getDraftProto call, and the RouteDraftDetail goes to
        // callDraftDetail.
        addSubscribe(create(UserRouteService.class).getDraftProto(draftId,header), new BaseObserver<RouteDraftDetail>() {
            @Override
            protected void onSuccess(RouteDraftDetail data) {
                Log.e(TAG, "String" + data);
                viewRef.get().callDraftDetail(data);
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void DeleteDay(String draftId, int day) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // The draft id and day number select the day to remove. callDeleteDay carries neither
        // value, so the view has to know for itself which day it asked to delete.
        addSubscribe(create(UserRouteService.class).deleteDay(draftId,day,header), new BaseObserver<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                Log.e(TAG, "String" + data);
                viewRef.get().callDeleteDay();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    public void getMeRouteList(int page, int pageSize) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
             // Pages through the user's published routes with the same header map. The list goes
             // to callMeRouteList, and a failure produces no callback.
             addSubscribe(create(UserRouteService.class).getMeRoute(page,pageSize,header), new BaseObserver<List<MeRouteListBean>>() {
            @Override
            protected void onSuccess(List<MeRouteListBean> data) {
                Log.e(TAG, "RouteDraft :" + data);
                viewRef.get().callMeRouteList(data);
            }
            @Override
            public void onError(Throwable e) {
            }
        });
    }

    @Override
    public void deleteUserRoute(String routeId) {
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        // Deleting a published route reports only through callDeleteRoute. The response list is
        // logged and otherwise unused.
        addSubscribe(create(UserRouteService.class).deleteUserRoute(routeId,header), new BaseObserver<List<String>>() {
            @Override
            protected void onSuccess(List<String> data) {
                Log.e(TAG, "String" + data);
                viewRef.get().callDeleteRoute();
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
