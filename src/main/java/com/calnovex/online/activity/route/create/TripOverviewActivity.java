/*
 * Shows a route being entered as a row of day pages. Each day gets a tab labelled D1, D2 and so
 * on, and an OverviewFragment in a pager. initView reads the intent extras: the route day id, an
 * optional draft, a back flag and the starting tab. initData turns the draft's day list into
 * dayList, builds one fragment per day through initViewPage, and then adds the tabs and selects
 * the starting one in initDayContent. Touching the add button appends a day, but only when the
 * last day's fragment reports isAddNew. The next button forwards the id, the back flag and the
 * draft to the attention screen.
 */
package com.calnovex.online.activity.route.create;

import android.content.Intent;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.annotation.BindEventBus;
import com.calnovex.commonbase.base.BaseFragment;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.commonbase.util.ToastUtil;
import com.calnovex.online.R;
import com.calnovex.online.adapter.ViewPagerAdapter;
import com.calnovex.online.bean.publishroute.RouteDay;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;
import com.calnovex.online.event.OnRouteAllEvent;
import com.calnovex.online.fragment.OverviewFragment;
import com.calnovex.online.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 录入行程-行程概览页
 */
@BindEventBus
public class TripOverviewActivity extends BaseMVPActivity implements View.OnTouchListener, View.OnClickListener {

    private static final String TAG = "TripOverviewActivity";
    /**
     * Held per instance, so each screen keeps its own fragment list; initViewPage replaces it with a fresh
     * list each time data is initialised, and onTouch reads it by the index of the last day tab.
     */
    private ArrayList<BaseFragment> dataLists;
    RouteDay routeDay;
    private RelativeLayout rl_trip_head;
    private ImageView image_trip_back;
    private ImageView image_draft;
    private NoScrollViewPager nsvp_trip_view_page;
    ViewPagerAdapter homePageAdapter;
    private ImageView image_default_full;
    private XTabLayout xl_route_day_tab;
    private ImageView image_add_day;
    private Button button_push_enter;
    private String mRouteDayId;

    private List<String> dayList = new ArrayList<>();
    private int tabIndex = 0;
    private List<RouteDraftDetail.DayListBean> dayListBeans = new ArrayList<>();
    private RouteDraftDetail mRouteDraftDetail;
    private boolean goBackCurrent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trip_overview;
    }

    @Override
    public void onClick(View v) {
        // A view has a single id, so at most one of these two checks can match.
        if (v.getId() == R.id.image_trip_back) {
            finish();
        }
        if (v.getId() == R.id.image_draft) {
            Intent intent = new Intent(this, PublishRouteDraftActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void initView() {
        image_draft = findViewById(R.id.image_draft);
        image_trip_back = findViewById(R.id.image_trip_back);
        image_trip_back.setOnClickListener(this);
        image_draft.setOnClickListener(this);
        nsvp_trip_view_page = findViewById(R.id.nsvp_trip_view_page);
        rl_trip_head = findViewById(R.id.rl_trip_head);
        image_default_full = findViewById(R.id.image_default_full);
        xl_route_day_tab = findViewById(R.id.xl_route_day_tab);
        image_add_day = findViewById(R.id.image_add_day);
        button_push_enter = findViewById(R.id.button_push_enter);
        image_add_day.setOnTouchListener(this);
        button_push_enter.setOnTouchListener(this);
        // Lets the top image draw under a translucent status bar, and light mode makes the status
        // bar icons dark.
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);

        StatusBarUtil.setLightMode(this);
        // The extras are stored here for initData and onTouch to use; with no "tabIndex" extra the
        // first day is selected.
        mRouteDayId = getIntent().getStringExtra("RouteDayId");
        mRouteDraftDetail = (RouteDraftDetail) getIntent().getSerializableExtra("mRouteDraftDetail");
        goBackCurrent = getIntent().getBooleanExtra("goBackCurrent", false);
        tabIndex = getIntent().getIntExtra("tabIndex", 0);
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void initDayContent() {
        // Tabs are added in dayList order, the same order initViewPage used for the fragments, so
        // a tab's position is also its page index.
        for (int i = 0; i < dayList.size(); i++) {
            Log.e(TAG, "tab----add Day" + dayList.get(i));
            xl_route_day_tab.addTab(xl_route_day_tab.newTab().setText(dayList.get(i)));
        }
        xl_route_day_tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                //显示当前Fragment
                nsvp_trip_view_page.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });

        // A tabIndex with no matching tab, for example 3 when only D1 and D2 exist, ends in the
        // caught exception and the pager stays on its current page.
        try {
            xl_route_day_tab.getTabAt(tabIndex).select();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a draft, or with a draft that has no day list, dayListBeans stays empty.
        if (mRouteDraftDetail != null && mRouteDraftDetail.getDayList() != null) {
            dayListBeans.clear();
            dayListBeans.addAll(mRouteDraftDetail.getDayList());
        }
        Log.e(TAG, "dayListBeans:" + this.dayListBeans);
        // An empty draft still gets one page, D1; a draft with 3 days gives D1, D2 and D3.
        if (dayListBeans == null || dayListBeans.size() == 0) {
            dayList.add("D1");
        } else {
            Log.e(TAG, "dayListBeans:" + this.dayListBeans.size());
            for (int i = 0; i < dayListBeans.size(); i++) {
                dayList.add("D" + (i+1));
            }
        }
        // Pages must exist before the tabs, because selecting a tab calls setCurrentItem on the
        // pager.
        initViewPage();
        initDayContent();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lifting acts, and every event returns true so that this view keeps
        // receiving the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.image_add_day) {
                // dataLists and dayList grow together, so dayList.size() - 1 is the last day's
                // fragment.
                OverviewFragment overviewFragment = (OverviewFragment) dataLists.get(dayList.size() - 1);
                if (overviewFragment.isAddNew()) {//最后一天已创建行程时才可新增一天
                    // With 2 days, dayNum is 3: "D3" is added to dayList, a tab shows it, and a
                    // third page is appended.
                    int dayNum = dayList.size() + 1;
                    dayList.add("D" + (dayNum));
                    xl_route_day_tab.addTab(xl_route_day_tab.newTab().setText(dayList.get(dayList.size() - 1)));
                    //加‘+’号添加新页面
                    UpdateViewPage(dayNum);
                } else {
                    ToastUtil.show(mContext, "请先创建行程");
                }
                return true;
            }

            if (v.getId() == R.id.button_push_enter) {//下一步 -出现注意事项窗
                Intent intent = new Intent(TripOverviewActivity.this, TripMattersAttentionActivity.class);
                intent.putExtra("id", mRouteDayId);
                intent.putExtra("goBackCurrent", goBackCurrent);
                // The draft is only forwarded when this screen was opened with one.
                if (mRouteDraftDetail != null) {
                    intent.putExtra("mRouteDraftDetail", mRouteDraftDetail);
                }
                startActivity(intent);
                return true;
            }
        }
        return true;
    }

    private void initViewPage() {
        // The list is rebuilt from dayList, so the pages match the tabs one to one.
        dataLists = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            routeDay = new RouteDay();
            RouteDay.DayBean dayBean = new RouteDay.DayBean();
            dayBean.setDayNum(i+1);
            // When the draft has days, dayListBeans has as many entries as dayList, so index i is
            // always in range; a day's places are only copied when its place list is non-null.
            if (dayListBeans != null && dayListBeans.size() != 0) {
                RouteDraftDetail.DayListBean dayListBean = dayListBeans.get(i);
                if (dayListBean != null && dayListBean.getPlaceList() != null) {
                    dayBean.setPlaceList(dayListBeans.get(i).getPlaceList());
                }
            }

            routeDay.setDay(dayBean);
            // Every day page carries the same route day id.
            routeDay.setId(mRouteDayId);

            dataLists.add(OverviewFragment.newInstance(routeDay));
        }
        homePageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        homePageAdapter.setData(dataLists);
        nsvp_trip_view_page.setAdapter(homePageAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so day fragments are not
        // rebuilt while the user switches tabs.
        nsvp_trip_view_page.setOffscreenPageLimit(10);
    }

    /**
     * Builds a new RouteDay for the new page, so the other days' pages keep their own.
     */
    private void UpdateViewPage(int dayNum) {
        routeDay = new RouteDay();
        RouteDay.DayBean dayBean = new RouteDay.DayBean();
        dayBean.setDayNum(dayNum);
        routeDay.setDay(dayBean);
        routeDay.setId(mRouteDayId);
        dataLists.add(OverviewFragment.newInstance(routeDay));
        if (homePageAdapter != null) {
            homePageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Any OnRouteAllEvent, delivered on the main thread, closes this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDetailEvent(OnRouteAllEvent event) {
        finish();
    }
}
