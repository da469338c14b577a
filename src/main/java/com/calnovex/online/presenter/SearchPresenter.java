/*
 * Backs a search screen that queries scenery by name and route books by keyword and filters,
 * showing a loading indicator around each request. Scenery searches post a JSON body through
 * addSubscribeShop with a ShopObserver; route-book searches send a query map through addSubscribe
 * with a BaseObserver. Results go to callSceneryList or callBackRouteBook. On failure, the only
 * effect is hiding the indicator, with no error message shown.
 */
package com.calnovex.online.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.base.ShopObserver;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.RouteService;
import com.calnovex.online.apiservice.SceneryService;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.SceneryListBean;
import com.calnovex.online.contract.SearchContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    private static final String TAG = "SceneryPresenter";

    /**
     * Loading is shown before every scenery search and hidden in onSuccess or onError.
     */
    @Override
    public void getSceneryList(int page, int size, String searchContext) {
        viewRef.get().showLoading();

        JSONObject requestData = new JSONObject();
        try {
            // Only paging and an optional sceneryName are sent. With a null or empty
            // searchContext, the body holds just pageIndex and pageSize.
            requestData.put("pageIndex", page);
            requestData.put("pageSize", size);
            if (!TextUtils.isEmpty(searchContext)) {
                requestData.put("sceneryName", searchContext);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribeShop(create(SceneryService.class).getSceneryList(requestBody, header), new ShopObserver<List<SceneryListBean>>() {
            @Override
            protected void onSuccess(List<SceneryListBean> data) {
                viewRef.get().callSceneryList(data);
                viewRef.get().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().hideLoading();
            }
        });

    }

    @Override
    public void getRouteBookList(int page, int size, int type, String keyword, String city, String labels) {
        // Loading is shown before every route-book search and hidden in onSuccess or onError.
        viewRef.get().showLoading();
        // Unlike RoutePresenter.getRouteBookList, type is always added, so -1 is sent as
        // "type"="-1", and no day key is included.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("page", "" + page);
        param.put("size", "" + size);
        param.put("type", "" + type);
        param.put("keyword", keyword);
        param.put("city", city);
        param.put("labels", labels);

        Log.e(TAG, "getRouteBookList.param:" + param);
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(RouteService.class).getRouteBookList(param, header), new BaseObserver<List<RouteBookListBean>>() {
            @Override
            protected void onSuccess(List<RouteBookListBean> data) {
                viewRef.get().callBackRouteBook(data);
                viewRef.get().hideLoading();
            }

            @Override
            public void onError(Throwable e) {
                viewRef.get().hideLoading();
            }
        });
    }

}
