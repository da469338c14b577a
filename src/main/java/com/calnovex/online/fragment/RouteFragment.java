/*
 * Hosts the route book screen: a tab strip over a pager holding an all-routes page and a boutique
 * page, plus a search button. initView fills the pager in initViewPage and then builds the tabs in
 * initRecyclerView, whose listener moves the pager to the tapped tab's index. Because of this, the
 * title order has to match the page order. No presenter is used, since createPresenter returns
 * null.
 */
package com.calnovex.online.fragment;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.calnovex.commonbase.base.BaseFragment;
import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.SearchActivity;
import com.calnovex.online.adapter.RouteTitleAdapter;
import com.calnovex.online.adapter.ViewPagerAdapter;
import com.calnovex.online.widget.NoScrollViewPager;

import java.util.ArrayList;

/**
 * 路书页，包含全部与精品路书两个标签
 */
public class RouteFragment extends BaseMVPFragment implements View.OnTouchListener {
    private final static String TAG = "RouteFragment";

    /**
     * Pages of this fragment instance; initViewPage clears it before adding the two pages, so a
     * rebuilt view does not pile up pages left from an earlier one.
     */
    private ArrayList<BaseFragment> dataLists = new ArrayList<>();
    /**
     * Titles are in the same order as the pages added in initViewPage; tab i shows page i.
     */
    private final String[] mRouteTitles = {"全部", "精品路书"};
    private NoScrollViewPager viewPager;
    private XTabLayout xl_route_tab;
    private ImageView image_route_search;
    RouteTitleAdapter routeTitleAdapter;

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_route;
    }

    @Override
    protected void initView(View view) {
        viewPager = view.findViewById(R.id.vp);
        xl_route_tab = view.findViewById(R.id.xl_route_tab);
        image_route_search = view.findViewById(R.id.image_route_search);
        image_route_search.setOnTouchListener(this);
        initViewPage();
        initRecyclerView();
    }

    /**
     * Acts only on finger lift over the search icon, opening search with searchType "route"; every
     * touch event is consumed.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.image_route_search:
                    Intent intent = new Intent(getContext(), SearchActivity.class);
                    intent.putExtra("searchType", "route");
                    startActivity(intent);
                    return true;
            }
        }
        return true;
    }

    private void initRecyclerView() {
        // The listener is attached before the tabs are added and the first tab is selected, so
        // that selection also reaches the pager.
        xl_route_tab.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        for (int i = 0; i < mRouteTitles.length; i++) {
            xl_route_tab.addTab(xl_route_tab.newTab().setText(mRouteTitles[i]));
        }
        // The null check lets setup finish even when no tab exists at index 0.
        XTabLayout.Tab firstTab = xl_route_tab.getTabAt(0);
        if (firstTab != null) {
            firstTab.select();
        }
    }

    private void initViewPage() {
        dataLists.clear();
        dataLists.add(new RouteAllFragment());
        dataLists.add(new RouteBoutiqueFragment());
        // The adapter uses the child fragment manager: this view is created while the activity's
        // manager is executing the main pager's transaction, which it cannot re-enter.
        ViewPagerAdapter homePageAdapter = new ViewPagerAdapter(getChildFragmentManager());
        homePageAdapter.setData(dataLists);
        viewPager.setAdapter(homePageAdapter);
        // A limit of 3 is more than the two pages, so both pages stay loaded once created.
        viewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
