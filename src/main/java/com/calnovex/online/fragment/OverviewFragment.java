/*
 * Shows one day of a route being published: its places in a list, the start and end cities, and
 * the straight-line distance between them with an estimated travel time. The RouteDay comes from
 * the fragment arguments. Its places are copied into placeListBeans, and that same list instance
 * is handed to the adapter and written back into the RouteDay, so later changes clear and refill
 * it in place. Place updates arrive as OnRouteEvent through EventBus and are applied only when the
 * day number matches. Deleting the day is a two-step flow: the delete tap asks the presenter, and
 * the list is cleared only in callDeleteDay. isAddNew reports whether the day currently holds
 * places.
 */
package com.calnovex.online.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.calnovex.commonbase.annotation.BindEventBus;
import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.online.R;
import com.calnovex.online.activity.route.create.TripMapActivity;
import com.calnovex.online.adapter.TripContextAdapter;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.publishroute.MeRouteListBean;
import com.calnovex.online.bean.publishroute.PlaceListBean;
import com.calnovex.online.bean.publishroute.RouteDay;
import com.calnovex.online.bean.publishroute.RouteDraft;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;
import com.calnovex.online.contract.PublishRouteContract;
import com.calnovex.online.event.OnRouteEvent;
import com.calnovex.online.presenter.PublishRoutePresenter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传路线 - 行程概览
 */
@BindEventBus
public class OverviewFragment extends BaseMVPFragment<PublishRoutePresenter> implements PublishRouteContract.View, View.OnTouchListener {

    private static final String TAG = "OverviewFragment";

    //添加按钮
    private RelativeLayout rlAddTripMain;
    //行程内容列表
    private RecyclerView rvTripDayContext;
    //行程内容适配器
    private TripContextAdapter tripContextAdapter;
    //每天地点
    private List<PlaceListBean> placeListBeans = new ArrayList<>();
    //行程概览的数据集合
    private RouteDay mRouteDay;
    //删除按钮
    private ImageView image_trip_delete_day;
    //当前路线那一天是否含有新地址
    private boolean isAddNewFlag = false;
    //每天起点和终点的地址栏
    private LinearLayout ll_trip_day_address;
    //当前路线的起点
    TextView tv_start_city;
    //当前路线的终点
    TextView tv_end_city;
    //起点到终点的距离
    TextView tv_city_distance;

    //创建fragment实例
    public static OverviewFragment newInstance(RouteDay routeDay) {
        Log.e(TAG, "routeDay:" + routeDay);
        OverviewFragment overviewFragment = new OverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("routeDay", routeDay);
        overviewFragment.setArguments(bundle);
        return overviewFragment;
    }

    @Override
    protected PublishRoutePresenter createPresenter() {
        return new PublishRoutePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_trip_day;
    }

    /**
     * Clears the list first so that running this again on the same instance does not add the
     * places twice. The list stays empty when the RouteDay, its day or its place list is null.
     */
    @Override
    protected void initView(View rootView) {
        //先清除数据
        placeListBeans.clear();
        mRouteDay = (RouteDay) getArguments().getSerializable("routeDay");
        if (mRouteDay != null && mRouteDay.getDay() != null && mRouteDay.getDay().getPlaceList() != null) {
            placeListBeans.addAll(mRouteDay.getDay().getPlaceList());
        }
        rlAddTripMain = rootView.findViewById(R.id.rl_add_trip_main);
        rvTripDayContext = rootView.findViewById(R.id.rv_trip_day_context);
        ll_trip_day_address = rootView.findViewById(R.id.ll_trip_day_address);
        image_trip_delete_day = rootView.findViewById(R.id.image_trip_delete_day);
        rlAddTripMain.setOnTouchListener(this);
        image_trip_delete_day.setOnTouchListener(this);

        //两地以及两地之间的距离
        tv_start_city = rootView.findViewById(R.id.tv_start_city);
        tv_end_city = rootView.findViewById(R.id.tv_end_city);
        tv_city_distance = rootView.findViewById(R.id.tv_city_distance);
    }

    /**
     * Depends on initView having run: it needs the views found there and the places copied there.
     */
    @Override
    protected void initData() {
        //初始化数据
        initTripContextAdapter();
    }

    /**
     * float类型保留一位小数，省略0
     */
    private String floatFormat(float price) {
        Log.e(TAG, "floatFormat:" + price);
        DecimalFormat decimalFormat = new DecimalFormat("###.#");
        return decimalFormat.format(price);
    }

    /**
     * 根据距离估算耗时，累加到总小时和总分钟
     *
     * @param data 距离：总米数
     */
    private void formatImage(float data) {
        float distance = data * (float) 1.3;

        if (distance > 800000) {
            float hour = distance / 600000;
            float remainder = distance - hour * 600000;
            float minute = remainder / 600000 * 60;
            totalHour += hour;
            totalMinute += minute;
        } else if (distance < 1500) {
            float minute = distance / 100;
            totalMinute += minute;
        } else {
            float hour;
            float minute;
            float remainder;
            if (distance < 20000) {
                hour = distance / 30000;
                remainder = distance - hour * 30000;
                minute = remainder / 30000 * 60;
            } else if (distance >= 20000 && distance < 50000) {
                hour = distance / 40000;
                remainder = distance - hour * 40000;
                minute = remainder / 40000 * 60;
            } else if (distance >= 50000 && distance < 100000) {
                hour = distance / 60000;
                remainder = distance - hour * 60000;
                minute = remainder / 60000 * 60;
            } else {
                hour = distance / 80000;
                remainder = distance - hour * 80000;
                minute = remainder / 80000 * 60;
            }
            totalHour += hour;
            totalMinute += minute;
        }
    }

    //总小时
    float totalHour = 0;
    //总分钟
    float totalMinute = 0;

    /**
     * Does nothing when the day has no places, so the address row keeps its earlier visibility.
     * Any exception, such as a missing location, is printed and stops the update partway.
     */
    private void updateDistance() {
        if (placeListBeans.size() > 0) {
            try {
                isAddNewFlag = true;
                image_trip_delete_day.setVisibility(View.VISIBLE);
                ll_trip_day_address.setVisibility(View.VISIBLE);
                int startA = 0;
                int endIndex = placeListBeans.size() - 1;
                String startCity = placeListBeans.get(startA).getCity();
                String endCity = placeListBeans.get(endIndex).getCity();
                // The address row is hidden only when both city names are empty. One empty name
                // still shows the row with a blank side.
                if (TextUtils.isEmpty(startCity) && TextUtils.isEmpty(endCity)) {
                    ll_trip_day_address.setVisibility(View.GONE);
                }
                tv_start_city.setText(startCity);
                tv_end_city.setText(endCity);
                List<Double> startLocation = placeListBeans.get(startA).getLocation();
                List<Double> endLocation = placeListBeans.get(endIndex).getLocation();
                Log.e(TAG, "startLocation:" + startLocation);
                Log.e(TAG, "endLocation:" + endLocation);

                // Each place location is ordered longitude first and latitude second, so the
                // indexes are swapped to fit the LatLng(latitude, longitude) constructor.
                LatLng latLng1 = new LatLng(startLocation.get(1), startLocation.get(0));
                LatLng latLng2 = new LatLng(endLocation.get(1), endLocation.get(0));
                //计算两点之间的距离，单位米
                float distance = AMapUtils.calculateLineDistance(latLng1, latLng2);
                //计算耗时
                totalHour = 0;
                totalMinute = 0;
                formatImage(distance);
                // The kilometre value is metres divided by 1000. For example, 10000 m shows as
                // "10".
                tv_city_distance.setText(String.format("%sKM,%s小时%s分钟", floatFormat((distance / 1000f)), floatFormat(totalHour), floatFormat(totalMinute)));
                // A zero distance, as when the first and last place coincide, hides the distance
                // text.
                if (distance <= 0) {
                    tv_city_distance.setVisibility(View.GONE);
                } else {
                    tv_city_distance.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * updateDistance runs before the adapter is built, and the adapter gets the same
     * placeListBeans instance, so later in-place changes only need notifyDataSetChanged.
     */
    private void initTripContextAdapter() {
        updateDistance();
        tripContextAdapter = new TripContextAdapter(placeListBeans, getActivity(), mRouteDay);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvTripDayContext.setLayoutManager(linearLayoutManager);
        rvTripDayContext.setAdapter(tripContextAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Returns true for every event so the view keeps receiving touches up to ACTION_UP. Only that
     * action triggers anything.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.rl_add_trip_main) {
                Intent intent = new Intent(getActivity(), TripMapActivity.class);
                // Passes the whole RouteDay, including the place list written back on each update,
                // to the map screen.
                intent.putExtra("routeDay", mRouteDay);
                startActivity(intent);
                return true;
            } else if (v.getId() == R.id.image_trip_delete_day) {
                // Only sends the request. The list and views are cleared later, in callDeleteDay.
                presenter.DeleteDay(mRouteDay.getId(), mRouteDay.getDay().getDayNum());
                return true;
            }
        }
        return true;
    }

    /**
     * 更新地址
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateEvent(OnRouteEvent onRouteEvent) {
        try {
            if (onRouteEvent.getRouteDay().getDay().getDayNum() == mRouteDay.getDay().getDayNum()) {
                Log.e(TAG, "onPageEvent");
                isAddNewFlag = true;
                placeListBeans.clear();
                if (onRouteEvent.getRouteDay() != null && onRouteEvent.getRouteDay().getDay() != null && onRouteEvent.getRouteDay().getDay().getPlaceList() != null) {
                    // The incoming places are copied into the existing list rather than replacing
                    // it, so the adapter and mRouteDay keep pointing at the same instance.
                    placeListBeans.addAll(onRouteEvent.getRouteDay().getDay().getPlaceList());
                }
                if (mRouteDay.getDay() != null) {
                    mRouteDay.getDay().setPlaceList(placeListBeans);
                }
                Log.e(TAG, "placeListBeans:" + placeListBeans.size());
                tripContextAdapter.notifyDataSetChanged();
                image_trip_delete_day.setVisibility(View.VISIBLE);
                ll_trip_day_address.setVisibility(View.VISIBLE);
                //更新位置
                updateDistance();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBackToken(OssBean ossBean) {

    }

    @Override
    public void callRouteStart(String routeId) {

    }


    @Override
    public void callRouteDraft(List<RouteDraft> routeDrafts) {

    }

    @Override
    public void callDeleteDraft(int position) {

    }

    @Override
    public void callDraftDetail(RouteDraftDetail routeDraftDetail) {

    }

    /**
     * Empties the shared list, writes the empty list back into the RouteDay, and hides the address
     * row. The delete button's visibility is left unchanged.
     */
    @Override
    public void callDeleteDay() {
        placeListBeans.clear();
        if (mRouteDay != null && mRouteDay.getDay() != null) {
            mRouteDay.getDay().setPlaceList(placeListBeans);
        }
        Log.e(TAG, "placeListBeans:" + placeListBeans);
        tripContextAdapter.notifyDataSetChanged();
        //线路距离
        ll_trip_day_address.setVisibility(View.GONE);
        isAddNewFlag = false;
    }

    @Override
    public void callMeRouteList(List<MeRouteListBean> meRouteListBeans) {

    }

    @Override
    public void callDeleteRoute() {

    }

    /**
     * Lets the host ask whether this day currently shows places.
     */
    public boolean isAddNew() {
        return isAddNewFlag;
    }
}
