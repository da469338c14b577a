/*
 * Shows an AMap map that moves its camera once, to the first usable location fix, and has an icon
 * that opens a PopupItinerary to pick a roadside mode (hotel, scenic spot or trajectory), then
 * swaps the icon's background to match. initView(Bundle) sets the status bar, finds the views,
 * wires the icon's touch listener and only then calls initMap, which starts the MapView lifecycle
 * that onResume, onPause and onDestroy continue. The location listener and isMoveCamera share
 * state so only the first qualifying fix recenters the map.
 */
package com.calnovex.online.activity.route;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.online.R;
import com.calnovex.online.widget.PopupItinerary;

/**
 * Has no presenter, so none of its work goes through the MVP layer; all map setup happens in
 * initMap.
 */
public class ItineraryMapActivity extends BaseMVPActivity implements View.OnTouchListener {
    RelativeLayout rl_itinerary_head; // 头布局
    private MapView mvItineraryMap;
    private ImageView image_way_type;
    /**
     * Set once, with the same fix that moved the camera.
     */
    private Location mLocation;
    private AMap aMap;
    /**
     * Stays false until a fix with latitude above 1.0 arrives and is never reset, so later fixes
     * never move the camera again.
     */
    private boolean isMoveCamera;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_itinerary_map;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 颜色重置 转换为半透明
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_itinerary_head = findViewById(R.id.rl_itinerary_head));
        // 设置字体颜色
        StatusBarUtil.setLightMode(this);
        // Must be assigned before initMap runs and before onResume, because both call methods on
        // this MapView.
        mvItineraryMap = findViewById(R.id.mv_itinerary_map);
        image_way_type = findViewById(R.id.image_way_type);//沿途模式 选择
        // Uses a touch listener rather than a click listener; onTouch acts only on ACTION_UP.
        image_way_type.setOnTouchListener(this);
        // 初始化地图
        initMap(savedInstanceState);
    }

    @Override
    protected IPresenter createPresenter() {
        // A null presenter is returned because this screen makes no presenter calls.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mvItineraryMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mvItineraryMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mvItineraryMap.onDestroy();
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Opening the popup only on ACTION_UP gives one popup per tap instead of one per down or
        // move event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.image_way_type:
                    // A new popup is built on every release, and its select listener is attached
                    // after show.
                    PopupItinerary popupItinerary = new PopupItinerary(this);
                    popupItinerary.show(R.id.image_way_type);
                    popupItinerary.setOnSelectListener(new PopupItinerary.onSelectListener() {
                        @Override
                        public void OnSelectDate(String date) {
                            // The popup reports a string key; the three checks map it to an icon,
                            // and any other key leaves the current background unchanged.
                            if (date.equals("popup_hotel")) { // popup_hotel 酒店
                                image_way_type.setBackgroundDrawable(getDrawable(R.drawable.icon_along_hotel));
                            }
                            if (date.equals("popup_scenic")) { // popup_scenic 景点
                                image_way_type.setBackgroundDrawable(getDrawable(R.drawable.icon_itinerary_scenic));
                            }
                            if (date.equals("popup_trajectory")) {// popup_trajectory 轨迹
                                image_way_type.setBackgroundDrawable(getDrawable(R.drawable.icon_trajectory));
                            }
                        }
                    });
                    break;
            }
            return true;
        }
        // Events other than ACTION_UP are also reported as consumed.
        return true;
    }

    //********************************************高德地图************************************************************
    private void initMap(Bundle savedInstanceState) {
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mvItineraryMap.onCreate(savedInstanceState);
        // Every touch event that reaches this listener on the MapView is reported as consumed.
        mvItineraryMap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // getMap is only fetched when aMap is still null, so an existing instance is kept.
        if (aMap == null) {
            aMap = mvItineraryMap.getMap();
        }
        //类型为普通地图
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        //隐藏放大缩小按钮
        aMap.getUiSettings().setZoomControlsEnabled(false);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The second myLocationType call replaces this one, so the style ends up with type 5.
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationType(5);
        // The interval is in milliseconds, so location updates are requested every 5 seconds.
        myLocationStyle.interval(5000);
        //开启定位可视化
        aMap.setMyLocationEnabled(true);
        // The style is applied after enabling the location layer; both are needed before
        // onMyLocationChange reports fixes.
        aMap.setMyLocationStyle(myLocationStyle);
        //设置定位监听
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Log.e("WayActivity", location.getLongitude() + "," + location.getLatitude());
                // A fix at latitude 0.0 or 1.0 is skipped and the next one is awaited; a fix at
                // latitude 31.2 sets the flag, stores the location and moves the camera.
                if (location.getLatitude() > 1.0 && !isMoveCamera) {
                    isMoveCamera = true;
                    mLocation = location;
                    // Animates to the fix's coordinates at zoom level 12.
                    aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 12));
                }
            }
        });
        // Returning true marks every marker click as handled, so the map's default marker handling
        // is skipped.
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }
}
