/*
 * Shows an unfiltered list of route books, loading ten at a time through RoutePresenter, with the
 * adapter bound directly to dataList. initView wires pull-to-refresh and load-more to pageNo and
 * getDataList, and initData loads page 1. callBackRouteBook merges each result into the shared
 * dataList and notifies the adapter. An empty-state image stays visible until a non-null result
 * arrives, and callError steps pageNo back after a failed later page.
 */
package com.calnovex.online.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.online.R;
import com.calnovex.online.adapter.RouteBoutiqueAdapter;
import com.calnovex.online.bean.CollectBean;
import com.calnovex.online.bean.RouteBanner;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.RouteLabelBean;
import com.calnovex.online.contract.RouteContract;
import com.calnovex.online.helper.AMapHelper;
import com.calnovex.online.presenter.RoutePresenter;
import com.calnovex.online.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RouteBoutiqueFragment extends BaseMVPFragment<RoutePresenter> implements RouteContract.View {

    static final String TAG = "RouteAllFragment";

    private SmartRefreshLayout refreshLayoutRouteAll;
    private RecyclerView rvRouteAll;
    private ImageView image_no_context;
    /**
     * The adapter is built on dataList itself, so changes to that list appear only after the
     * notify calls in callBackRouteBook.
     */
    RouteBoutiqueAdapter routeAllAdapter;


    /**
     * 1-based page index. Page 1 replaces dataList, and higher pages append to it.
     */
    int pageNo = 1;
    List<RouteBookListBean> dataList = new ArrayList<>();

    @Override
    protected RoutePresenter createPresenter() {
        return new RoutePresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_route_all;

    }

    @Override
    protected void initView(View rootView) {

        refreshLayoutRouteAll = rootView.findViewById(R.id.refreshLayout_route_all);
        rvRouteAll = rootView.findViewById(R.id.rv_route_all);
        image_no_context = rootView.findViewById(R.id.image_no_context);

        refreshLayoutRouteAll.setRefreshFooter(new ClassicsFooter(getActivity()));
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
        // The empty-state image starts visible and is hidden by the first non-null result.
        image_no_context.setVisibility(View.VISIBLE);
        routeAllAdapter = new RouteBoutiqueAdapter(dataList,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRouteAll.setLayoutManager(linearLayoutManager);
        rvRouteAll.setAdapter(routeAllAdapter);


    }

    @Override
    protected void initData() {
        getDataList();
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public void getDataList() {
        LatLng meLatLng = AMapHelper.getMeLatLng();
        String location = meLatLng.longitude + "," + meLatLng.latitude;
        // Every request passes 2 as the third argument and empty strings for the city, label and
        // day filters, so only pageNo varies between calls.
        presenter.getRouteBookList(pageNo, 10, 2, "", "", "", "", false);
    }

    @Override
    public void callBackRouteBook(List<RouteBookListBean> listBeans) {
        if (pageNo == 1) {
            dataList.clear();
        }
        // The count is taken before adding, so it is the index where the new rows start. With 10
        // rows and 10 new ones, items 10 to 19 are reported as inserted.
        int position = routeAllAdapter.getItemCount();
        if (listBeans != null) {
            dataList.addAll(listBeans);
        }
        if (pageNo > 1) {
            routeAllAdapter.notifyItemRangeInserted(position, listBeans == null ? 0 : listBeans.size());
        } else {
            // A first page replaces the whole list, so a full data-set change is signalled instead
            // of a range insert.
            routeAllAdapter.notifyDataSetChanged();
        }
        // An empty but non-null list still hides the empty-state image; only a null result shows
        // it.
        if (listBeans != null) {
            image_no_context.setVisibility(View.GONE);
        } else {
            image_no_context.setVisibility(View.VISIBLE);
        }
        refreshLayoutRouteAll.finishLoadMore();
        refreshLayoutRouteAll.finishRefresh();
    }

    @Override
    public void callBackRouteBanner(List<RouteBanner> listBeans) {

    }

    @Override
    public void callBackRouteBookDetail(RouteDetail listBeans, boolean isPrivate) {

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
        ToastUtils.get().shortToast("网络或者其他错误");
        // Any failure while pageNo is above 1 steps it back, whatever the refresh state. A failure
        // on page 1 leaves it at 1.
        if (pageNo > 1) {
            pageNo--;
        }
        refreshLayoutRouteAll.finishLoadMore();
        refreshLayoutRouteAll.finishRefresh();
    }
}
