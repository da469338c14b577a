package com.calnovex.online.helper;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.calnovex.commonbase.util.StringUtils;

import java.util.List;

/**
 * Singleton holding the last Context passed to getInstance; the location client is built from
 * whichever Context arrived first.
 */
public class AMapHelper {
    static Context context;
    private static AMapHelper sMap;
    public static LatLng meLatLng;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Falls back to a fixed coordinate when no position has been set, so callers never receive
     * null.
     */
    public static LatLng getMeLatLng() {
        if (meLatLng == null) {
            meLatLng = new LatLng(31.176936,121.388452);
        }

        return meLatLng;

    }

    public static void setMeLatLng(LatLng latLng) {
        meLatLng = latLng;
    }

    /**
     * Expects "longitude,latitude" in that order; LatLng takes latitude first, hence p[1] before
     * p[0]. Anything other than exactly two comma-separated parts, or an empty string, returns
     * null.
     */
    public static LatLng getLatLng(String location){
        LatLng latLng = null;
        if (!StringUtils.isEmpty(location)) {
            String[] p = location.split(",");
            if (p != null && p.length == 2) {
                latLng = new LatLng(com.calnovex.commonbase.util.Number.value(p[1]).toDouble(),
                        com.calnovex.commonbase.util.Number.value(p[0]).toDouble());
            }
        }
        return latLng;
    }
    /**
     * Overwrites the static context on every call, but the client is created only once, on the
     * first call.
     */
    public static AMapHelper getInstance(Context mContext) {
        context = mContext;
        if (sMap == null) {
            sMap = new AMapHelper();
        }
        return sMap;
    }

    public AMapHelper() {
        if (mlocationClient == null) {
            initAmap();
        }
    }

    /**
     * The interval is set after the option is handed to the client, so whether 5000 ms takes
     * effect depends on the option being read later.
     */
    public void initAmap() {
        mlocationClient = new AMapLocationClient(context);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mlocationClient.setLocationOption(mLocationOption);
        mLocationOption.setInterval(5000);
    }

    public void startLocation(AMapLocationListener aMapLocationListener) {
        mlocationClient.setLocationListener(aMapLocationListener);
        mlocationClient.startLocation();
    }


    public void stopLocation() {
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
        }
    }


    /**
     * Returns whole kilometres as a string, truncated rather than rounded: 1999.9 m gives "1",
     * anything under 1000 m gives "0".
     */
    public static String getDistance(LatLng startLatlng, LatLng endLatlng) {
        DPoint dPoint = new DPoint();
        dPoint.setLatitude(startLatlng.latitude);
        dPoint.setLongitude(startLatlng.longitude);

        DPoint dPoint1 = new DPoint();
        dPoint1.setLatitude(endLatlng.latitude);
        dPoint1.setLongitude(endLatlng.longitude);

        float distance = CoordinateConverter.calculateLineDistance(dPoint, dPoint1);
        // The cast applies to distance before the division, so this is integer division.
        return (int) distance / 1000 + "";

    }

    /**
     * Does nothing for a null map or an empty list; the 50 is the padding around the bounds.
     */
    public static void zoomToSpan(AMap amap, List<LatLng> pointList) {
        if (pointList == null || pointList.size() <= 0) {
            return;
        }
        if (amap == null) {
            return;
        }
        amap.moveCamera(CameraUpdateFactory.newLatLngBounds(getLatLngBounds(pointList), 50));
    }

    public static LatLngBounds getLatLngBounds(List<LatLng> pointList) {
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < pointList.size(); i++) {
            LatLng p = pointList.get(i);
            b.include(p);
        }
        return b.build();
    }

}
