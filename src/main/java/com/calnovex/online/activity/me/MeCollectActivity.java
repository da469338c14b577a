/*
 * Shows the user's saved items as a three-column grid that pages in ten at a time through
 * RoutePresenter. initView(Bundle) binds the views and wires pull-to-refresh to reset pageNo to 1
 * and load-more to advance it. initData builds the empty list and adapter before the first
 * request. Each request carries the current pageNo, and callBackRouteBookCollectList reads that
 * same field to decide whether to replace the list or append to it. The other RouteContract.View
 * callbacks have empty bodies here, so only the collect-list reply changes the screen.
 */
package com.calnovex.online.activity.me;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.MeCollectAdapter;
import com.calnovex.online.adapter.decoration.GridSpaceItemDecoration;
import com.calnovex.online.bean.CollectBean;
import com.calnovex.online.bean.RouteBanner;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.RouteLabelBean;
import com.calnovex.online.contract.RouteContract;
import com.calnovex.online.presenter.RoutePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class MeCollectActivity extends BaseMVPActivity<RoutePresenter> implements RouteContract.View, View.OnClickListener {
    private static final String TAG = "MeCollectActivity";
    private TextView tv_default_title;
    private ImageView image_default_black;
    private ImageView image_no_context;
    private RecyclerView rv_me_collect_content;
    private SmartRefreshLayout refreshLayout_me_collect;
    private RelativeLayout rl_me_collect_head;
    /**
     * Page index sent with every request, starting at 1. The refresh and load-more listeners set
     * it, and the list callback reads it to choose between replacing and appending.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_collect;
    }

    /**
     * Left empty; all view binding happens in initView(Bundle).
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter and its backing list must exist before getDataList runs, because the reply
        // callback clears and appends to meCollectList and then notifies meCollectAdapter.
        initHotActivityAdapter();
        getDataList();
    }

    @Override
    protected void initView(Bundle saved) {
        super.initView(saved);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("我的收藏");
        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        image_no_context = findViewById(R.id.image_no_context);
        rv_me_collect_content = findViewById(R.id.rv_me_collect_content);
        rl_me_collect_head = findViewById(R.id.rl_me_collect_head);
        refreshLayout_me_collect = findViewById(R.id.refreshLayout_me_collect);

        // Lays the header under a transparent status bar (alpha 0) and switches the status bar to
        // light mode.
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_me_collect_head);
        StatusBarUtil.setLightMode(this);
        refreshLayout_me_collect.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_me_collect.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances to the next page before requesting it, so the reply callback sees
                // pageNo > 1 and appends instead of replacing.
                pageNo += 1;
                getDataList();
            }
        });
        refreshLayout_me_collect.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts from the first page, which makes the callback clear the list
                // before adding the reply.
                pageNo = 1;
                getDataList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_default_black:
                finish();
                break;
            default:
        }

    }

    public void getDataList() {
        // Requests page pageNo with a page size of 10; the reply arrives in
        // callBackRouteBookCollectList.
        presenter.getRouteBookCollectList(pageNo, 10);
    }

    /**
     * Backing list passed to meCollectAdapter; the reply callback mutates this same list in place
     * and then notifies the adapter.
     */
    List<CollectBean> meCollectList;
    MeCollectAdapter meCollectAdapter;

    private void initHotActivityAdapter() {
        meCollectList = new ArrayList<CollectBean>();
        // The empty-state image starts visible and is hidden only once a reply leaves the list
        // non-empty.
        image_no_context.setVisibility(View.VISIBLE);

        meCollectAdapter = new MeCollectAdapter(meCollectList, this);
        // Three columns, matching the span count of 3 given to GridSpaceItemDecoration with 4dp
        // spacing each way.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_me_collect_content.setLayoutManager(gridLayoutManager);
        rv_me_collect_content.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dp2px(4), DensityUtil.dp2px(4)));
        rv_me_collect_content.setAdapter(meCollectAdapter);
        // Item click and focus events are only logged here.
        meCollectAdapter.setRouteListListener(new MeCollectAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                Log.e(TAG, "onTypeClick:" + position);
            }

            @Override
            public void onTypeFocus(int position, boolean isFocus) {
                Log.e(TAG, "onTypeFocus:" + position);
            }
        });

    }

    @Override
    protected RoutePresenter createPresenter() {
        return new RoutePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackRouteBook(List<RouteBookListBean> list) {

    }

    @Override
    public void callBackRouteBookCollectList(List<CollectBean> list) {
        Log.e(TAG, "callBackRouteBookCollectList:" + list);
        // The footer and header spinners are finished on both the non-null and the null path.
        if (null != list) {
            // A first-page reply, such as one after pull-to-refresh, replaces the old content.
            if (pageNo == 1) {
                meCollectList.clear();
            }
            // The adapter's count is read before adding, so it marks where the new items start.
            // For example, with 10 items shown and a 10-item page 2, start is 10 and positions 10
            // to 19 are reported as inserted.
            int start = meCollectAdapter.getItemCount();
            meCollectList.addAll(list);
            if (pageNo > 1) {
                meCollectAdapter.notifyItemRangeInserted(start, list.size());
            } else {
                meCollectAdapter.notifyDataSetChanged();
            }
            refreshLayout_me_collect.finishLoadMore();
            refreshLayout_me_collect.finishRefresh();
            // Visibility follows the total list size, not the size of this page, so an empty later
            // page keeps the earlier items showing.
            if (meCollectList.size() > 0) {
                image_no_context.setVisibility(View.GONE);
            } else {
                image_no_context.setVisibility(View.VISIBLE);
            }
        } else {
            // 提示没有相关活动
            image_no_context.setVisibility(View.VISIBLE);
            refreshLayout_me_collect.finishLoadMore();
            refreshLayout_me_collect.finishRefresh();
        }
    }

    @Override
    public void callBackRouteBanner(List<RouteBanner> list) {

    }

    @Override
    public void callBackRouteBookDetail(RouteDetail list, boolean isUserRoute) {

    }

    @Override
    public void callBackRouteCollect() {

    }

    @Override
    public void callBackRouteLike() {

    }

    @Override
    public void callBackRouteLabel(List<RouteLabelBean> routeLabelBeans) {

    }

    @Override
    public void callError(int errorCode, String err) {

    }
}
