/*
 * Lists the clubs the user has joined in a three-column grid, paged 20 at a time through
 * ClubPresenter.getJoinClubList. Refresh resets page to 1, load-more advances it, and
 * callBackClubList replaces or appends rows based on that shared counter, then shows an
 * empty-state image when no rows remain. Tapping a club stores its position in lastPosition and
 * opens ClubDetailActivity for a result; if that screen reports a change and the club is not
 * joined, the row at lastPosition is removed locally without a new request. The other view
 * callbacks and onClick are empty.
 */
package com.calnovex.online.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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
 * 已加入的社团列表
 */
public class ClubJoinFragment extends BaseMVPFragment<ClubPresenter> implements ClubContract.View, View.OnClickListener {

    /**
     * Empty-state image, made visible by callBackClubList whenever the backing list is empty after
     * a load.
     */
    private ImageView image_no_context;
    private RecyclerView rv_club_list;
    private SmartRefreshLayout refreshLayout_club_list;
    private int page = 1;
    private List<ClubListBean> mClubListBeanList = new ArrayList<>();

    ClubListAdapter clubListAdapter;
    private boolean isChange = false;

    @Override
    protected ClubPresenter createPresenter() {
        return new ClubPresenter();
    }

    @Override
    protected int getLayoutResId() {
        // Reuses the all-clubs layout, so initView expects image_no_context, rv_club_list and
        // refreshLayout_club_list in it.
        return R.layout.fragment_club_all;
    }

    @Override
    protected void initView(View rootView) {
        image_no_context = (ImageView)rootView.findViewById(R.id.image_no_context);
        rv_club_list = (RecyclerView) rootView.findViewById(R.id.rv_club_list);
        refreshLayout_club_list = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout_club_list);
        // 设置底部加载更多样式
        refreshLayout_club_list.setRefreshFooter(new ClassicsFooter(mContext));
        refreshLayout_club_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advance first, so after page 1 the next request is page 2 of the joined list.
                page++;
                presenter.getJoinClubList(page, 20);
            }
        });
        refreshLayout_club_list.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes callBackClubList discard the current rows.
                page = 1;
                presenter.getJoinClubList(page, 20);

            }
        });
    }

    @Override
    protected void initData() {
        // Adapter first, because callBackClubList notifies it on every response.
        initClubListAdapter();
        presenter.getJoinClubList(page, 20);
    }

    /**
     * 刷新数据
     */
    public void reloadData() {
        page = 1;
        presenter.getJoinClubList(page, 20);
        // Cleared after the page-1 request so the flag reflects only detail-screen results that
        // arrive later.
        isChange = false;
    }

    /**
     * 社团列表adapter
     */
    private void initClubListAdapter() {
        clubListAdapter = new ClubListAdapter(mClubListBeanList, mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
        rv_club_list.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dp2px(4), DensityUtil.dp2px(4)));
        rv_club_list.setLayoutManager(gridLayoutManager);
        rv_club_list.setAdapter(clubListAdapter);
        clubListAdapter.setMeListener(new ClubListAdapter.MeListener() {
            @Override
            public void onTypeClick(int position) {
                // Saved before opening the detail screen; onActivityResult removes the row at this
                // index, so it must still point at the tapped club when the result arrives.
                lastPosition = position;
                ClubListBean clubListBean = mClubListBeanList.get(position);
                if (clubListBean != null) {
                    Intent intent = new Intent(mContext, ClubDetailActivity.class);
                    intent.putExtra("clubId", clubListBean.getId());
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


    @Override
    public void onClick(View v) {
    }

    private static final int CODE_TO_DETAIL = 22403;  //跳转俱乐部详情
    /**
     * -1 until the first tap; only onTypeClick sets it.
     */
    private int lastPosition = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case CODE_TO_DETAIL:
                if (resultCode == Activity.RESULT_OK) {
                    // A missing extra counts as no change, so nothing is removed.
                    isChange = intent.getBooleanExtra("isChange", false);
                    if (isChange) {
                        // An absent isJoin reads as -1, which is not 1 and so is handled like
                        // leaving the club: with lastPosition 3 and isJoin 0 or missing, row 3 is
                        // removed and the adapter is told of that single removal.
                        int isJoin = intent.getIntExtra("isJoin", -1);
                        if (isJoin != 1) {//退出俱乐部  刷新俱乐部列表
                            mClubListBeanList.remove(lastPosition);
                            clubListAdapter.notifyItemRemoved(lastPosition);
                        }
                    }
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
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            mClubListBeanList.clear();
            clubListAdapter.notifyDataSetChanged();
        }
        if (clubListBeanList != null) {
            // The count before the append is the start of the inserted range: 20 rows shown plus a
            // 20-row page 2 notifies 20 inserts at position 20.
            int index = clubListAdapter.getItemCount();
            mClubListBeanList.addAll(clubListBeanList);
            if (page > 1) {
                clubListAdapter.notifyItemRangeInserted(index, clubListBeanList.size());
            } else {
                clubListAdapter.notifyDataSetChanged();
            }

        }
        // Checked after the merge, so a refresh that returns nothing, or a null result on page 1,
        // shows the empty image.
        if(mClubListBeanList.size()<=0){
            image_no_context.setVisibility(View.VISIBLE);
        }else {
            image_no_context.setVisibility(View.GONE);
        }
        // Both spinners are stopped since this callback serves the first load, refresh and
        // load-more alike.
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
