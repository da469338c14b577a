/*
 * Shows a detail page from the nearby listing, filled by the nearbyDetailView request, as one
 * vertical RecyclerView. onInitStart reads the id extra, maps each row class to a provider,
 * attaches the adapter, fills the pinned tab strip, adds a scroll listener and then calls getdata.
 * On success, getdata appends a banner with a single image, the title, a four-title tab row, info
 * with the opening time from the response, a comment entry and one row per comment. The scroll
 * listener shows or hides llFake and completes the two-step moves that smoothMoveToPosition
 * records in mShouldScroll and mToPosition.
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
import com.calnovex.online.item.pojo.NearDetailBeanView;
import com.calnovex.online.ui.ActivityCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：附近  -- 景点
 */

@ContentView(R.layout.activity_nearyby_detail)
public class ActivityNearbyDetailView extends ActivityCommon {


    /**
     * Filled in by ActivityNearbyDetailView_ViewBinding from the layout ids and set to null again
     * by its unbind.
     */
    @BindView(R.id.rv_near_detail)
    RecyclerView rvNearDetail;
    @BindView(R.id.ll_fake)
    RelativeLayout llFake;
    @BindView(R.id.tab)
    TabLayout tabFake;
    /**
     * Receives all rows from getdata; each row class is drawn by the provider registered for it in
     * onInitStart.
     */
    private MultiTypeAdapter mAdapter;
    /**
     * True only between a smoothMoveToPosition call whose target lay below the screen and the next
     * idle scroll state, which performs the second step toward mToPosition.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private String mID;
    private LinearLayoutManager mLayoutManager;

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    public String bindTitleBarText() {
        return "";
    }

    @Override
    public void onInitStart(Bundle bundle) {
        // Null when the "Id" extra is absent; it is sent as the id argument of the request.
        mID = getIntent().getStringExtra("Id");
        mAdapter = new MultiTypeAdapter<>(new Items());
        mAdapter.register(NearbyDetailProvider.Banner.class, new NearbyDetailProvider.BannerProvider());
        mAdapter.register(NearbyDetailProvider.InfoBean.class, new NearbyDetailProvider.InfoProvider(activity()));
        mAdapter.register(NearbyDetailProvider.Title.class, new NearbyDetailProvider.TitleProvider(activity()));
        mAdapter.register(NearbyDetailProvider.CommentBean.class, new NearbyDetailProvider.CommentProvider());
        mAdapter.register(NearbyDetailProvider.FoodBean.class, new NearbyDetailProvider.FoodProvider());
        mAdapter.register(NearbyDetailProvider.GoCommBean.class, new NearbyDetailProvider.GoCommProvider( activity()));
        NearbyDetailProvider.TabProvider tabProvider = new NearbyDetailProvider.TabProvider();
        tabProvider.setOnTabSelectListener(new NearbyDetailProvider.TabProvider.OnSelect() {
            @Override
            public void select(TabLayout.Tab tab) {
            }
        });
        mAdapter.register(NearbyDetailProvider.TabBean.class, tabProvider);
        mLayoutManager = new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false);
        rvNearDetail.setLayoutManager(mLayoutManager);
        rvNearDetail.setAdapter(mAdapter);

        tabFake.addTab(tabFake.newTab().setText("商家信息"));
        tabFake.addTab(tabFake.newTab().setText(" 停车场 "));
        tabFake.addTab(tabFake.newTab().setText(" 点评 "));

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
                // Runs the deferred step: after the first smooth scroll stops, the target row is
                // on screen and the next call scrolls it to the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // Reset before the call so a finished move is not repeated;
                    // smoothMoveToPosition sets it again only if the target is still below the
                    // screen.
                    mShouldScroll = false;
                    smoothMoveToPosition(rvNearDetail, mToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Despite its name, this holds the first visible adapter position; at 2 or more,
                // the in-list tab row at index 2 has reached the top and the pinned strip is
                // shown.
                int lastVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                if (lastVisibleItem >= 2) {
                    llFake.setVisibility(View.VISIBLE);

                } else {
                    llFake.setVisibility(View.GONE);
                }
                int offset = lastVisibleItem - 2;
                int tabPosition = offset / 10;

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        getdata();
    }

    /**
     * tab的选择监听
     */
    private void tabSelect(TabLayout.Tab tab) {
        // Tab 0 scrolls to adapter position 4, tabs 1 and 3 to position 6, and tab 2 does nothing;
        // in getdata's order, position 4 is the comment entry row.
        int i = tab.getPosition();
        switch (i) {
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
     * 请求数据
     */
    private void getdata() {
        // Sends the string "3" as the type argument together with the intent id; the whole page is
        // built inside onSuccess.
        Api.nearbyDetailView(getHttpTaskKey(), 3 + "", mID, new OnLoadListener<NearDetailBeanView>() {
            @Override
            public void onSuccess(String msg, NearDetailBeanView result) {
                Log.d("onSuccess", "onSuccess: ");
                Items items = new Items();
                NearbyDetailProvider.Banner banner = new NearbyDetailProvider.Banner();
                List<NearDetailBeanFood.FoodsBean> bannerList = new ArrayList<>();
                // The banner provider expects FoodsBean items, so the single image URL is wrapped
                // in one, giving a banner with exactly one picture.
                NearDetailBeanFood.FoodsBean foodsBean = new NearDetailBeanFood.FoodsBean();
                foodsBean.setPicUrl(result.getImage());
                bannerList.add(foodsBean);
                banner.setFoods(bannerList);
                items.add(banner);
                NearbyDetailProvider.Title title = new NearbyDetailProvider.Title();
                title.setName(result.getName());
                title.setRate(result.getRate());
                items.add(title);

                // Placed at position 2, the index the scroll listener checks before showing the
                // pinned strip.
                NearbyDetailProvider.TabBean tab = new NearbyDetailProvider.TabBean();
                List<String> titles = new ArrayList<>();
                titles.add("景点信息");
                titles.add("门票");
                titles.add("停车场");
                titles.add("点评");
                tab.setTitles(titles);
                items.add(tab);

                NearbyDetailProvider.InfoBean infoBean = new NearbyDetailProvider.InfoBean();
                infoBean.setOpeningTime(result.getOpeningTime());
                infoBean.setAddress(result.getAddress());
                infoBean.setTel(result.getTel());
                infoBean.setLocation(result.getLocation());
                items.add(infoBean);

                NearbyDetailProvider.GoCommBean goCommBean = new NearbyDetailProvider.GoCommBean();
                goCommBean.setId(result.getId());
                items.add(goCommBean);

                // Comments follow from position 5; each row takes its id from the commenter's uid.
                for (NearDetailBeanFood.CommentsBean commentsBean : result.getComments()) {
                    NearbyDetailProvider.CommentBean com = new NearbyDetailProvider.CommentBean();
                    com.setComment(commentsBean.getComment());
                    com.setId(commentsBean.getUid());
                    com.setPicUrl(commentsBean.getPicUrl());
                    com.setRate(commentsBean.getRate());
                    com.setUser(commentsBean.getUser());
                    com.setCreatedTime(commentsBean.getCreatedTime());

                    items.add(com);
                }


                mAdapter.addAll(items);
                mAdapter.notifyDataSetChanged();
            }

            // On error nothing is added, so the list stays empty.
            @Override
            public void onError(int error_code, String msg) {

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
     * RecyclerView 移动到指定位置，
     *
     * @param position     目标位置
     */
    private void smoothMoveToPosition(RecyclerView recyclerView, final int position) {
        // 第一个可见位置
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Example: with rows 2 to 5 on screen, target 4 gives movePosition 2, and the list scrolls
        // by that child's top; target 0 is above the screen and is scrolled into view directly.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            recyclerView.smoothScrollToPosition(position);

        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后

            int movePosition = position - firstItem;
            // Guards the child lookup, since only children 0 to getChildCount() - 1 are attached.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            recyclerView.smoothScrollToPosition(position);
            // Target beyond the last visible row: smoothScrollToPosition brings it only into view,
            // so the position is stored for the idle callback to align it to the top.
            mToPosition = position;

            // 记录需要进行移动
            mShouldScroll = true;
        }
    }
}
