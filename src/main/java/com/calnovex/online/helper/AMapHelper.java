package com.calnovex.online.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.poisearch.PoiSearch;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.utils.FastFrame;

import java.util.List;

/**
 * Singleton holding the last Context passed to getInstance; the location client is built from
 * whichever Context arrived first.
 */
public class AMapHelper {
    static Context context;
    private static AMapHelper sMap;

    public AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * The position AMapLocationHelper's last fix stored; until a fix has come, its fixed fallback,
     * so callers never receive null.
     */
    public static LatLng getMeLatLng() {
        return AMapLocationHelper.getMeLatLng();
    }

    public static void setMeLatLng(LatLng latLng) {
        AMapLocationHelper.setMeLatLng(latLng);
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
                latLng = new LatLng(com.fast.library.utils.Number.value(p[1]).toDouble(),
                        com.fast.library.utils.Number.value(p[0]).toDouble());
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


    /**
     * Location results for the older screens: onStart before locating, then onSuccess with a fix
     * or onError with AMap's error code and text.
     */
    public interface OnLocationCallBack {
        void onStart();

        void onSuccess(AMapLocation location);

        void onError(int errorCode, String errorInfo);
    }

    /**
     * Same singleton as getInstance(Context), built with the last Context passed in or, before any,
     * the application.
     */
    public static AMapHelper getInstance() {
        return getInstance(context != null ? context : FastFrame.getApplication());
    }

    /**
     * Keeps reporting fixes until stopLocation(); callers that need one fix stop it themselves.
     */
    public void initLocation(Context context, OnLocationCallBack callBack) {
        locate(callBack, false);
    }

    /**
     * Keeps reporting fixes until stopLocation(), for sharing the position while a screen is open.
     */
    public void onlineLocation(Context context, OnLocationCallBack callBack) {
        locate(callBack, false);
    }

    /**
     * continuous=false stops after the first answer, success or error.
     */
    public void startLocation(Context context, boolean continuous, OnLocationCallBack callBack) {
        locate(callBack, !continuous);
    }

    private void locate(final OnLocationCallBack callBack, final boolean once) {
        callBack.onStart();
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (once) {
                    stopLocation();
                }
                if (location != null && location.getErrorCode() == 0) {
                    callBack.onSuccess(location);
                } else {
                    callBack.onError(location != null ? location.getErrorCode() : -1,
                            location != null ? location.getErrorInfo() : "定位失败");
                }
            }
        });
        mlocationClient.startLocation();
    }

    /**
     * Reports onSuccess when location permission is already granted; otherwise asks for it and
     * reports onError, so the caller can go on without a position.
     */
    public void requestPermission(Activity activity, OnLoadListener listener) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            listener.onSuccess("", null);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            listener.onError(-1, "没有定位权限");
        }
    }

    /**
     * Keyword POI search, page numbers from 1. With a non-zero latitude/longitude the search is
     * limited to 5 km around that point.
     */
    public static void getPOI(Context context, String keyword, double latitude, double longitude,
                              int page, int size, PoiSearch.OnPoiSearchListener listener) {
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageNum(page);
        query.setPageSize(size);
        PoiSearch poiSearch = new PoiSearch(context, query);
        if (latitude != 0 || longitude != 0) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 5000));
        }
        poiSearch.setOnPoiSearchListener(listener);
        poiSearch.searchPOIAsyn();
    }

    /**
     * Straight-line distance in km with one decimal, e.g. "1.5"; arguments are longitude, latitude
     * of the first point, then of the second.
     */
    public static String getLantitudeLongitudeDist(double lng1, double lat1, double lng2, double lat2) {
        DPoint start = new DPoint();
        start.setLatitude(lat1);
        start.setLongitude(lng1);
        DPoint end = new DPoint();
        end.setLatitude(lat2);
        end.setLongitude(lng2);
        float distance = CoordinateConverter.calculateLineDistance(start, end);
        return String.format(java.util.Locale.CHINA, "%.1f", distance / 1000f);
    }
}
