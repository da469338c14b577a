/*
 * Shows the user's routes in a paged vertical list, with pull-to-refresh, load-more and a
 * title-bar toggle for manage mode. onInitStart wires the adapter, the toggle and both refresh
 * listeners, then calls autoRefresh to fetch page 1. Each listener leaves manage mode, sets page
 * and calls getData. The callback in getData stops the spinners, replaces the list for page 1 or
 * appends to it otherwise, and records the page in loadedPage.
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
import butterknife.OnClick;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.MyRouteListBean;
import com.calnovex.online.ui.ActivityCommon;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_my_route)
public class ActivityMyRoute extends ActivityCommon{

    @BindView(R.id.rv_my_travel)
    RecyclerView rvMyTravel;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    private TextView tvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private MultiTypeAdapter mAdapter;
    /**
     * The list the adapter is built with; it is cleared and appended in place, and each change is
     * followed by notifyDataSetChanged.
     */
    List<MyRouteListBean> items = new ArrayList<>();
    /**
     * One-based page number. Refresh resets it to 1, and load-more sets it to the page after the last loaded one before fetching.
     */
    private int page = 1;
    /**
     * The last page whose response was stored, set from page only in onSuccess. Example: after
     * pages 1 and 2 succeed it is 2, so the next load-more asks for page 3; if that fails it stays
     * 2.
     */
    private int loadedPage = 1;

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
        return "我的行程";
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        // The provider is registered for MyRouteListBean, so each bean in items is drawn by that
        // provider.
        mAdapter = new MultiTypeAdapter<>(items);
        mAdapter.register(MyRouteListBean.class, new NormalProvider.MyRouteProvider(activity()));
        rvMyTravel.setLayoutManager(new LinearLayoutManager(activity(), OrientationHelper.VERTICAL, false));
        rvMyTravel.setAdapter(mAdapter);
        tvRight = getTitleRight();
        tvRight.setText("管理");
        tvRight.setTextColor(UIUtils.getColor(R.color.app));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Manage mode is kept only in the button's own text. The manage label means off,
                // so a click switches to the cancel label, sets manager type 1 on every current
                // item and shows the delete view. Any other text leaves the mode through
                // closeManager.
                if ("管理".equals(tvRight.getText().toString())){
                    tvRight.setText("取消");
                    for (MyRouteListBean item : items) {
                        item.setManagerType(1);
                    }
                    mAdapter.notifyDataSetChanged();
                    tvDelete.setVisibility(View.VISIBLE);
                }else{
                   closeManager();
                }
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Leaving manage mode before each fetch resets the button, the delete view and the
                // item flags together.
                closeManager();
                // The page is derived from the last page that loaded, so a failed load-more asks
                // for the same page next time.
                page = loadedPage + 1;
                getData();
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
        // autoRefresh fires the refresh listener above, so the first page loads through the same
        // path as a pull-down.
        refreshLayout.autoRefresh();
    }

    /**
     * Resets the toggle to the manage label, sets manager type 0 on every current item, redraws
     * the list and hides the delete view. Calling it outside manage mode reapplies the same state.
     */
    private void closeManager() {
        tvRight.setText("管理");
        for (MyRouteListBean item : items) {
            item.setManagerType(0);
        }
        mAdapter.notifyDataSetChanged();
        tvDelete.setVisibility(View.GONE);
    }

    private void getData(){
        Api.getMyRouteList(getHttpTaskKey(), page +"", new OnLoadListener<ArrayList<MyRouteListBean>>() {
            @Override
            public void onSuccess(String msg, ArrayList<MyRouteListBean> data) {
                // Both spinners are stopped whichever one started the request, here and in
                // onError.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Page 1 replaces the list and any later page is appended. Example: a refresh that
                // returns 10 rows after 25 were shown leaves 10.
                if (page == 1){
                    items.clear();
                }
                loadedPage = page;
                items.addAll(data);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @OnClick(R.id.tv_delete)
    public void onViewClicked(View view) {
        switch (view.getId()) {
        }
    }

}
