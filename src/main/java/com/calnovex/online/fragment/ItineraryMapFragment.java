/*
 * Shows a trip's places on an AMap map, asks AMap for one driving route through them, and draws
 * it. newInstance puts a RouteDetail into the arguments. initView finds the views and calls
 * initMap, which sets up the MapView, location dot, listeners and RouteSearch. initData then reads
 * the argument back and flattens the days into a filtered place list. It feeds that list to the
 * horizontal detail list and to searchRouteResult, whose asynchronous answer arrives in
 * onDriveRouteSearched. Marker titles are read as indexes into that same list, both when building
 * an info window and when a window is tapped, so the list's order must stay fixed once the route
 * is drawn.
 */
package com.calnovex.online.fragment;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.commonbase.util.EventBusHelper;
import com.calnovex.online.R;
import com.calnovex.online.adapter.MapDetailAdapter;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.event.OnTouchEvent;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.layoutmanager.OnViewPagerListener;
import com.calnovex.online.layoutmanager.ViewPagerLayoutManager;
import com.calnovex.online.overlay.DrivingRouteOverlay;
import com.calnovex.online.widget.PopupItinerary;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于地图行程
 */

public class ItineraryMapFragment extends BaseMVPFragment implements View.OnTouchListener, RouteSearch.OnRouteSearchListener, AMap.InfoWindowAdapter, AMap.OnInfoWindowClickListener {

    private static final String TAG = "ItineraryMapFragment";
    private ImageView image_way_type;
    private RelativeLayout rl_itinerary_head;
    private RecyclerView rv_map_detail;
    private RelativeLayout rl_bottom_info;
    private MapView mvItineraryMap;
    private AMap aMap;
    private DriveRouteResult mDriveRouteResult;
    private List<RouteDetail.RouteDayBean.PlaceListBean> placeListBeans;
    private RouteDetail routeDetail;
    private TextView tv_day_num_plan;
    private RouteSearch mRouteSearch;
    private List<LatLonPoint> approachPointList;
    /**
     * Used as the destination only if no place yields a location; otherwise searchRouteResult
     * overwrites it with the last place it parses.
     */
    private LatLonPoint mEndPoint = new LatLonPoint(39.995576, 116.481288);
    /**
     * Always replaced in searchRouteResult by the current position from AMapHelper before a query
     * is built.
     */
    private LatLonPoint mStartPoint = new LatLonPoint(39.942295, 116.335891);
    private Location mLocation;
    /**
     * Set on the first usable location fix, so the camera is centred on the user only once.
     */
    private boolean isMoveCamera;
    /**
     * Kept from onCreate so that initView can pass it on to MapView.onCreate through initMap once
     * the views exist.
     */
    private Bundle savedInstanceState;
    MapDetailAdapter mapDetailAdapter;

    /**
     * The key "RouteDetail" must match the one initData reads, and the bean has to be Serializable
     * to go into the Bundle.
     */
    public static ItineraryMapFragment newInstance(RouteDetail bean) {
        Log.e(TAG, "distance:" + bean);
        ItineraryMapFragment fragment = new ItineraryMapFragment();

        Bundle args = new Bundle();
        args.putSerializable("RouteDetail", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_itinerary_map;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MapView needs the fragment's lifecycle forwarded; mvItineraryMap is set in initView, so
        // this relies on the view already having been created.
        mvItineraryMap.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mvItineraryMap.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mvItineraryMap.onDestroy();
    }

    @Override
    protected void initView(View rootView) {
        // 初始化View
        rl_itinerary_head = rootView.findViewById(R.id.rl_itinerary_head);
        rv_map_detail = rootView.findViewById(R.id.rv_map_detail);
        rl_bottom_info = rootView.findViewById(R.id.rl_bottom_info);
        tv_day_num_plan = rootView.findViewById(R.id.tv_day_num_plan);
        // Makes the status bar fully transparent and uses the header as the view to offset below
        // it.
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, rl_itinerary_head);
        StatusBarUtil.setLightMode(getActivity());
        mvItineraryMap = rootView.findViewById(R.id.mv_itinerary_map);
        image_way_type = rootView.findViewById(R.id.image_way_type);
        // Handled by this fragment's onTouch, which opens the way-type popup on release.
        image_way_type.setOnTouchListener(this);
        initMap(savedInstanceState);
        rl_bottom_info.setBackgroundColor(getResources().getColor(R.color.black));
        // The bottom bar uses its own listener that detects an upward drag, not the shared
        // onTouch.
        rl_bottom_info.setOnTouchListener(mOnTouchListener1);
        rl_itinerary_head.setOnTouchListener(this);
    }

    /**
     * Kept as fields so the Y of ACTION_DOWN survives until the matching ACTION_UP.
     */
    float downY = 0, upY = 0;
    /**
     * Posts OnTouchEvent(1) on every press, and again on release when the finger moved up by more
     * than 200 pixels. For example, down at Y 900 and up at Y 650 gives 250, so a second event is
     * posted. Every event is consumed.
     */
    private View.OnTouchListener mOnTouchListener1 = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Log.e(TAG, "event" + event.getAction());
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Logs downY before it is updated, so the value shown is the one from the previous
                // press.
                Log.e(TAG, "手指按下 " + v.getId() + " , " + downY);
                downY = event.getY();
                EventBusHelper.post(new OnTouchEvent(1));
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                upY = event.getY();
                if (downY - upY > 200) {
                    Log.e(TAG, "向左滑");
                    EventBusHelper.post(new OnTouchEvent(1));
                    return true;
                }
            }
            return true;
        }
    };

    /**
     * 初始化AMap对象
     */
    private void initMap(Bundle savedInstanceState) {
        // Must run before getMap so that the map is created with any saved state.
        mvItineraryMap.onCreate(savedInstanceState);// 此方法必须重写
        // Returns true for every event it receives, marking them handled.
        mvItineraryMap.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Reuses an existing map object so that listeners are not bound to a second instance.
        if (aMap == null) {
            aMap = mvItineraryMap.getMap();
        }
        aMap.setInfoWindowAdapter(this);
        aMap.setOnInfoWindowClickListener(this);

        // Created here so mRouteSearch exists before initData calls searchRouteResult.
        initSearch();

        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        aMap.getUiSettings().setZoomControlsEnabled(false);

        MyLocationStyle myLocationStyle = new MyLocationStyle(); //初始化定位蓝点样式类
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        // Replaces the type set on the line above, so the dot locates continuously and rotates
        // with the device without recentring the map.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        // Milliseconds between location updates.
        myLocationStyle.interval(5000);
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // 定位回调监听
                Log.e("WayActivity", location.getLongitude() + "," + location.getLatitude());
                // Fixes with latitude 1 or below, such as 0,0, are skipped. The first fix that
                // passes zooms the camera to level 12 at that point, and isMoveCamera blocks any
                // later move.
                if (location.getLatitude() > 1 && !isMoveCamera) {
                    isMoveCamera = true;
                    mLocation = location;
                    aMap.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(location.getLatitude(),
                                    location.getLongitude()), 12));
                }
            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            // marker 对象被点击时回调的接口
            // 返回 true 则表示接口已响应事件，否则返回false
            @Override
            public boolean onMarkerClick(Marker marker) {
                Log.e(TAG, "-------------onMarkerClick------------------");
                // Shows the view built by getInfoWindow; returning true stops the map's default
                // marker handling.
                marker.showInfoWindow();
                return true;
            }
        });
    }

    @Override
    protected void initData() {
        // 初始化Data

        // 开始获取数据并填充视图
        routeDetail = (RouteDetail) getArguments().getSerializable("RouteDetail");

        if (routeDetail.getRouteDay() != null) {
            // Shows the number of days, for example 3 days gives "你的3天行程计划".
            tv_day_num_plan.setText(String.format("你的%s天行程计划", routeDetail.getRouteDay().size()));
        }
        if (routeDetail != null) {
            // Flattens every day's places into one list in day order, keeping only types below 4.
            // Positions in this list are the indexes that getInfoWindow and onInfoWindowClick read
            // from marker titles.
            placeListBeans = new ArrayList<>();
            List<RouteDetail.RouteDayBean> routeDayBeans = routeDetail.getRouteDay();
            if (routeDayBeans != null) {
                // One try covers the whole loop, so an exception such as a null place list stops
                // collecting but keeps the places already added.
                try {
                    for (RouteDetail.RouteDayBean routeDayBean : routeDayBeans) {
                        for (RouteDetail.RouteDayBean.PlaceListBean placeListBean : routeDayBean.getPlaceList()) {
                            if (placeListBean.getType() < 4) {
                                placeListBeans.add(placeListBean);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
        // Built only after the list is filled, because the adapter is given this list instance.
        initMapDetailAdapter(0);
        Log.e(TAG, "placeListBeans:" + placeListBeans);
        // Needs placeListBeans to be non-null, because searchRouteResult reads its size.
        searchRouteResult();
    }

    private void initSearch() {
        mRouteSearch = new RouteSearch(getActivity());
        // Results come back to this fragment's on…RouteSearched callbacks; only the driving one is
        // used.
        mRouteSearch.setRouteSearchListener(this);
    }

    private void initMapDetailAdapter(int id) {
        mapDetailAdapter = new MapDetailAdapter(placeListBeans, getActivity());
        ViewPagerLayoutManager linearLayoutManager =
                new ViewPagerLayoutManager(getActivity());
        // Horizontal paging list of place cards; its page callbacks are left empty.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_map_detail.setLayoutManager(linearLayoutManager);
        rv_map_detail.setAdapter(mapDetailAdapter);
        linearLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
            }
        });

    }

    /**
     * Starts from the current position and treats each place with a location as a [longitude,
     * latitude] pair. The last place is the destination and the others are waypoints. With A, B
     * and C all located, A and B become waypoints and C is the end. If C had no location, B would
     * be both the end and a waypoint.
     */
    public void searchRouteResult() {
        approachPointList = new ArrayList<>();
        mStartPoint = new LatLonPoint(AMapHelper.getMeLatLng().latitude, AMapHelper.getMeLatLng().longitude);
        for (int i = 0; i < placeListBeans.size(); i++) {
            RouteDetail.RouteDayBean.PlaceListBean placeListBean = placeListBeans.get(i);
            if (placeListBean.getLocation() != null) {
                try {
                    // Index 1 is read as latitude and index 0 as longitude. A value that is not a
                    // Double throws, and that place is skipped.
                    LatLonPoint latLonPoint = new LatLonPoint((Double) placeListBean.getLocation().get(1), (Double) placeListBean.getLocation().get(0));
                    Log.e(TAG, "mEndPoint:" + latLonPoint);
                    mEndPoint = latLonPoint;
                    if (i == placeListBeans.size() - 1) {
                        mEndPoint = latLonPoint;
                    } else {
                        approachPointList.add(latLonPoint);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        Log.e(TAG, "searchRouteResult approachPointList:" + approachPointList.size());
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint,
                mEndPoint);

        // null means there are no avoided areas and "" means there is no avoided road; the mode
        // plans a single default driving route.
        RouteSearch.DriveRouteQuery query = new RouteSearch.DriveRouteQuery(fromAndTo, RouteSearch.DRIVING_SINGLE_DEFAULT, approachPointList, null, "");// 第一个参数表示路径规划的起点和终点，第三个参数表示多途径选择。
        // Returns at once; the result is delivered later to onDriveRouteSearched.
        mRouteSearch.calculateDriveRouteAsyn(query);// 异步路径规划驾车模式查询
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        Log.e(TAG, "--errorCode:" + errorCode);
        // Clears before checking the error code, so a failed search leaves the map without the
        // previous route or markers.
        aMap.clear();//清理地图上的所有覆盖物
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mDriveRouteResult = result;
                    // Only the first path AMap returns is drawn.
                    final DrivePath drivePath = mDriveRouteResult.getPaths()
                            .get(0);
                    if (drivePath == null) {
                        return;
                    }
                    // Gets the waypoints and the filtered places along with the start and end
                    // points the search reports.
                    DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(
                            getActivity(), aMap, drivePath,
                            mDriveRouteResult.getStartPos(),
                            mDriveRouteResult.getTargetPos(), approachPointList, placeListBeans);
                    drivingRouteOverlay.removeFromMap();
                    drivingRouteOverlay.addToMap();
                    // Moves the camera so the whole route fits on screen.
                    drivingRouteOverlay.zoomToSpan();
                }
            }
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * 显示进度框
     */
    @Override
    public void showLoading() {

    }

    /**
     * 隐藏进度框
     */
    @Override
    public void hideLoading() {

    }

    /**
     * Shared by the way-type icon and the header, acting only on release. It returns true for
     * every event so that each view keeps receiving the rest of its gesture.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.image_way_type) {
                // A new popup is created for each release, anchored to the icon.
                PopupItinerary popupWindows = new PopupItinerary(getActivity());
                popupWindows.show(R.id.image_way_type);
                popupWindows.setOnSelectListener(new PopupItinerary.onSelectListener() {
                    @Override
                    public void OnSelectDate(String date) {
                        // Each selection key only swaps the icon's background; any other key
                        // leaves it unchanged.
                        if (date.equals("popup_hotel")) {
                            image_way_type.setBackgroundDrawable(getActivity().getDrawable(R.drawable.icon_along_hotel));
                        }
                        if (date.equals("popup_scenic")) {
                            image_way_type.setBackgroundDrawable(getActivity().getDrawable(R.drawable.icon_itinerary_scenic));
                        }
                        if (date.equals("popup_trajectory")) {
                            image_way_type.setBackgroundDrawable(getActivity().getDrawable(R.drawable.icon_trajectory));
                        }
                    }
                });
                return true;
            }
            if (v.getId() == R.id.rl_itinerary_head) {
                getActivity().finish();
                return true;
            }
        }
        return true;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // The marker title must be a number within the place list, or parsing or lookup throws.
        // Images is a comma-separated list and only the first entry is loaded; for example
        // "a.jpg,b.jpg" loads a.jpg.
        String title = placeListBeans.get(Integer.parseInt(marker.getTitle())).getName();
        String[] imageUrl = placeListBeans.get(Integer.parseInt(marker.getTitle())).getImages().split(",");
        Log.e(TAG, "getInfoWindow marker id:" + marker.getTitle());
        // Inflated without a parent because the map takes ownership of the returned view.
        View view = getLayoutInflater().inflate(R.layout.map_item,
                null);
        TextView tv_map_info_name = view.findViewById(R.id.tv_map_info_name);
        tv_map_info_name.setText(title);
        ImageView image_map_info_icon = view.findViewById(R.id.image_map_info_icon);
        // Falls back to the default icon while loading and on failure, and bypasses Glide's memory
        // cache.
        Glide.with(getActivity()).load(imageUrl[0])
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .skipMemoryCache(true)
                .into(image_map_info_icon);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {

        // getInfoWindow supplies the whole window, so no separate contents view is returned.
        return null;
    }


    @Override
    public void onInfoWindowClick(Marker marker) {
        Log.e(TAG, "onInfoWindowClick marker id:" + marker.getTitle());
        // Reveals the detail list and scrolls to the card at the marker's index, the same index
        // getInfoWindow used.
        rv_map_detail.setVisibility(View.VISIBLE);
        rv_map_detail.smoothScrollToPosition(Integer.parseInt(marker.getTitle()));
    }
}
