/*
 * Lists the user's hotel orders in a vertical list filtered by four tabs, paging ten at a time
 * through HotelOrderPresenter. Each request sends pageNo and currentState, where currentState is
 * the selected tab position. Tab switching, refresh and load-more all funnel into getOrderList
 * with these two shared fields. callBackOrderList replaces or appends to mHotelOrders based on
 * pageNo, and callBackError shows the message and undoes a failed page advance. Tapping an order
 * opens HotelOrderDetailActivity with its id, and tapping cancel sends a cancel request by id.
 */
package com.calnovex.online.activity.me;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.MeOrderAdapter;
import com.calnovex.online.bean.hotel.HotelCancel;
import com.calnovex.online.bean.hotel.HotelOrder;
import com.calnovex.online.bean.hotel.OrderCheck;
import com.calnovex.online.bean.hotel.OrderCreate;
import com.calnovex.online.contract.HotelOrderContract;
import com.calnovex.online.presenter.HotelOrderPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MeOrderActivity extends BaseMVPActivity<HotelOrderPresenter> implements HotelOrderContract.View, View.OnClickListener {
    private static final String TAG = "MeOrderActivity";
    private XTabLayout tab_title;
    /**
     * Tab titles in display order. A tab's index becomes the currentState value sent with each
     * request, so reordering them changes which filter each tab asks for.
     */
    private final String[] mSeasonTitles = new String[]{"全部", "待使用", "已完成", "退款/售后"};
    private TextView tv_order_title;
    private RecyclerView rv_me_order_content;
    private ImageView image_no_context;
    private ImageView image_order_back;
    private RelativeLayout rl_me_order_head;
    private SmartRefreshLayout refreshLayout_me_order;
    /**
     * Backing list handed to meOrderAdapter. The click handlers index into it by adapter position,
     * so it has to stay in step with what the adapter shows.
     */
    private List<HotelOrder> mHotelOrders = new ArrayList<>();
    MeOrderAdapter meOrderAdapter;
    /**
     * Current page, starting at 1. Refresh and tab selection reset it, load-more advances it, and
     * callBackError steps it back after a failed load-more.
     */
    int pageNo = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_order;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle saved) {
        super.initView(saved);
        tab_title = findViewById(R.id.tab_title);
        tv_order_title = findViewById(R.id.tv_order_title);
        tv_order_title.setText("酒店订单");
        rv_me_order_content = findViewById(R.id.rv_me_order_content);
        image_no_context = findViewById(R.id.image_no_context);
        image_order_back = findViewById(R.id.image_order_back);
        image_order_back.setOnClickListener(this);
        rl_me_order_head = findViewById(R.id.rl_me_order_head);
        refreshLayout_me_order = findViewById(R.id.refreshLayout_me_order);

        StatusBarUtil.setTranslucentForImageView(this, 0, rl_me_order_head);
        StatusBarUtil.setLightMode(this);
        refreshLayout_me_order.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_me_order.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is advanced before the request and is stepped back in callBackError if
                // the request fails.
                pageNo += 1;
                getDataList();
            }
        });
        refreshLayout_me_order.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getDataList();
            }
        });
        tab_title.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                Log.e(TAG, "onTabSelected:" + tab.getPosition());
                // Stores the tab index as the order-state filter, so later refresh and load-more
                // requests keep using it.
                currentState = tab.getPosition();
                // A new filter starts over at page 1, which makes callBackOrderList clear the
                // previous tab's orders.
                pageNo = 1;
                presenter.getOrderList(pageNo, 10, currentState);
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_order_back:
                finish();
                break;
        }
    }

    public void getDataList() {
        // Page size is fixed at 10; the reply arrives in callBackOrderList or callBackError.
        presenter.getOrderList(pageNo, 10, currentState);
    }

    /**
     * Selected tab index, which is 0 (the first tab) until a tab selection changes it.
     */
    private int currentState = 0;

    @Override
    protected void initData() {
        super.initData();
        initMeOrderAdapter();
        // Adds one tab per title, so each tab's position equals its array index.
        for (int title = 0; title < mSeasonTitles.length; title++) {
            tab_title.addTab(tab_title.newTab().setText(mSeasonTitles[title]));
        }
        // The first load uses pageNo 1 and whatever currentState holds at this point.
        getDataList();
    }

    private void initMeOrderAdapter() {
        meOrderAdapter = new MeOrderAdapter(mHotelOrders, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_me_order_content.setLayoutManager(linearLayoutManager);
        rv_me_order_content.setAdapter(meOrderAdapter);
        meOrderAdapter.setRouteListListener(new MeOrderAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                Log.e(TAG, "onTypeClick:" + position);
                Intent intent = new Intent(MeOrderActivity.this, HotelOrderDetailActivity.class);
                // The order id is passed under the extra key mOrderId.
                intent.putExtra("mOrderId", mHotelOrders.get(position).getOrderId());
                startActivity(intent);
            }

            @Override
            public void onTypeFocus(int position, boolean isFocus) {
                Log.e(TAG, "onTypeFocus:" + position);
            }

            @Override
            public void onCancelClick(int position) {
                // Sends a cancel request for this order by id. The reply goes to
                // callBackOrderCancel, which has an empty body here, so the list itself is not
                // changed.
                presenter.cancelHotelOrder(mHotelOrders.get(position).getOrderId());
            }
        });
    }

    @Override
    protected HotelOrderPresenter createPresenter() {
        return new HotelOrderPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackOrderList(List<HotelOrder> list) {
        // Clearing happens before the null check, so a null first-page reply still empties the
        // list.
        if (pageNo == 1) {
            mHotelOrders.clear();
        }
        if (null != list) {
            mHotelOrders.addAll(list);

            // The empty-state image follows the size of this reply rather than the size of the
            // whole list.
            if (list.size() > 0) {
                image_no_context.setVisibility(View.GONE);
            } else {
                image_no_context.setVisibility(View.VISIBLE);
            }
        } else {
            // 提示没有相关活动
            image_no_context.setVisibility(View.VISIBLE);
        }
        // A full data-change notification is sent for first pages and appended pages alike.
        meOrderAdapter.notifyDataSetChanged();
        refreshLayout_me_order.finishLoadMore();
        refreshLayout_me_order.finishRefresh();
    }

    @Override
    public void callBackOrderCheck(OrderCheck orderCheck) {

    }

    @Override
    public void callBackOrderCreate(OrderCreate orderCreate) {

    }

    @Override
    public void callBackOrderDetail(HotelOrder orderCreate) {

    }

    @Override
    public void callBackOrderCancel(HotelCancel orderCreate) {

    }

    @Override
    public void callBackError(String errorInfo) {
        ToastUtils.get().shortToast(errorInfo);
        // Only a failed load-more steps pageNo back, detected by the layout still being in the
        // Loading state. For example, if loading page 3 fails, pageNo returns to 2 and the next
        // load-more asks for page 3 again.
        if (refreshLayout_me_order.getState() == RefreshState.Loading) {
            pageNo -= 1;
        }
        // Both spinners are stopped whichever request failed.
        refreshLayout_me_order.finishLoadMore();
        refreshLayout_me_order.finishRefresh();
    }


}
