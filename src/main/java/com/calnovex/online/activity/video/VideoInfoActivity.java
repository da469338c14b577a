/*
 * Shows one user's videos in a paged two-column grid, where the user comes from the user info
 * inside the VideoBean passed as the "VideoBean" intent extra. initData reads that user, sets the
 * title from the nickname and requests the first page with the user's unique id. Refresh and
 * load-more adjust the shared page counter and repeat the request; when no user info was received
 * they only close their indicator. callBackVideoList replaces the list on page 1 and appends on
 * later pages, and tapping an item opens VideoPlayActivity with the list and position.
 */
package com.calnovex.online.activity.video;

import android.content.Intent;
import android.text.TextUtils;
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
import com.calnovex.online.adapter.SmallVideoAdapter;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.VideoBean;
import com.calnovex.online.bean.VideoComment;
import com.calnovex.online.contract.VideoContract;
import com.calnovex.online.presenter.VideoPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 某个用户的视频列表
 */


public class VideoInfoActivity extends BaseMVPActivity<VideoPresenter> implements VideoContract.View, View.OnClickListener {
    private static final String TAG = "VideoInfoActivity";
    private RecyclerView rv_video_list;
    private TextView tv_user_name;
    private ImageView image_default_black;
    private RelativeLayout rl_default_head;
    private SmartRefreshLayout srl_video_main;
    /**
     * Backing list given to SmallVideoAdapter; callBackVideoList mutates it in place and then
     * notifies the adapter.
     */
    public ArrayList<VideoBean> videoBeanList = new ArrayList<>();
    private SmallVideoAdapter smallVideoAdapter;
    private VideoBean mVideoBean;
    /**
     * Source of the unique id every list request sends; it stays null when the intent has no
     * VideoBean or that bean has no user info.
     */
    private VideoBean.UserInfoBean mUserInfoBean;
    private ImageView image_no_context;
    /**
     * One-based page counter shared by refresh, load-more and callBackVideoList.
     */
    private int page = 1;


    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_user;
    }


    @Override
    protected void initView() {

        rl_default_head = (RelativeLayout) findViewById(R.id.rl_default_head);
        // Makes the status bar translucent over the header layout and switches it to light mode.
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);

        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        srl_video_main = (SmartRefreshLayout) findViewById(R.id.srl_video_main);
        image_no_context = (ImageView) findViewById(R.id.image_no_context);
        image_default_black = (ImageView) findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        rv_video_list = (RecyclerView) findViewById(R.id.rv_video_list);
        // Adds the classic footer that shows load-more progress at the bottom of the grid.
        srl_video_main.setRefreshFooter(new ClassicsFooter(this));
        srl_video_main.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mUserInfoBean is set only in initData when the intent carries a VideoBean with
                // user info. Without it, no request is made.
                if (mUserInfoBean == null) {
                    srl_video_main.finishLoadMore();
                    return;
                }
                // Incremented before the request, so the first load-more asks for page 2.
                page++;
                getDataList(mUserInfoBean.getUniqueId());
            }
        });

        srl_video_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mUserInfoBean == null) {
                    // Closing the indicator here keeps the refresh header from staying open when
                    // there is no user to request for.
                    srl_video_main.finishRefresh();
                    return;
                }
                // Resetting to 1 makes callBackVideoList clear and rebind the whole list.
                page = 1;
                getDataList(mUserInfoBean.getUniqueId());
            }
        });


    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_default_black) {
            finish();
        }
    }


    private void initRecyclerView() {

        smallVideoAdapter = new SmallVideoAdapter(videoBeanList, this);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        // The empty-state image shows until a non-null list arrives in callBackVideoList.
        image_no_context.setVisibility(View.VISIBLE);
        rv_video_list.setLayoutManager(linearLayoutManager);
        rv_video_list.setAdapter(smallVideoAdapter);
        smallVideoAdapter.setVideoListener(new SmallVideoAdapter.VideoListener() {
            @Override
            public void onTypeClick(int position) {

                Log.e(TAG, "onTypeClick:" + position);

                Intent videoPlayAcitivity = new Intent(VideoInfoActivity.this, VideoPlayActivity.class);
                // Same extras as VideoActivity sends: the tapped video's id, the full list and the
                // position, all read by VideoPlayActivity.initData.
                videoPlayAcitivity.putExtra("videoId", videoBeanList.get(position).getId());
                videoPlayAcitivity.putParcelableArrayListExtra("videoList", videoBeanList);
                videoPlayAcitivity.putExtra("position", position);
                startActivity(videoPlayAcitivity);

            }

            @Override
            public void onTypeFocus(int position, boolean curBtnFocus) {

                Log.e(TAG, "onTypeFocus:" + position);


            }
        });


    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter is created before any request is sent, so the callback never meets a null
        // smallVideoAdapter.
        initRecyclerView();
        // If this extra is missing, no title is set and no request is made, leaving the
        // empty-state image shown.
        mVideoBean = getIntent().getParcelableExtra("VideoBean");

        if (mVideoBean != null) {
            mUserInfoBean = mVideoBean.getUserInfo();
            if (mUserInfoBean != null) {
                // An empty or null nickname falls back to a generic title instead of showing only
                // the suffix.
                if (!TextUtils.isEmpty(mUserInfoBean.getNickname())) {
                    tv_user_name.setText(mUserInfoBean.getNickname() + "的视频");
                } else {
                    tv_user_name.setText("TA的视频");
                }
                // First request uses page 1, so the result replaces the list.
                getDataList(mUserInfoBean.getUniqueId());

            }
        }

    }


    private void getDataList(String uid) {

        // Fetches 10 videos of the given page filtered by this user's unique id.
        presenter.getVideoList(page, 10, uid);
    }


    @Override
    public void callBackToken(OssBean ossBean) {

    }

    @Override
    public void callBackVideoList(List<VideoBean> videoBeanLists) {
        // Page 1 replaces earlier results; later pages append.
        if (page == 1) {
            videoBeanList.clear();
        }
        if (videoBeanLists != null) {
            // Hidden for any non-null result, even an empty one.
            image_no_context.setVisibility(View.GONE);
        } else {
            image_no_context.setVisibility(View.VISIBLE);
        }
        // Read before the append so it is the first new row: with 20 rows shown and 10 more
        // arriving, rows 20 to 29 are reported as inserted.
        int positionStart = smallVideoAdapter.getItemCount();
        if (videoBeanLists != null) {
            videoBeanList.addAll(videoBeanLists);
        }

        if (page > 1) {
            smallVideoAdapter.notifyItemRangeInserted(positionStart, videoBeanLists == null ? 0 : videoBeanLists.size());
        } else {
            smallVideoAdapter.notifyDataSetChanged();
        }
        // Both indicators are closed regardless of whether refresh or load-more started the
        // request.
        srl_video_main.finishLoadMore();
        srl_video_main.finishRefresh();

    }

    @Override
    public void callBackMeVideoList(List<VideoBean> videoBeanLists) {

    }

    @Override
    public void callBackVideo(VideoBean videoBean) {

    }

    @Override
    public void publishVideoSuccess() {

    }

    @Override
    public void callLikeSuccess(boolean type) {

    }

    @Override
    public void callDeleteState(boolean deleteState, String videoId) {

    }

    @Override
    public void callError(int code, String msg) {

    }

    @Override
    public void callCommentList(List<VideoComment> videoCommentList) {

    }

    @Override
    public void callComment(boolean status, VideoComment comment) {

    }


}
