/*
 * Draws one driving route on an AMap. addToMap collects the start point, every point of each
 * step's polyline and the end point into one ordered list, draws that list as a single polyline,
 * and adds markers for the start, the waypoints and the end. The added objects are kept so that
 * removeFromMap can take them off again. zoomToSpan fits the camera to the same point list, so it
 * has no points until addToMap has run.
 */
package com.calnovex.online.overlay;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.helper.AMapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 在地图上画一条驾车路线：路线折线、起点、终点和途经点标记。途经点和终点标记的标题是对应行程地点
 * 在地点列表中的下标（ItineraryMapFragment 按它找回地点），两个列表按下标一一对应。
 */
public class DrivingRouteOverlay {
    private Context mContext;
    private AMap mAMap;
    private DrivePath mDrivePath;
    private LatLonPoint mStartPoint;
    private LatLonPoint mEndPoint;
    private List<LatLonPoint> mThroughPoints;
    private List<RouteDetail.RouteDayBean.PlaceListBean> mPlaces;

    /**
     * Every marker that addToMap adds is kept here so removeFromMap can remove them all.
     */
    private List<Marker> mMarkers = new ArrayList<>();
    private Polyline mPolyline;
    /**
     * The ordered route points from the last addToMap call, which zoomToSpan reuses.
     */
    private List<LatLng> mLatLngs = new ArrayList<>();

    public DrivingRouteOverlay(Context context, AMap aMap, DrivePath path,
                               LatLonPoint start, LatLonPoint end,
                               List<LatLonPoint> throughPointList,
                               List<RouteDetail.RouteDayBean.PlaceListBean> placeList) {
        mContext = context;
        mAMap = aMap;
        mDrivePath = path;
        mStartPoint = start;
        mEndPoint = end;
        mThroughPoints = throughPointList;
        mPlaces = placeList;
    }

    /**
     * 添加路线和标记；之前添加的先用 removeFromMap 去掉，否则会重复
     */
    public void addToMap() {
        if (mAMap == null || mDrivePath == null) {
            return;
        }
        // Clearing the list keeps a repeated call from appending its points to the previous ones.
        mLatLngs.clear();
        if (mStartPoint != null) {
            mLatLngs.add(toLatLng(mStartPoint));
        }
        List<DriveStep> steps = mDrivePath.getSteps();
        if (steps != null) {
            for (DriveStep step : steps) {
                List<LatLonPoint> polyline = step.getPolyline();
                if (polyline == null) {
                    // Steps without geometry are skipped instead of failing.
                    continue;
                }
                for (LatLonPoint point : polyline) {
                    mLatLngs.add(toLatLng(point));
                }
            }
        }
        if (mEndPoint != null) {
            mLatLngs.add(toLatLng(mEndPoint));
        }
        mPolyline = mAMap.addPolyline(new PolylineOptions()
                .addAll(mLatLngs)
                .width(18)
                .color(Color.parseColor("#537edc")));

        if (mStartPoint != null) {
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(mStartPoint)).title("起点")));
        }
        if (mThroughPoints != null) {
            for (int i = 0; i < mThroughPoints.size(); i++) {
                String title = null;
                // A waypoint gets its index as its title only when a matching place exists, and
                // waypoints beyond the place list get a null title. For example, 3 waypoints and 2
                // places give the titles "0", "1" and null.
                if (mPlaces != null && i < mPlaces.size()) {
                    title = String.valueOf(i);
                }
                mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(mThroughPoints.get(i))).title(title)));
            }
        }
        if (mEndPoint != null) {
            String title = "终点";
            if (mPlaces != null && !mPlaces.isEmpty()) {
                // The end marker takes the last place index; for example, 4 places give "3". With
                // no places it keeps the end label.
                title = String.valueOf(mPlaces.size() - 1);
            }
            mMarkers.add(mAMap.addMarker(new MarkerOptions().position(toLatLng(mEndPoint)).title(title)));
        }
    }

    /**
     * 去掉本对象添加的路线和标记
     */
    public void removeFromMap() {
        if (mPolyline != null) {
            mPolyline.remove();
            // Setting the field to null makes a second removeFromMap call skip the line.
            mPolyline = null;
        }
        for (Marker marker : mMarkers) {
            if (marker != null) {
                marker.remove();
            }
        }
        mMarkers.clear();
    }

    /**
     * 移动镜头让整条路线可见
     */
    public void zoomToSpan() {
        AMapHelper.zoomToSpan(mAMap, mLatLngs);
    }

    private static LatLng toLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }
}
