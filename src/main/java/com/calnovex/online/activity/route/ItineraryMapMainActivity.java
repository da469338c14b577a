/*
 * Loads a route, either a preset one by id or a user-built one by userRouteId, through
 * RoutePresenter, and shows it as two vertically paged fragments: a map page and a details page.
 * initData takes the id from the launch URI's "id" query parameter and then lets a "routeId" extra
 * override it. Presenter results come back through callBackRouteBookDetail, which hides the
 * loading layout and rebuilds the pages. EventBus events either switch the page (OnTouchEvent) or
 * refetch a user route (OnRouteAllEvent). Of the contract callbacks, only the detail and error
 * ones do anything.
 */
package com.calnovex.online.activity.route;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnovex.commonbase.annotation.BindEventBus;
import com.calnovex.commonbase.base.BaseFragment;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.ViewPagerAdapter;
import com.calnovex.online.bean.CollectBean;
import com.calnovex.online.bean.RouteBanner;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.RouteLabelBean;
import com.calnovex.online.contract.RouteContract;
import com.calnovex.online.event.OnRouteAllEvent;
import com.calnovex.online.event.OnTouchEvent;
import com.calnovex.online.fragment.ItineraryMapFragment;
import com.calnovex.online.fragment.RouteDetailsFragment;
import com.calnovex.online.presenter.RoutePresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindEventBus
public class ItineraryMapMainActivity extends BaseMVPActivity<RoutePresenter> implements RouteContract.View, View.OnTouchListener {
    private final static String TAG = ItineraryMapMainActivity.class.getSimpleName();
    private VerticalViewPager verticalVp; // 上下切换
    /**
     * Created once with the support fragment manager and reused each time the pages are rebuilt.
     */
    ViewPagerAdapter homePageAdapter = new ViewPagerAdapter(getSupportFragmentManager());
    /**
     * Pages of this activity instance; initMainViewPage clears and refills it.
     */
    private ArrayList<BaseFragment> dataLists = new ArrayList<>();
    /**
     * mRouteId comes from the URI or the "routeId" extra; userRouteId comes from the "userRouteId"
     * extra.
     */
    private String userRouteId, mRouteId;
    private RelativeLayout main_loading;
    /**
     * Set to true when an OnRouteAllEvent triggers a refetch.
     */
    private boolean isUpdate = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_itinerary_map_main;
    }

    @Override
    protected void initView() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPageEvent(OnTouchEvent event) {
        Log.e(TAG, "onPageEvent");
        // The page index follows the order in initMainViewPage: 0 is the map fragment and 1 is the
        // details fragment.
        verticalVp.setCurrentItem(event.getPage());
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        verticalVp = findViewById(R.id.vertical_vp);
        main_loading = findViewById(R.id.main_loading);
        // With only two pages, a limit of 2 keeps both pages alive while either one is shown.
        verticalVp.setOffscreenPageLimit(2);
    }

    private void handlerIntent() {
        Intent intent = getIntent();
        // An early return leaves mRouteId unchanged, so initData then relies on the extras.
        if (intent == null) {
            System.out.println("intent == null");
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            System.out.println("uri == null");
            return;
        }
        // For a URI ending in ?id=42 this gives "42"; without the parameter it gives null.
        mRouteId = uri.getQueryParameter("id");
    }

    @Override
    protected void initData() {
        super.initData();
        // The URI is read first so that a non-empty "routeId" extra read next can override it,
        // e.g. URI id "3" and extra "7" give "7".
        handlerIntent();
        String routeId = getIntent().getStringExtra("routeId");
        if (!TextUtils.isEmpty(routeId)) mRouteId = routeId;
        // A preset detail request is sent when an id was found, and a user route request can also
        // follow; each response rebuilds the pages.
        if (!TextUtils.isEmpty(mRouteId)) presenter.getRouteBookDetail(mRouteId);
        userRouteId = getIntent().getStringExtra("userRouteId");// 用户搭建的路线
        // The activity finishes without any request only when both ids are empty.
        if (!TextUtils.isEmpty(userRouteId)) presenter.getUserRouteBookDetail(userRouteId);
        else if (TextUtils.isEmpty(mRouteId)) finish();
    }

    // 初始化视图
    private void initMainViewPage(RouteDetail routeDetail, boolean isUserRoute) {
        try {
            // Old pager views and the page list are cleared first, so each rebuild holds exactly
            // the two new fragments.
            verticalVp.removeAllViews();
            verticalVp.removeAllViewsInLayout();
            dataLists.clear();
            String routeId = getIntent().getStringExtra("routeId");//路线Id
            // The order of these two additions fixes the page indexes that onPageEvent uses.
            dataLists.add(ItineraryMapFragment.newInstance(routeDetail));
            dataLists.add(RouteDetailsFragment.newInstance(routeDetail, isUserRoute));
            homePageAdapter.setData(dataLists);
            verticalVp.setAdapter(homePageAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so normal handling goes on.
        return false;
    }

    @Override
    protected RoutePresenter createPresenter() {
        return new RoutePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackRouteBook(List<RouteBookListBean> listBeans) {

    }

    @Override
    public void callBackRouteBookCollectList(List<CollectBean> listBeans) {

    }

    @Override
    public void callBackRouteCollect() {

    }

    @Override
    public void callBackRouteLike() {

    }

    @Override
    public void callBackRouteBanner(List<RouteBanner> listBeans) {

    }

    @Override
    public void callBackRouteBookDetail(RouteDetail listBeans, boolean isUserRoute) {
        // A null detail shows a "no details" toast and closes the screen instead of building
        // pages.
        if (listBeans == null) {
            ToastUtils.get().shortToast("暂无详情!");
            finish();
            return;
        }
        // The loading layout is hidden only when a detail arrives.
        main_loading.setVisibility(View.GONE);
        initMainViewPage(listBeans, isUserRoute);
    }

    @Override
    public void callBackRouteLabel(List<RouteLabelBean> routeLabelBeans) {

    }

    @Override
    public void callError(int errorCode, String errorInfo) {
        // An error hides the loading layout and shows the message, but the activity stays open.
        main_loading.setVisibility(View.GONE);
        ToastUtils.get().shortToast(errorInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateDetailEvent(OnRouteAllEvent event) {
        Log.e(TAG, "---OnRouteAllEvent---mRouteId:" + mRouteId);
        // Only a user-built route is refetched; when userRouteId is empty the event is just
        // logged.
        if (!TextUtils.isEmpty(userRouteId)) {
            isUpdate = true;
            presenter.getUserRouteBookDetail(userRouteId);
        }
    }
}
