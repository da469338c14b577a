/*
 * Shows the user's routes as a paged list in a vertical RecyclerView, with pull-to-refresh and
 * load-more. onInit wires an adapter over the shared items list, registers the row provider and
 * both gesture listeners, then calls autoRefresh to start the first load. The field page is the
 * state that refresh, load-more and getData share: refresh sets it to 1 and load-more raises it
 * before calling getData. getData requests that page, replaces the list for page 1, and appends to
 * it for any later page.
 */
package com.calnovex.online.business.fragment;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.MyRouteListBean;
import com.calnovex.online.ui.fragment.FragmentBind;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_my_route)
public class FragmentRouteList extends FragmentBind {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_my_travel)
    RecyclerView rvMyTravel;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    /**
     * The adapter wraps this same list, and getData changes it in place before notifying, so the
     * list must not be reassigned.
     */
    List<MyRouteListBean> items = new ArrayList<>();
    private MultiTypeAdapter mAdapter;
    /**
     * This is a 1-based page number: refresh sets it to 1, load-more raises it by one, and a
     * failed request lowers it again when it is above 1.
     */
    int page = 1;

    @Override
    protected void onInit() {
        mAdapter = new MultiTypeAdapter<>(items);
        // The adapter picks a provider by item class, so each MyRouteListBean in items is drawn by
        // MyRouteProvider.
        mAdapter.register(MyRouteListBean.class, new NormalProvider.MyRouteProvider(activity()));
        rvMyTravel.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvMyTravel.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting the page back to 1 before the request makes onSuccess clear the old rows
                // instead of appending to them.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; if it fails onError steps it back, so
                // the next load-more asks for the same page.
                page++;
                getData();
            }
        });

        // autoRefresh runs the refresh listener, so the first page loads through the same path as
        // a pull-to-refresh.
        refreshLayout.autoRefresh();
    }

    /**
     * Both refresh and load-more indicators are stopped on success and on error, whichever one
     * started the request.
     */
    private void getData() {
        // The page goes to the server as a decimal string; for example, page 3 is sent as "3".
        Api.getMyRouteList(getHttpTaskKey(), page + "", new OnLoadListener<ArrayList<MyRouteListBean>>() {
            @Override
            public void onSuccess(String tag, ArrayList<MyRouteListBean> beans) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // For example, a refresh leaves page at 1, so the reply replaces the list, while a
                // load-more from 1 to 2 adds its rows after the existing ones.
                if (page == 1) {
                    items.clear();
                }
                items.addAll(beans);
                // A full notify covers both cases, since replacing the whole list on page 1
                // changes every position.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // This guard keeps page at 1 or above: a failed refresh stays at 1, while a failed
                // load-more that asked for page 3 goes back to 2.
                if (page > 1)
                    page--;
            }
        });
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }
}
