/*
 * Loads hotel search data from HotelService: the city list, a page of hotels, and one hotel's
 * detail. Each method sends the login header map from UserLoginManager alongside its own query
 * map, subscribes through addSubscribeShop with a ShopObserver, and passes the typed result to a
 * matching view callback. All three methods route failures through onMeError, which calls the
 * two-argument callBackError with an error code and message.
 */
package com.calnovex.online.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.calnovex.commonbase.base.ShopObserver;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.mvp.BasePresenter;
import com.calnovex.online.apiservice.HotelService;
import com.calnovex.online.bean.hotel.HotelCity;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.bean.hotel.HotelListBean;
import com.calnovex.online.contract.HotelContract;
import com.calnovex.online.manager.UserLoginManager;

import java.util.HashMap;
import java.util.List;

public class HotelPresenter extends BasePresenter<HotelContract.View> implements HotelContract.Presenter {
    private static final String TAG = "HotelPresenter";

    @Override
    public void getCityData(String key) {
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params2 = userLoginManager.getHttpHeader();
        // The city query is empty unless a key is given, so a null or "" key sends no key entry at
        // all.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(key)){
            params.put("key",key);
        }

        addSubscribeShop(create(HotelService.class).getCityData(params,params2), new ShopObserver<List<HotelCity>>() {
            @Override
            protected void onSuccess(List<HotelCity> data) {
                Log.e(TAG, "onSuccess: "+data );
                viewRef.get().callBackCityData(data);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });

    }

    /**
     * An ApiException supplies its errcode and errmsg. Any other Throwable makes the cast throw
     * ClassCastException, and the catch turns that into code -200 with the fixed message 未知错误.
     */
    public void onMeError(Throwable e) {
        try {
            ApiException apiException = (ApiException) e;
            viewRef.get().callBackError(apiException.getErrcode(), apiException.getErrmsg());
        } catch (Exception e1) {
            viewRef.get().callBackError(-200, "未知错误");
        }
    }

    @Override
    public void getHotelList(int cityId, int pageIndex, int pageSize, String keyWord, String star, String startDate, String endDate, String position) {
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params2 = userLoginManager.getHttpHeader();

        // cityId, pageIndex and pageSize are always sent as strings, so city 5, page 1 and size 20
        // give "5", "1" and "20". The five text filters below are added only when they are
        // non-null and non-empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("cityId",cityId+"");
        params.put("pageIndex",pageIndex+"");
        params.put("pageSize",pageSize+"");
        if (!TextUtils.isEmpty(keyWord)){
            params.put("keyWord",keyWord);
        }
        if (!TextUtils.isEmpty(star)){
            params.put("star",star);
        }
        if (!TextUtils.isEmpty(startDate)) {
            params.put("startDate", startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            params.put("endDate", endDate);
        }
        if (!TextUtils.isEmpty(position)) {
            params.put("position", position);
        }

        addSubscribeShop(create(HotelService.class).getHotelList(params,params2), new ShopObserver<List<HotelListBean>>() {
            @Override
            protected void onSuccess(List<HotelListBean> data) {
                Log.e(TAG, "onSuccess: "+data );
                viewRef.get().callBackHotelList(data);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });
    }

    @Override
    public void getHotelDetail(String hotelId, String checkinDate, String checkoutDate) {
        UserLoginManager userLoginManager = UserLoginManager.getInstance();
        HashMap<String, String> params2 = userLoginManager.getHttpHeader();

        HashMap<String, String> params = new HashMap<>();

        // Both dates are put without an emptiness check, unlike the other hotel queries, so a null
        // date still becomes a key with a null value.
        params.put("checkinDate", checkinDate);
        params.put("checkoutDate", checkoutDate);

        // The hotel id travels as its own argument, separate from the date query map and the
        // header map.
        addSubscribeShop(create(HotelService.class).getHotelDetail(hotelId,params,params2), new ShopObserver<HotelDetail>() {
            @Override
            protected void onSuccess(HotelDetail data) {
                Log.e(TAG, "onSuccess: "+data );
                viewRef.get().callBackHotelDetail(data);
            }

            @Override
            public void onError(Throwable e) {
                onMeError(e);
            }
        });
    }
}
