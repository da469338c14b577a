/*
 * Shows the user's own routes in a two-column grid that pages in ten at a time through
 * PublishRoutePresenter, and lets the user delete one after confirming in a popup. Refresh resets
 * pageNo to 1 and load-more advances it; callMeRouteList reads the same pageNo to replace or
 * append to meRouteListBeanList. A delete tap stores the position in deletePosition and, on
 * confirm, asks the presenter to delete that route by id. callDeleteRoute then removes the entry
 * at the stored position. The remaining PublishRouteContract.View callbacks have empty bodies
 * here.
 */
package com.calnovex.online.activity.me;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.MeRouteAdapter;
import com.calnovex.online.adapter.decoration.GridSpaceItemDecoration;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.publishroute.MeRouteListBean;
import com.calnovex.online.bean.publishroute.RouteDraft;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;
import com.calnovex.online.contract.PublishRouteContract;
import com.calnovex.online.presenter.PublishRoutePresenter;
import com.calnovex.online.widget.PopupDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的路书
 */
public class MeRouteActivity extends BaseMVPActivity<PublishRoutePresenter> implements PublishRouteContract.View, View.OnClickListener {
    private static final String TAG = "MeRouteActivity";
    private TextView tv_default_title;
    private ImageView image_default_black;
    private ImageView image_no_context;
    private RecyclerView rv_me_route_content;
    private SmartRefreshLayout refreshLayout_me_route;
    private RelativeLayout rl_me_route_head;
    /**
     * Page index starting at 1, shared by the refresh and load-more listeners, getDataList and
     * callMeRouteList.
     */
    private int pageNo = 1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_route;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The list and adapter must exist before the first request, because callMeRouteList and
        // callDeleteRoute mutate meRouteListBeanList and notify meRouteAdapter.
        initHotActivityAdapter();
        getDataList();
    }

    @Override
    protected void initView(Bundle saved) {
        super.initView(saved);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("我的路书");
        rv_me_route_content = findViewById(R.id.rv_me_route_content);
        image_no_context = findViewById(R.id.image_no_context);
        rl_me_route_head = findViewById(R.id.rl_me_route_head);

        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        refreshLayout_me_route = findViewById(R.id.refreshLayout_me_route);

        StatusBarUtil.setTranslucentForImageView(this, 0, rl_me_route_head);
        StatusBarUtil.setLightMode(this);
        refreshLayout_me_route.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_me_route.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Advances before requesting, so callMeRouteList sees pageNo > 1 and appends.
                pageNo += 1;
                getDataList();
            }
        });
        refreshLayout_me_route.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarts at page 1, so the reply replaces the list.
                pageNo = 1;
                getDataList();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_default_black:
                finish();
                break;
            default:
        }
    }

    public void getDataList() {
        // Page size is 10; the reply arrives in callMeRouteList.
        presenter.getMeRouteList(pageNo, 10);
    }

    List<MeRouteListBean> meRouteListBeanList;
    MeRouteAdapter meRouteAdapter;

    private void initHotActivityAdapter() {
        meRouteListBeanList = new ArrayList<MeRouteListBean>();
        // The empty-state image stays visible until a reply leaves the list non-empty.
        image_no_context.setVisibility(View.VISIBLE);

        meRouteAdapter = new MeRouteAdapter(meRouteListBeanList, this);
        // Two columns, matching the span count of 2 given to the 10dp spacing decoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rv_me_route_content.setLayoutManager(gridLayoutManager);
        rv_me_route_content.addItemDecoration(new GridSpaceItemDecoration(2, DensityUtil.dp2px(10), DensityUtil.dp2px(10)));
        rv_me_route_content.setAdapter(meRouteAdapter);
        meRouteAdapter.setRouteListListener(new MeRouteAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                Log.e(TAG, "onTypeClick:" + position);
            }

            @Override
            public void onTypeFocus(int position, boolean isFocus) {
                Log.e(TAG, "onTypeFocus:" + position);
            }

            @Override
            public void onDeleteClick(int position) {
                // Kept in a field so both the confirm callback and callDeleteRoute act on the row
                // tapped here; a later delete tap overwrites it.
                deletePosition = position;
                PopupDelete popupDelete = new PopupDelete(MeRouteActivity.this);
                popupDelete.show(R.id.image_no_context, null, null);
                popupDelete.setOnSelectListener(new PopupDelete.onSelectListener() {
                    @Override
                    public void OnEnter() {
                        // The route id is read from deletePosition at the moment the user
                        // confirms.
                        presenter.deleteUserRoute(meRouteListBeanList.get(deletePosition).getId());
                    }

                    @Override
                    public void OnCancel() {
                    }
                });
            }
        });
    }

    @Override
    protected PublishRoutePresenter createPresenter() {
        return new PublishRoutePresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackToken(OssBean ossBean) {

    }

    @Override
    public void callRouteStart(String dayID) {

    }

    @Override
    public void callRouteDraft(List<RouteDraft> routeDrafts) {

    }

    @Override
    public void callDeleteDraft(int position) {

    }

    @Override
    public void callDeleteDay() {

    }

    @Override
    public void callDraftDetail(RouteDraftDetail routeDraftDetail) {

    }

    @Override
    public void callMeRouteList(List<MeRouteListBean> list) {
        // The refresh and load-more spinners are finished on both the non-null and the null path.
        if (null != list) {
            // A first-page reply replaces the old content.
            if (pageNo == 1) {
                meRouteListBeanList.clear();
            }
            // The adapter count, read before adding, marks where the inserted range starts. For
            // example, 10 shown plus 10 new reports 10 items inserted at position 10.
            int start = meRouteAdapter.getItemCount();
            meRouteListBeanList.addAll(list);
            if (pageNo > 1) {
                meRouteAdapter.notifyItemRangeInserted(start, list.size());
            } else {
                meRouteAdapter.notifyDataSetChanged();
            }
            refreshLayout_me_route.finishLoadMore();
            refreshLayout_me_route.finishRefresh();
            // Visibility follows the total list size, so an empty later page keeps earlier routes
            // showing.
            if (meRouteListBeanList.size() > 0) {
                image_no_context.setVisibility(View.GONE);
            } else {
                image_no_context.setVisibility(View.VISIBLE);
            }
        } else {
            // 提示没有相关活动
            image_no_context.setVisibility(View.VISIBLE);
            refreshLayout_me_route.finishLoadMore();
            refreshLayout_me_route.finishRefresh();
        }
    }

    /**
     * Holds -1 until the first delete tap; callDeleteRoute does nothing while it is -1.
     */
    private int deletePosition = -1;

    @Override
    public void callDeleteRoute() {
        if (-1 != deletePosition) {
            try {
                // Removes only the local entry at the stored position and redraws the whole grid
                // rather than reloading from the server. Any exception from the removal, such as
                // an out-of-range index, is caught and its stack trace printed.
                meRouteListBeanList.remove(deletePosition);
                meRouteAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
