/*
 * Shows one route's scenic spots both on an AMap map and in a horizontal list of day and spot
 * items, and keeps the two in step through a selected day and a selected spot number. The route
 * arrives as a parcelable extra, and onInitStart feeds it into JingDianItem.Data, whose item list
 * backs the adapter. The day and spot providers call back through JingDianInterface. Each click
 * updates currentDay and currentAddress, rebinds the list so the providers re-query the selection,
 * and calls refreshUI. refreshUI clears the map, then redraws the markers, the connecting line and
 * the camera for either all spots or the chosen day.
 */
package com.calnovex.online.business.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.interfaces.JingDianInterface;
import com.calnovex.online.business.logic.UserLocation;
import com.calnovex.online.item.pojo.RouteBean;
import com.calnovex.online.item.provider.JingDianItem;
import com.calnovex.online.ui.ActivityCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线页-景点页
 */
@ContentView(R.layout.fragment_jingdong)
public class ActivityJingDian extends ActivityCommon implements JingDianInterface {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.rv_items)
    RecyclerView rvItems;

    /**
     * Stays null when no route extra arrived, because onInitStart finishes the screen before
     * building it.
     */
    private MultiTypeAdapter mAdapter;

    /**
     * Taken from mapView in initMapView; every drawing call goes through it, so initMapView must
     * run before refreshUI.
     */
    private AMap mAMap;
    //路线
    private RouteBean mRouteBean;
    //处理后数据
    private JingDianItem.Data mData = new JingDianItem.Data();
    //当前选中日期，0 表示全部
    private int currentDay;
    //当前选中地址编号
    private int currentAddress;
    //地址之间连线颜色
    private int lineColor = Color.parseColor("#F57272");

    @Override
    public void getIntentData(Intent intent) {
        super.getIntentData(intent);
        // mRouteBean is set only when the "Item" extra exists; otherwise it stays null and
        // onInitStart finishes the screen.
        if (intent.hasExtra("Item"))
            mRouteBean = intent.getParcelableExtra("Item");
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        // MapView needs onCreate with the saved state before getMap is used, which is why this
        // comes ahead of initMapView.
        mapView.onCreate(savedInstanceState);
        initMapView();
        if (mRouteBean == null) {
            finish();
        } else {
            mData.setRoute(mRouteBean);
            // The adapter holds mData's own item list, so the click handlers only need
            // notifyDataSetChanged to redraw the selection state.
            mAdapter = new MultiTypeAdapter(mData.getItems());
            mAdapter.register(JingDianItem.Line.class, new JingDianItem.LineProvider());
            // The day and spot providers receive this activity as the JingDianInterface they use
            // for clicks and selection checks.
            mAdapter.register(JingDianItem.DayItem.class, new JingDianItem.DayProvider(this));
            mAdapter.register(JingDianItem.ScenicItem.class, new JingDianItem.ScenicProvider(this));
            rvItems.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.HORIZONTAL, false));
            rvItems.setAdapter(mAdapter);
            // currentDay starts at 0, so the first draw shows every spot with no centred marker.
            refreshUI();
        }
    }

    private void initMapView() {
        mAMap = mapView.getMap();
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null)
            mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null)
            mapView.onDestroy();
        // Releases the processed route data once the map has been destroyed.
        if (mData != null)
            mData.clean();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapView != null)
            mapView.onLowMemory();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void clickDay(JingDianItem.DayItem item) {
        // Clicking the already selected day toggles back to 0 (all spots), and any other day
        // selects it; for example, with currentDay 2, clicking day 2 gives 0 and clicking day 3
        // gives 3. The spot selection is reset to 0 either way.
        if (item.getDay() == currentDay)
            currentDay = 0;
        else
            currentDay = item.getDay();
        currentAddress = 0;
        mAdapter.notifyDataSetChanged();
        refreshUI();
    }

    @Override
    public void clickAddress(JingDianItem.ScenicItem item) {
        // Tapping a spot on the current day with a different number changes only the spot. Tapping
        // the same spot does nothing and skips the redraw. A spot on another day switches both
        // values; for example, with currentDay 0, tapping spot 4 of day 2 sets day 2 and spot 4.
        if (currentDay == item.getDay()) {
            if (currentAddress != item.getNumber()) {
                currentAddress = item.getNumber();
                mAdapter.notifyDataSetChanged();
                refreshUI();
            }
        } else {
            currentDay = item.getDay();
            currentAddress = item.getNumber();
            mAdapter.notifyDataSetChanged();
            refreshUI();
        }
    }

    @Override
    public boolean hasContainsDay(JingDianItem.DayItem item) {
        return currentDay == item.getDay();
    }

    @Override
    public boolean hasContainsAddress(JingDianItem.ScenicItem item) {
        // Compares the number only, not the day, so a spot shows as selected whenever its number
        // matches currentAddress.
        return currentAddress == item.getNumber();
    }

    public void refreshUI() {
        // With currentDay 0, all spots are drawn and none is centred. Otherwise only that day's
        // spots are drawn, and the spot looked up by currentAddress becomes the camera target and
        // the highlighted marker.
        if (currentDay == 0) {//全部
            drawLatlng(mData.getAllScenicItem(), null);
        } else {
            JingDianItem.ScenicItem centerItem = mData.findScenicByAddressNumber(currentAddress);
            drawLatlng(mData.findScenicByDay(currentDay), centerItem);
        }
    }

    /**
     * Builds the markers, a polyline through the spots in list order, and a bounds box in one
     * pass, after clearing what was drawn before.
     */
    private void drawLatlng(ArrayList<JingDianItem.ScenicItem> allScenicItem, final JingDianItem.ScenicItem centerItem) {
        // 设置标记图
        List<MarkerOptions> markerOptionlst = new ArrayList<>();
        List<LatLng> mLatLngList = new ArrayList<>();
        PolylineOptions mPolylineOptions = new PolylineOptions();
        LatLngBounds.Builder builderSet = new LatLngBounds.Builder();
        // Clearing first stops redraws from stacking markers and lines from earlier selections.
        removeMarker();
        for (JingDianItem.ScenicItem item : allScenicItem) {
            mLatLngList.add(item.getLatLng());
            mPolylineOptions.add(item.getLatLng());
            builderSet.include(item.getLatLng());
            //有选中项时，高亮与其位置相同的标记
            if (centerItem != null) {
                // The highlight is chosen by equal coordinates rather than by the same object, so
                // every spot at the centre's position gets the selected colour.
                markerOptionlst.add(createMarker(item, item.getLatLng().equals(centerItem.getLatLng())));
            } else {
                markerOptionlst.add(createMarker(item, false));
            }
        }
        // The false argument keeps the camera still here; the camera is moved explicitly at the
        // end of this method.
        mAMap.addMarkers(markerOptionlst, false);

        // 连接点
        mPolylineOptions.color(lineColor);// 设置线的颜色
        mPolylineOptions.width(8);// 设置线的宽度
        mAMap.addPolyline(mPolylineOptions);// 添加线

        //设置点击事件
        mAMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Returning true consumes the click, so a tap only opens the marker's info window.
                marker.showInfoWindow();
                return true;
            }
        });
        mAMap.setOnInfoWindowClickListener(new AMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                // The snippet set in createMarker holds the spot's address, which is passed with
                // the marker position to start navigation.
                UserLocation.getInstance().toNavigation(ActivityJingDian.this, marker.getOptions().getSnippet(), marker.getPosition());
            }
        });
        //是否需要将地图聚焦到指定位置
        if (centerItem != null) {
            // Zooms to level 15 on the chosen spot. Its info window opens only after the animation
            // finishes, when selectMarker can find the marker on screen.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(centerItem.getLatLng(), 15),
                    new AMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                            selectMarker(centerItem);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            // With no chosen spot, the camera fits the bounds of all drawn spots with 15 pixels of
            // padding.
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builderSet.build(), 15));
        }
    }

    private void removeMarker() {
        mAMap.clear();
    }

    private void selectMarker(JingDianItem.ScenicItem centerItem) {
        //找到想要展示的 Marker
        List<Marker> pois = mAMap.getMapScreenMarkers();
        if (pois != null && !pois.isEmpty()) {
            for (Marker marker : pois) {
                if (marker.getPosition().equals(centerItem.getLatLng())) {
                    marker.showInfoWindow();
                    return;
                }
            }
        }
    }


    /**
     * Renders the view_marker layout into a bitmap icon labelled with the spot number. Selected
     * markers are tinted with the app colour, and all others with one fixed colour.
     */
    private MarkerOptions createMarker(JingDianItem.ScenicItem item, boolean isCheck) {
        MarkerOptions options = new MarkerOptions();
        //position
        options.position(item.getLatLng());
        //snippet
        options.snippet(item.getAddress());
        View markerView = View.inflate(activity(), R.layout.view_marker, null);
        ImageView iconView = markerView.findViewById(R.id.iv_icon);
        iconView.setColorFilter(Color.parseColor("#508BE6"));
        TextView textView = markerView.findViewById(R.id.tv_text);

        if (isCheck)
            iconView.setColorFilter(UIUtils.getColor(R.color.app));
        else
            iconView.setColorFilter(Color.parseColor("#99CB03"));

        ViewTools.setText(textView, item.getNumber() + "");
        // fromView takes a snapshot of the inflated view, so the tint and text must be set before
        // this line.
        options.icon(BitmapDescriptorFactory.fromView(markerView));
        options.visible(true).draggable(false);
        return options;
    }
}
