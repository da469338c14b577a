/*
 * Shows the detail page of one camp site, identified by the "Id" Intent extra, as a single
 * RecyclerView whose rows are typed beans drawn through a MultiTypeAdapter. getdata loads the
 * record and rebuilds the whole list in a fixed order: banner, title, in-list tab row, info row,
 * comment entry row, the comments and an optional more-comments row. A scroll listener shows the
 * floating tab bar llFake once the first two rows have scrolled away. The same listener finishes
 * the two-step scrolls that smoothMoveToPosition starts, using the shared mToPosition and
 * mShouldScroll fields. A "REFRESH_COMM" event reloads the data.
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

import com.fast.frame.event.EventCenter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NearbyDetailProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.NearDetailBeanCarCamp;
import com.calnovex.online.item.pojo.NearDetailBeanFood;
import com.calnovex.online.ui.ActivityCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * describe: 露营地
 */
@ContentView(R.layout.activity_nearyby_detail)
public class ActivityNearbyDetailCarCamp extends ActivityCommon {


    @BindView(R.id.rv_near_detail)
    RecyclerView rvNearDetail;
    private MultiTypeAdapter mAdapter;

    /**
     * Floating tab bar, shown or hidden by the scroll listener according to the first visible row.
     */
    @BindView(R.id.ll_fake)
    RelativeLayout llFake;
    @BindView(R.id.tab)
    TabLayout tabFake;
    private LinearLayoutManager mLayoutManager;

    /**
     * Target row for the second step of smoothMoveToPosition. It is set together with
     * mShouldScroll when the target lies below the visible rows, and the flag is cleared by the
     * scroll listener when scrolling next goes idle.
     */
    private int mToPosition;
    private boolean mShouldScroll;
    private String mID;

    @Override
    public void onInitStart(Bundle bundle) {
        // Used as the request id in getdata and also handed to the more-comments row.
        mID = getIntent().getStringExtra("Id");
        // Each bean class is registered before getdata can refresh with items of that type,
        // because the adapter picks a provider by the item's class.
        mAdapter = new MultiTypeAdapter(new Items());
        mAdapter.register(NearbyDetailProvider.Banner.class, new NearbyDetailProvider.BannerProvider());
        mAdapter.register(NearbyDetailProvider.InfoBean.class, new NearbyDetailProvider.InfoProvider(activity()));
        mAdapter.register(NearbyDetailProvider.Title.class, new NearbyDetailProvider.TitleProvider(activity()));
        mAdapter.register(NearbyDetailProvider.CommentBean.class, new NearbyDetailProvider.CommentProvider());
        mAdapter.register(NearbyDetailProvider.FoodBean.class, new NearbyDetailProvider.FoodProvider());
        mAdapter.register(NearbyDetailProvider.MoreCommBean.class, new NearbyDetailProvider.MoreComProvider(this));
        mAdapter.register(NearbyDetailProvider.GoCommBean.class, new NearbyDetailProvider.GoCommProvider(activity()));
        NearbyDetailProvider.TabProvider tabProvider=new NearbyDetailProvider.TabProvider();
        tabProvider.setOnTabSelectListener(new NearbyDetailProvider.TabProvider.OnSelect() {
            @Override
            public void select(TabLayout.Tab tab) {
            }
        });
        mAdapter.register(NearbyDetailProvider.TabBean.class, tabProvider);
        mLayoutManager = new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false);
        rvNearDetail.setLayoutManager(mLayoutManager);
        rvNearDetail.setAdapter(mAdapter);

        // These two tabs carry the same titles as the TabBean row built in getdata, so the
        // floating bar repeats the in-list one.
        tabFake.addTab(tabFake.newTab().setText("商家信息"));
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
                // The first smoothScrollToPosition only brings the target onto the screen. The
                // second call, made once scrolling is idle, finds the target visible and aligns it
                // to the top.
                if (mShouldScroll && RecyclerView.SCROLL_STATE_IDLE == newState) {
                    mShouldScroll = false;
                    smoothMoveToPosition(rvNearDetail, mToPosition);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //第一个可见的position
                int position = mLayoutManager.findFirstVisibleItemPosition();
                // Rows 0 and 1 are the banner and the title, and row 2 is the in-list tab row. For
                // example, a first visible position of 3 shows the floating bar and a position of
                // 1 hides it.
                if (position >= 2) {
                    llFake.setVisibility(View.VISIBLE);
                } else {
                    llFake.setVisibility(View.GONE);
                }
                int pos = (position - 2) / 10;
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        getdata();
    }

    private void tabSelect(TabLayout.Tab tab) {
        int pos = tab.getPosition();
        switch (pos) {
            case 0:
                smoothMoveToPosition(rvNearDetail, 4);
                break;
            case 1:
            case 3:
                smoothMoveToPosition(rvNearDetail, 6);
                break;
        }
    }

    private void getdata() {
        // The "4" argument and mID are passed to the API unchanged. Only onSuccess changes the
        // screen; onError does nothing.
        Api.nearbyDetailCarCamp(getHttpTaskKey(), "4", mID, new OnLoadListener<NearDetailBeanCarCamp>() {
            @Override
            public void onStart() {

            }


            @Override
            public void onSuccess(String t, NearDetailBeanCarCamp item) {
                Log.d("onSuccess", "onSuccess: ");
                // The list is built from scratch on each success, so a reload rebuilds every row
                // in the same order.
                Items items = new Items();
                NearbyDetailProvider.Banner banner = new NearbyDetailProvider.Banner();
                // The banner row takes a list of FoodsBean, so the single camp image is wrapped in
                // one FoodsBean.
                List<NearDetailBeanFood.FoodsBean> foldIamgeBeens = new ArrayList<>();
                NearDetailBeanFood.FoodsBean foldIamgeBeen = new NearDetailBeanFood.FoodsBean();
                foldIamgeBeen.setPicUrl(item.getImage());
                foldIamgeBeens.add(foldIamgeBeen);
                banner.setFoods(foldIamgeBeens);
                items.add(banner);

                NearbyDetailProvider.Title title = new NearbyDetailProvider.Title();
                title.setName(item.getName());
                // The rating is fixed at 0, and the tag text comes from the public-service field.
                title.setRate(0);
                title.setTag(item.getPublicService());
                items.add(title);


                // This row lands at index 2, which is the threshold the scroll listener uses for
                // llFake.
                NearbyDetailProvider.TabBean mTabBean = new NearbyDetailProvider.TabBean();
                List<String> strings = new ArrayList<>();
                strings.add("商家信息");
                strings.add(" 点评 ");
                mTabBean.setTitles(strings);
                items.add(mTabBean);

                NearbyDetailProvider.InfoBean infoBean = new NearbyDetailProvider.InfoBean();
                infoBean.setOpeningTime(item.getOpeningTime());
                infoBean.setAddress(item.getAddress());
                infoBean.setTel(item.getTel());
                items.add(infoBean);

                // With the banner, title, tab and info rows before it, this row sits at index 4,
                // and the comments start at index 5.
                NearbyDetailProvider.GoCommBean commBean = new NearbyDetailProvider.GoCommBean();
                commBean.setId(item.getId());

                items.add(commBean);
                for (NearDetailBeanFood.CommentsBean commentBean : item.getComments()) {
                    NearbyDetailProvider.CommentBean comment = new NearbyDetailProvider.CommentBean();
                    comment.setComment(commentBean.getComment());
                    comment.setId(commentBean.getUid());
                    comment.setPicUrl(commentBean.getPicUrl());
                    comment.setRate(commentBean.getRate());
                    comment.setUser(commentBean.getUser());
                    comment.setCreatedTime(commentBean.getCreatedTime());
                    items.add(comment);
                }
                // Exactly 10 comments adds a more-comments row carrying mID. Nine or fewer, or
                // more than ten, add none.
                if (item.getComments().size() == 10) {
                    NearbyDetailProvider.MoreCommBean moreCommBean = new NearbyDetailProvider.MoreCommBean(mID);
                    items.add(moreCommBean);
                }
                mAdapter.refresh(items);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public boolean showToastError() {
                return false;
            }
        });

    }

    /**
     * 滑动转移到特定position
     *
     * @param mRecyclerView 要滚动的列表
     * @param position      目标位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // 当前第一个可见的item位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 当前最后一个可见的item位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example: with rows 0 to 3 visible, target 6 takes the last branch. Once the list settles
        // with, say, rows 3 to 6 visible, the listener's second call takes the middle branch with
        // movePosition 3 and scrolls by that child's top.
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见项之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见项之后，最后一个可见项之前
            int movePosition = position - firstItem;
            // Skips the scroll when the offset from firstItem does not index one of the children
            // currently attached.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                // Scrolling by the child's top offset moves that row to the list's top edge.
                mRecyclerView.smoothScrollBy(0, mRecyclerView.getChildAt(movePosition).getTop());
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            // 这里这个变量是用在RecyclerView滚动监听里面的
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public void onHandleEvent(String event, EventCenter eventCenter) {
        super.onHandleEvent(event, eventCenter);
        switch (event) {
            // Reloads the whole page, comments included, with a new request.
            case "REFRESH_COMM":
                //刷新点评
                getdata();
                break;
        }
    }

    @Override
    public String bindTitleBarText() {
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
