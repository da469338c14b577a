/*
 * Searches scenic spots around a location within a radius, page by page, and hands the list to the
 * view through callScenicSpot. Failures are ignored because onError is empty.
 */
package com.calnovex.online.presenter;

import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.SceneryService;
import com.calnovex.online.bean.ScenicSpotBean;
import com.calnovex.online.contract.ScenicSpotContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

public class ScenicSpotPresenter extends BasePresenter<ScenicSpotContract.View> implements ScenicSpotContract.Presenter {

    private static final String TAG = "ScenicSpotPresenter";

    @Override
    public void searchScenicSpot(int page, int size, String location, int radius) {
        // All four values travel as strings in the query map: page 2, size 20 and radius 5000
        // become "2", "20" and "5000", and location is passed as given.
        HashMap<String, String> param = new HashMap<>();
        param.put("page", String.valueOf(page));
        param.put("size", String.valueOf(size));
        param.put("location", location);
        param.put("radius", String.valueOf(radius));

        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        addSubscribe(create(SceneryService.class).getScenicSpot(param, header), new BaseObserver<List<ScenicSpotBean>>() {
            @Override
            protected void onSuccess(List<ScenicSpotBean> data) {
                viewRef.get().callScenicSpot(data);
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }


}
