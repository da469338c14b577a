/*
 * Builds four ViewPager pages of FragmentNearbyPage, each given its category code, and then
 * requests location permission and a location fix. On a fix it stores the coordinates in
 * UserHelper and posts REFRESH_LOCATION. A permission or location failure is ignored, so no event
 * is posted and the stored location is left unchanged.
 */
package com.calnovex.online.business.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocation;
import com.calnovex.online.R;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.logic.XConstant;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.ui.fragment.FragmentBind;
import com.fast.frame.event.EventUtils;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.viewpager.ViewPageInfo;
import com.fast.library.adapter.viewpager.ViewPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * 附近：房车营地、充电桩、停车场、汽车美容四个分页，每页是一个FragmentNearbyPage（参数"page"为类型4~7）
 */
@ContentView(R.layout.fragment_nearby)
public class FragmentNearBy extends FragmentBind {

    /**
     * TITLES[i] labels the tab for TYPES[i], so the two arrays must stay in the same order.
     */
    private static final String[] TITLES = {"房车营地", "充电桩", "停车场", "汽车美容"};
    private static final int[] TYPES = {4, 5, 6, 7};

    @Override
    protected void onInit() {
        ArrayList<ViewPageInfo> pages = new ArrayList<>();
        for (int type : TYPES) {
            Bundle bundle = new Bundle();
            // Each page gets its own Bundle, so the four fragments receive distinct values; for
            // example, the third tab gets page = 6.
            bundle.putInt("page", type);
            pages.add(new ViewPageInfo<>(FragmentNearbyPage.class).setParams(bundle));
        }
        ViewPager viewPager = fragmentRootView.findViewById(R.id.view_pager);
        TabLayout tabLayout = fragmentRootView.findViewById(R.id.tab_layout);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), activity(), pages));
        // A limit equal to the page count keeps all four pages once they are created, so switching
        // tabs does not recreate them.
        viewPager.setOffscreenPageLimit(TYPES.length);
        // setupWithViewPager builds the tabs from the adapter, so the titles must be set after
        // this call or they would be overwritten.
        tabLayout.setupWithViewPager(viewPager);
        // The loop is bounded by both TITLES and the actual tab count, so fewer tabs cannot make
        // getTabAt return null here.
        for (int i = 0; i < TITLES.length && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(TITLES[i]);
        }
        // 定位成功后保存位置，各分页按新位置重新加载
        AMapHelper.getInstance().requestPermission(activity(), new OnLoadListener() {
            @Override
            public void onSuccess(String s, Object obj) {
                AMapHelper.getInstance().startLocation(activity(), false, new AMapHelper.OnLocationCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(AMapLocation location) {
                        // Stored as longitude then latitude; for example, 116.4 and 39.9 become
                        // "116.4,39.9", and readers must parse them in that order.
                        UserHelper.setLATLNG(location.getLongitude() + "," + location.getLatitude());
                        EventUtils.postDefult(XConstant.EventType.REFRESH_LOCATION);
                    }

                    // A location error is dropped silently, with no retry and no event.
                    @Override
                    public void onError(int errorCode, String errorInfo) {
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

    @Override
    public boolean isShowTitleBar() {
        // Both title-bar flags are false, so this fragment shows neither a title bar nor a back
        // button.
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }
}
