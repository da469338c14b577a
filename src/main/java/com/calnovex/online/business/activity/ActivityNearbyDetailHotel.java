/*
 * Shows a hotel detail page from the nearby listing as one vertical RecyclerView whose rows all
 * come from a single request. onInitStart reads the id from the intent, maps each row class to a
 * provider, attaches the adapter, fills the pinned tab strip and adds a scroll listener, then
 * calls getdata. On success, getdata builds the rows in a fixed order: banner, title, tab row,
 * info, comment entry, then one row per comment. The scroll listener toggles llFake and finishes
 * the two-step scrolls that smoothMoveToPosition starts through mShouldScroll and mToPosition.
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
import com.calnovex.online.item.pojo.NearDetailBeanHotel;
import com.calnovex.online.ui.ActivityCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：附近  -- 酒店详情
 */

@ContentView(R.layout.activity_nearyby_detail)
public class ActivityNearbyDetailHotel extends ActivityCommon {


    /**
     * The three bound views are assigned by ActivityNearbyDetailHotel_ViewBinding from their
     * layout ids and set back to null by its unbind.
     */
    @BindView(R.id.rv_near_detail)
    RecyclerView rvNearDetail;
    @BindView(R.id.ll_fake)
    RelativeLayout llFake;
    @BindView(R.id.tab)
    TabLayout tabFake;
    /**
     * Holds every row of the page; getdata supplies the rows and onInitStart decides which
     * provider draws each row class.
     */
    private MultiTypeAdapter mAdapter;
    /**
     * Set by smoothMoveToPosition when the target lies below the last visible row; the scroll
     * listener reads it, with mToPosition, once scrolling goes idle to finish the move.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private String mID;
    /**
     * Kept so the scroll listener can ask for the first visible adapter position.
     */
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
        // Null when the intent carries no "Id" extra; it is passed unchanged as the id argument of
        // the request in getdata.
        mID = getIntent().getStringExtra("Id");
        // Each row class that getdata adds is mapped here to the provider that draws it.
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
                // Second leg of a move to a row that was below the screen: once the first smooth
                // scroll stops, the target is in view and smoothMoveToPosition can align it to the
                // top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // Cleared before the call so a finished move does not repeat; the call sets it
                    // again only if the target is still below the last visible row.
                    mShouldScroll = false;
                    smoothMoveToPosition(rvNearDetail, mToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // At a first visible position of 2 or more (banner 0 and title 1 are off screen)
                // the pinned tab row is shown.
                int firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition();
                // Position 2 is the tab row that getdata adds, so the pinned strip appears once
                // that row reaches the top and hides again when scrolling back to the banner or
                // title.
                if (firstVisibleItem >= 2) {
                    llFake.setVisibility(View.VISIBLE);

                } else {
                    llFake.setVisibility(View.GONE);
                }
                int offset = firstVisibleItem - 2;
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
        // Maps a tab index to an adapter position: tab 0 goes to 4, tabs 1 and 3 go to 6, and tab
        // 2 leaves the list where it is; in getdata's order, 4 is the row after the info row and 6
        // is the second comment row.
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
        // The type argument is the string "2" and the id comes from the intent; on success the
        // whole page is built at once.
        Api.nearbyDetailHotel(getHttpTaskKey(), 2 + "", mID, new OnLoadListener<NearDetailBeanHotel>() {
            @Override
            public void onSuccess(String msg, NearDetailBeanHotel result) {
                Log.d("onSuccess", "onSuccess: ");
                Items items = new Items();
                NearbyDetailProvider.Banner banner = new NearbyDetailProvider.Banner();
                List<NearDetailBeanFood.FoodsBean> bannerList = new ArrayList<>();
                // The banner provider takes FoodsBean items, so each banner URL is wrapped in one
                // that carries only its picture URL.
                for (String s : result.getBanner()) {
                    NearDetailBeanFood.FoodsBean foodsBean = new NearDetailBeanFood.FoodsBean();
                    foodsBean.setPicUrl(s);
                    bannerList.add(foodsBean);
                }
                banner.setFoods(bannerList);
                items.add(banner);
                NearbyDetailProvider.Title title = new NearbyDetailProvider.Title();
                title.setName(result.getName());
                title.setRate(result.getRate());
                title.setTag(result.getLabel());
                items.add(title);

                // The in-list tab row sits at position 2, the same index the scroll listener uses
                // to show the pinned strip.
                NearbyDetailProvider.TabBean tab = new NearbyDetailProvider.TabBean();
                List<String> titles = new ArrayList<>();
                titles.add("商家信息");
                titles.add("停车场");
                titles.add("点评");
                tab.setTitles(titles);
                items.add(tab);

                NearbyDetailProvider.InfoBean infoBean = new NearbyDetailProvider.InfoBean();
                // The opening time is a fixed value, not taken from the result.
                infoBean.setOpeningTime("10:00-21:00");
                infoBean.setAddress(result.getAddress());
                infoBean.setTel(result.getTel());
                infoBean.setLocation(result.getLocation());
                items.add(infoBean);

                NearbyDetailProvider.GoCommBean goCommBean = new NearbyDetailProvider.GoCommBean();
                goCommBean.setId(result.getId());
                items.add(goCommBean);

                // One row per comment from position 5 onward; with no comments the page ends at
                // the comment entry row.
                for (NearDetailBeanHotel.CommentsBean commentsBean : result.getComments()) {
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

            // On error no rows are added, so a failed request leaves the list empty.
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
        // Example: with rows 0 to 3 on screen, a target of 6 is below lastItem, so it is scrolled
        // into view and recorded for the idle callback; a target of 2 gives movePosition 2, and
        // the list scrolls by that child's top so row 2 lands at the top.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            recyclerView.smoothScrollToPosition(position);

        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后

            int movePosition = position - firstItem;
            // movePosition indexes the attached children, which start at firstItem, so it must be
            // within 0 to getChildCount() - 1.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            recyclerView.smoothScrollToPosition(position);
            // smoothScrollToPosition only brings the row into view; these two fields let the idle
            // callback call this method again to align it to the top.
            mToPosition = position;

            // 记录需要进行移动
            mShouldScroll = true;
        }
    }
}
