/*
 * Shows the current user's travel notes in a paged vertical list, with pull-to-refresh, load-more
 * and a manage toggle in the title bar. onInitStart wires the adapter, the toggle and both
 * listeners, then calls autoRefresh to load page 1. Load-more raises page only for the length of
 * the getData call, and getData captures that value so a successful response can keep it. items is
 * the list the adapter was built with, and each change to it is followed by notifyDataSetChanged.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.MyTravelListBean;
import com.calnovex.online.ui.ActivityCommon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_my_travel)
public class ActivityMyTravel extends ActivityCommon{

    @BindView(R.id.rv_my_travel)
    RecyclerView rvMyTravel;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private TextView tvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MultiTypeAdapter mAdapter;
    List<MyTravelListBean> items = new ArrayList<>();
    /**
     * One-based page number. Refresh sets it to 1, and a successful load-more advances it.
     */
    private int page = 1;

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
        return "我的游记";
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        mAdapter = new MultiTypeAdapter<>(items);
        // Each MyTravelListBean in items is drawn by the registered provider.
        mAdapter.register(MyTravelListBean.class, new NormalProvider.MyTravelProvider(activity()));
        rvMyTravel.setLayoutManager(new LinearLayoutManager(activity(), OrientationHelper.VERTICAL, false));
        rvMyTravel.setAdapter(mAdapter);
        tvRight = getTitleRight();
        tvRight.setText("管理");
        tvRight.setTextColor(UIUtils.getColor(R.color.app));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read from the button's own text: the manage label turns it on and
                // flags every current item with 1, and any other text turns it off.
                if ("管理".equals(tvRight.getText().toString())){
                    tvRight.setText("取消");
                    for (MyTravelListBean item : items) {
                        item.setManagerType(1);
                    }
                    tvDelete.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }else{
                   closeManager();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                closeManager();
                // The next page is requested, and the counter only advances when it succeeds.
                page++;
                getData();
                // Restoring page right after the call keeps it unchanged if the request fails.
                // Example: page is 2, the request goes out for 3, page returns to 2, and onSuccess
                // sets it to 3.
                page--;
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                closeManager();
                page = 1;
                getData();
            }
        });
        refreshLayout.autoRefresh();
    }

    /**
     * Resets the label, sets every item's manager type to 0, hides the delete view and redraws the
     * list.
     */
    private void closeManager() {
        tvRight.setText("管理");
        for (MyTravelListBean item : items) {
            item.setManagerType(0);
        }
        tvDelete.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    private void getData(){
        // Captured because onLoadMore decrements page as soon as this method returns, before any
        // response arrives.
        final int requestPage = page;
        // The user id from UserHelper is sent together with the page number as a string.
        Api.getTravelList(getHttpTaskKey(), page+"", UserHelper.getUid(), new OnLoadListener<ArrayList<MyTravelListBean>>() {
            @Override
            public void onSuccess(String msg, ArrayList<MyTravelListBean> data) {
                page = requestPage;
                // Both finish calls run so that whichever spinner started the request stops, here
                // and in onError.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // The first page replaces the shown rows; any later page is appended.
                if (page == 1){
                    items.clear();
                }
                items.addAll(data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        });
    }
}
