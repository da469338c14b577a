/*
 * Shows the detail page for one restaurant. onInitStart sets up a MultiTypeAdapter, the list and a
 * separate floating tab bar (llFake with tabFake), then getdata fetches the place by the "Id"
 * extra with type "1". getdata appends banner, title, tab row, info, dishes, comment entry and
 * comment rows. A scroll listener shows the floating bar once the first visible row index reaches
 * 2, and it also runs the second half of smoothMoveToPosition. mShouldScroll and mToPosition carry
 * the state between the two.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NearbyDetailProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.NearDetailBeanFood;
import com.calnovex.online.ui.ActivityCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:餐饮详情页
 */
@ContentView(R.layout.activity_nearyby_detail)
public class ActivityNearbyDetailFood extends ActivityCommon {
    @BindView(R.id.rv_near_detail)
    RecyclerView rvNearDetail;
    @BindView(R.id.ll_fake)
    RelativeLayout llFake;
    @BindView(R.id.tab)
    TabLayout tabFake;
    /**
     * Set when a scroll target was below the screen and a second, aligning scroll is still due;
     * cleared when the list next goes idle.
     */
    private boolean mShouldScroll;
    /**
     * Adapter position that the pending second scroll should bring to the top.
     */
    private int mToPosition;
    private MultiTypeAdapter mAdapter;
    private String mID;
    private LinearLayoutManager mLayoutManager;

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        mID = getIntent().getStringExtra("Id");
        mAdapter = new MultiTypeAdapter(new Items());
        mAdapter.register(NearbyDetailProvider.Banner.class, new NearbyDetailProvider.BannerProvider());
        mAdapter.register(NearbyDetailProvider.InfoBean.class, new NearbyDetailProvider.InfoProvider(activity()));
        mAdapter.register(NearbyDetailProvider.Title.class, new NearbyDetailProvider.TitleProvider(activity()));
        mAdapter.register(NearbyDetailProvider.CommentBean.class, new NearbyDetailProvider.CommentProvider());
        mAdapter.register(NearbyDetailProvider.FoodBean.class, new NearbyDetailProvider.FoodProvider());
        mAdapter.register(NearbyDetailProvider.GoCommBean.class, new NearbyDetailProvider.GoCommProvider(activity()));
        NearbyDetailProvider.TabProvider tabProvider = new NearbyDetailProvider.TabProvider();
        // The in-list tab row's selection does nothing on this page.
        tabProvider.setOnTabSelectListener(new NearbyDetailProvider.TabProvider.OnSelect() {
            @Override
            public void select(TabLayout.Tab tab) {
            }
        });
        mAdapter.register(NearbyDetailProvider.TabBean.class, tabProvider);
        mLayoutManager = new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false);
        rvNearDetail.setLayoutManager(mLayoutManager);
        rvNearDetail.setAdapter(mAdapter);
        // The floating bar gets its tabs here, with labels padded by spaces, unlike the titles of
        // the in-list tab row.
        tabFake.addTab(tabFake.newTab().setText("商家信息"));
        tabFake.addTab(tabFake.newTab().setText(" 推荐菜 "));
        tabFake.addTab(tabFake.newTab().setText(" 停车场 "));
        tabFake.addTab(tabFake.newTab().setText(" 点评 "));
        // All three callbacks are empty, so picking a floating tab does not scroll the list.
        tabFake.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        rvNearDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When the first scroll stops, the target is on screen. Calling
                // smoothMoveToPosition again then takes its middle branch and scrolls by the
                // child's top, pinning the target to the top.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rvNearDetail, mToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int firstVisibleItemPosition = mLayoutManager.findFirstVisibleItemPosition();
                // Index 2 is the in-list tab row. Once the banner and title have scrolled past the
                // top, the floating bar is shown so tabs stay visible.
                if (firstVisibleItemPosition >= 2) {
                    llFake.setVisibility(View.VISIBLE);
                } else {
                    llFake.setVisibility(View.GONE);
                }
                int i = (firstVisibleItemPosition - 2) / 10;
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        getdata();
    }

    /**
     * 假导航预算
     */
    private void tabSelect(TabLayout.Tab tab) {
        // Maps a tab index to a fixed adapter position. In the list built by getdata, 4 is the
        // dishes row and 6 is the first comment, if there is one; tab 2 does nothing.
        switch (tab.getPosition()) {
            case 0:
                smoothMoveToPosition(rvNearDetail, 4);
                break;
            case 1:
                smoothMoveToPosition(rvNearDetail, 6);
                break;
            case 2:
                break;
            case 3:
                smoothMoveToPosition(rvNearDetail, 6);
                break;
        }
    }

    /**
     * 获取数据
     */
    private void getdata() {
        // The type is fixed to "1" here. onError and onStart are empty, so a failed load leaves
        // the list unchanged.
        Api.nearbyDetail(getHttpTaskKey(), "1", mID, new OnLoadListener<NearDetailBeanFood>() {
            @Override
            public void onSuccess(String tag, NearDetailBeanFood data) {
                Log.d("onSuccess", "onSuccess: ");
                Items items = new Items();
                NearbyDetailProvider.Banner items0 = new NearbyDetailProvider.Banner();
                // The banner uses the dishes list for its pictures; the same list also feeds the
                // dishes row below.
                items0.setFoods(data.getFoods());
                items.add(items0);
                NearbyDetailProvider.Title title1 = new NearbyDetailProvider.Title();
                title1.setName(data.getName());
                title1.setRate(data.getRate());
                // For example, a cost of 58 shows as "¥58/人".
                title1.setMidPrice("¥" + data.getCost() + "/人");
                items.add(title1);
                NearbyDetailProvider.TabBean items2 = new NearbyDetailProvider.TabBean();
                List<String> list = new ArrayList<>();
                list.add("商家信息");
                list.add("推荐菜");
                list.add("停车场");
                list.add("点评");
                items2.setTitles(list);
                items.add(items2);
                NearbyDetailProvider.InfoBean items3 = new NearbyDetailProvider.InfoBean();
                items3.setOpeningTime(data.getOpeningTime());
                items3.setAddress(data.getAddress());
                items3.setTel(data.getTel());
                items.add(items3);
                NearbyDetailProvider.FoodBean items5 = new NearbyDetailProvider.FoodBean();
                items5.setFoods(data.getFoods());
                items.add(items5);
                NearbyDetailProvider.GoCommBean goComm = new NearbyDetailProvider.GoCommBean();
                goComm.setId(data.getId());
                goComm.setTitle(data.getName());
                items.add(goComm);
                for (NearDetailBeanFood.CommentsBean commentBean : data.getComments()) {
                    NearbyDetailProvider.CommentBean item6 = new NearbyDetailProvider.CommentBean();
                    item6.setComment(commentBean.getComment());
                    item6.setId(commentBean.getUid());
                    item6.setPicUrl(commentBean.getPicUrl());
                    item6.setRate(commentBean.getRate());
                    item6.setUser(commentBean.getUser());
                    item6.setCreatedTime(commentBean.getCreatedTime());
                    items.add(item6);
                }

                // Rows are appended to whatever the adapter already holds, then the whole list is
                // redrawn. The fixed positions used elsewhere assume it started empty.
                mAdapter.addAll(items);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public boolean showToastError() {
                return false;
            }
        });

    }


    /**
     * Scrolls so that the given position ends up at the top of the list, using two scrolls when
     * the target is below the visible rows.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            // 再通过onScrollStateChanged控制再次调用当前方法，从而实现两次滚动达到滚动到指定位置
            mRecyclerView.smoothScrollToPosition(position);
            // Stored after the scroll starts; the scroll listener reads these values when the list
            // goes idle.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public String bindTitleBarText() {
        // An empty title text leaves the title bar blank.
        return "";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }
}
