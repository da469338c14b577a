package com.fast.library.adapter.viewpager;

import android.content.Context;
import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * 按ViewPageInfo创建Fragment的ViewPager适配器，每页只创建一次
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private ArrayList<ViewPageInfo> mInfos;
    private SparseArray<Fragment> mFragments = new SparseArray<>();

    public ViewPagerAdapter(FragmentManager fm, Context context, ArrayList<ViewPageInfo> infos) {
        super(fm);
        mContext = context;
        mInfos = infos == null ? new ArrayList<ViewPageInfo>() : infos;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = mFragments.get(position);
        if (fragment == null) {
            ViewPageInfo info = mInfos.get(position);
            fragment = Fragment.instantiate(mContext, info.getClazz().getName(), info.getParams());
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mInfos.size();
    }
}
