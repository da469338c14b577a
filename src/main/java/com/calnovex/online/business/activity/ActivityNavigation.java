/*
 * Opens a driving navigation screen between two points passed in the launching Intent, using the
 * AMap navigation SDK. onInitStart reads the coordinates, registers this activity as both
 * navigator listener and view listener, and forwards the view's lifecycle. The route request waits
 * for onInitNaviSuccess, whose getRoute asks for a drive route, and onCalculateRouteSuccess then
 * starts guidance. The navigator mAMapNavi and the view mAMapNaviView are shared by every callback
 * and are released together in onDestroy. Cancelling navigation closes the activity, and most
 * other callbacks are empty.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;
import com.fast.frame.ui.activity.ContentView;
import com.calnovex.online.R;
import com.calnovex.online.ui.ActivityCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * 跳转到高德导航页面
 */
@ContentView(R.layout.activity_nav)
public class ActivityNavigation extends ActivityCommon implements AMapNaviListener, AMapNaviViewListener {

    /**
     * Obtained from AMapNavi.getInstance with the application context rather than this activity,
     * and released with destroy in onDestroy.
     */
    private AMapNavi mAMapNavi;
    private AMapNaviView mAMapNaviView;

    /**
     * 终点坐标
     */
    protected NaviLatLng mEndLatlng = new NaviLatLng(22.652, 113.966);
    /**
     * 起点坐标
     */
    protected NaviLatLng mStartLatlng = new NaviLatLng(22.540332, 113.939961);
    /**
     * 起点终点坐标
     */
    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    /**
     * Each list gets exactly one point in onInitStart, and they are passed to calculateDriveRoute
     * as the start and end lists.
     */
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();
    @Override
    public void onInitStart(Bundle bundle) {
        // A missing extra defaults to 0, so an absent coordinate becomes latitude or longitude 0
        // instead of failing. The initial values of mStartLatlng and mEndLatlng are always
        // overwritten below.
        double strat_lat = getIntent().getDoubleExtra("startlat",0);
        double strat_long = getIntent().getDoubleExtra("startlong",0);
        double end_lat = getIntent().getDoubleExtra("endlat",0);
        double end_long = getIntent().getDoubleExtra("endlong",0);
                //设置起点图片位置
        mStartLatlng.setLatitude(strat_lat);
        mStartLatlng.setLongitude(strat_long);
        //设置终点图片位置
        mEndLatlng.setLatitude(end_lat);
        mEndLatlng.setLongitude(end_long);
        mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        // Registering here is what lets this activity receive onInitNaviSuccess; without it
        // getRoute would never run and no route would be requested.
        mAMapNavi.addAMapNaviListener(this);
        mAMapNaviView = (AMapNaviView) findViewById(R.id.nav_view);
        mAMapNaviView.setAMapNaviViewListener(this);
        // Lifecycle forwarding starts with onCreate(bundle) and continues in onResume, onPause,
        // onSaveInstanceState and onDestroy, which keeps the map view in step with the activity.
        mAMapNaviView.onCreate(bundle);
        /**
         * 设置使用内部语音播报
         */
        mAMapNavi.setUseInnerVoice(true);
        /**
         * 设置模拟导航速度
         */
        mAMapNavi.setEmulatorNaviSpeed(60);
        /**
         * 起点坐标列表
         */
        sList.add(mStartLatlng);
        /**
         * 终点坐标列表
         */
        eList.add(mEndLatlng);
        // The route is requested from onInitNaviSuccess, once the navigator has initialised.
        // Route calculation is asynchronous. Navigation only starts once onCalculateRouteSuccess
        // is called back. On failure nothing happens and the screen stays open.
    }

    /**
     * 获取导航路线
     */
    private void getRoute() {
        /**
         * 路线策略，转换失败时使用默认值0
         */
        int strategy = 0;
        try {
            // Only the first of the five flags is set. Any exception is printed and swallowed, so
            // the route is still requested with strategy 0.
            strategy = mAMapNavi.strategyConvert(true, false, false, false, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The empty waypoint list gives a direct route from the single start point to the single
        // end point. The result arrives later through onCalculateRouteSuccess or
        // onCalculateRouteFailure.
        ArrayList<NaviLatLng> wayList=new ArrayList<>();
        mAMapNavi.calculateDriveRoute(sList, eList, wayList, strategy);//计算驾车导航路线
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mAMapNaviView.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The navigator is destroyed before the view. Both objects were set up in onInitStart.
        mAMapNavi.destroy();
        mAMapNaviView.onDestroy();
    }

    @Override
    public void onCalculateRouteSuccess(int[] ints) {
        // Guidance starts only after a successful calculation, and the route id array passed in is
        // not read.
        mAMapNavi.startNavi(1);//实时导航
    }

    @Override
    public void onNaviCancel() {
        // Cancelling from the navigation view ends this screen.
        finish();
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {

    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onArriveDestination() {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviSetting() {

    }

    @Override
    public void onNaviMapMode(int i) {

    }

    @Override
    public void onNaviTurnClick() {

    }

    @Override
    public void onNextRoadClick() {

    }

    @Override
    public void onScanViewButtonClick() {

    }

    @Override
    public void onLockMap(boolean b) {

    }

    @Override
    public void onNaviViewLoaded() {

    }

    @Override
    public boolean onNaviBackClick() {
        // Returns false, so this listener does not take over the back click.
        return false;
    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onNaviViewShowMode(int i) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {

    }

    @Override
    public void onPlayRing(int i) {
        
    }

    @Override
    public void onInitNaviSuccess() {
        // If initialisation fails instead, onInitNaviFailure is empty and no route is ever
        // requested.
        getRoute();
    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {

    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onInitNaviFailure() {

    }
}
