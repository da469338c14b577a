/*
 * Shows one travel note as a scrolling list: an image banner when the note has images, a text item
 * with like and comment counts, then the comments, with the author's avatar, name and follow
 * button in a custom title bar. onInitStart registers one provider per item class and then fetches
 * the note. The success callback builds the header items in itemsView and then loads the comments.
 * Each comment load rebuilds the list as itemsView followed by the fresh comments. Leaving by the
 * title bar back icon or the back key returns follow state, like state, comments sent and like
 * count to the caller.
 */
package com.calnovex.online.business.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.fast.library.glide.GlideLoader;
import com.fast.library.http.RequestParams;
import com.calnovex.online.utils.KeyBoardUtils;
import com.fast.library.utils.StringUtils;
import com.fast.library.utils.ToolUtils;
import com.fast.library.view.RoundButton;
import com.calnovex.online.R;
import com.calnovex.online.business.dialog.PopupMenu;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.business.provider.NearbyDetailProvider;
import com.calnovex.online.business.provider.NormalProvider;
import com.calnovex.online.helper.UMHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.BaseRequest;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.CommentBean;
import com.calnovex.online.item.pojo.ComunityCommBean;
import com.calnovex.online.item.pojo.NearDetailBeanFood;
import com.calnovex.online.item.pojo.TravelDetailBean;
import com.calnovex.online.ui.ActivityCommon;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@ContentView(R.layout.activity_commumity_comment)
public class ActivityTravelDetail extends ActivityCommon {

    @BindView(R.id.rv_near_detail)
    RecyclerView rvNearDetail;
    @BindView(R.id.et_send)
    EditText etSend;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.rl_comment)
    RelativeLayout rlComment;
    private MultiTypeAdapter mAdapter;
    /**
     * Kept so the like flag and like count it tracks can be read back when the screen closes.
     */
    private NormalProvider.TextProvider textProvider;
    /**
     * The note's text item; its comment total is raised locally after each sent comment, without a
     * reload of the note.
     */
    private NormalProvider.TextBean textBean;
    private LinearLayoutManager mLayoutManager;
    /**
     * Header items (banner and text) kept apart from the comments so that every comment reload can
     * put them back in front.
     */
    private Items itemsView;
    /**
     * Note id from the "tid" extra, used to fetch the note and its comments and sent as noteId
     * when posting a comment.
     */
    private String tId;
    /**
     * civHead, tvName and rbFollow live in the title bar and are assigned in onCustomTitleBar, not
     * by view binding.
     */
    private CircleImageView civHead;
    private TextView tvName;
    private RoundButton rbFollow;

    /**
     * Author id; stays null until the note loads, and the follow button does nothing while it is
     * empty.
     */
    private String uId;
    /**
     * title, nickName, cover, headImg and url feed the share action in the title bar menu and keep
     * their empty defaults until the note loads.
     */
    String title="";
    String nickName="";
    String cover="";
    String url="";
    String headImg="";
    /**
     * Whether the user follows the author; set from the loaded note and flipped after each
     * successful follow or unfollow call.
     */
    boolean isFollow;
    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        // The keyboard's send action posts the comment the same way as the send button; returning
        // false leaves the default handling of the key in place.
        etSend.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendComment();
                }
                return false;
            }
        });
        tId = getIntent().getStringExtra("tid");
        // Each item class must be registered with its provider before items of that class reach
        // the adapter.
        mAdapter = new MultiTypeAdapter<>(new Items());
        mAdapter.register(NearbyDetailProvider.Banner.class, new NearbyDetailProvider.BannerProvider());
        textProvider = new NormalProvider.TextProvider();
        mAdapter.register(NormalProvider.TextBean.class, textProvider);
        mAdapter.register(NormalProvider.VideoBean.class, new NormalProvider.VideoProvider(activity()));
        mAdapter.register(ComunityCommBean.class, new NormalProvider.CommentProvider());

        mLayoutManager = new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false);
        rvNearDetail.setLayoutManager(mLayoutManager);
        rvNearDetail.setAdapter(mAdapter);
        itemsView = new Items();

        getTravelData();
    }

    private void getTravelData() {
        // rbFollow, tvName and civHead are filled here, so this callback relies on
        // onCustomTitleBar having assigned them first.
        Api.getTravelDetail(getHttpTaskKey(), tId, new OnLoadListener<TravelDetailBean>() {
            @Override
            public void onSuccess(String tag, TravelDetailBean data) {
                isFollow=data.getUserInfo().isAttentionsStatus();
                uId=data.getUserInfo().getUid();
                title=data.getTitle();
                headImg=data.getUserInfo().getHeadImg();
                // The banner is added only if the note has images, and the first image doubles as
                // the share cover. For example, three image URLs give one banner holding three
                // FoodsBean entries, one URL each.
                if (data.getImages().size() > 0 ) {
                    cover=data.getImages().get(0);
                    NearbyDetailProvider.Banner banner = new NearbyDetailProvider.Banner();
                    banner.setHeight(329);
                    final List<NearDetailBeanFood.FoodsBean> foods = new ArrayList<>();
                    for (String url : data.getImages()) {
                        NearDetailBeanFood.FoodsBean bean = new NearDetailBeanFood.FoodsBean();
                        bean.setPicUrl(url);
                        foods.add(bean);
                    }
                    banner.setFoods(foods);
                    itemsView.add(banner);
                }
                nickName=data.getUserInfo().getNickname();
                // The share link is a fixed address, not derived from the note.
                url="https://share.example/";
                // The button label follows the loaded follow state, "已关注" when following and "关注"
                // otherwise.
                if(isFollow)
                    rbFollow.setText("已关注");
                else
                    rbFollow.setText("关注");
                tvName.setText(data.getUserInfo().getNickname());
                GlideLoader.into(civHead, data.getUserInfo().getHeadImg());
                textBean = new NormalProvider.TextBean(data.getTitle(), data.getTid(), data.getContent(), data.getLikeNum(), 0, data.getCommentNum(),data.isLike(),data.isLike());
                itemsView.add(textBean);
                // The header shows at once; comments arrive later through getComData.
                mAdapter.addAll(itemsView);
                mAdapter.notifyDataSetChanged();

                // Comments are requested only after the note has loaded, so itemsView already
                // holds the header when the list is rebuilt.
                getComData();
            }
        });
    }

    private void sendComment() {
        final String commStr = etSend.getText().toString();
        // Only an exactly empty input is skipped; text made of spaces is still sent.
        if (!"".equals(commStr)) {
            KeyBoardUtils.hiddenSoftInput(activity());
            // The request carries the note id and comment text as parameters, and the user's token
            // and id as headers.
            BaseRequest req = new BaseRequest() {
                @Override
                public void add(RequestParams params) {
                    params.put("noteId", tId);
                    params.put("comment", commStr);
                    params.putHeader("access-token", UserHelper.getToken());
                    params.putHeader("Uid", UserHelper.getUid());
                }
            };

            Api.sendComment(getHttpTaskKey(), req, new OnLoadListener<CommentBean>() {
                @Override
                public void onSuccess(String tag, CommentBean data) {
                    // Skips the UI updates if the activity is finishing by the time the reply
                    // arrives.
                    if (ToolUtils.isNotFinish(activity())) {
                        // The field commNum counts comments sent from this screen and is returned
                        // to the caller; the local commNum below is a separate value for the text
                        // item's shown total.
                        commNum++;
                        getComData();
                        etSend.setHint("说点什么吧...");
                        etSend.setText("");
                        // For example, a note showing 4 comments shows 5 after one send.
                        int commNum = textBean.getCommNum() + 1;
                        textBean.setCommNum(commNum);
                        // Redraws adapter position 1, the slot after the banner, where the text
                        // item sits.
                        mAdapter.notifyItemChanged(1);

                    }
                }
            });
        }

    }

    /**
     * Starts at 0 every time the screen opens, so the caller gets only the comments added in this
     * visit.
     */
    int commNum;

    /**
     * Replaces the adapter contents instead of appending, so repeated loads never duplicate
     * comments. For example, 2 header items and 3 comments give 5 rows.
     */
    private void getComData() {
        Api.communityCommList(getHttpTaskKey(), tId, new OnLoadListener<ArrayList<ComunityCommBean>>() {
            @Override
            public void onSuccess(String tag, ArrayList<ComunityCommBean> data) {
                Items items = new Items();
                items.addAll(itemsView);
                items.addAll(data);
                mAdapter.refresh(items);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onCustomTitleBar(View view) {
        super.onCustomTitleBar(view);
        ImageView ivLeft = view.findViewById(R.id.iv_back);
        ImageView ivRight = view.findViewById(R.id.iv_menu);
        civHead=view.findViewById(R.id.civ_header);
        tvName= view.findViewById(R.id.tv_name);
        rbFollow = view.findViewById(R.id.rb_follow);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the same result as onBackPressed, so either way out reports the state to
                // the caller.
                Intent intent=new Intent();
                intent.putExtra("isFollow",isFollow);
                intent.putExtra("isLike",textProvider.isLike);
                intent.putExtra("commNum",commNum);
                intent.putExtra("likeNum",textProvider.likeNum);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
        rbFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until the note has loaded and set uId.
                if(StringUtils.isEmpty(uId)){
                    return;
                }
                // Calls unfollow or follow according to the current state; isFollow and the label
                // change only on success, so a failed call leaves both as they were.
                if(isFollow){
                    Api.getAttentionOff("AttentionOff",uId, new OnLoadListener<String>() {
                        @Override
                        public void onSuccess(String tag, String data) {
                            isFollow=false;
                            rbFollow.setText("关注");
                        }
                    });
                }
                else {
                    Api.getAttentionOn("AttentionOn", uId, new OnLoadListener<String>() {
                        @Override
                        public void onSuccess(String tag, String data) {
                            isFollow=true;
                            rbFollow.setText("已关注");
                        }
                    });
                }
            }
        });
        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final PopupMenu popupMenu = new PopupMenu(activity());
                popupMenu.setOnItemClickListener(new PopupMenu.onItemClickListener() {
                    @Override
                    public void OnItemClick(View view, int position, PopupWindow mPopupWindow) {
                        // Only the first menu entry does anything: it shares the note using the
                        // fields filled in getTravelData.
                        switch (position) {
                            case 0:
                                UMHelper.shareImg(activity(), title, nickName, cover,headImg, url);
                                break;

                        }
                    }
                });
                popupMenu.show(R.id.iv_menu);
            }
        });
    }

    @OnClick(R.id.tv_send)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    @Override
    public int bindTitleBar() {
        // The layout in which onCustomTitleBar looks up iv_back, iv_menu, civ_header, tv_name and
        // rb_follow.
        return R.layout.titlebar_travel_detail;
    }

    public ActivityTravelDetail() {
    }

    @Override
    public void onBackPressed() {
        // The result extras are the follow state, the like flag and like count from the text
        // provider, and the number of comments sent here.
        Intent intent=new Intent();
        intent.putExtra("isFollow",isFollow);
        intent.putExtra("isLike",textProvider.isLike);
        intent.putExtra("commNum",commNum);
        intent.putExtra("likeNum",textProvider.likeNum);
        setResult(Activity.RESULT_OK,intent);
        super.onBackPressed();
    }
}
