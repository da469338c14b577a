/*
 * Shows one club's header (cover, icon, name, description, join state) above a paged list of its
 * topics, loaded through ClubPresenter, which answers through the ClubContract.View callbacks
 * below. initData resolves the club id and asks for the detail and the first page of topics;
 * pull-to-refresh and load-more repeat those calls with the page field. Topic actions (open, like,
 * delete) first store the tapped position in a field, then start another activity or call the
 * presenter; the matching onActivityResult or callback reads that position to update the shared
 * list mClubTopicListBean and notify the adapter. Leaving via the back icon or the back key
 * returns whether membership changed.
 */
package com.calnovex.online.activity.club;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.ClubTopicAdapter;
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 俱乐部详情界面
 */

public class ClubDetailActivity extends BaseMVPActivity<ClubPresenter> implements ClubContract.View, View.OnClickListener {
    private static final String TAG = "ClubDetailActivity";
    private RelativeLayout main_loading;
    private RecyclerView rv_club_topic;
    private ImageView image_top, image_topic_push, iv_club_head, image_club_detail,image_club_back,image_club_share,image_no_context;
    private RelativeLayout rl_club_detail_head;
    private ScrollView sv_club_details;
    private TextView tv_club_name, tv_club_sub, tv_club_join;
    private SmartRefreshLayout refreshLayout_club_topic;
    private ClubDetailBean mClubDetailBean;

    private List<ClubTopicListBean> mClubTopicListBean = new ArrayList<>();
    private ClubTopicAdapter clubTopicAdapter;

    /**
     * Current topic page, starting at 1; load-more increments it and refresh resets it, and
     * callBackTopicList reads it to choose between replacing and appending.
     */
    private int page = 1;
    private String clubId;
    /**
     * Becomes true once a logged-in user taps the join button; goBackResult only sets an activity
     * result when it is true.
     */
    private boolean isChange = false;
    /**
     * Index of the topic awaiting delete confirmation or the delete callback, with -1 meaning none
     * chosen.
     */
    private int deletePosition = -1;
    /**
     * Request code for PublishTopicActivity; onActivityResult matches on it to insert the new
     * topic.
     */
    private final int RESULT_PUSH_CODE = 0x333;
    /**
     * Index of the topic whose like request is pending; callBackLike toggles the item at this
     * index.
     */
    private int likePosition = -1;
    /**
     * Index of the topic opened in TopicDetailActivity; onActivityResult uses it to apply the
     * returned like state.
     */
    private int clikPosition = -1;
    /**
     * Request code for TopicDetailActivity, kept distinct from RESULT_PUSH_CODE so the two results
     * are told apart.
     */
    private final int CODE_GOTO_DETAIL = 0x281;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_club_detail;
    }

    @Override
    protected ClubPresenter createPresenter() {
        return new ClubPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int height = KeyBoardUtils.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_club_detail_head.getLayoutParams();
            layoutParams.topMargin = height;
            rl_club_detail_head.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sv_club_details = (ScrollView) findViewById(R.id.sv_club_details);
        image_top = (ImageView) findViewById(R.id.image_top);
        rl_club_detail_head = findViewById(R.id.rl_club_detail_head);
        image_no_context = findViewById(R.id.image_no_context);
        refreshLayout_club_topic = findViewById(R.id.refreshLayout_club_topic);

        StatusBarUtil.setTranslucentForImageView(this, 0, image_top);
        main_loading = (RelativeLayout) findViewById(R.id.main_loading);
        rv_club_topic = (RecyclerView) findViewById(R.id.rv_club_topic);
        image_topic_push = (ImageView) findViewById(R.id.image_topic_push);
        iv_club_head = (ImageView) findViewById(R.id.iv_club_head);
        image_club_detail = (ImageView) findViewById(R.id.image_club_detail);
        tv_club_name = (TextView) findViewById(R.id.tv_club_name);
        tv_club_sub = (TextView) findViewById(R.id.tv_club_sub);
        tv_club_join = (TextView) findViewById(R.id.tv_club_join);

        image_club_back =  findViewById(R.id.image_club_back);
        image_club_share =  findViewById(R.id.image_club_share);

        tv_club_join.setOnClickListener(this);
        image_club_back.setOnClickListener(this);
        image_club_share.setOnClickListener(this);
        image_topic_push.setOnClickListener(this);
        // Load-more asks for the next page of 10; since page is then above 1, callBackTopicList
        // appends instead of replacing.
        refreshLayout_club_topic.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout_club_topic.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                presenter.getTopicList(clubId, page, 10);
            }
        });
        // Refresh goes back to page 1 and reloads both the club detail and the first topic page;
        // callBackTopicList clears the list when page is 1.
        refreshLayout_club_topic.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getClubDetails(clubId);
                presenter.getTopicList(clubId, page, 10);
            }
        });

        // The header style follows the scroll offset in pixels: at scrollY 600 or more it is white
        // with dark icons and a light status bar, below 600 it is transparent with white icons
        // over the cover. It is reapplied on every scroll event, so crossing back resets it.
        sv_club_details.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(TAG, "-----scrollY:" + scrollY);
                if (scrollY >= 600) {
                    rl_club_detail_head.setBackgroundColor(getResources().getColor(R.color.white));
                    StatusBarUtil.setColor(ClubDetailActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtil.setLightMode(ClubDetailActivity.this);
                    image_club_back.setImageResource(R.drawable.icon_left_arrow);
                    image_club_share.setImageResource(R.drawable.icon_share_black);
                } else {
                    rl_club_detail_head.setBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setTranslucentForImageView(ClubDetailActivity.this, 0, image_top);
                    image_club_back.setImageResource(R.drawable.icon_left_arrow_white);
                    image_club_share.setImageResource(R.drawable.icon_share_white);
                }
            }
        });

    }

    /**
     * Neither branch does anything; every event reaches the default dispatch unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onClick(View v) {
        // isChange is set before the join state is checked, so a result is returned even if the
        // quit dialog is later cancelled or the detail has not loaded.
        if (v.getId() == R.id.tv_club_join) {
            if (UserLoginManager.getInstance().isLoggedin()) {
                isChange = true;
                if (mClubDetailBean != null) {
                    // A join value of 1 means the user is a member: quitting needs confirmation in
                    // a popup, joining calls the presenter directly. Both go through the same
                    // joinOrQuitClub, and callBackJoinOrQuit flips the local state.
                    if (mClubDetailBean.getJoin() == 1) {
                        //退出
                        PopupDelete popupDelete = new PopupDelete(this);
                        popupDelete.show(R.id.image_no_context, "退出", "确定退出该俱乐部?");
                        popupDelete.setOnSelectListener(new PopupDelete.onSelectListener() {
                            @Override
                            public void OnEnter() {
                                presenter.joinOrQuitClub(clubId);
                            }

                            @Override
                            public void OnCancel() {
                            }
                        });

                    } else {
                        //加入
                        presenter.joinOrQuitClub(clubId);
                    }
                }
            } else {
                UserLoginManager.getInstance().goToLogin(this);
            }
        }
        // The result must be set before finish so the caller receives it; onBackPressed follows
        // the same order.
        if (v.getId() == R.id.image_club_back) {
            goBackResult();
            finish();
        }
        if (v.getId() == R.id.image_club_share) {
            clubShare();
        }
        // The club id goes along so the new topic is posted to this club; the created topic comes
        // back in onActivityResult under RESULT_PUSH_CODE.
        if (v.getId() == R.id.image_topic_push) {
            if (UserLoginManager.getInstance().isLoggedin()) {
                Intent intent = new Intent(this, PublishTopicActivity.class);
                intent.putExtra("clubId", clubId);
                startActivityForResult(intent, RESULT_PUSH_CODE);
            } else {
                UserLoginManager.getInstance().goToLogin(this);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A published topic comes back as the parcelable extra "ClubTopicListBean" and is put at
        // index 0 so it shows at the top without reloading; the empty-state image is hidden since
        // the list now has an item.
        if (requestCode == RESULT_PUSH_CODE && resultCode == RESULT_OK) {
            ClubTopicListBean clubTopicListBean = data.getParcelableExtra("ClubTopicListBean");
            if (clubTopicListBean != null) {
                mClubTopicListBean.add(0,clubTopicListBean);
                image_no_context.setVisibility(View.GONE);
                clubTopicAdapter.notifyDataSetChanged();
            }
        }
        // The detail screen returns its like state as the int extra "like", with -1 when absent.
        // The row at clikPosition is only updated and redrawn when the value differs; e.g. old 0,
        // returned 1 sets 1, returned -1 changes nothing. Index or null errors are caught and
        // printed.
        if (requestCode == CODE_GOTO_DETAIL && resultCode == RESULT_OK) {
            try {
                int oldLike = mClubTopicListBean.get(clikPosition).getLike();
                int like = data.getIntExtra("like",-1);
                if(like != -1 && like != oldLike ){
                    mClubTopicListBean.get(clikPosition).setLike(like);
                    clubTopicAdapter.notifyItemChanged(clikPosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initClubDetailAdapter() {
        // The adapter is given the same list instance this activity mutates, so every add, remove
        // or like change followed by a notify call is shown without passing a new list.
        clubTopicAdapter = new ClubTopicAdapter(mClubTopicListBean, this, this);
        // Vertical scrolling is turned off in the RecyclerView so the whole page, header plus
        // topics, scrolls as one in sv_club_details, whose scroll listener drives the header
        // style.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_club_topic.setLayoutManager(linearLayoutManager);
        rv_club_topic.setAdapter(clubTopicAdapter);
        clubTopicAdapter.setRouteListListener(new ClubTopicAdapter.RouteListListener() {

            @Override
            public void onTypeFocus(int position, boolean focus) {
            }

            // The position is stored before launching the detail screen because onActivityResult
            // only receives the request code and extras, not which row was opened.
            @Override
            public void onTypeClick(int position) {
                clikPosition = position;
                try {
                    Intent intent = new Intent(mContext, TopicDetailActivity.class);
                    intent.putExtra("topicId", mClubTopicListBean.get(position).getId());
                    startActivityForResult(intent, CODE_GOTO_DETAIL);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A logged-in user's tap records the row and sends the like or unlike request; the
            // visible state only changes when callBackLike reports success.
            @Override
            public void onLikeClick(int position) {
                if (UserLoginManager.getInstance().isLoggedin()) {
                    likePosition = position;
                    try {
                        presenter.likeOrCancelTopic(mClubTopicListBean.get(position).getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    UserLoginManager.getInstance().goToLogin(ClubDetailActivity.this);
                }
            }

            @Override
            public void onShareClick(int position) {
                try{
                    clubTopicShare(mClubTopicListBean.get(position));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // The row index is kept until the dialog is answered: confirming sends the delete
            // request for that topic and callBackDelete later removes the same index; cancelling
            // resets it to -1.
            @Override
            public void onDeleteClick(int position) {
                Log.e(TAG, "position:" + position);
                deletePosition = position;
                Log.e(TAG, "deletePosition:" + deletePosition);
                PopupDelete popupDelete = new PopupDelete(ClubDetailActivity.this);
                popupDelete.show(R.id.rv_club_topic, "删除", "确定删除该帖子?");
                popupDelete.setOnSelectListener(new PopupDelete.onSelectListener() {
                    @Override
                    public void OnEnter() {
                        // deletePosition is read at confirmation time, not captured when the
                        // dialog opened.
                        presenter.deleteTopic(mClubTopicListBean.get(deletePosition).getId());
                    }

                    @Override
                    public void OnCancel() {
                        deletePosition = -1;
                    }
                });
            }
        });
    }

    /**
     * Shares a web page link for the club to WeChat in the format picked in the popup. Nothing
     * happens until the club detail has loaded.
     */
    private void clubShare() {
        PopupShare popupShare = new PopupShare(this);
        popupShare.show(R.id.image_club_share, false);
        popupShare.setShareListener(new PopupShare.onShareListener() {
            @Override
            public void OnShareType(int type) {
                if (mClubDetailBean != null) {
                    // observeOn(Schedulers.io()) moves the Glide load and the subscriber to an io
                    // thread, because submit().get() blocks until the image is ready. The cover is
                    // fitted into 300 by 300 and then halved, e.g. a 300 by 200 bitmap becomes 150
                    // by 100 for the thumbnail, and the share call itself also runs on that io
                    // thread. Load failures are only printed.
                    io.reactivex.Observable.just(mClubDetailBean.getCoverImg())
                            .observeOn(Schedulers.io())
                            .map(s -> Glide.with(mContext).asBitmap().load(s).fitCenter().submit(300, 300).get())
                            .subscribe(result -> {
                                Bitmap scaleBitmap = Bitmap.createScaledBitmap(result,
                                        result.getWidth() / 2, result.getHeight() / 2, true);
                                WeChatShareManager weChatShareManager = WeChatShareManager.getInstance(mContext);
                                // The club name is the title, the description is null and the page
                                // URL carries the club id as its id parameter.
                                WeChatShareManager.ShareContentWebPage mShareContentWebPage = (WeChatShareManager.ShareContentWebPage) weChatShareManager.getShareContentWebPage(mClubDetailBean.getName(), null, "https://share-host.example/share/#/club?id=" + mClubDetailBean.getId(), scaleBitmap);
                                weChatShareManager.shareByWebChat(mShareContentWebPage, type);
                            }, error -> {
                                error.printStackTrace();
                            });

                }
            }
        });
    }

    /**
     * Same flow as clubShare but for one topic: the title is the topic text, the thumbnail is its
     * first image and the URL carries the topic id. The popup is anchored to the club share icon.
     */
    private void clubTopicShare(ClubTopicListBean bean) {
        PopupShare popupShare = new PopupShare(this);
        popupShare.show(R.id.image_club_share, false);
        popupShare.setShareListener(new PopupShare.onShareListener() {
            @Override
            public void OnShareType(int type) {
                // The first image of the topic is used as the thumbnail. A topic with no images
                // fails here, and the error is only printed.
                io.reactivex.Observable.fromCallable(() -> bean.getImgList().get(0))
                        .observeOn(Schedulers.io())
                        .map(s -> Glide.with(mContext).asBitmap().load(s).fitCenter().submit(300, 300).get())
                        .subscribe(result -> {
                            Bitmap scaleBitmap = Bitmap.createScaledBitmap(result,
                                    result.getWidth() / 2, result.getHeight() / 2, true);
                            WeChatShareManager weChatShareManager = WeChatShareManager.getInstance(mContext);
                            // The post URL uses the topic id, so it points to that single post
                            // rather than to the club.
                            WeChatShareManager.ShareContentWebPage mShareContentWebPage = (WeChatShareManager.ShareContentWebPage) weChatShareManager.getShareContentWebPage(bean.getContent(), null, "https://share-host.example/share/#/club/post?id=" + bean.getId(), scaleBitmap);
                            weChatShareManager.shareByWebChat(mShareContentWebPage, type);
                        }, error -> {
                            error.printStackTrace();
                        });
            }
        });
    }

    /**
     * Reads the club id from the "id" query parameter of the intent's data URI, e.g. a link ending
     * in ?id=42 gives clubId "42". With no intent or no URI it returns and leaves clubId as it
     * was.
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

        clubId = uri.getQueryParameter("id");
    }

    /**
     * Order matters: the URI id is read first and a non-empty "clubId" extra then overwrites it,
     * so the extra wins when both exist. The adapter is built before any request because
     * callBackTopicList uses it without a null check when page is 1. With no id from either source
     * the screen shows a toast and finishes without loading.
     */
    @Override
    protected void initData() {
        super.initData();

        handlerIntent();

        String clubid = getIntent().getStringExtra("clubId");
        if (!TextUtils.isEmpty(clubid)) {
            clubId = clubid;
        }
        initClubDetailAdapter();
        if (TextUtils.isEmpty(clubId)) {
            ToastUtils.get().shortToast("ID为空!");
            finish();
        } else {
            presenter.getClubDetails(clubId);
            presenter.getTopicList(clubId, page, 10);
        }

    }

    /**
     * Contract callbacks this screen has no use for are left empty.
     */
    @Override
    public void callBackClubList(List<ClubListBean> data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Stores the detail, which join, share and goBackResult all read. Images load only when their
     * URL is non-empty and bypass the memory cache; the description is only replaced when
     * non-empty, so a refresh with an empty one keeps the old text. The button says quit when join
     * is 1 and join otherwise.
     */
    @Override
    public void callBackClubDetail(ClubDetailBean data) {
        if (data != null) {
            try {
                mClubDetailBean = data;
                Log.e(TAG, "ClubDetailBean" + data);
                String headImage = data.getCoverImg();
                if (!TextUtils.isEmpty(headImage)) {
                    Glide.with(mContext).load(headImage).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).skipMemoryCache(true).into(iv_club_head);
                }
                String clubIcon = data.getIcon();
                if (!TextUtils.isEmpty(clubIcon)) {
                    Glide.with(mContext).load(clubIcon).placeholder(R.color.black_86).error(R.color.black_86).skipMemoryCache(true).into(image_club_detail);
                }
                tv_club_name.setText(data.getName());
                if (!TextUtils.isEmpty(data.getDescription())) {
                    tv_club_sub.setText(data.getDescription());
                }
                if (data.getJoin() == 1) {
                    tv_club_join.setText("退出");
                } else {
                    tv_club_join.setText("加入");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The join state is flipped locally rather than reloaded: 1 becomes 0 with the button back to
     * join, anything else becomes 1 with the button set to quit and a success toast. Without a
     * loaded detail nothing changes.
     */
    @Override
    public void callBackJoinOrQuit() {
        if (mClubDetailBean != null) {
            if (mClubDetailBean.getJoin() == 1) {
                mClubDetailBean.setJoin(0);
                tv_club_join.setText("加入");
            } else {
                mClubDetailBean.setJoin(1);
                tv_club_join.setText("退出");
                ToastUtils.get().shortToast("加入成功");
            }
        }
    }

    /**
     * Sets RESULT_OK with "isChange" true and, when the detail is loaded, "isJoin" holding the
     * current join value; if the join button was never tapped no result is set.
     */
    private void goBackResult() {
        if (isChange) {
            Intent intent = new Intent();
            intent.putExtra("isChange", true);
            if (mClubDetailBean != null) {
                intent.putExtra("isJoin", mClubDetailBean.getJoin());
            }
            setResult(RESULT_OK, intent);
        }
    }

    @Override
    public void onBackPressed() {
        goBackResult();
        super.onBackPressed();
    }

    /**
     * On page 1 the list is cleared first, so a refresh replaces the old rows. The adapter count
     * is taken before addAll so the insert range starts at the first new row, e.g. with 10 rows
     * and 10 more on page 2 the notice covers positions 10 to 19. A null result leaves the list as
     * it is.
     */
    @Override
    public void callBackTopicList(List<ClubTopicListBean> data) {
        main_loading.setVisibility(View.GONE);
        if (page == 1) {
            mClubTopicListBean.clear();
            clubTopicAdapter.notifyDataSetChanged();
        }
        Log.e(TAG, "data:" + data);
        if (data != null) {
            if (data.size() > 0) {
                if (clubTopicAdapter != null) {
                    int position = clubTopicAdapter.getItemCount();
                    mClubTopicListBean.addAll(data);
                    if (page > 1) {
                        clubTopicAdapter.notifyItemRangeInserted(position, data.size());
                    } else {
                        clubTopicAdapter.notifyDataSetChanged();
                    }
                }
            } else {
                clubTopicAdapter.notifyDataSetChanged();
            }
        }
        // The empty-state image follows the list size after the update, not the size of this page.
        if (mClubTopicListBean != null && mClubTopicListBean.size() > 0) {
            image_no_context.setVisibility(View.GONE);
        } else {
            image_no_context.setVisibility(View.VISIBLE);
        }
        // Both indicators are stopped because this callback serves refresh and load-more alike.
        refreshLayout_club_topic.finishRefresh();
        refreshLayout_club_topic.finishLoadMore();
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

    /**
     * Only on success is the like flag at likePosition toggled between 1 and anything else
     * becoming 1, then that one row is redrawn. An invalid position is caught and printed.
     */
    @Override
    public void callBackLike(boolean isFlag) {
        if (isFlag) {
            try {
                if (mClubTopicListBean.get(likePosition).getLike() == 1) {
                    mClubTopicListBean.get(likePosition).setLike(0);
                    clubTopicAdapter.notifyItemChanged(likePosition);
                } else {
                    mClubTopicListBean.get(likePosition).setLike(1);
                    clubTopicAdapter.notifyItemChanged(likePosition);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void callBackTopicCommentList(List<TopicCommentListBean> topicCommentListBeanList) {

    }

    @Override
    public void callBackComment(TopicCommentListBean topicCommentListBean) {

    }

    @Override
    public void callBackError(String errorInfo) {

    }

    /**
     * remove takes deletePosition as an index; if it is -1 or out of range the exception is
     * printed and the list stays the same. The whole adapter is refreshed because later rows shift
     * up, and the empty-state image follows the new size.
     */
    @Override
    public void callBackDelete(boolean isSuccess) {
        if (isSuccess) {
            Log.e(TAG, "callBackDelete:" + deletePosition);
            try {
                mClubTopicListBean.remove(deletePosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (clubTopicAdapter != null) {
                clubTopicAdapter.notifyDataSetChanged();
            }
            if (mClubTopicListBean != null && mClubTopicListBean.size() > 0) {
                image_no_context.setVisibility(View.GONE);
            } else {
                image_no_context.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void callBackCommentDelete(boolean isSuccess) {

    }
}
