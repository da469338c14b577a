/*
 * Shows the user's saved route drafts in a paged list with pull-to-refresh and load-more, and lets
 * the user open or delete a draft. initView binds the views and sets listeners that reset or
 * advance pageNo before asking the presenter for 10 drafts. initData builds the adapter over
 * routeDraftList and then requests the first page. The presenter answers through callRouteDraft,
 * which clears the list only when pageNo is 1, and through callDeleteDraft, which removes the row
 * at the position that was passed to deleteDraft.
 */
package com.calnovex.online.activity.route.create;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.util.StatusBarUtil;
import com.calnovex.online.R;
import com.calnovex.online.adapter.RouteDraftAdapter;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.publishroute.MeRouteListBean;
import com.calnovex.online.bean.publishroute.RouteDraft;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;
import com.calnovex.online.contract.PublishRouteContract;
import com.calnovex.online.presenter.PublishRoutePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线草稿箱
 */
public class PublishRouteDraftActivity extends BaseMVPActivity<PublishRoutePresenter> implements PublishRouteContract.View,View.OnClickListener {
    private static final String TAG = "PublishRouteDraftActivity";

    /**
     * 头部布局
     */
    RelativeLayout rl_route_draft_head;
    /**
     * 草稿主布局
     */
    SmartRefreshLayout srlDraftMain;
    /**
     * 草稿列表
     */
    RecyclerView rvRouteDraftList;
    /**
     * 默认布局返回按钮
     */
    private ImageView image_default_black;
    private ImageView image_default_full;
    /**
     * 默认布局标题
     */
    private TextView tv_default_title;

    /**
     * 1-based page index shared by the refresh listener, the load-more listener and
     * callRouteDraft. For example, after two load-mores it is 3, so the next response is appended
     * to the list.
     */
    private int pageNo =1;
    /**
     * This same list instance is handed to the adapter, so the code only changes it in place and
     * then calls a notify method.
     */
    List<RouteDraft> routeDraftList = new ArrayList<>();
    RouteDraftAdapter routeDraftAdapter;

    @Override
    protected void initView() {

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_route_draft;
    }


    @Override
    public void onClick(View v) {
        //返回按钮
        if (R.id.image_default_black==v.getId()){
           finish();
        }
    }



    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("草稿箱");
        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        //让标题栏延伸到标题栏处
        rl_route_draft_head = findViewById(R.id.rl_route_draft_head);
        srlDraftMain = findViewById(R.id.srl_draft_main);
        rvRouteDraftList = findViewById(R.id.rv_route_draft_list);
        image_default_full = findViewById(R.id.image_default_full);
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);
        srlDraftMain.setRefreshHeader(new ClassicsHeader(this));
        srlDraftMain.setRefreshFooter(new ClassicsFooter(this));

        srlDraftMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so callRouteDraft sees a value above 1 and
                // appends the new page instead of clearing.
                pageNo++;
                presenter.getDraftList(pageNo,10);
            }
        });
        srlDraftMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes callRouteDraft drop the old rows before adding the fresh
                // first page.
                pageNo =1;
                presenter.getDraftList(pageNo,10);
            }
        });
    }
    @Override
    protected void initData() {
        super.initData();
        initDraftData();
        // The first page load. initDraftData runs first so that routeDraftAdapter already exists
        // when callRouteDraft calls notifyDataSetChanged.
        presenter.getDraftList(pageNo,10);
    }

    /**
     * 初始化草稿列表
     */
    private void initDraftData() {
        routeDraftList.clear();
        routeDraftAdapter = new RouteDraftAdapter(routeDraftList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvRouteDraftList.setLayoutManager(linearLayoutManager);
        rvRouteDraftList.setAdapter(routeDraftAdapter);
        routeDraftAdapter.setListener(new RouteDraftAdapter.MeListener() {
            @Override
            public void onTypeClick(int postion) {
                //草稿详情
                Log.e(TAG, "onTypeClick:"+postion );
                // Opens the editor with the draft's id under "draftId". The position indexes
                // routeDraftList directly, so it relies on the adapter rows matching the list.
                Intent intent = new Intent(PublishRouteDraftActivity.this,PublishRouteActivity.class);
                intent.putExtra("draftId",routeDraftList.get(postion).getId());
                startActivity(intent);
            }

            @Override
            public void onTypeFocus(int postion, boolean isFocus) {
            }

            @Override
            public void onTypeDeleteClick(int postion) {
                Log.e(TAG, "onTypeDeleteClick:"+postion );
                // The position travels with the request so that callDeleteDraft can remove the
                // same index once the presenter reports back.
                presenter.deleteDraft(routeDraftList.get(postion).getId(),postion);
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
    public void callRouteStart(String userRouteId) {

    }

    @Override
    public void callRouteDraft(List<RouteDraft> routeDrafts) {
        Log.e(TAG, "callRouteDraft:"+routeDrafts );
        // Page 1 covers both the initial load and a refresh. A null response adds nothing but
        // still stops the refresh and load-more indicators.
        if (pageNo==1){
            routeDraftList.clear();
        }
        if (routeDrafts!=null) {
            routeDraftList.addAll(routeDrafts);
        }
        routeDraftAdapter.notifyDataSetChanged();
        // Both finish calls run whichever gesture started the request, so any active indicator is
        // stopped.
        srlDraftMain.finishLoadMore();
        srlDraftMain.finishRefresh();
    }
    @Override
    public void callDeleteDraft(int position) {
        // Removes a single row and notifies that one position, so the list animates the removal
        // instead of redrawing everything.
        routeDraftList.remove(position);
        routeDraftAdapter.notifyItemRemoved(position);
    }

    @Override
    public void callDraftDetail(RouteDraftDetail routeDraftDetail) {

    }

    @Override
    public void callDeleteDay() {
    }

    @Override
    public void callMeRouteList(List<MeRouteListBean> meRouteListBeans) {
    }

    @Override
    public void callDeleteRoute() {
    }

}
