/*
 * Shows a screen with three category tabs and a two-column grid, both built from the same three
 * titles. initView binds the views and places the header under a translucent status bar. initData
 * then adds the tabs and attaches HotSeasonAdapter. No presenter is used, and the adapter's click
 * and focus callbacks only log the position.
 */
package com.calnovex.online.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.online.R;
import com.calnovex.online.adapter.HotSeasonAdapter;

import java.util.Arrays;

public class HotSeasonActivity extends BaseMVPActivity {
    private static final String TAG = "SearchActivity";

    RelativeLayout rl_hot_season_head;
    XTabLayout rv_hot_season_tab;
    RecyclerView rv_hot_season_content;

    /**
     * The single source for both the tab labels and the list handed to HotSeasonAdapter.
     */
    private final String[] mSeasonTitles = {"景点", "酒店", "路书"};

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hot_season;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState){
        super.initView(savedInstanceState);
        rv_hot_season_tab = (XTabLayout) findViewById(R.id.rv_hot_season_tab);
        rv_hot_season_content = (RecyclerView) findViewById(R.id.rv_hot_season_content);
        rl_hot_season_head = (RelativeLayout) findViewById(R.id.rl_hot_season_head);

        // Alpha 0 lets the header draw behind a fully transparent status bar. setLightMode
        // switches the status bar icons to the dark style for a light background.
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_hot_season_head);
        StatusBarUtil.setLightMode(this);

    }

    @Override
    protected void initData() {
        super.initData();
        // Tabs are added first, then the grid adapter is attached.
        initHotSeasonTitleAdapter();
        initHotSeasonAdapter();
    }

    private void initHotSeasonTitleAdapter(){
        for(int i = 0; i < mSeasonTitles.length; i++){
            // Tabs are added in array order, so tab index i shows mSeasonTitles[i].
            rv_hot_season_tab.addTab(rv_hot_season_tab.newTab().setText(mSeasonTitles[i]));
        }
    }

    HotSeasonAdapter hotSeasonAdapter;
    private void initHotSeasonAdapter(){
        // Arrays.asList returns a fixed-size list backed by mSeasonTitles, so the adapter reads
        // the same three strings the tabs use.
        hotSeasonAdapter = new HotSeasonAdapter(Arrays.asList(mSeasonTitles), this);
        // A span count of 2 lays the grid items out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_hot_season_content.setLayoutManager(gridLayoutManager);
        rv_hot_season_content.setAdapter(hotSeasonAdapter);

        hotSeasonAdapter.setRouteListListener(new HotSeasonAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                Log.e(TAG, "onTypeClick:" + position);

            }

            @Override
            public void onTypeFocus(int position, boolean foucs) {
                Log.e(TAG, "onTypeFocus:" + position);
            }
        });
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

}
