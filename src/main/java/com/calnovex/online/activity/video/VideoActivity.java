/*
 * Shows a paged two-column grid of videos loaded through VideoPresenter, with pull-to-refresh and
 * load-more. The page field is the shared state: refresh resets it to 1, load-more increments it,
 * and both call getDataList, which asks the presenter for 10 items of that page. The presenter
 * answers through callBackVideoList, which replaces the backing list on page 1 and appends to it
 * on later pages, then notifies the adapter and closes both refresh indicators. Tapping a grid
 * item opens VideoPlayActivity with the whole list and the tapped position.
 */
package com.calnovex.online.activity.video;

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
import com.calnovex.online.adapter.SmallVideoAdapter;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.VideoBean;
import com.calnovex.online.bean.VideoComment;
import com.calnovex.online.contract.VideoContract;
import com.calnovex.online.presenter.VideoPresenter;
import com.calnovex.online.webview.WebRouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频ACT
 */

public class VideoActivity extends BaseMVPActivity<VideoPresenter> implements VideoContract.View, View.OnClickListener {

    private static final String TAG = "VideoActivity";
    private ImageView image_no_context, image_default_black, image_default_full;
    private RelativeLayout rl_video_head;
    private SmallVideoAdapter smallVideoAdapter;
    private RecyclerView rv_video_list;
    private SmartRefreshLayout srl_video_main;
    /**
     * Handed to SmallVideoAdapter at construction and also sent to the player as a parcelable list
     * extra; callBackVideoList changes it in place and then notifies the adapter, so the grid
     * follows its contents.
     */
    public ArrayList<VideoBean> videoBeanList = new ArrayList<>();
    /**
     * One-based number of the page last requested; callBackVideoList reads it to choose between
     * replacing and appending.
     */
    private int page = 1;
    private TextView tv_default_title, tv_exemption;

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_exemption = (TextView) findViewById(R.id.tv_exemption);
        tv_exemption.setOnClickListener(this);
        tv_default_title = (TextView) findViewById(R.id.tv_default_title);
        tv_default_title.setText("视频");
        image_no_context = (ImageView) findViewById(R.id.image_no_context);
        image_default_black = (ImageView) findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        rv_video_list = (RecyclerView) findViewById(R.id.rv_video_list);
        rl_video_head = (RelativeLayout) findViewById(R.id.rl_video_head);
        srl_video_main = findViewById(R.id.srl_video_main);
        image_default_full = (ImageView) findViewById(R.id.image_default_full);
        srl_video_main.setRefreshFooter(new ClassicsFooter(this));
        srl_video_main.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request, so the first load-more after a fresh load asks
                // for page 2.
                page++;
                getDataList();
            }
        });

        srl_video_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes callBackVideoList clear the list and rebind it fully
                // instead of appending.
                page = 1;
                getDataList();
            }
        });

        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);


    }


    private void getDataList() {
        // Page size is fixed at 10; the third argument is null here, where VideoInfoActivity
        // passes a user's unique id.
        presenter.getVideoList(page, 10, null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_default_black) {
            finish();
        }

        if (view.getId() == R.id.tv_exemption) {
            // Opens an HTML page bundled in the app's assets through WebRouter.
            WebRouter.url("file:///android_asset/exemption.html", null, null, false).jump(mContext);
        }

    }


    @Override
    protected void initData() {
        super.initData();
        // The adapter and layout manager are installed before the first request, so
        // callBackVideoList always finds smallVideoAdapter set.
        initRecyclerView();
        getDataList();

    }

    private void initRecyclerView() {


        smallVideoAdapter = new SmallVideoAdapter(videoBeanList, this);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        // The empty-state image stays visible until a non-null list arrives.
        image_no_context.setVisibility(View.VISIBLE);
        rv_video_list.setLayoutManager(linearLayoutManager);
        rv_video_list.setAdapter(smallVideoAdapter);
        smallVideoAdapter.setVideoListener(new SmallVideoAdapter.VideoListener() {
            @Override
            public void onTypeClick(int position) {

                Log.e(TAG, "onTypeClick:" + position);

                Intent videoPlayAcitivity = new Intent(VideoActivity.this, VideoPlayActivity.class);
                // These three extras are the keys VideoPlayActivity.initData reads to rebuild the
                // list and open the tapped video.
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
    public void callBackToken(OssBean ossBean) {

    }

    @Override
    public void callBackVideo(VideoBean videoBean) {


    }

    @Override
    public void publishVideoSuccess() {

    }

    @Override
    public void callBackVideoList(List<VideoBean> videoBeanLists) {

        // Only the first page replaces earlier results; later pages keep them.
        if (page == 1) {
            videoBeanList.clear();
        }
        // The empty-state image is hidden for any non-null result, including an empty list.
        if (videoBeanLists != null) {
            image_no_context.setVisibility(View.GONE);
        } else {
            image_no_context.setVisibility(View.VISIBLE);
        }
        // Taken before addAll so it marks where new rows begin: with 10 rows shown and 10 more
        // arriving, rows 10 to 19 are reported as inserted.
        int positionStart = smallVideoAdapter.getItemCount();
        if (videoBeanLists != null) {
            videoBeanList.addAll(videoBeanLists);
        }

        if (page > 1) {
            // A null result on a later page reports zero inserted rows, leaving the grid
            // unchanged.
            smallVideoAdapter.notifyItemRangeInserted(positionStart, videoBeanLists == null ? 0 : videoBeanLists.size());
        } else {
            smallVideoAdapter.notifyDataSetChanged();
        }
        // Both indicators are finished whichever gesture started the request, so neither stays
        // spinning.
        srl_video_main.finishLoadMore();
        srl_video_main.finishRefresh();


    }

    @Override
    public void callBackMeVideoList(List<VideoBean> videoBeanLists) {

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

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
