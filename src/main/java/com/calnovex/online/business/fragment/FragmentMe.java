/*
 * Profile page for the logged-in user. onInit fills the name, follower and following counts and
 * the avatar from the stored user. onVisible sends a logged-out user to login and refills the
 * header when that screen returns. Clicks on the listed views open the matching screen through
 * EasyRouter or Router, or a web page that carries the login token. Login and profile-update
 * events refresh only the avatar and name.
 */
package com.calnovex.online.business.fragment;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.event.EventCenter;
import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.router.OnActivityResultListener;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.glide.GlideLoader;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.Router;
import com.calnovex.online.business.activity.ActivityFansOrFollow;
import com.calnovex.online.business.activity.ActivityIndex;
import com.calnovex.online.business.activity.ActivityMessage;
import com.calnovex.online.business.activity.ActivityMyCards;
import com.calnovex.online.business.activity.ActivityMyCollection;
import com.calnovex.online.business.activity.ActivityMyGroup;
import com.calnovex.online.business.activity.ActivityMyRoute;
import com.calnovex.online.business.activity.ActivityMyTravel;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.helper.WebRouter;
import com.calnovex.online.item.pojo.UserBean;
import com.calnovex.online.ui.fragment.FragmentBind;

import de.hdodenhof.circleimageview.CircleImageView;

/*
 * 我的
 * */
@ContentView(R.layout.fragment_me)
public class FragmentMe extends FragmentBind {

    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.iv_setting)
    ImageView ivSetting;
    @BindView(R.id.civ_header)
    CircleImageView civHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.ll_follow)
    LinearLayout llFollow;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.ll_fans)
    LinearLayout llFans;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.ll_travel)
    LinearLayout llTravel;
    @BindView(R.id.ll_route)
    LinearLayout llRoute;
    @BindView(R.id.ll_myorder)
    LinearLayout llMyorder;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.ll_card)
    LinearLayout llCard;
    @BindView(R.id.ll_coll)
    LinearLayout llColl;

    @Override
    protected void onInit() {
        initUserINfo();
    }

    /**
     * A null user bean leaves the views as laid out. Counts are turned into text by appending an
     * empty string, so 12 becomes "12".
     */
    private void initUserINfo() {
        UserBean userBean = UserHelper.getUserBean();
        if (userBean != null) {
            tvName.setText(userBean.getNickName());
            tvFans.setText(userBean.getFansSum() + "");
            tvFollow.setText(userBean.getAttentionSum() + "");
            GlideLoader.into(civHeader, userBean.getHeadUrl());
        }
    }

    @OnClick({R.id.tv_mine, R.id.iv_setting, R.id.iv_message, R.id.ll_card, R.id.ll_coll, R.id.ll_store, R.id.ll_myorder,R.id.ll_group,
    R.id.ll_fans, R.id.ll_follow, R.id.ll_route, R.id.ll_travel, R.id.civ_header, R.id.ll_head})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_mine:
                EasyRouter.of(activity()).className(ActivityIndex.class).jump();
                break;
            case R.id.iv_message:
                EasyRouter.of(activity()).className(ActivityMessage.class).jump();
                break;
            case R.id.iv_setting:
                Router.userCenter(activity());
                break;
            case R.id.ll_fans:
                // Fans and following share one activity, told apart by the Type extra, fans or
                // follow.
                EasyRouter.of(activity()).className(ActivityFansOrFollow.class).with("Type", "fans").jump();
                break;
            case R.id.ll_follow:
                EasyRouter.of(activity()).className(ActivityFansOrFollow.class).with("Type", "follow").jump();
                break;
            case R.id.ll_group:
                EasyRouter.of(activity()).className(ActivityMyGroup.class).jump();
                break;
            case R.id.ll_travel:
                EasyRouter.of(activity()).className(ActivityMyTravel.class).jump();
                break;
            case R.id.ll_route:
                EasyRouter.of(activity()).className(ActivityMyRoute.class).jump();
                break;
            case R.id.ll_myorder:
                // Unlike the store entry below, the token goes into the query string without a
                // check.
                String url = "https://store.shop-portal.example/auth?token=" + UserHelper.getToken()
                        + "&redirect_uri=/orders";
                WebRouter.url(url).jump(activity());
                break;
            case R.id.ll_store:
                // The store page opens only when a token exists; otherwise the click does nothing.
                if (StringUtils.isNotEmpty(UserHelper.getToken())) {
                    String url2 = "https://store.shop-portal.example/#/pages/index/index?token=" + UserHelper.getToken();
                    WebRouter.url(url2).jump(activity());
                }
                break;
            case R.id.ll_card:
                EasyRouter.of(activity()).className(ActivityMyCards.class).jump();
                break;
            case R.id.ll_coll:
                EasyRouter.of(activity()).className(ActivityMyCollection.class).jump();
                break;
        }
    }

    @Override
    public void onHandleEvent(String event, EventCenter data) {
        super.onHandleEvent(event, data);
        switch (event) {
            // Follower and following counts are not refreshed here, only the avatar and name, and
            // each reads UserHelper.getUserBean() again.
            case "UpDateUser":
            case "LoginSuccess":
                GlideLoader.into(civHeader, UserHelper.getUserBean().getHeadUrl());
                tvName.setText(UserHelper.getUserBean().getNickName());
                break;
        }
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        Log.d("onVisible: ","onVisible: ");
        // Runs on every visibility while logged out, so leaving login without signing in opens it
        // again the next time this page shows.
        if (!UserHelper.isLogin()) {
            Router.login(activity(), new OnActivityResultListener() {
                @Override
                public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                    // Called for any result code; initUserINfo fills the header only if a user
                    // bean now exists.
                    initUserINfo();
                }
            });
        }
    }

    @Override
    public String bindTitleBarText() {
        return "";
    }
}
