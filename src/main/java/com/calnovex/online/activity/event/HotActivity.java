/*
 * Shows a paged list of hot activities in a RecyclerView wrapped by a SmartRefreshLayout. initData
 * builds the adapter over dataList and requests page 1; pull-to-refresh resets pageNo to 1 and
 * load-more increments it, each asking the presenter for ten items. The presenter answers through
 * callBackHotActivity, which replaces the list on page 1 or appends on later pages, toggles the
 * empty-state image and stops both refresh animations. publishError rolls pageNo back to match the
 * rows on screen, and the other ActivityContract callbacks do nothing here.
 */
package com.calnovex.online.activity.event;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.HotActivityAdapter;
import com.calnovex.online.bean.HotActivityDetailsBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.contract.ActivityContract;
import com.calnovex.online.presenter.ActivityPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class HotActivity extends BaseMVPActivity<ActivityPresenter> implements ActivityContract.View, View.OnClickListener {
    private static final String TAG = "HotActivity";

    private ImageView image_activity_back, image_default_full, image_no_context;
    private RelativeLayout rl_hot_activity_head;
    private RecyclerView rv_hot_activity_content;
    private SmartRefreshLayout refreshLayout_activity;
    /**
     * 1-based index of the most recently requested page, shared by the listeners and the
     * callbacks, which read it to choose between replacing and appending.
     */
    private int pageNo = 1;
    HotActivityAdapter hotActivityAdapter;
    /**
     * The same list object is handed to the adapter and is only mutated in place, never
     * reassigned.
     */
    List<HotActivityListBean> dataList = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hot_activity;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must exist before the first request because callBackHotActivity calls
        // getItemCount on it.
        initHotActivityAdapter();
        getDataList();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rv_hot_activity_content = findViewById(R.id.rv_hot_activity_content);
        image_default_full = findViewById(R.id.image_default_full);
        rl_hot_activity_head = findViewById(R.id.rl_hot_activity_head);
        refreshLayout_activity = findViewById(R.id.refreshLayout_activity);
        image_activity_back = findViewById(R.id.image_activity_back);
        image_no_context = findViewById(R.id.image_no_context);

        image_activity_back.setOnClickListener(this);
        StatusBarUtil.setTranslucentForImageView(HotActivity.this, 0, image_default_full);
        StatusBarUtil.setLightMode(HotActivity.this);

        refreshLayout_activity.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_activity.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNo++;
                getDataList();

            }
        });
        refreshLayout_activity.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo = 1;
                getDataList();
            }
        });
    }


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_activity_back) {
            finish();
        }
    }
    /**
     * Called from initData and from both refresh listeners after they set pageNo.
     */
    public void getDataList() {

        // The page size of 10 must stay in step with the 10 used in publishError's page
        // arithmetic.
        presenter.getHotActivityList(pageNo, 10);

    }

    private void initHotActivityAdapter() {
        // The empty-state image stays visible until a non-null page arrives.
        image_no_context.setVisibility(View.VISIBLE);

        hotActivityAdapter = new HotActivityAdapter(dataList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_hot_activity_content.setLayoutManager(linearLayoutManager);

        rv_hot_activity_content.setAdapter(hotActivityAdapter);
        hotActivityAdapter.setRouteListListener(new HotActivityAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                Log.e(TAG, "onTypeClick:" + position);

            }

            @Override
            public void onTypeFocus(int position, boolean hasFocus) {
                Log.e(TAG, "onTypeFocus:" + position);

            }
        });
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackToken(OssBean data) {

    }

    @Override
    public void publishSuccess() {

    }

    @Override
    public void callBackHotActivity(List<HotActivityListBean> listBeans) {
        Log.e(TAG, "callBackHotActivity:" + listBeans);
        if (pageNo == 1) {
            dataList.clear();
        }
        // Captured before addAll, so it is the index of the first new row; if the adapter counts
        // 20 rows and a page of 10 arrives, rows 20 to 29 are reported as inserted.
        int position = hotActivityAdapter.getItemCount();
        if (listBeans != null) {
            dataList.addAll(listBeans);
        }

        if (pageNo > 1) {
            // The whole appended page is reported as one range starting at position.
            hotActivityAdapter.notifyItemRangeInserted(position, dataList.size() - position);
        } else {
            hotActivityAdapter.notifyDataSetChanged();
        }

        // Only a null page shows the empty image; an empty non-null page hides it.
        if (listBeans != null) {
            image_no_context.setVisibility(View.GONE);
        } else {
            image_no_context.setVisibility(View.VISIBLE);

        }
        // Both animations are stopped whichever gesture started the request, since pageNo alone
        // does not record it.
        refreshLayout_activity.finishLoadMore();
        refreshLayout_activity.finishRefresh();
    }

    @Override
    public void callBackHotActivityDetail(HotActivityDetailsBean listBeans) {

    }

    @Override
    public void applySuccess() {

    }

    @Override
    public void cancelApplySuccess() {

    }

    @Override
    public void publishError(String errorMsg) {
        ToastUtils.get().shortToast(errorMsg);
        // Back to the pages on screen, so the next load-more asks again for the page that failed.
        pageNo = Math.max(1, (dataList.size() + 9) / 10);
        refreshLayout_activity.finishLoadMore();
        refreshLayout_activity.finishRefresh();
    }
}
