/*
 * Shows a map that centres once on the device's first usable location fix, and lets the user
 * search places by keyword within a chosen city. initView wires the views, starts the map through
 * initMap, starts a city lookup through AMapLocationHelper, and re-runs the place search on every
 * edit of the keyword box; initData then builds the result list through initSearchList. Searches
 * share currentCity and currentAddress and write their results into poiItems, the list handed to
 * TripSearchAdapter, so the adapter must exist before a search answer arrives. Picking another
 * city in CityActivity updates currentCity and repeats the last keyword search, and the adapter's
 * onTypeClick callback closes the screen.
 */
package com.calnovex.online.activity.route.create;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.commonbase.util.StatusBarUtil;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.CityActivity;
import com.calnovex.online.adapter.TripSearchAdapter;
import com.calnovex.online.bean.publishroute.RouteDay;
import com.calnovex.online.helper.AMapLocationHelper;

import java.util.ArrayList;
import java.util.List;

public class TripMapActivity extends BaseMVPActivity implements View.OnTouchListener, View.OnClickListener {

    private final static String TAG = "TripMapActivity";
    private MapView mvTripMap;
    private AMap aMap;
    private TextView tv_default_title;
    private ImageView image_default_black, image_default_full;
    /**
     * Position from the focusPosition extra, forwarded unchanged to the adapter; it stays -1 when
     * the extra is absent.
     */
    private int indexNum = -1;
    CardView cv_search_address;
    RecyclerView rvSearchContext;
    TripSearchAdapter tripSearchAdapter;
    RouteDay mRouteDay;
    /**
     * Current search results; they are cleared and refilled in place, never reassigned, because
     * initSearchList passes this same object to TripSearchAdapter.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * Request code for the CityActivity pick, matched in onActivityResult.
     */
    private static final int RESULT_CODE_CITY = 833;
    /**
     * Region for the place search, set by the location callback or by a city picked in
     * CityActivity; it is empty until one of them runs.
     */
    private String currentCity = "";
    /**
     * Last non-empty keyword searched, reused as the query when the city changes.
     */
    private String currentAddress = "";
    private Location mLocation;

    TextView tv_me_city, tv_me_location_name, tv_me_location_address;
    EditText et_hotel_keyword;
    private RelativeLayout rl_trip_map_head;
    /**
     * Set on the first accepted location fix so the camera is moved once rather than on every
     * location update.
     */
    private boolean isMoveCamera;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trip_map;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the city picker is handled, and an empty city name leaves
        // both the city and the results untouched.
        if (requestCode == RESULT_CODE_CITY && resultCode == RESULT_OK) {
            String city = data.getStringExtra("city");
            Log.e(TAG, "---city:" + city);
            if (!TextUtils.isEmpty(city)) {
                currentCity = city;
                tv_me_city.setText(city);
                // Repeats the last keyword search in the new city so the list reflects the new
                // region.
                getPOISearch(currentAddress);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_default_black) {
            finish();
        }
        if (v.getId() == R.id.tv_me_city) {
            Intent intent = new Intent(mContext, CityActivity.class);
            startActivityForResult(intent, RESULT_CODE_CITY);
        }
    }

    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("创建行程");
        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        // Route day and focus position come from the caller and are only forwarded to the adapter
        // in initSearchList.
        indexNum = getIntent().getIntExtra("focusPosition", -1);
        mRouteDay = (RouteDay) getIntent().getSerializableExtra("routeDay");
        tv_me_city = findViewById(R.id.tv_me_city);
        tv_me_city.setOnClickListener(this);
        tv_me_location_name = findViewById(R.id.tv_me_location_name);
        tv_me_location_address = findViewById(R.id.tv_me_location_address);
        cv_search_address = findViewById(R.id.cv_search_address);
        et_hotel_keyword = findViewById(R.id.et_hotel_keyword);
        rl_trip_map_head = findViewById(R.id.rl_trip_map_head);
        image_default_full = findViewById(R.id.image_default_full);
        mvTripMap = findViewById(R.id.mv_trip_map);
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);
        //在activity执行onCreate时执行mvTripMap.onCreate(savedInstanceState)，实现地图生命周期管理
        initMap(savedInstanceState);

        rvSearchContext = findViewById(R.id.rv_search_context);


        // Fills the search city and the 'me' labels from the helper's location result; later
        // searches use this city until the user picks another.
        AMapLocationHelper.getInstance(mContext).start(new AMapLocationHelper.OnLocationCallback() {
            @Override
            public void onCityInfo(String city, String jiedao, String fangwei, LatLng geoLng, String aoiName) {
                Log.e(TAG, "City:" + city + "," + "Longitude:" + geoLng.longitude + ", Latitude:" + geoLng.latitude
                        + ", address:" + jiedao);
                currentCity = city;
                tv_me_city.setText(city);
                tv_me_location_name.setText(fangwei);
                tv_me_location_address.setText(jiedao);
            }
        });

        et_hotel_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change, including deleting down to an empty box, so each
                // keystroke starts a new asynchronous search.
                getPOISearch(s.toString());
            }
        });

    }

    /**
     * Runs an asynchronous place search for text in currentCity, asking for the first page of at
     * most 10 items. A non-empty text has full-width commas removed and is remembered in
     * currentAddress, so "A，B" is searched as "AB". An empty text is sent as it is and leaves
     * currentAddress unchanged.
     */
    private void getPOISearch(String text) {
        //搜索框的文本
        String editText = text;

        if (!TextUtils.isEmpty(text)) {
            editText = text.replaceAll("，", "");
            currentAddress = editText;
        }

        //第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query(editText, "", currentCity);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // 设置每页最多返回多少条poiItem
        query.setPageSize(10);
        // 设置查第一页
        query.setPageNum(0);

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A non-success code or a missing result is logged and ignored, so the list keeps
                // the previous results.
                if (i != AMapException.CODE_AMAP_SUCCESS || poiResult == null) {
                    Log.e(TAG, "poi search failed:" + i);
                    return;
                }
                cv_search_address.setVisibility(View.VISIBLE);
                poiItems.clear();
                // A result without a POI list still empties poiItems, so the card shows no rows
                // rather than stale ones.
                if (poiResult.getPois() != null) {
                    poiItems.addAll(poiResult.getPois());
                }
                Log.e(TAG, "poiItems:" + poiItems);

                tripSearchAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();


    }

    /**
     * Builds the vertical result list over poiItems; the adapter's onTypeClick ends the activity.
     */
    private void initSearchList() {
        tripSearchAdapter = new TripSearchAdapter(poiItems, this, mRouteDay, indexNum);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvSearchContext.setLayoutManager(linearLayoutManager);
        rvSearchContext.setAdapter(tripSearchAdapter);
        tripSearchAdapter.setTripDayListener(new TripSearchAdapter.TripDayListener() {

            @Override
            public void onTypeClick(int postion) {
                finish();
            }

            @Override
            public void onTypeFocus(int position, boolean isFocus) {

            }
        });
    }

    protected void initView() {
    }

    /**
     * Passes the activity's saved state to the MapView before any map call, then configures the
     * map and its location layer.
     */
    private void initMap(Bundle savedInstanceState) {
        //在activity执行onCreate时执行mvTripMap.onCreate(savedInstanceState)，实现地图生命周期管理
        mvTripMap.onCreate(savedInstanceState);
        //防地图触动事件冲突
        mvTripMap.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch on the map view.
                return true;
            }
        });
        if (aMap == null) {
            aMap = mvTripMap.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setMyLocationButtonEnabled(true);
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //设置为：连续定位、蓝点根据设备方向旋转并持续定位
        myLocationStyle.myLocationType(5);
        //设置定位间隔
        myLocationStyle.interval(5000);
        //显示定位蓝点
        aMap.setMyLocationEnabled(true);
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                Log.e(TAG, location.getLongitude() + "," + location.getLatitude());
                Log.e(TAG, "location: " + location);
                // Fixes with a latitude not above 1, such as a 0,0 reading, are skipped. The first
                // fix above it is stored in mLocation and the camera zooms to level 12 on that
                // point.
                if(location.getLatitude()>(double)1&&!isMoveCamera){
                    isMoveCamera = true;
                    mLocation = location;
                    aMap.animateCamera(CameraUpdateFactory
                            .newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()),12));
                }

            }
        });

        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes marker clicks, so the map's default marker-click
                // handling does not run.
                return true;
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs the activity's resume, pause and destroy calls forwarded to it,
        // matching the onCreate call in initMap.
        mvTripMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mvTripMap.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mvTripMap.onDestroy();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void initData() {
        super.initData();
        initSearchList();

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {
            }
        }
        // Returns false so touches are left for default handling.
        return false;
    }
}
