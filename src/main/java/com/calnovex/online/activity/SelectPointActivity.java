/*
 * Lets the user pick a location on a map and returns it as the activity result, in one of two
 * modes chosen by the isPlayAddress extra. In place mode, each settled camera position is
 * reverse-geocoded and the first nearby POI becomes poiItem, while typed text runs a keyword POI
 * search listed in cv_search_address. In scenic mode, both the keyword search and each settled
 * camera position ask the presenter for scenic spots, and callScenicSpot fills the horizontal list
 * and selects its first entry. Picks from either list can set skipCameraSearch before moving the
 * camera, so onCameraChangeFinish skips one search and the pick survives.
 */
package com.calnovex.online.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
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
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.PointSearchAdapter;
import com.calnovex.online.adapter.SearchScenicSpotAdapter;
import com.calnovex.online.bean.ScenicSpotBean;
import com.calnovex.online.contract.ScenicSpotContract;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.presenter.ScenicSpotPresenter;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter's view callbacks, with the presenter built by createPresenter and used
 * for every scenic spot search.
 */
public class SelectPointActivity extends BaseMVPActivity<ScenicSpotPresenter> implements ScenicSpotContract.View,
        View.OnClickListener, View.OnTouchListener{
    private static final String TAG = "SelectPointActivity";
    private MapView mMapView;
    private AMap aMap;
    /**
     * Set once the first location fix has centred the camera, so later fixes every 5000 ms leave
     * the user's panning alone.
     */
    private boolean isMoveCamera;
    /**
     * Set by a list pick just before it animates the camera, and cleared by the next
     * onCameraChangeFinish, which then skips its search once.
     */
    private boolean skipCameraSearch;
    private Marker markersNav;
    /**
     * Chosen by the launching intent: true selects scenic spot mode and false selects place mode,
     * steering searching, list handling and which extra is returned.
     */
    private boolean isPlayAddress = false;
    private GeocodeSearch geocoderSearch;
    private LatLonPoint mLocationPoint;
    private String mProvince;
    private String mCity;
    private String mFormatAddress;
    private ImageView image_search_delete;
    private ImageView image_search_back;
    private RecyclerView rv_scenic_spot_top;
    private CardView cv_search_address;
    private RelativeLayout rl_move_point;
    private TextView rv_point_text;
    private TextView rv_point_address;
    private RecyclerView rv_search_context;
    /**
     * Shared with pointSearchAdapter; it is only cleared and refilled in place before the adapter
     * is notified, and never reassigned.
     */
    private List<PoiItem> poiItems = new ArrayList<>();
    /**
     * The place returned in place mode, set by a search-list pick or a reverse geocode, and
     * cleared at the start of each geocode result.
     */
    private PoiItem poiItem;
    private ImageView image_go_this;
    private EditText et_search;
    LatLng overLatLng;
    /**
     * The last settled camera centre, compared with a pick's target to tell whether the camera
     * will really move.
     */
    private LatLng latLngTarget;
    PointSearchAdapter pointSearchAdapter;
    /**
     * The spot returned in scenic mode: the first entry of each spot result, or the spot picked
     * from the horizontal list.
     */
    private ScenicSpotBean mScenicSpotBean;
    /**
     * Shared with searchScenicSpotAdapter and, like poiItems, refilled in place.
     */
    private List<ScenicSpotBean> scenicSpotBeans = new ArrayList<>();
    SearchScenicSpotAdapter searchScenicSpotAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_select_point;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Read before any view or listener is set up, since every search callback branches on it.
        isPlayAddress = getIntent().getBooleanExtra("isPlayAddress", false);
        mMapView = (MapView) findViewById(R.id.locationMapView);
        rl_move_point = (RelativeLayout)findViewById(R.id.rl_move_point);
        image_search_delete = (ImageView)findViewById(R.id.image_search_delete);
        image_search_back = (ImageView)findViewById(R.id.image_search_back);
        rv_scenic_spot_top = (RecyclerView)findViewById(R.id.rv_scenic_spot_top);
        rv_point_text = (TextView)findViewById(R.id.rv_point_text);
        rv_point_address = (TextView)findViewById(R.id.rv_point_address);
        cv_search_address = (CardView)findViewById(R.id.cv_search_address);
        rv_search_context = (RecyclerView)findViewById(R.id.rv_search_context);
        image_go_this = (ImageView)findViewById(R.id.image_go_this);
        et_search = (EditText)findViewById(R.id.et_search);
        // Only the keyboard's search action with non-empty text searches again and hides the
        // keyboard; returning false lets the editor run its default handling too.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                String searchText = et_search.getText().toString();
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if(!TextUtils.isEmpty(searchText)) {
                        getPOISearch(searchText);
                        KeyBoardUtils.hiddenSoftInput(et_search);
                    }
                }
                return false;
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the one made when the delete button clears the field,
                // starts its own asynchronous search.
                getPOISearch(s.toString());
            }
        });
        image_go_this.setOnClickListener(this);
        image_search_delete.setOnClickListener(this);
        image_search_back.setOnClickListener(this);
        // The scenic adapter is set up here, but the POI search adapter is created later in
        // initData; place-mode results call pointSearchAdapter.notifyDataSetChanged, so they rely
        // on initData having run.
        initSearchScenicSpotAdapter();
        initAmap(savedInstanceState);
    }

    @Override
    protected void initData() {
        super.initData();
        overLatLng = getIntent().getParcelableExtra("LatLng");

        initSearchList();
    }

    /**
     * Runs a keyword POI search with empty type and city strings, and each call builds its own
     * query, searcher and listener; with full-width commas dropped, "A，B" is searched as "AB".
     */
    private void getPOISearch(String keyName) {
        String antiText =  keyName;
        // 去掉全角逗号
        String strApendBlank = !TextUtils.isEmpty(antiText) ? antiText.replaceAll("，", "") : antiText;
        //将strApendBlank得到的整串字符放进queryText中进行搜索
        PoiSearch.Query queryText = new PoiSearch.Query(strApendBlank, "", "");
        PoiSearch poiSearchText = new PoiSearch(this, queryText);
        // Pages start at 0, so this asks for the first page of at most 10 results.
        queryText.setPageSize(10);
        queryText.setPageNum(0);
        poiSearchText.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(com.amap.api.services.poisearch.PoiResult poiResult, int rCode) {
                // Scenic mode uses the first POI only as an anchor, sending its coordinate
                // longitude first, so longitude 116.4 and latitude 39.9 become "116.4,39.9". An
                // empty or null result sends nothing and leaves the current spot list as it was.
                if(isPlayAddress){
                    poiItems.clear();
                    if (poiResult != null && poiResult.getPois() != null) {
                        poiItems.addAll(poiResult.getPois());
                    }
                    if(!poiItems.isEmpty()){
                        PoiItem poiItem = poiItems.get(0);
                        LatLonPoint point = poiItem.getLatLonPoint();
                        if (point != null) {
                            presenter.searchScenicSpot(1,10,String.format("%s,%s", point.getLongitude(), point.getLatitude()), 10);
                        }
                    }
                }else{
                    // Place mode shows the result card, hides the selected-place panel and
                    // recentres on the first hit without setting skipCameraSearch, so when the
                    // camera settles its centre is reverse-geocoded as usual.
                    cv_search_address.setVisibility(View.VISIBLE);
                    poiItems.clear();
                    if (poiResult != null && poiResult.getPois() != null) {
                        poiItems.addAll(poiResult.getPois());
                    }
                    Log.e(TAG, "poiItems:"+poiItems);
                    rl_move_point.setVisibility(View.GONE);
                    pointSearchAdapter.notifyDataSetChanged();
                    if(!poiItems.isEmpty()){
                        PoiItem poiItem = poiItems.get(0);
                        LatLonPoint point = poiItem.getLatLonPoint();
                        if (point != null) {
                            aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(point.getLatitude(), point.getLongitude())));
                        }
                    }
                }

            }

            @Override
            public void onPoiItemSearched(com.amap.api.services.core.PoiItem poiItem, int i) {

            }
        });
        poiSearchText.searchPOIAsyn();
    }

    private void initSearchList() {
        // Created from initData rather than initView, after the map and its listeners are set up.
        pointSearchAdapter = new PointSearchAdapter(poiItems, this);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(RecyclerView.VERTICAL);
        rv_search_context.setLayoutManager(linearLayoutManager2);
        rv_search_context.setAdapter(pointSearchAdapter);
        pointSearchAdapter.setTripDayListener(new PointSearchAdapter.TripDayListener() {
            @Override
            public void onTypeClick(int postion) {
                rl_move_point.setVisibility(View.VISIBLE);
                // The picked POI becomes the returned place at once, without waiting for the
                // camera to settle.
                poiItem = poiItems.get(postion);
                updateViewInfo(poiItem.getTitle(), poiItem.getCityName()+poiItem.getSnippet());
                LatLonPoint point = poiItem.getLatLonPoint();
                if (point != null) {
                    LatLng target = new LatLng(point.getLatitude(), point.getLongitude());
                    // A camera already at the target reports no move, so the skip is set only
                    // for a real one.
                    skipCameraSearch = !target.equals(latLngTarget);
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(target));
                }
                cv_search_address.setVisibility(View.GONE);
                KeyBoardUtils.hiddenSoftInput(et_search);
            }

            @Override
            public void onTypeFocus(int postion, boolean isFocus) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.image_search_delete:
                et_search.setText("");
                cv_search_address.setVisibility(View.GONE);
                break;
            case R.id.image_search_back:
                finish();
                break;
            // The held selection is returned as is, so the extra is null if nothing has been set
            // yet; only one of the two extras is set, keyed by mode.
            case R.id.image_go_this:
                if(isPlayAddress){
                    Intent intent = new Intent();
                    Log.e(TAG, "mScenicSpotBean:" + mScenicSpotBean);
                    intent.putExtra("mScenicSpotBean", mScenicSpotBean);
                    setResult(Activity.RESULT_OK, intent);
                }else{
                    Intent intent = new Intent();
                    Log.e(TAG, "poiItem:" + poiItem);
                    intent.putExtra("poiItem", poiItem);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Log.e(TAG, "event:"+event.getAction());
        v.getId();
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * Both place callers join city name and snippet with no separator, so city X and snippet Y
     * show as "XY".
     */
    private void updateViewInfo(String title, String address) {
        rl_move_point.setVisibility(View.VISIBLE);
        rv_point_text.setText(title);
        rv_point_address.setText(address);
    }

    private void initAmap(Bundle savedInstanceState) {
        // The map view needs onCreate with the saved state before getMap, and its other lifecycle
        // calls are forwarded from onResume, onPause and onDestroy below.
        mMapView.onCreate(savedInstanceState);
        if (aMap == null) {
            aMap = mMapView.getMap();
        }
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setZoomControlsEnabled(false); // 不显示缩放控件
        mUiSettings.setMyLocationButtonEnabled(true);// 显示默认的定位按钮
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // This style keeps locating without recentring the camera, which is why the location
        // listener centres it once itself.
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
        myLocationStyle.interval(5000);    // 定位间隔时间
        aMap.setMyLocationEnabled(true); // 可记录当前的位置状态
        aMap.setMyLocationStyle(myLocationStyle); //设置定位蓝点的Style
        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The place of the previous centre is dropped first. 1000 is the success code for
                // AMap search; other codes leave no place shown or returned.
                poiItem = null;
                rl_move_point.setVisibility(View.GONE);
                if (rCode == 1000){
                    if (result != null && result.getRegeocodeAddress() != null
                            && result.getRegeocodeAddress().getFormatAddress() != null
                            ) {
                        // Province, city and formatted address are kept only when the geocode
                        // succeeds with a formatted address; a failure leaves the earlier values.
                        mProvince = result.getRegeocodeAddress().getProvince();
                        mCity = result.getRegeocodeAddress().getCity();
                        mFormatAddress = result.getRegeocodeAddress().getFormatAddress();
                        // The POI list can be null or empty. The exception is caught so a point
                        // with no nearby POI leaves no place shown or returned.
                        try {
                            poiItem = result.getRegeocodeAddress().getPois().get(0);
                            updateViewInfo(poiItem.getTitle(), poiItem.getCityName()+poiItem.getSnippet());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

            }
        });

        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            @Override
            public void onMyLocationChange(Location location) {
                // Only the first fix moves the camera, at zoom 16, using the position held by
                // AMapHelper and falling back to the fix itself when that is null.
                if (!isMoveCamera) {
                    if (AMapHelper.getMeLatLng() != null) {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(AMapHelper.getMeLatLng(), 16));
                    } else {
                        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
                    }
                    isMoveCamera = true;
                }
            }
        });
        aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {

            @Override
            public boolean onMarkerClick(Marker marker) {

                // Returning true consumes marker taps, so the map does not run its default marker
                // handling.
                return true;
            }
        });
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                Log.e(TAG, "cameraPosition:"+cameraPosition);
                LatLng latlng = cameraPosition.target;
                if (markersNav != null) {
                    markersNav.remove();
                }
                // Recorded before the skip check, so a later pick compares against where the
                // camera actually is.
                latLngTarget = latlng;
                Log.e(TAG, "onMapClick:" + latlng.longitude + "," + latlng.latitude);
                mLocationPoint = new LatLonPoint(latlng.latitude, latlng.longitude);
                // A pick that set the flag consumes it here and runs no search; otherwise scenic
                // mode asks for spots near the centre and place mode reverse-geocodes it within a
                // 400 radius.
                if (skipCameraSearch) {
                    skipCameraSearch = false;
                } else if(isPlayAddress){
                    presenter.searchScenicSpot(1,10,String.format("%s,%s", latlng.longitude, latlng.latitude), 10);
                }else{
                    geocoderSearch.getFromLocationAsyn(new RegeocodeQuery(mLocationPoint, 400, GeocodeSearch.AMAP));
                }
            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }
        });
    }
    @Override
    protected ScenicSpotPresenter createPresenter(){
        return new ScenicSpotPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void callScenicSpot(List<ScenicSpotBean> listBeans) {
        scenicSpotBeans.clear();
        if(listBeans != null){
            scenicSpotBeans.addAll(listBeans);
        }
        if(scenicSpotBeans != null && scenicSpotBeans.size() > 0){
            Log.e(TAG, "listBeans:"+listBeans);
            rv_scenic_spot_top.setVisibility(View.VISIBLE);
            searchScenicSpotAdapter.notifyDataSetChanged();
            mScenicSpotBean = scenicSpotBeans.get(0);
            updateViewInfo(mScenicSpotBean.getName(), mScenicSpotBean.getAddress());
            List<Double> getLocation = mScenicSpotBean.getLocation();
            if (getLocation != null) {
                // Locations are stored longitude first, so index 1 is the latitude and index 0 the
                // longitude.
                aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(getLocation.get(1), getLocation.get(0))));
            }
        }else{
            ToastUtils.get().shortToast("没有搜索到，请重新选择！");
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
    private void initSearchScenicSpotAdapter() {
        // Horizontal list over scenicSpotBeans, made visible once a spot result arrives.
        searchScenicSpotAdapter = new SearchScenicSpotAdapter(scenicSpotBeans, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_scenic_spot_top.setLayoutManager(linearLayoutManager);
        rv_scenic_spot_top.setAdapter(searchScenicSpotAdapter);

        searchScenicSpotAdapter.setMeListener(new SearchScenicSpotAdapter.MeListener() {
            @Override
            public void onTypeClick(int postion) {
                // Picking a spot updates the returned bean and moves the camera. That move does
                // not start another scenic spot search, so the selection is kept.
                mScenicSpotBean = scenicSpotBeans.get(postion);
                updateViewInfo(mScenicSpotBean.getName(), mScenicSpotBean.getAddress());
                List<Double> getLocation = mScenicSpotBean.getLocation();
                if (getLocation != null) {
                    // Uses the same longitude-first order as callScenicSpot, and the flag is set
                    // only when the camera will really move, as in the POI list.
                    LatLng target = new LatLng(getLocation.get(1), getLocation.get(0));
                    skipCameraSearch = !target.equals(latLngTarget);
                    aMap.animateCamera(CameraUpdateFactory.changeLatLng(target));
                }
                KeyBoardUtils.hiddenSoftInput(et_search);
            }

            @Override
            public void onTypeFocus(int postion, boolean isFocus) {

            }
        });

    }



}
