/*
 * Fetches a preset route's details using the "routeId" extra and lists them in a vertical
 * RecyclerView through RouteDetailsAdapter. initView finds the list and the top image and sets up
 * the status bar. initData sends the detail request, and its result arrives in
 * callBackRouteBookDetail, which builds the adapter. Every other contract callback, error
 * included, is empty.
 */
package com.calnovex.online.activity.route;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.RouteDetailsAdapter;
import com.calnovex.online.bean.CollectBean;
import com.calnovex.online.bean.RouteBanner;
import com.calnovex.online.bean.RouteBookListBean;
import com.calnovex.online.bean.RouteDetail;
import com.calnovex.online.bean.RouteLabelBean;
import com.calnovex.online.contract.RouteContract;
import com.calnovex.online.presenter.RoutePresenter;

import java.util.List;

/**
 * The presenter comes from createPresenter and is used in initData once the views exist.
 */
public class RouteDetailsActivity extends BaseMVPActivity<RoutePresenter> implements RouteContract.View {
    private static final String TAG = "RouteDetailsActivity";
    /**
     * Stays empty until a detail response arrives and initRouteDetailsAdapter attaches an adapter.
     */
    RecyclerView rv_route_details;
    RouteDetailsAdapter routeDetailsAdapter;
    ImageView image_top;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_route_details;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rv_route_details = findViewById(R.id.rv_route_details);
        // 颜色重置 转换为半透明
        StatusBarUtil.setTranslucentForImageView(this, 0, image_top = findViewById(R.id.image_top));
        // 设置字体颜色
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    protected void initData() {
        super.initData();
        String routeId = getIntent().getStringExtra("routeId");
        // The extra is passed on as read, with no empty check; the result comes back through
        // callBackRouteBookDetail.
        presenter.getRouteBookDetail(routeId);
    }

    /**
     * 初始化RouteDetailsAdapter
     */
    private void initRouteDetailsAdapter(RouteDetail mRouteDetail) {
        // A new adapter is built for each response, replacing any earlier one, with false as its
        // third argument.
        routeDetailsAdapter = new RouteDetailsAdapter(mRouteDetail,this,false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The layout manager is also replaced on every call, together with the adapter.
        rv_route_details.setLayoutManager(linearLayoutManager);
        rv_route_details.setAdapter(routeDetailsAdapter);
    }

    @Override
    protected RoutePresenter createPresenter() {
        return new RoutePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackRouteBook(List<RouteBookListBean> listBeans) {

    }

    @Override
    public void callBackRouteBanner(List<RouteBanner> listBeans) {

    }

    @Override
    public void callBackRouteBookDetail(RouteDetail bean, boolean isUserRoute) {
        Log.e(TAG, "callBackRouteBookDetail:" + bean);
        // The isUserRoute flag is ignored here; every response goes straight to the adapter setup.
        initRouteDetailsAdapter(bean);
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

    /**
     * Errors cause no visible change, so the list stays empty after a failed request.
     */
    @Override
    public void callError(int errorCode, String errorInfo) {

    }
}
