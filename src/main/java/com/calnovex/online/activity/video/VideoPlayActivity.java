/*
 * Plays videos full-screen one page at a time in a RecyclerView paged by ViewPagerLayoutManager,
 * starting at the position passed in the intent. A single TikTokView is moved into the container
 * of whichever page is selected and given a looping data source for that page's video; curPlayPos
 * stops the same page from being restarted. Like and comment taps need a logged-in user: a like
 * stores clickPosition, and callLikeSuccess later updates that item's count and flag, while
 * comments go through a PopupVideoComment that the list and post callbacks update. Leaving the
 * screen releases all players in onPause.
 */
package com.calnovex.online.activity.video;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.VideoPlayAdapter;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.VideoBean;
import com.calnovex.online.bean.VideoComment;
import com.calnovex.online.contract.VideoContract;
import com.calnovex.online.layoutmanager.OnViewPagerListener;
import com.calnovex.online.layoutmanager.ViewPagerLayoutManager;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.presenter.VideoPresenter;
import com.calnovex.online.view.TikTokView;
import com.calnovex.online.widget.PopupVideoComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 視頻播放
 */

public class VideoPlayActivity extends BaseMVPActivity<VideoPresenter> implements VideoContract.View, View.OnClickListener {
    private ImageView image_default_full;
    private RecyclerView rv_video_play_list;
    private RelativeLayout rl_video_play_head, rl_video_play_main;
    private static final String TAG = "VideoPlayActivity";
    private ViewPagerLayoutManager viewPagerLayoutManager;
    /**
     * curPlayPos starts at -1 so the first playCurVideo call never matches it; initPos is the page
     * to show, set from the intent and then from each page selection.
     */
    private int curPlayPos = -1, initPos = 0;
    /**
     * Replaced in initData by the list from the intent, before the adapter is built from it.
     */
    private ArrayList<VideoBean> videoBeanList = new ArrayList<>();
    VideoPlayAdapter videoPlayAdapter;
    /**
     * Set before the like request is sent; callLikeSuccess uses it to find the item to update.
     */
    private int clickPosition = -1;
    private PopupVideoComment popupVideoComment;
    /**
     * The one player view shared by all pages; it is detached from the old page before being added
     * to the new one.
     */
    private TikTokView tikTokView;
    private VideoBean videoBean;


    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();

        String videoId = getIntent().getStringExtra("videoId");

        Log.e(TAG, "videoId:" + videoId);
        // Position of the tapped item in the list, defaulting to 0 when absent.
        initPos = getIntent().getIntExtra("position", 0);

        videoBeanList = getIntent().getParcelableArrayListExtra("videoList");
        initRecyclerView();

        // The detail result arrives in callBackVideo, which only stores it in the videoBean field.
        presenter.getVideoDetail(videoId);

        // Jumps straight to the tapped video; playback starts once the layout manager reports its
        // first layout through onInitComplete.
        rv_video_play_list.scrollToPosition(initPos);


    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        rv_video_play_list = (RecyclerView) findViewById(R.id.rv_video_play_list);

        rl_video_play_head = (RelativeLayout) findViewById(R.id.rl_video_play_head);

        rl_video_play_main = (RelativeLayout) findViewById(R.id.rl_video_play_main);
        // Black background behind the full-screen player pages.
        rl_video_play_main.setBackgroundColor(getColor(R.color.black));

        image_default_full = (ImageView) findViewById(R.id.image_default_full);
        rl_video_play_head.setOnClickListener(this);
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);

        // Created once here and reused for every page by dettachParentView.
        tikTokView = new TikTokView(this);

    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.rl_video_play_head) {
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing all Jzvd players stops playback and audio whenever the screen is paused.
        Jzvd.releaseAllVideos();
    }


    private void autoPlayVideo(int position) {

        Log.e(TAG, "--autoPlayVideo---");
        JZDataSource jzDataSource = new JZDataSource(videoBeanList.get(position).getVideo(), null);
        // Looping makes each video restart by itself while its page stays selected.
        jzDataSource.looping = true;

        tikTokView.setUp(jzDataSource, 1);
        // The poster image is loaded from the video URL with a processing query appended, so
        // something shows while the video prepares.
        Glide.with(this).load(videoBeanList.get(position).getVideo() + "?x-oss-process=video/snapshot,t_0,m_fast").into(tikTokView.posterImageView);
        if (tikTokView != null) {
            tikTokView.startVideoAfterPreloading();
        }
    }

    private void playCurVideo(int position) {
        // Skips a repeat request for the page already playing, such as onPageSelected arriving for
        // the page onInitComplete already started.
        if (position == curPlayPos) {
            return;
        }
        View itemView = viewPagerLayoutManager.findViewByPosition(position);
        // If the page is not laid out yet, it returns before curPlayPos is updated, so a later
        // call for the same position can still start it.
        if (itemView == null) {
            return;
        }
        ViewGroup rootView = itemView.findViewById(R.id.rl_container);
        curPlayPos = position;
        dettachParentView(rootView);
        autoPlayVideo(curPlayPos);
    }

    private void dettachParentView(ViewGroup rootView) {
        // A view can have only one parent, so the player is removed from the previous page's
        // container before being added to the new one.
        ViewGroup parent = (ViewGroup) tikTokView.getParent();
        if (parent != null) {
            parent.removeView(tikTokView);
        }
        // Index 0 places the player beneath the container's other children, which are drawn over
        // it.
        rootView.addView(tikTokView, 0);
    }

    /**
     * 初始化RecyclerViewPagerLayoutManager
     */
    private void initRecyclerView() {


        videoPlayAdapter = new VideoPlayAdapter(videoBeanList, this, this);
        viewPagerLayoutManager = new ViewPagerLayoutManager(this);

        rv_video_play_list.setLayoutManager(viewPagerLayoutManager);
        rv_video_play_list.setAdapter(videoPlayAdapter);
        videoPlayAdapter.setVideoListener(new VideoPlayAdapter.VideoListener() {
            @Override
            public void onTypeClick(int position) {

                Log.e(TAG, "onTypeClick:" + position);

                if (UserLoginManager.getInstance().isLoggedin()) {
                    clickPosition = position;
                    // Sends the item's current like flag with the request; callLikeSuccess treats
                    // a true type as removing a like and false as adding one.
                    boolean type = videoBeanList.get(position).isLike();
                    presenter.likeVideo(videoBeanList.get(position).getId(), type);
                } else {
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
            }

            @Override
            public void onTypeFocus(int position, boolean curBtnFocus) {

                Log.e(TAG, "onTypeFocus:" + position);


            }

            @Override
            public void onCommentClick(int position) {

                if (UserLoginManager.getInstance().isLoggedin()) {

                    // A new popup is built for every comment tap; callCommentList and callComment
                    // forward to the latest one.
                    popupVideoComment = new PopupVideoComment(VideoPlayActivity.this, presenter, videoBeanList.get(position).getId());
                    popupVideoComment.show(R.id.image_default_full);
                } else {
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
            }
        });
        viewPagerLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {

                // Fired after the first layout, so the page view for initPos exists when it is
                // looked up.
                playCurVideo(initPos);

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {

                // Tracks the selected page so callLikeSuccess and later scrolls return to it.
                initPos = position;
                playCurVideo(initPos);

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
    public void callBackToken(OssBean ossBean) {

    }

    @Override
    public void callBackVideoList(List<VideoBean> videoBeanLists) {

    }

    @Override
    public void callBackVideo(VideoBean videoBean) {
        this.videoBean = videoBean;
    }

    @Override
    public void publishVideoSuccess() {

    }

    @Override
    public void callBackMeVideoList(List<VideoBean> videoBeanLists) {

    }

    @Override
    public void callLikeSuccess(boolean type) {

        // Worked example: a count of 5 becomes 4 with the flag cleared when type is true, or 6
        // with the flag set when false; a count of 0 with type true stays 0.
        int count = videoBeanList.get(clickPosition).getLikeNum();
        if (type) {
            if (count > 0) {
                count = count - 1;
            }
            videoBeanList.get(clickPosition).setLikeNum(count);
            videoBeanList.get(clickPosition).setLike(false);
        } else {
            count = count + 1;
            videoBeanList.get(clickPosition).setLikeNum(count);
            videoBeanList.get(clickPosition).setLike(true);
        }
        // After the full rebind the layout manager is set again and the list scrolled back to the
        // liked page so the pager stays on that video.
        initPos = clickPosition;
        videoPlayAdapter.notifyDataSetChanged();
        rv_video_play_list.setLayoutManager(viewPagerLayoutManager);
        rv_video_play_list.scrollToPosition(initPos);


    }

    @Override
    public void callDeleteState(boolean deleteState, String msg) {

    }

    @Override
    public void callError(int code, String msg) {

    }

    @Override
    public void callCommentList(List<VideoComment> videoCommentList) {

        Log.e(TAG, "callCommentList:" + videoCommentList);

        // The popup exists only after a comment tap, so results arriving before then are ignored.
        if (popupVideoComment != null) {
            popupVideoComment.updateCommentList(videoCommentList);
        }

    }

    @Override
    public void callComment(boolean status, VideoComment comment) {
        if (status) {
            // Only a successful post adds the returned comment to the popup.
            popupVideoComment.addMeComment(comment);
        }


    }
}
