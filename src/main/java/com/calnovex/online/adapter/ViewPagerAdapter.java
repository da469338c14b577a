/*
 * Backs a FragmentStatePagerAdapter with a replaceable list of BaseFragment pages, treating a null
 * list as zero pages.
 */
package com.calnovex.online.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.calnovex.commonbase.base.BaseFragment;

import java.util.ArrayList;

public  class ViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Stores the list as given; the pager picks up the new count once it is notified of a data
     * change.
     */
    public void setData(ArrayList<BaseFragment> datas) {
        this.datas = datas;
    }

    /**
     * 数据
     */
    ArrayList<BaseFragment> datas;

    public ViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return datas == null ? null : datas.get(position);
    }

    @Override
    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

}
