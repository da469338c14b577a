/*
 * Lists the user's groups in a four-column grid, fetched twelve per page. A refresh resets page to
 * 1 and replaces the adapter contents. A load-more increments page and appends, and a failed
 * load-more rolls the page back. A "QUIT_GROUP" event received through onHandleEvent reloads from
 * the first page.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fast.frame.event.EventCenter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.MyGroupsBean;
import com.calnovex.online.ui.ActivityCommon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@ContentView(R.layout.activity_my_group_list)
public class ActivityMyGroupList extends ActivityCommon {

    @BindView(R.id.rv_groups)
    RecyclerView rvGroups;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private MultiTypeAdapter mAdapter;

    private int page = 1;

    @Override
    public void onInitStart(Bundle savedInstanceState) {

        mAdapter = new MultiTypeAdapter(new Items());
        mAdapter.register(MyGroupsBean.class, new NormalProvider.MyGroupProvider(this));
        // Four columns, so a full page of 12 fills three rows.
        rvGroups.setLayoutManager(new GridLayoutManager(activity(), 4));
        rvGroups.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refresh) {
                page++;
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refresh) {
                page = 1;
                getData();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void getData() {

        // Asks for 12 items of the current page, which onLoadMore has already incremented.
        Api.myCarGroup(getHttpTaskKey(), page, 12, new OnLoadListener<ArrayList<MyGroupsBean>>() {
            @Override
            public void onSuccess(String showMessage, ArrayList<MyGroupsBean> data) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                Items items = new Items();
                items.addAll(data);
                // Page 1 replaces everything, so a refresh after several load-mores drops the
                // later pages; any other page is appended after what is shown.
                if (page == 1) {
                    mAdapter.refresh(items);
                } else {
                    mAdapter.addAll(items);
                }
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Puts back the increment from onLoadMore so a retry requests the same page.
                if (page > 1)
                    page--;
            }
        });
    }

    @Override
    public void onHandleEvent(String tag, EventCenter eventCenter) {
        super.onHandleEvent(tag, eventCenter);
        // super runs first so the base class still handles every event; only "QUIT_GROUP" is acted
        // on here.
        switch (tag) {
            case "QUIT_GROUP":
                // autoRefresh goes through onRefresh, which resets page to 1 before loading.
                refreshLayout.autoRefresh();
                break;
        }
    }

    @Override
    public String bindTitleBarText() {
        return "已有车队";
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
