/*
 * Shows the videos returned by the presenter's getMeVideoList in a three-column grid that loads
 * pages of 10, with pull-to-refresh and load-more. The field pageNo is shared state: refresh sets
 * it to 1, load-more increments it, and callBackMeVideoList reads it to decide whether to replace
 * the list or append to it. Tapping a tile opens VideoPlayActivity with the whole list and the
 * tapped index. Delete opens a confirmation popup and stores the index in deletePosition.
 * callDeleteState removes that entry once the presenter reports success.
 */
package com.calnovex.online.activity.me;

import android.content.Intent;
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
import com.calnovex.online.activity.video.VideoPlayActivity;
import com.calnovex.online.adapter.MeVideoAdapter;
import com.calnovex.online.adapter.decoration.GridSpaceItemDecoration;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.VideoBean;
import com.calnovex.online.bean.VideoComment;
import com.calnovex.online.contract.VideoContract;
import com.calnovex.online.presenter.VideoPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupDelete;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class MeVideoActivity extends BaseMVPActivity<VideoPresenter> implements VideoContract.View,View.OnClickListener{
    private static final String TAG = "MeVideoActivity";
    private TextView tv_default_title;
    private RecyclerView rv_me_video_content;
    private ImageView image_default_black;
    private ImageView image_no_context;
    private RelativeLayout rl_me_video_head;
    private SmartRefreshLayout refreshLayout_me_video;
    /**
     * One-based page number. It must be set before getDataList runs, because the asynchronous
     * callback reads it again to choose between clearing the list and appending to it.
     */
    private int pageNo = 1;
    MeVideoAdapter meRouteAdapter;
    /**
     * The adapter is built on this same list object, so every add, clear or remove here must be
     * followed by an adapter notify call.
     */
    ArrayList<VideoBean> meVideoListBeans;
    /**
     * Index of the video picked for deletion, with -1 meaning none picked yet. It is kept in a
     * field because both the popup confirmation and callDeleteState run later.
     */
    private int deletePosition = -1;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_video;
    }

    /**
     * Views are set up in initView(Bundle) instead; this no-argument version is left empty.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();
        // The list and adapter must exist before the first request returns, because
        // callBackMeVideoList writes into them. Building them needs the views found in
        // initView(Bundle).
        initHotActivityAdapter();
        getDataList();
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("我的小视频");
        rv_me_video_content = findViewById(R.id.rv_me_video_content);
        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        image_no_context = findViewById(R.id.image_no_context);
        rl_me_video_head = findViewById(R.id.rl_me_video_head);
        refreshLayout_me_video = findViewById(R.id.refreshLayout_me_video);
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_me_video_head);
        StatusBarUtil.setLightMode(this);
        refreshLayout_me_video.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_me_video.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is advanced before the request, so the callback sees pageNo > 1 and
                // appends rows instead of replacing them.
                pageNo += 1;
                getDataList();
            }
        });
        refreshLayout_me_video.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback clear the old rows before adding the fresh
                // first page.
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

        }
    }


    public void getDataList() {
        // Page size is fixed at 10, and the result arrives later in callBackMeVideoList.
        presenter.getMeVideoList(pageNo, 10);
    }

    private void initHotActivityAdapter() {
        meVideoListBeans = new ArrayList<>();
        // The empty placeholder stays visible until a response brings at least one item.
        image_no_context.setVisibility(View.VISIBLE);
        meRouteAdapter = new MeVideoAdapter(meVideoListBeans, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv_me_video_content.setLayoutManager(gridLayoutManager);
        // The decoration's span count of 3 matches the layout manager's column count, with 5dp
        // gaps both ways.
        rv_me_video_content.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dp2px(5), DensityUtil.dp2px(5)));
        rv_me_video_content.setAdapter(meRouteAdapter);

        meRouteAdapter.setRouteListListener(new MeVideoAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                Log.e(TAG, "onTypeClick:" + position);

                Intent intent = new Intent(MeVideoActivity.this, VideoPlayActivity.class);
                intent.putExtra("videoId", meVideoListBeans.get(position).getId());
                // The full list and the index are passed so the player can move between videos.
                // The adapter shares this list, so the adapter position is also the list index.
                intent.putParcelableArrayListExtra("videoList", meVideoListBeans);
                intent.putExtra("position", position);
                startActivity(intent);
            }

            @Override
            public void onTypeFocus(int position, boolean hasFocus) {
                Log.e(TAG, "onTypeFocus:" + position);

            }

            @Override
            public void onDeleteClick(int position) {
                // If a second delete is tapped before confirming, the later index overwrites this
                // one, and confirmation deletes that one.
                deletePosition = position;
                PopupDelete popupDelete = new PopupDelete(MeVideoActivity.this);
                popupDelete.show(R.id.image_no_context, null, null);
                popupDelete.setOnSelectListener(new PopupDelete.onSelectListener() {
                    @Override
                    public void OnEnter() {
                        // The id is read at confirm time from whatever item then sits at
                        // deletePosition.
                        presenter.deleteVideo(meVideoListBeans.get(deletePosition).getId());
                    }

                    @Override
                    public void OnCancel() {

                    }
                });
            }
        });

    }


    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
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
    public void callBackVideoList(List<VideoBean> dataList) {

    }

    @Override
    public void callBackMeVideoList(List<VideoBean> dataList) {
        // On page 1 the list is replaced rather than extended.
        if (pageNo == 1) {
            meVideoListBeans.clear();
        }
        // The count taken before appending marks where the new rows start. For example, with 10
        // rows shown and a page of 10 returned, this becomes notifyItemRangeInserted(10, 10).
        int position = meRouteAdapter.getItemCount();
        // A null page is treated as empty, but the spinners below are still stopped.
        if (dataList != null) {
            meVideoListBeans.addAll(dataList);
        }
        if (pageNo > 1) {
            meRouteAdapter.notifyItemRangeInserted(position, meVideoListBeans.size() - position);
        } else {
            meRouteAdapter.notifyDataSetChanged();
        }
        // Both are finished whichever gesture started the request, so neither indicator keeps
        // spinning.
        refreshLayout_me_video.finishLoadMore();
        refreshLayout_me_video.finishRefresh();
        if (meVideoListBeans.size() > 0) {
            image_no_context.setVisibility(View.GONE);
        } else {
            image_no_context.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void callBackVideo(VideoBean data) {

    }

    @Override
    public void publishVideoSuccess() {

    }

    @Override
    public void callLikeSuccess(boolean type) {

    }

    @Override
    public void callDeleteState(boolean state, String info) {
        if(state){
            // The -1 guard skips removal when no delete was started from this screen.
            if(-1!=deletePosition){
                // If a refresh has shortened the list since the index was stored, the remove can
                // throw IndexOutOfBoundsException. It is caught and printed so the screen keeps
                // running.
                try {
                    meVideoListBeans.remove(deletePosition);
                    meRouteAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }else{
            // On failure only the message is shown, and the list is left unchanged.
            ToastUtils.get().shortToast(info);
        }
    }

    @Override
    public void callError(int errorCode, String errorInfo) {

    }

    @Override
    public void callCommentList(List<VideoComment> videoCommentList) {

    }

    @Override
    public void callComment(boolean status, VideoComment comment) {

    }
}
