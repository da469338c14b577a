/*
 * Shows a full-screen popup, anchored at the bottom, that lists a video's comments in a paged
 * RecyclerView with pull-to-refresh, and lets the user post a comment with the keyboard's send
 * action. All loading goes through the VideoPresenter. The constructor wires up the views and
 * listeners, show() asks for page one, and swipe gestures ask for further pages. Results come back
 * through updateCommentList, and a posted comment comes back through addMeComment. pageNo is
 * shared between the request side and updateCommentList, which reads it to decide whether to
 * replace the list or append to it.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.adapter.VideoCommentListAdapter;
import com.calnovex.online.bean.VideoComment;
import com.calnovex.online.presenter.VideoPresenter;
import com.calnovex.online.utils.ColorUtils;
import com.calnovex.online.utils.KeyBoardUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PopupVideoComment extends PopupWindow implements View.OnTouchListener {
    private final static String TAG = "PopupVideoComment";
    private View mPopView;
    private Activity activity;
    private onSelectListener mListener;
    private RelativeLayout rl_video_comment;
    private RelativeLayout rl_video_comment_edit;
    private ImageView image_no_context;
    private ImageView image_comment_close;
    private EditText et_video_comment;
    private SmartRefreshLayout refreshLayout_video_comment;
    private RecyclerView rv_comment_list;
    private VideoCommentListAdapter videoCommentListAdapter;
    private List<VideoComment> mVideoCommentList;
    private VideoPresenter mPresenter;
    private String videoId;
    /**
     * Page number of the most recent request, counted from 1. Refresh and show() reset it to 1,
     * and load-more increments it before asking for 10 more items.
     */
    private int pageNo = 1;

    public void setOnSelectListener(onSelectListener listener) {
        mListener = listener;
    }

    public PopupVideoComment(Activity context, VideoPresenter presenter, String videoId) {
        super(context);
        activity = context;
        mPresenter = presenter;
        this.videoId = videoId;
        // init must run before setPopupWindow, because setPopupWindow attaches listeners to the
        // views that init looks up.
        init(context);
        setPopupWindow();
    }

    private void init(Activity act) {
        mPopView = LayoutInflater.from(act).inflate(R.layout.popup_video_comment, null);
        rl_video_comment = mPopView.findViewById(R.id.rl_video_comment);
        rl_video_comment_edit = mPopView.findViewById(R.id.rl_video_comment_edit);
        image_no_context = mPopView.findViewById(R.id.image_no_context);
        image_comment_close = mPopView.findViewById(R.id.image_comment_close);
        et_video_comment = mPopView.findViewById(R.id.et_video_comment);
        rv_comment_list = mPopView.findViewById(R.id.rv_comment_list);
        refreshLayout_video_comment = mPopView.findViewById(R.id.refreshLayout_video_comment);
        initVideoCommentListAdapter();
        refreshLayout_video_comment.setRefreshHeader(new ClassicsHeader(activity));//设置 Header 为经典样式
        refreshLayout_video_comment.setRefreshFooter(new ClassicsFooter(activity));//设置 Footer 为经典样式
        refreshLayout_video_comment.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多上拉
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that updateCommentList sees a page other than
                // 1 and appends instead of clearing. For example, after page 1, one upward swipe
                // requests page 2 with a size of 10.
                pageNo++;
                mPresenter.getVideoCommentList(videoId,pageNo,10);
            }
        });
        refreshLayout_video_comment.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the next updateCommentList clear the list before adding the
                // results, so a refresh replaces the old rows.
                pageNo = 1;
                mPresenter.getVideoCommentList(videoId,pageNo,10);
            }
        });
    }

    public void initVideoCommentListAdapter() {
        // updateCommentList and addMeComment change this list and then notify the adapter that was
        // built from it.
        mVideoCommentList = new ArrayList<>();
        videoCommentListAdapter = new VideoCommentListAdapter(mVideoCommentList, activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_comment_list.setLayoutManager(linearLayoutManager);
        rv_comment_list.setAdapter(videoCommentListAdapter);
    }
    /**
     * Presenter callback for a fetched page. It first stops both swipe indicators, so they stop
     * even when the result is null. It then clears the list only when pageNo is 1. A null list
     * adds nothing, but the adapter is still notified.
     */
    public void updateCommentList(List<VideoComment> commentList){
        refreshLayout_video_comment.finishLoadMore();
        refreshLayout_video_comment.finishRefresh();
        if (pageNo == 1) {
            mVideoCommentList.clear();
        }
        if (commentList!= null) {
            mVideoCommentList.addAll( commentList);
        }
        if (mVideoCommentList.size() > 0) {
            image_no_context.setVisibility(View.GONE);
        }
        Log.e(TAG,"updateCommentList:"+commentList);
        videoCommentListAdapter.notifyDataSetChanged();
    }
    /**
     * Inserts the newly posted comment at index 0 so it appears at the top without fetching the
     * list again.
     */
    public void addMeComment(VideoComment videoComment){
        videoCommentListAdapter.getItemCount();
        mVideoCommentList.add(0,videoComment);
        if (mVideoCommentList.size() > 0) {
            image_no_context.setVisibility(View.GONE);
        }
        videoCommentListAdapter.notifyDataSetChanged();

    }

    private void setPopupWindow() {
        this.setContentView(this.mPopView);// 设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);// 设置弹出窗口的高
        this.setFocusable(true);// 设置弹出窗口可获得焦点
        // From API 21 on, clipping is turned off so the popup can extend past the screen's bounds.
        if (Build.VERSION.SDK_INT >= 21) {
            this.setClippingEnabled(false);
        }
        // Gives the popup a translucent dark backdrop behind the comment panel.
        this.setBackgroundDrawable(new ColorDrawable(0x60000000));
        // A touch that reaches the root view, which means one on the dimmed area outside the
        // panel, closes the popup.
        mPopView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return true;
            }
        });
        // Consumes every touch inside the panel so the event is handled here and never reaches the
        // root view's dismissing listener.
        rl_video_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return true;
            }
        });
        image_comment_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mPopView = null;
            }
        });
        et_video_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // Only the IME send action posts the typed text. Returning false leaves the
               // keyboard's default handling of the action in place.
               if(actionId == EditorInfo.IME_ACTION_SEND){
                   mPresenter.commentVideo(videoId,v.getText().toString());
               }
                return false;
            }
        });
    }

    /**
     * viewId must be a view in the activity's current layout, because it is used as the anchor for
     * showAtLocation. Each call registers another keyboard listener and fetches the first page
     * again.
     */
    public void show(int viewId) {
        // mutate() gives this drawable its own state, so tinting it white does not recolour other
        // places that use ic_close.
        Drawable originalBitmapDrawable = activity.getResources().getDrawable(R.drawable.ic_close).mutate();
        image_comment_close.setBackground( ColorUtils.tintDrawable(originalBitmapDrawable, ColorStateList.valueOf(Color.parseColor("#FFFFFF"))));

        View v = activity.findViewById(viewId);
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        // When the keyboard opens, the input row scrolls up by the keyboard's reported height and
        // the field switches to black text on white. When it closes, the row scrolls back to 0 and
        // the field returns to white text on a transparent background.
        KeyBoardUtils.setOnGlobalLayoutListener(activity, new KeyBoardUtils.OnSoftKeyboardStateChangedListener() {

            @Override
            public void onSoftKeyboardShow(int height) {
                Log.e(TAG, "height:" + height);

                rl_video_comment_edit.scrollTo(0, height);
                et_video_comment.setBackgroundColor(activity.getColor(R.color.white));
                et_video_comment.setTextColor(activity.getColor(R.color.black));
            }

            @Override
            public void onSoftKeyboardHide(int height) {
                rl_video_comment_edit.scrollTo(0, 0);
                et_video_comment.setBackgroundColor(activity.getColor(R.color.transparent));
                et_video_comment.setTextColor(activity.getColor(R.color.white));
            }

        });
        // Starts again from page 1 so the first result replaces any list left over from an earlier
        // showing.
        pageNo = 1;
        mPresenter.getVideoCommentList(videoId,pageNo,10);
    }

    /**
     * Sets the alpha of the whole activity window, not just the popup. 1f means fully opaque.
     */
    private void setAlpha(float alfa) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alfa;
        activity.getWindow().setAttributes(lp);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Restores full window opacity every time the popup closes, whether through the close
        // button, an outside touch or setResult.
        setAlpha(1f);
    }

    /**
     * Passes the string to the listener when one is registered, then closes the popup either way.
     */
    private void setResult(String date) {
        if (mListener != null) {
            mListener.OnSelectDate(date);
        }
        dismiss();
    }

    public interface onSelectListener {
        void OnSelectDate(String date);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
        }
        return false;
    }
}
