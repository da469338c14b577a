/*
 * Paged comment list for one item, shown inside a pull-to-refresh layout. The intent's "Type"
 * chooses the data source and "Id" the item, and only type 1 loads anything, through
 * Api.getCommList. A refresh resets page to 1, and load-more advances it. getData then either
 * replaces or extends the shared Items list that the adapter reads.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NearbyDetailProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.ui.ActivityCommon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@ContentView(R.layout.activity_list)
public class ActivityList extends ActivityCommon {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Read from the "Type" extra with 0 as the default; any value other than 1 leaves both the
     * title and the list empty.
     */
    int type;
    String mId;
    /**
     * Backing list handed to the adapter; results appear by changing this list and then calling
     * notifyDataSetChanged.
     */
    Items items = new Items();
    private MultiTypeAdapter mAdapter;
    /**
     * 1-based page number sent with each request. It is advanced before a load-more request and
     * rolled back if that request fails.
     */
    private int page = 1;

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("Type", 0);
        mId = getIntent().getStringExtra("Id");
        if (type == 1) {
            setTitleBarText("评论列表");
        }
        mAdapter = new MultiTypeAdapter(items);
        mAdapter.register(NearbyDetailProvider.CommentBean.class, new NearbyDetailProvider.CommentProvider());

        rvList.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(mAdapter);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advanced before the request so that getData asks for the next page, for example
                // going from 1 to 2.
                page++;
                getData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        // autoRefresh fires the refresh listener, so the first page loads through the same path as
        // a manual pull.
        refreshLayout.autoRefresh();

    }

    private void getData() {
        if (type == 1) {
            Api.getCommList(getHttpTaskKey(), mId, page, new OnLoadListener<ArrayList<NearbyDetailProvider.CommentBean>>() {
                @Override
                public void onSuccess(String msg, ArrayList<NearbyDetailProvider.CommentBean> data) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();

                    // Page 1 means a refresh, so old results are dropped first; later pages are
                    // appended.
                    if (page == 1)
                        items.clear();
                    items.addAll(data);
                    mAdapter.notifyDataSetChanged();
                }

                @Override
                public void onError(int code, String message) {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                    // A failed load-more moves page back to the last page that loaded. For
                    // example, if page 3 fails, page becomes 2, and the next load-more asks for 3
                    // again. Page 1 is never decremented.
                    if (page > 1)
                        page--;
                }
            });
        }
    }

    /**
     * Empty by default; onInitStart sets the comment title for type 1.
     */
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
