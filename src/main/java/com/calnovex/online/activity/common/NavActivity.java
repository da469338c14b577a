/*
 * Shows a destination on an AMap map and plans a driving route to it from the device's location.
 * initView creates the MapView and gets its AMap, and initData reads the "target" LatLng extra and
 * marks it. It then calls plan with the cached location, or starts a location request first when
 * none is cached. plan shows the distance text and starts an asynchronous drive query. Its result
 * comes back in onDriveRouteSearched, which replaces the marker with a route overlay. The
 * lifecycle overrides forward each callback to the MapView, which needs them to work.
 */
package com.calnovex.online.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.commonbase.util.StatusBarUtil;
import com.calnovex.online.R;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.helper.AMapLocationHelper;
import com.calnovex.online.overlay.DrivingRouteOverlay;
import com.calnovex.online.utils.ToastUtils;

/**
 * 到某地去：地图上显示从当前位置到目的地（extra "target"，LatLng）的驾车路线和距离。
 * 调用方传的 "type" 都是 0（驾车），这里只提供驾车路线。
 */
public class NavActivity extends BaseActivity implements RouteSearch.OnRouteSearchListener {

    /**
     * mv_nav and aMap are set in initView and used later in initData and the callbacks, so
     * initView has to run first.
     */
    private MapView mv_nav;
    private AMap aMap;
    private TextView tv_nav_info;
    /**
     * target comes from the intent. start is set only in plan, once a device location is known.
     */
    private LatLng target;
    private LatLng start;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_nav_map;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RelativeLayout rl_default_head = findViewById(R.id.rl_default_head);
        ImageView image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);

        tv_nav_info = findViewById(R.id.tv_nav_info);
        mv_nav = findViewById(R.id.mv_nav);
        // MapView 需要先收到 onCreate，之后才能 getMap
        mv_nav.onCreate(savedInstanceState);
        aMap = mv_nav.getMap();
    }

    @Override
    protected void initData() {
        super.initData();
        // finish() does not stop this method, so the return is what keeps a null target from
        // reaching addMarker and plan.
        target = getIntent().getParcelableExtra("target");
        if (target == null) {
            ToastUtils.get().shortToast("暂无位置信息");
            finish();
            return;
        }
        aMap.addMarker(new MarkerOptions().position(target).title("目的地"));
        // Centres the camera on the destination at zoom level 12 until a route is drawn.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(target, 12));
        // 从设备位置出发：还没有定位结果时先定位一次
        if (AMapLocationHelper.meLatLng != null) {
            plan(AMapLocationHelper.meLatLng);
        } else {
            // Uses the application context because the location helper is a shared instance that
            // can outlive this activity.
            AMapLocationHelper.getInstance(getApplicationContext()).start(new AMapLocationHelper.OnLocationCallback() {
                @Override
                public void onCityInfo(String city, String address, String aoiName, LatLng latLng, String content) {
                    plan(latLng);
                }
            });
        }
    }

    private void plan(LatLng me) {
        start = me;
        tv_nav_info.setText(String.format("距目的地约 %s 公里", AMapHelper.getDistance(start, target)));
        RouteSearch routeSearch = new RouteSearch(this);
        routeSearch.setRouteSearchListener(this);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                new LatLonPoint(start.latitude, start.longitude),
                new LatLonPoint(target.latitude, target.longitude));
        // Asks for a single route with the default driving strategy, with no pass-through points
        // (null), no avoid areas (null) and no avoided road ("").
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, null, null, "");
        // The query runs asynchronously. Its result arrives in onDriveRouteSearched because this
        // activity was set as the listener just above.
        routeSearch.calculateDriveRouteAsyn(query);
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        // 规划失败时地图上只保留目的地标记
        if (errorCode != AMapException.CODE_AMAP_SUCCESS || result == null
                || result.getPaths() == null || result.getPaths().isEmpty()) {
            ToastUtils.get().shortToast("路线规划失败");
            return;
        }
        // Only the first returned path is drawn.
        DrivePath drivePath = result.getPaths().get(0);
        // clear() also removes the destination marker added in initData. After it, the overlay
        // draws the route from the result's start and target positions.
        aMap.clear();
        DrivingRouteOverlay overlay = new DrivingRouteOverlay(this, aMap, drivePath,
                result.getStartPos(), result.getTargetPos(), null, null);
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    /**
     * Empty because plan only issues drive queries, so these three callbacks are not expected
     * here.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        mv_nav.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mv_nav.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mv_nav.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed before super.onDestroy(), the reverse of the order used in
        // onResume and onPause.
        mv_nav.onDestroy();
        super.onDestroy();
    }
}
