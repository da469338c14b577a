/*
 * Runs the order list screen on top of FragmentSwipeRefreshList, which calls back here for adapter
 * setup, data loading and the divider. Pull-to-refresh and load-more are both enabled. onLoadData
 * rebuilds the list from 30 newly constructed OrderItem rows and reports the load through
 * firstLoadSuccess(false).
 */
package com.calnovex.online.business.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.fast.library.adapter.divider.HorizontalDividerItemDecoration;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.helper.WebRouter;
import com.calnovex.online.item.OrderItem;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList;

/**
 * 订单列表
 */
public class FragmentOrder extends FragmentSwipeRefreshList {
    @Override
    public String bindTitleBarText() {
        return "我的订单";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    protected void initAdapter(MultiTypeAdapter adapter) {
        // Every order row opens the same fixed web page through WebRouter, whatever its position
        // or content.
        adapter.register(OrderItem.class, new OrderItem.Provider().setOnItemClickListener(new ItemViewProvider.OnItemClickListener<OrderItem>() {
            @Override
            public void onItemClick(int position, OrderItem orderItem) {
                WebRouter.url("http://www.baidu.com/").jump(activity());
            }
        }));
    }

    @Override
    protected boolean enablePullRefresh() {
        return true;
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    public void onLoadData() {
        Items items = new Items();
        for (int i = 0; i < 30; i++) {
            items.add(new OrderItem());
        }
        // refresh replaces any existing rows, so repeated loads keep the count at 30 instead of
        // adding more.
        adapter().refresh(items);
        firstLoadSuccess(false);
    }

    @Override
    public void onLoadMoreData() {
    }

    @Override
    protected RecyclerView.ItemDecoration addItemDecoration() {
        // Dividers are 2 units thick in the line colour, with margins of 56 and 0.
        return new HorizontalDividerItemDecoration
                .Builder(activity())
                .margin(56, 0)
                .size(2)
                .colorResId(R.color.line)
                .build();
    }
}
