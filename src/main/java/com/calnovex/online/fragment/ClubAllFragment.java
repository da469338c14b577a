/*
 * Shows a paged three-column grid of clubs fetched through ClubPresenter.getClubList, 20 per page.
 * initView wires pull-to-refresh (page back to 1) and load-more (page forward) to the presenter,
 * initData builds the adapter and asks for the first page, and callBackClubList replaces or
 * appends rows depending on the shared page counter. Tapping a club opens ClubDetailActivity for a
 * result, and isChange records whether that screen reported a change, for callers to read through
 * IsChange and clear with reloadData or setIsChange. The remaining view callbacks and onClick are
 * empty.
 */
package com.calnovex.online.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.online.R;
import com.calnovex.online.activity.club.ClubDetailActivity;
import com.calnovex.online.adapter.ClubListAdapter;
import com.calnovex.online.adapter.decoration.GridSpaceItemDecoration;
import com.calnovex.online.bean.ClubDetailBean;
import com.calnovex.online.bean.ClubListBean;
import com.calnovex.online.bean.ClubTopicBean;
import com.calnovex.online.bean.ClubTopicListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.TopicCommentListBean;
import com.calnovex.online.contract.ClubContract;
import com.calnovex.online.presenter.ClubPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 社团首页
 */
public class ClubAllFragment extends BaseMVPFragment<ClubPresenter> implements ClubContract.View, View.OnClickListener {

    private RecyclerView rv_club_list;
    private SmartRefreshLayout refreshLayout_club_list;
    /**
     * 1-based page number shared by refresh, load-more and callBackClubList; the callback uses it
     * to choose between replacing and appending, so it must hold the page of the request being
     * answered.
     */
    private int page = 1;
    /**
     * List passed to ClubListAdapter; rows are edited here and each edit is followed by a notify
     * call on the adapter.
     */
    private List<ClubListBean> mClubListBeanList = new ArrayList<>();

    ClubListAdapter clubListAdapter;
    /**
     * Becomes true when ClubDetailActivity returns RESULT_OK with an isChange extra of true; read
     * through IsChange and cleared by reloadData.
     */
    private boolean isChange = false;

    @Override
    protected ClubPresenter createPresenter() {
        return new ClubPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_club_all;
    }

    @Override
    protected void initView(View rootView) {
        rv_club_list = (RecyclerView) rootView.findViewById(R.id.rv_club_list);
        refreshLayout_club_list = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout_club_list);
        // 设置底部加载更多样式
        refreshLayout_club_list.setRefreshFooter(new ClassicsFooter(mContext));
        // Load-more advances the page before asking for it, so the first load-more after page 1
        // requests page 2 with the same size of 20.
        refreshLayout_club_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.getClubList(page, 20);
            }
        });

        // Pull-to-refresh restarts at page 1, which makes callBackClubList clear the list instead
        // of appending.
        refreshLayout_club_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getClubList(page, 20);
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter is created before the first request because callBackClubList calls notify
        // methods on clubListAdapter.
        initClubListAdapter();
        presenter.getClubList(page, 20);
    }

    /**
     * 刷新数据
     */
    public void reloadData() {
        // Same reset as pull-to-refresh, started from code rather than a gesture, and it also
        // clears isChange.
        page = 1;
        presenter.getClubList(page, 20);
        isChange = false;
    }

    /**
     * 社团列表adapter
     */
    private void initClubListAdapter() {
        clubListAdapter = new ClubListAdapter(mClubListBeanList, mContext);
        // Three columns; GridSpaceItemDecoration gets the same span count and 4dp spacing
        // converted to pixels.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(mContext,3);
        rv_club_list.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dp2px(4),DensityUtil.dp2px(4)));
        rv_club_list.setLayoutManager(gridLayoutManager);
        rv_club_list.setAdapter(clubListAdapter);
        clubListAdapter.setMeListener(new ClubListAdapter.MeListener() {
            @Override
            public void onTypeClick(int position) {
                // position indexes mClubListBeanList directly, so it depends on the adapter
                // showing that list in the same order.
                ClubListBean clubListBean = mClubListBeanList.get(position);
                if (clubListBean != null) {
                    Intent intent = new Intent(mContext, ClubDetailActivity.class);
                    intent.putExtra("clubId", clubListBean.getId());
                    // Started for a result so onActivityResult can read the isChange extra under
                    // CODE_TO_DETAIL.
                    startActivityForResult(intent, CODE_TO_DETAIL);
                }
            }

            @Override
            public void onTypeFocus(int position, boolean type) {

            }
        });
    }

    public boolean IsChange() {
        return isChange;
    }

    public void setIsChange(boolean isChange) {
        this.isChange = isChange;
    }

    @Override
    public void onClick(View v) {
    }

    private static final int CODE_TO_DETAIL = 22403;  //跳转俱乐部详情

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case CODE_TO_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    // Only a RESULT_OK reply updates the flag; an absent extra reads as false and
                    // overwrites an earlier true.
                    isChange = intent.getBooleanExtra("isChange", false);
                }
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackClubList(List<ClubListBean> clubListBeanList) {
        // Page 1 means a first load or refresh, so old rows are dropped before the new page is
        // added.
        if (page == 1) {
            mClubListBeanList.clear();
            clubListAdapter.notifyDataSetChanged();
        }

        if (clubListBeanList != null) {
            // The adapter count taken before the append marks where the new page starts: with 20
            // rows shown, a 20-row page 2 notifies an insert of 20 items at position 20.
            int index = clubListAdapter.getItemCount();
            mClubListBeanList.addAll(clubListBeanList);
            if (page > 1) {
                clubListAdapter.notifyItemRangeInserted(index, clubListBeanList.size());
            } else {
                clubListAdapter.notifyDataSetChanged();
            }

        }
        // Both are finished because this one callback answers the initial load, refresh and
        // load-more alike, and they run even when the list is null.
        refreshLayout_club_list.finishLoadMore();
        refreshLayout_club_list.finishRefresh();
    }

    @Override
    public void callBackClubDetail(ClubDetailBean clubDetailBean) {

    }

    @Override
    public void callBackJoinOrQuit() {

    }

    @Override
    public void callBackTopicList(List<ClubTopicListBean> clubTopicListBean) {

    }

    @Override
    public void callBackToken(OssBean ossBean) {

    }

    @Override
    public void publishSuccess(ClubTopicListBean clubTopicListBean) {

    }

    @Override
    public void callBackTopicDetail(ClubTopicBean clubTopicBean) {

    }

    @Override
    public void callBackLike(boolean isSuc) {

    }

    @Override
    public void callBackTopicCommentList(List<TopicCommentListBean> topicCommentListBean) {

    }

    @Override
    public void callBackComment(TopicCommentListBean topicCommentListBean) {

    }

    @Override
    public void callBackError(String errorInfo) {

    }

    @Override
    public void callBackDelete(boolean isSuc) {

    }

    @Override
    public void callBackCommentDelete(boolean isSuc) {

    }
}
