/*
 * Shows a paged, two-column staggered grid of route books with pull to refresh and load more. Each
 * gesture adjusts pageNo and asks the presenter for that page. callBackRouteBook replaces the rows
 * on page 1 and appends them otherwise, and callError steps pageNo back. The list is shared with
 * the adapter by reference, so changes appear through notifyDataSetChanged. initData requests
 * nothing; loads start from the two listeners or a call to the public getDataList.
 */
package com.calnovex.online.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.online.R;
import com.calnovex.online.adapter.RouteAllListAdapter;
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RouteHotFragment extends BaseMVPFragment<RoutePresenter> implements RouteContract.View {
    SmartRefreshLayout refreshLayoutRouteAll;
    RecyclerView rvRouteAll;
    static final String TAG = "RouteAllFragment";
    /**
     * 1-based page index of the latest request.
     */
    int pageNo = 1;
    /**
     * Handed to the adapter in initRouteAll and only cleared or appended to here, never replaced,
     * so the adapter always sees these rows.
     */
    List<RouteBookListBean> dataList = new ArrayList<>();
    RouteAllListAdapter routeAllAdapter;

    @Override
    protected RoutePresenter createPresenter() {
        return new RoutePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_route_all;
    }

    @Override
    protected void initView(View view) {
        refreshLayoutRouteAll = view.findViewById(R.id.refreshLayout_route_all);
        rvRouteAll = view.findViewById(R.id.rv_route_all);
        refreshLayoutRouteAll.setRefreshHeader(new ClassicsHeader(getActivity()));
        refreshLayoutRouteAll.setRefreshFooter(new ClassicsFooter(getActivity()));
        // Load-more moves to the next page and refresh resets to page 1; callBackRouteBook uses
        // pageNo == 1 to decide whether to replace or append. pageNo is rolled back when a
        // load-more request fails.
        refreshLayoutRouteAll.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                getDataList();
            }
        });
        refreshLayoutRouteAll.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getDataList();
            }
        });
        initRouteAll();
    }

    private void initRouteAll() {
        routeAllAdapter = new RouteAllListAdapter(dataList, getActivity());
        // Two columns stacked vertically, with each item keeping its own height.
        final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rvRouteAll.setLayoutManager(manager);
        rvRouteAll.setAdapter(routeAllAdapter);
    }

    public void getDataList() {
        // Only pageNo changes between calls; every other argument is fixed.
        presenter.getRouteBookList(pageNo, 10, 1, "", "", "", "", false);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackRouteBook(List<RouteBookListBean> listBeans) {
        // Page 1 means a refresh, so the old rows go; a null result adds nothing but still stops
        // both indicators.
        if (pageNo == 1) {
            dataList.clear();
        }
        if (listBeans != null) {
            dataList.addAll(listBeans);
        }
        // Both finish calls are made whatever gesture started the request, so whichever indicator
        // is running stops.
        routeAllAdapter.notifyDataSetChanged();
        refreshLayoutRouteAll.finishLoadMore();
        refreshLayoutRouteAll.finishRefresh();
    }

    @Override
    public void callBackRouteBanner(List<RouteBanner> listBeans) {

    }

    @Override
    public void callBackRouteBookDetail(RouteDetail listBeans, boolean isUserRoute) {

    }

    @Override
    public void callBackRouteBookCollectList(List<CollectBean> listBeans) {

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
    public void callError(int errorCode, String errorInfo) {
        // Keeping pageNo at least 1 leaves a failed refresh on page 1; a failed load of page 3
        // returns pageNo to 2, so the next load-more asks for page 3 again.
        if (pageNo > 1) {
            pageNo--;
        }
        refreshLayoutRouteAll.finishLoadMore();
        refreshLayoutRouteAll.finishRefresh();
    }
}
