// Stand-in for AMap location SDK (com.amap.api.location.AMapLocationClient), not served by any registry
// and locating through AMap's servers. This device stand-in reports the position named by the system
// properties location.lat / location.lng (plus location.city, location.address); without them it
// reports error 13 (no fix) as the real client does. Reports come on the main thread: once per
// startLocation() when no option is set or the option asks for one fix, otherwise again every
// option.getInterval() ms until stopLocation().
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption;
    private boolean mStarted;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.mOption = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.mListener = listener;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStarted && mListener != null) {
                    mListener.onLocationChanged(locate());
                }
                if (mStarted && mOption != null && !mOption.isOnceLocation()) {
                    mHandler.postDelayed(this, mOption.getInterval());
                }
            }
        });
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 按设置给出当前位置；未设置经纬度时返回错误码 13。
     */
    static AMapLocation locate() {
        AMapLocation location = new AMapLocation("lbs");
        String lat = System.getProperty("location.lat");
        String lng = System.getProperty("location.lng");
        try {
            if (lat == null || lng == null) {
                throw new NumberFormatException("no position set");
            }
            location.setLatitude(Double.parseDouble(lat.trim()));
            location.setLongitude(Double.parseDouble(lng.trim()));
            location.setTime(System.currentTimeMillis());
            location.errorCode = 0;
            location.errorInfo = "success";
            location.city = System.getProperty("location.city", "");
            location.address = System.getProperty("location.address", "");
        } catch (NumberFormatException e) {
            location.errorCode = 13;
            location.errorInfo = "定位失败，由于未获得WIFI列表和基站信息，且GPS当前不可用";
        }
        return location;
    }
}
