/*
 * Wraps one AMap location client set up for a single high-accuracy fix with address data. A caller
 * gets the shared instance and calls start with a callback. Each successful fix is stored in the
 * static meLatLng before the callback runs, and the client is stopped afterwards. Failed fixes are
 * only logged, so the callback hears nothing on error. getMeLatLng reads the stored position back,
 * and AMapHelper reads it through here too.
 */
package com.calnovex.online.helper;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

public class AMapLocationHelper implements AMapLocationListener {
    private static AMapLocationHelper aMapLocationHelper;
    private final String TAG = "AMapLocationHelper";
    /**
     * Public and static, so it is shared by every instance and can be written directly as well as
     * through setMeLatLng.
     */
    public static LatLng meLatLng;
    public AMapLocationClient mLocationClient;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption;
    /**
     * Set only by start; onLocationChanged calls it without a null check, so start must have run
     * before a fix arrives.
     */
    private OnLocationCallback onLocationCallback;

    AMapLocationHelper(Context context){
        //初始化定位
        mLocationClient = new AMapLocationClient(context);
        //设置定位回调监听
        mLocationClient.setLocationListener(this);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为High_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置仅定位一次 单次定位
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        //设置定位间隔(单位毫秒)
        mLocationOption.setInterval(5000);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //允许模拟位置
        mLocationOption.setMockEnable(true);
        //关闭缓存
        mLocationOption.setLocationCacheEnable(false);
    }


    /**
     * The first Context passed builds the client; later calls return that same instance and ignore
     * their Context.
     */
    public static AMapLocationHelper getInstance(Context context){
        if (aMapLocationHelper == null){
            aMapLocationHelper = new AMapLocationHelper(context);
        }

        return aMapLocationHelper;
    }

    /**
     * The last fix, or a fixed fallback before any (meLatLng stays null until a fix);
     * AMapHelper.getMeLatLng reads this same position.
     */
    public static LatLng getMeLatLng() {
        if (meLatLng == null) {
            return new LatLng(31.176936,121.388452);
        }

        return meLatLng;

    }

    public static void setMeLatLng(LatLng latLng) {
        meLatLng = latLng;
    }
    /**
     * 开始定位
     * @param onLocationCallback
     */
    public void start(OnLocationCallback onLocationCallback){
        // Replaces any earlier callback, so only the most recent caller of start hears of the next
        // fix.
        this.onLocationCallback = onLocationCallback;
        // The option is re-applied on every start, and stopping first ends any request still
        // running before a new one begins.
        if(mLocationClient != null){
            //给定位客户端对象设置定位参数
            mLocationClient.setLocationOption(mLocationOption);
            //先停止之前的定位
            mLocationClient.stopLocation();
            //启动定位
            mLocationClient.startLocation();
        }
    }
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 marks success; any other code is logged and never reaches the callback.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                String address = aMapLocation.getAddress();
                Log.e(TAG, "City:" + aMapLocation.getCity() + "Longitude" + ":" + aMapLocation.getLongitude() + ","
                        + " Latitude" + ":" + aMapLocation.getLatitude());
                Log.e(TAG, "aMapLocation:" + aMapLocation);
                // Stored first so that getMeLatLng in the callback argument returns this fix
                // rather than the fallback.
                LatLng latLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                AMapLocationHelper.setMeLatLng(latLng);
                //调用监听接口将定位的数据传过去
                onLocationCallback.onCityInfo(aMapLocation.getCity(), aMapLocation.getAddress(),
                        aMapLocation.getAoiName(),AMapLocationHelper.getMeLatLng(),aMapLocation.getAoiName());
                //定位成功关闭定位
                mLocationClient.stopLocation();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
    /**
     * 定义监听接口
     */
    public interface OnLocationCallback {
        /**
         * onLocationChanged passes the AOI name as both aoiName and content.
         */
        void onCityInfo(String city,String address,String aoiName,LatLng latLng,String content);
    }
}
