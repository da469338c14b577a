/*
 * Shows one club topic with its images, like count and threaded comments, and lets the user like,
 * share, comment, reply and delete comments. The topic id comes from the launch intent, and
 * initData asks the presenter for the detail and the first comment page; results come back through
 * the ClubContract.View callbacks below. Top-level comments and replies are kept in commentList
 * and sonTopicComment, and the adapter holds these same two collections, so callbacks change them
 * in place and then notify the adapter. Reply targets and pending deletes are recorded in fields
 * when the adapter reports a click, and read again when the matching presenter callback arrives.
 */
package com.calnovex.online.activity.club;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.widget.CircleImageView;
import com.calnovex.online.R;
import com.calnovex.online.adapter.ClubTopicCommentAdapter;
import com.calnovex.online.bean.ClubDetailBean;
import com.calnovex.online.bean.ClubListBean;
import com.calnovex.online.bean.ClubTopicBean;
import com.calnovex.online.bean.ClubTopicListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.TopicCommentListBean;
import com.calnovex.online.contract.ClubContract;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.manager.WeChatShareManager;
import com.calnovex.online.presenter.ClubPresenter;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupDelete;
import com.calnovex.online.widget.PopupShare;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 话题详情页
 */
public class TopicDetailActivity extends BaseMVPActivity<ClubPresenter> implements ClubContract.View, View.OnClickListener {

    /**
     * Log tag for the Log.e calls in this activity.
     */
    private static final String TAG = "TopicDetailActivity";

    /**
     * Set from the deep-link query parameter "id" and then replaced by the "topicId" extra when
     * that extra is non-empty.
     */
    private String topicId; //话题ID
    private CircleImageView iv_head;
    private TextView tv_user_name, tv_topic_create_time, tv_topic_content, tv_topic_like_num, tv_topic_comment_num, tv_not_comment;
    private LinearLayout ll_topic_images, ll_like;
    private RecyclerView rv_topic_detail_comment;
    private ClubTopicCommentAdapter clubTopicCommentAdapter;

    private EditText et_comment_edit;
    private ScrollView sv_club_topic_details;
    /**
     * Only sent with the single comment request in initData, together with a page size of 10.
     */
    private int page = 1;
    /**
     * Id of the top-level comment being replied to; null means the next send posts a top-level
     * comment. Set in onTypeClick and reset when the keyboard hides.
     */
    private String currentPid = null;
    private String currentNickname = null;
    private String currentCommentInfo = null;
    private String currentReplyUserInfo = null;
    /**
     * Lets the keyboard callbacks tell a pending draft apart from stale text: the editor is only
     * cleared when its text differs from this value.
     */
    private String sendCommentInfo = null; //发送中或发送失败的评论，收起/弹出键盘时不清掉
    /**
     * Index in commentList of the comment being replied to, used by callBackComment to refresh
     * that row after a reply is posted.
     */
    private int currentPosition = -1;
    private List<String> imageList = new ArrayList<>();
    /**
     * Top-level comments only. The adapter receives this exact list, so it must be cleared and
     * refilled, never reassigned.
     */
    private List<TopicCommentListBean> commentList = new ArrayList<>();

    private ImageView image_topic_back, image_topic_like, image_topic_share;
    /**
     * The four delete fields are filled by onDeleteClick and read by callBackCommentDelete;
     * deleteSonPosition of -1 means the target is a top-level comment.
     */
    private String deleteCommentId = null;
    private String deletePid = null;
    private int deletePosition = -1;
    private int deleteSonPosition = -1;

    /**
     * Null until callBackTopicDetail runs; sharing, liking and the back result all read it.
     */
    private ClubTopicBean mClubTopicBean;
    /**
     * Replies grouped under their parent comment id, in the order each parent first appears;
     * shared with the adapter like commentList.
     */
    private LinkedHashMap<String, List<TopicCommentListBean>> sonTopicComment = new LinkedHashMap<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_club_topic_detail;
    }

    @Override
    protected ClubPresenter createPresenter() {
        return new ClubPresenter();
    }

    @Override
    protected void initView() {
    }

    /**
     * All view lookups and listeners are set up in this Bundle overload.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        iv_head = (CircleImageView) findViewById(R.id.iv_head);
        tv_user_name = (TextView) findViewById(R.id.tv_user_name);
        tv_topic_create_time = (TextView) findViewById(R.id.tv_topic_create_time);
        tv_topic_content = (TextView) findViewById(R.id.tv_topic_content);
        ll_topic_images = (LinearLayout) findViewById(R.id.ll_topic_images);
        rv_topic_detail_comment = (RecyclerView) findViewById(R.id.rv_topic_detail_comment);

        et_comment_edit = (EditText) findViewById(R.id.et_comment_edit);
        sv_club_topic_details = (ScrollView) findViewById(R.id.sv_club_topic_details);

        ll_like = (LinearLayout) findViewById(R.id.ll_like);
        image_topic_like = (ImageView) findViewById(R.id.image_topic_like);
        ll_like.setOnClickListener(this);


        image_topic_back = (ImageView) findViewById(R.id.image_topic_back);
        image_topic_share = (ImageView) findViewById(R.id.image_topic_share);
        image_topic_back.setOnClickListener(this);
        image_topic_share.setOnClickListener(this);

        tv_topic_like_num = (TextView) findViewById(R.id.tv_topic_like_num);//点赞数
        tv_topic_comment_num = (TextView) findViewById(R.id.tv_topic_comment_num);//评论数
        tv_not_comment = (TextView) findViewById(R.id.tv_not_comment);//无评论

        // Sending happens from the keyboard's send action; there is no separate send button.
        et_comment_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is handled; every other action falls through to the false
                // return.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    // 隐藏软键盘
                    KeyBoardUtils.hiddenSoftInput(et_comment_edit);
                    String commentInfo = et_comment_edit.getText().toString();
                    // Empty input shows a toast and consumes the action without calling the
                    // presenter.
                    if (TextUtils.isEmpty(commentInfo)) {
                        ToastUtils.get().shortToast("不能为空!");
                        return true;
                    }

                    if (UserLoginManager.getInstance().isLoggedin()) {
                        // Remembered before the request so that keyboard show or hide while the
                        // request runs does not wipe the text.
                        sendCommentInfo = commentInfo;
                        // A null currentPid posts a top-level comment; otherwise the text is
                        // posted as a reply under that parent.
                        presenter.commentTopic(topicId, currentPid, et_comment_edit.getText().toString(), currentReplyUserInfo);
                    } else {
                        UserLoginManager.getInstance().goToLogin(TopicDetailActivity.this);
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The three ids are tested separately, so each click runs at most the one matching branch.
        if (v.getId() == R.id.ll_like) {
            if (UserLoginManager.getInstance().isLoggedin()) {
                presenter.likeOrCancelTopic(topicId);
            } else {
                UserLoginManager.getInstance().goToLogin(this);
            }
        }
        if (v.getId() == R.id.image_topic_back) {
            finish();
        }
        if (v.getId() == R.id.image_topic_share) {
            clubTopicShare();
        }
    }

    private void clubTopicShare() {
        PopupShare popupShare = new PopupShare(this);
        popupShare.show(R.id.image_topic_share, false);
        popupShare.setShareListener(new PopupShare.onShareListener() {
            @Override
            public void OnShareType(int shareType) {
                // Sharing does nothing before the topic detail has loaded.
                if (mClubTopicBean != null) {
                    //图片链接有时候会不存在
                    String url = null;
                    // A null or empty image list throws here and is caught, leaving url null, so a
                    // topic with no image returns early and nothing is shared.
                    try {
                        url = mClubTopicBean.getImgList().get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (url == null) {
                        return;
                    }
                    // Glide's submit().get() blocks, so the load is moved to the io scheduler; the
                    // subscribe callbacks also run there, since no main-thread scheduler is set.
                    Observable.just(url)
                            .observeOn(Schedulers.io())
                            .map(s -> Glide.with(mContext)
                                    .asBitmap()
                                    .load(s)
                                    .fitCenter()
                                    .submit(300, 300)
                                    .get())
                            .subscribe(result -> {
                                // The image is loaded to fit 300x300 and then halved, for example
                                // 300x200 becomes a 150x100 thumbnail.
                                Bitmap resultBitmap = Bitmap.createScaledBitmap(result, result.getWidth() / 2, result.getHeight() / 2, true);
                                WeChatShareManager shareManager = WeChatShareManager.getInstance(mContext);
                                WeChatShareManager.ShareContentWebPage mShareContentWebPage = (WeChatShareManager.ShareContentWebPage) shareManager.getShareContentWebPage(mClubTopicBean.getContent()
                                        , null
                                        , "https://app.example/share/#/club/post?id=" + mClubTopicBean.getId()
                                        , resultBitmap);
                                shareManager.shareByWebChat(mShareContentWebPage, shareType);
                            }, error -> {
                                error.printStackTrace();
                            });
                }
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any finger lift anywhere on the screen hides the keyboard before normal touch dispatch
        // continues.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            KeyBoardUtils.hiddenSoftInput(et_comment_edit);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Reads the topic id from the intent's data URI when the screen is opened by a link; a missing
     * intent or URI leaves topicId unchanged.
     */
    private void handlerIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            System.out.println("intent == null");
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            System.out.println("uri == null");
            return;
        }
        topicId = uri.getQueryParameter("id");
    }

    @Override
    protected void initData() {
        super.initData();
        handlerIntent();
        String topicid = getIntent().getStringExtra("topicId");
        if (!TextUtils.isEmpty(topicid)) {
            topicId = topicid;
        }

        // topicId can still be null here if neither the URI nor the extra supplied one; it is
        // passed on as is.
        presenter.getTopicDetails(topicId);//详情

        // The adapter has to exist before the comment request, because callBackTopicCommentList
        // calls notifyDataSetChanged on it.
        initClubTopicCommentAdapter();
        presenter.getTopicCommentList(topicId, page, 10);//评论

        KeyBoardUtils.setOnGlobalLayoutListener(this, new KeyBoardUtils.OnSoftKeyboardStateChangedListener() {
            @Override
            public void onSoftKeyboardShow(int softKeybardHeight) {
                // 更新软键盘按钮状态为打开
                if (!TextUtils.equals(et_comment_edit.getText(), sendCommentInfo)) {
                    et_comment_edit.setText("");
                }
                // The reply hint is shown only when onTypeClick has set both the nickname and the
                // comment text.
                if (!TextUtils.isEmpty(currentNickname) && !TextUtils.isEmpty(currentCommentInfo)) {
                    et_comment_edit.setHint(String.format("回复 %s %s", currentNickname, currentCommentInfo));
                }
            }

            @Override
            public void onSoftKeyboardHide(int softKeybardHeight) {
                // 更新软键盘按钮状态为隐藏
                currentNickname = null;
                currentCommentInfo = null;
                currentPid = null;
                if (!TextUtils.equals(et_comment_edit.getText(), sendCommentInfo)) {
                    et_comment_edit.setText("");
                }
                et_comment_edit.setHint(String.format("说点什么"));
            }
        });
    }

    /**
     * Adds one full-width ImageView per URL in imageList to ll_topic_images, in list order.
     */
    private void initClubTopicImageAdapter() {
        for (int i = 0; i < imageList.size(); i++) {
            ImageView imageView = new ImageView(mContext);
            imageView.setAdjustViewBounds(true);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            //加载图片
            Glide.with(mContext).load(imageList.get(i)).skipMemoryCache(true).into(imageView);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Layout params take pixels, so this is 14 px between images.
            layoutParams.topMargin = 14;
            imageView.setLayoutParams(layoutParams);

            ll_topic_images.addView(imageView);
        }
    }

    private void initClubTopicCommentAdapter() {
        clubTopicCommentAdapter = new ClubTopicCommentAdapter(commentList, mContext, sonTopicComment);
        // Vertical scrolling is turned off so the outer ScrollView scrolls the whole page and the
        // list is laid out at full height.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        //设置为垂直布局，这也是默认的
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_topic_detail_comment.setLayoutManager(linearLayoutManager);
        rv_topic_detail_comment.setAdapter(clubTopicCommentAdapter);

        clubTopicCommentAdapter.setMeListener(new ClubTopicCommentAdapter.MeListener() {

            @Override
            public void onTypeFocus(int position, boolean isFocus) {

            }

            @Override
            public void onTypeClick(int position, String commentInfo, String replyUserInfo) {
                Log.e(TAG, "onTypeClick:" + position);
                currentPosition = position;
                TopicCommentListBean commentListBean = commentList.get(position);
                if (commentListBean != null) {//回复评论
                    currentPid = commentListBean.getId();
                    Log.e(TAG, "currentPid:" + currentPid);
                    TopicCommentListBean.UserInfoBean userInfoBean = commentListBean.getUserInfo();
                    if (userInfoBean != null) {
                        // The nickname and comment text stored next are what onSoftKeyboardShow
                        // uses for the reply hint.
                        KeyBoardUtils.showSoftInput(et_comment_edit);
                        currentNickname = userInfoBean.getNickname();
                        currentCommentInfo = commentInfo;
                        currentReplyUserInfo = replyUserInfo;
                    }

                }
            }

            @Override
            public void onDeleteClick(int position, String commentId, String pid, int sonPosition) {//删除评论
                Log.e(TAG, "position:" + position + ",commentId:" + commentId + ",pid:" + pid + ",sonPosition:" + sonPosition);
                deleteCommentId = commentId;
                deletePid = pid;
                deletePosition = position;
                deleteSonPosition = sonPosition;

                PopupDelete popupDelete = new PopupDelete(TopicDetailActivity.this);
                popupDelete.show(R.id.rv_topic_detail_comment, "删除", "确定删除该评论?");
                popupDelete.setOnSelectListener(new PopupDelete.onSelectListener() {
                    @Override
                    public void OnEnter() {
                        presenter.deleteComment(commentId);
                    }

                    @Override
                    public void OnCancel() {

                    }
                });

            }
        });
    }

    @Override
    public void callBackClubList(List<ClubListBean> data) {

    }

    @Override
    public void callBackClubDetail(ClubDetailBean data) {

    }

    @Override
    public void callBackJoinOrQuit() {

    }

    @Override
    public void callBackToken(OssBean bean) {

    }


    @Override
    public void callBackTopicList(List<ClubTopicListBean> data) {

    }

    @Override
    public void publishSuccess(ClubTopicListBean data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackTopicDetail(ClubTopicBean data) {
        // A null detail is ignored and the views keep their layout defaults.
        if (data != null) {
            mClubTopicBean = data;
            //头像
            Glide.with(mContext).load(data.getUserInfo().getHeadImage()).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).skipMemoryCache(true).into(iv_head);

            tv_user_name.setText(data.getUserInfo().getNickname());

            tv_topic_create_time.setText(String.format("发布于%s", data.getCreateTime()));

            tv_topic_content.setText(data.getContent());

            tv_topic_like_num.setText(String.valueOf(data.getLikeNum()));
            tv_topic_comment_num.setText(String.valueOf(data.getCommentNum()));
            // Only the liked state changes the icon here; when not liked, the icon from the layout
            // stays.
            if (data.getLike() == 1) {
                image_topic_like.setImageResource(R.drawable.icon_video_dianzan_true);
            }
            // Cleared before copying so a missing image list leaves it empty.
            imageList.clear();
            if (data.getImgList() != null) {
                imageList.addAll(data.getImgList());
            }
            initClubTopicImageAdapter();
        }
    }

    @Override
    public void callBackLike(boolean isSuccess) {
        if (isSuccess) {
            try{
                if (mClubTopicBean.getLike()==1) {
                    mClubTopicBean.setLike(0);
                    int likenum = mClubTopicBean.getLikeNum();
                    if (likenum > 0) {
                        likenum--;
                    }
                    mClubTopicBean.setLikeNum(likenum);
                    tv_topic_like_num.setText(String.valueOf(likenum));
                    image_topic_like.setImageResource(R.drawable.icon_topic_dianzan);
                } else {
                    mClubTopicBean.setLike(1);
                    int likenum = mClubTopicBean.getLikeNum();
                    likenum++;
                    mClubTopicBean.setLikeNum(likenum);
                    tv_topic_like_num.setText(String.valueOf(likenum));
                    image_topic_like.setImageResource(R.drawable.icon_video_is_dianzan);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the current like state to the caller; if the detail never loaded, the exception
        // is caught, no result is set, and back still proceeds.
        try {
            Intent intent = new Intent();
            intent.putExtra("like",mClubTopicBean.getLike());
            setResult(RESULT_OK,intent);
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onBackPressed();
    }

    /**
     * Splits a page into top-level comments and replies. For example, [A with an empty pid, B with
     * pid A.id, C with pid A.id] gives commentList [A] and a map entry A.id → [B, C]. Only
     * commentList is cleared first; replies are appended to any lists already in the map.
     */
    @Override
    public void callBackTopicCommentList(List<TopicCommentListBean> data) {
        if (data != null) {
            commentList.clear();
            for (int i = 0; i < data.size(); i++) {
                if (TextUtils.isEmpty(data.get(i).getPid())) {
                    commentList.add(data.get(i));
                } else {
                    List<TopicCommentListBean> ls = sonTopicComment.get(data.get(i).getPid());
                    if (ls == null) {
                        ls = new ArrayList<>();
                    }
                    ls.add(data.get(i));
                    sonTopicComment.put(data.get(i).getPid(), ls);
                }
            }

        }

        // Runs even when data is null, so the empty-state text follows whatever commentList holds.
        if (commentList.size() <= 0) {
            tv_not_comment.setVisibility(View.VISIBLE);
        } else {
            tv_not_comment.setVisibility(View.GONE);
        }

        clubTopicCommentAdapter.notifyDataSetChanged();
    }

    @Override
    public void callBackComment(TopicCommentListBean data) {
        // The editor is cleared as soon as any result arrives, even a null one.
        et_comment_edit.setText("");
        if (data != null) {
            tv_not_comment.setVisibility(View.GONE);
            if (TextUtils.isEmpty(data.getPid())) {
                // A new top-level comment is inserted at the adapter's current item count, which
                // places it at the end.
                int position = clubTopicCommentAdapter.getItemCount();
                commentList.add(data);
                clubTopicCommentAdapter.notifyItemInserted(position);
            } else {
                // A reply is appended under its parent, and the parent row saved from the last
                // onTypeClick is redrawn.
                List<TopicCommentListBean> ls = sonTopicComment.get(data.getPid());
                if (ls == null) {
                    ls = new ArrayList<>();
                }
                ls.add(data);
                sonTopicComment.put(data.getPid(), ls);
                clubTopicCommentAdapter.notifyItemChanged(currentPosition);
            }
        }
    }

    /**
     * Presenter errors are shown to the user as a toast.
     */
    @Override
    public void callBackError(String errorInfo) {
        ToastUtils.get().shortToast(errorInfo);
    }

    @Override
    public void callBackDelete(boolean isSuccess) {

    }

    @Override
    public void callBackCommentDelete(boolean isSuccess) {
        // A failed delete changes nothing locally.
        if (isSuccess) {
            try {
                // A reply is removed by its index in the parent's list and the parent row is
                // redrawn; a top-level comment is removed from commentList and its row animated
                // out. An out-of-range index throws and is caught by the try.
                if (deleteSonPosition != -1) {
                    List<TopicCommentListBean> ls = sonTopicComment.get(deletePid);
                    if (ls != null) {
                        ls.remove(deleteSonPosition);
                    }
                    Log.e(TAG, "callBackCommentDelete ls:" + ls);
                    sonTopicComment.put(deletePid, ls);

                    clubTopicCommentAdapter.notifyItemChanged(deletePosition);
                } else {
                    commentList.remove(deletePosition);
                    clubTopicCommentAdapter.notifyItemRemoved(deletePosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
