/*
 * Shows the current user's trips as a paged list in a RecyclerView inside a SmartRefreshLayout.
 * onInit sets up the adapter with one provider for MyTravelListBean and attaches refresh and
 * load-more listeners. It then calls autoRefresh, which starts the first load. Each listener sets
 * page and calls getData, which requests that page for UserHelper.getUid(). On success, page 1
 * replaces the list and any later page is appended. loadedPage keeps the last page that came back
 * successfully.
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
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.MyTravelListBean;
import com.calnovex.online.ui.fragment.FragmentBind;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * =======================================================
 * Description :我的行程
 * =======================================================
 */
@ContentView(R.layout.activity_my_travel)
public class FragmentTravelList extends FragmentBind {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv_my_travel)
    RecyclerView      rvMyTravel;
    @BindView(R.id.tv_delete)
    TextView          tvDelete;
    private MultiTypeAdapter mAdapter;
    /**
     * getData changes this list in place and then notifies mAdapter, which was built on it at
     * onInit.
     */
    List<MyTravelListBean> items = new ArrayList<>();


    /**
     * page is the page the next request asks for. loadedPage is the last page that succeeded. For
     * example, after pages 1 and 2 load, loadedPage is 2 and load-more asks for 3; if page 3
     * fails, loadedPage stays 2 and page 3 is asked for again.
     */
    int page = 1;
    int loadedPage = 1;

    @Override
    protected void onInit() {

        mAdapter = new MultiTypeAdapter(items);
        mAdapter.register(MyTravelListBean.class,new NormalProvider.MyTravelProvider(activity()));
        rvMyTravel.setLayoutManager(new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false));
        rvMyTravel.setAdapter(mAdapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, so the success handler clears the old rows
                // before adding new ones.
                page = 1;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The next page is derived from the last page that loaded, so a failed load
                // is requested again by the next load-more.
                page = loadedPage + 1;
                getData();
            }
        });
        // Triggers the refresh listener, so the first page loads without user action.
        refreshLayout.autoRefresh();
    }

    /**
     * Both the refresh and the load-more spinner are finished on success and on error, since
     * either may have started the request.
     */
    private void getData() {
        // The page number is sent as a string.
        Api.getTravelList(getHttpTaskKey(), page + "", UserHelper.getUid(), new OnLoadListener<ArrayList<MyTravelListBean>>() {
            @Override
            public void onSuccess(String key, ArrayList<MyTravelListBean> response) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // loadedPage advances only here, after a successful response.
                loadedPage = page;
                // Only page 1 clears the list, so load-more pages are appended below the rows
                // already shown.
                if(page == 1){
                    items.clear();
                }
                items.addAll(response);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(int code, String message) {
                // On error the list and loadedPage are left unchanged.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }


    /**
     * This screen hides the title bar and its back button.
     */
    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

}
