package com.calnovex.online.business.fragment;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.calnovex.online.R;
import com.calnovex.online.ui.fragment.FragmentBind;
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

    private static final String[] TITLES = {"房车营地", "充电桩", "停车场", "汽车美容"};
    private static final int[] TYPES = {4, 5, 6, 7};

    @Override
    protected void onInit() {
        ArrayList<ViewPageInfo> pages = new ArrayList<>();
        for (int type : TYPES) {
            Bundle bundle = new Bundle();
            bundle.putInt("page", type);
            pages.add(new ViewPageInfo<>(FragmentNearbyPage.class).setParams(bundle));
        }
        ViewPager viewPager = fragmentRootView.findViewById(R.id.view_pager);
        TabLayout tabLayout = fragmentRootView.findViewById(R.id.tab_layout);
        viewPager.setAdapter(new ViewPagerAdapter(getChildFragmentManager(), activity(), pages));
        viewPager.setOffscreenPageLimit(TYPES.length);
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < TITLES.length && i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setText(TITLES[i]);
        }
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }
}
