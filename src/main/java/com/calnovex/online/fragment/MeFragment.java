/*
 * Shows the signed-in user's profile (name, signature, avatar) and turns taps on the profile rows
 * into navigation to routes, videos, favourites, orders, settings, partners and car selection. On
 * first load the presenter fetches the user from the network, and the result comes back through
 * callBackUser or callGetUserInfoError. Both paths update the UserLoginManager singleton, which is
 * the one source updateInfo reads from. Every row uses the fragment as its touch listener, so
 * onTouch is the single dispatch point; most targets first check the login state and otherwise
 * send the user to the login flow. The LoginContract callbacks for codes, registration and
 * third-party login are empty or only show a toast.
 */
package com.calnovex.online.fragment;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnovex.commonbase.base.BaseMVPFragment;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.widget.CircleImageView;
import com.calnovex.online.R;
import com.calnovex.online.activity.club.SelectCarActivity;
import com.calnovex.online.activity.me.MeCollectActivity;
import com.calnovex.online.activity.me.MeOrderActivity;
import com.calnovex.online.activity.me.MeRouteActivity;
import com.calnovex.online.activity.me.MeVideoActivity;
import com.calnovex.online.activity.setting.ActivityPartner;
import com.calnovex.online.activity.setting.ActivityPersonInfo;
import com.calnovex.online.activity.setting.ActivitySetting;
import com.calnovex.online.bean.SinaBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.bean.VerifyCodeBean;
import com.calnovex.online.contract.LoginContract;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.presenter.LoginPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.webview.WebRouter;

/**
 * 个人中心主页面——我的
 */
public class MeFragment extends BaseMVPFragment<LoginPresenter> implements LoginContract.View, View.OnTouchListener {

    private static final String TAG = "MeFragment";

    //个人信息编辑
    private ImageView image_me_edit;
    //个人信息
    private RelativeLayout rl_me_info;
    //个人头像
    private CircleImageView c_image_me_head;
    //个人昵称
    private TextView tv_me_name;
    //个人签名
    private TextView tv_me_signature;
    //个人中心路线
    private RelativeLayout rl_me_route_item;
    //个人中心视频
    private RelativeLayout rl_me_video_item;
    //个人中心订单
    private RelativeLayout rl_me_order;
    //个人中心订单 - 酒店
    private RelativeLayout rl_hotel_order;
    //个人中心订单 - 景区门票
    private RelativeLayout rl_scenic_order;
    //个人中心收藏
    private RelativeLayout rl_me_collect;
    //个人中心设置
    private RelativeLayout rl_me_settings;
    //个人中心 合作伙伴
    private RelativeLayout rl_me_partner;
    //个人中心 我的车辆
    private RelativeLayout rl_me_car;
    //个人中心 待付款信息
    private LinearLayout ll_unpaid;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_me;
    }

    /**
     * Looks up all twelve tappable views and makes the fragment their touch listener, so any new
     * tappable row needs both a lookup here and a branch in onTouch. The name, signature and
     * avatar views are looked up but get no listener.
     */
    @Override
    protected void initView(View rootView) {
        image_me_edit = rootView.findViewById(R.id.image_me_edit);
        rl_me_route_item = rootView.findViewById(R.id.rl_me_route_item);
        rl_me_video_item = rootView.findViewById(R.id.rl_me_video_item);
        rl_me_order = rootView.findViewById(R.id.rl_me_order);
        rl_me_collect = rootView.findViewById(R.id.rl_me_collect);
        rl_me_settings = rootView.findViewById(R.id.rl_me_settings);
        rl_me_car = rootView.findViewById(R.id.rl_me_car);
        ll_unpaid = rootView.findViewById(R.id.ll_unpaid);
        rl_hotel_order = rootView.findViewById(R.id.rl_hotel_order);
        rl_scenic_order = rootView.findViewById(R.id.rl_scenic_order);
        rl_me_partner = rootView.findViewById(R.id.rl_me_partner);
        rl_me_info = rootView.findViewById(R.id.rl_me_info);
        tv_me_name = rootView.findViewById(R.id.tv_me_name);
        tv_me_signature = rootView.findViewById(R.id.tv_me_signature);
        c_image_me_head = rootView.findViewById(R.id.c_image_me_head);

        image_me_edit.setOnTouchListener(this);
        rl_me_route_item.setOnTouchListener(this);
        rl_me_video_item.setOnTouchListener(this);
        rl_me_order.setOnTouchListener(this);
        rl_me_collect.setOnTouchListener(this);
        rl_me_settings.setOnTouchListener(this);
        rl_me_car.setOnTouchListener(this);
        ll_unpaid.setOnTouchListener(this);
        rl_hotel_order.setOnTouchListener(this);
        rl_scenic_order.setOnTouchListener(this);
        rl_me_partner.setOnTouchListener(this);
        rl_me_info.setOnTouchListener(this);
    }

    /**
     * 更新数据
     */
    private void updateInfo() {
        // The fields are filled from the UserLoginManager singleton, not from a response object,
        // so the screen shows whatever was last saved there by callBackUser, by
        // callGetUserInfoError or by other screens.
        tv_me_name.setText(UserLoginManager.getInstance().getUserName());
        String userSignature = UserLoginManager.getInstance().getUserSignature();
        if (!TextUtils.isEmpty(userSignature)) {
            tv_me_signature.setText(userSignature);
        } else {
            // A null or empty signature is replaced by a fixed placeholder sentence, so the label
            // never stays blank.
            tv_me_signature.setText("这个人真的很懒，什么都没有留下！");
        }
        String userImageUrl = UserLoginManager.getInstance().getUserHeadImage();
        // Skipping the memory cache makes each refresh load the avatar again rather than reuse an
        // in-memory bitmap for the same URL. A failed load shows the default icon, which is also
        // shown while the image loads.
        Glide.with(mContext).load(userImageUrl).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).skipMemoryCache(true).into(c_image_me_head);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A Handler built with no arguments posts to the looper of the calling thread, the main
        // thread in onResume. updateInfo then runs on the UI thread 500 ms after each resume,
        // including each return from a screen this fragment started.
        Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                updateInfo();
            }
        };
        //延迟500毫秒刷新用户信息
        handler.postDelayed(runnable, 500);
    }

    /**
     * Only starts the request. The UI changes later, in callBackUser on success or in
     * callGetUserInfoError on failure.
     */
    @Override
    protected void initData() {
        //初始化从网络获取数据
        presenter.getUserInfo();
    }

    /**
     * No loading indicator is shown for the user-info request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Acts only on ACTION_UP, so the navigation fires once per tap rather than once per touch
     * event.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent;
            // Each gated branch follows the same pattern: if logged in, start the target screen;
            // if not, open login through UserLoginManager. Either way the event is consumed.
            if (v.getId() == R.id.rl_me_route_item) {
                if (UserLoginManager.getInstance().isLoggedin()) {
                    //已经登录
                    intent = new Intent(getContext(), MeRouteActivity.class);
                    startActivity(intent);
                } else {
                    //未登录
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                return true;
            } else if (v.getId() == R.id.rl_me_video_item) {
                if (UserLoginManager.getInstance().isLoggedin()) {
                    //已经登录
                    intent = new Intent(getContext(), MeVideoActivity.class);
                    startActivity(intent);
                } else {
                    //未登录
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                return true;
            } else if (v.getId() == R.id.rl_me_collect) {
                if (UserLoginManager.getInstance().isLoggedin()) {
                    //已经登录
                    intent = new Intent(getContext(), MeCollectActivity.class);
                    startActivity(intent);
                } else {
                    //未登录
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                return true;
            } else if (v.getId() == R.id.ll_unpaid) {
                // The unpaid strip opens the same native order screen as the hotel order row.
                if (UserLoginManager.getInstance().isLoggedin()) {
                    //已经登录
                    intent = new Intent(getContext(), MeOrderActivity.class);
                    startActivity(intent);
                } else {
                    //未登录
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                return true;
            } else if (v.getId() == R.id.rl_me_order) {
                // Opens the order list as a web page through WebRouter instead of a native
                // activity. The current access token goes in the URL query, so the page depends on
                // the token saved at login.
                if (UserLoginManager.getInstance().isLoggedin()) {
                    String url = "https://store.example/#/pages/myorders/index?token=" + UserLoginManager.getInstance().getAccess_token();
                    Log.e(TAG, "open order list page");
                    WebRouter.url(url, null, null, false).jump(mContext);
                } else {
                    //未登录
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                return true;
            } else if (v.getId() == R.id.rl_hotel_order) {
                // Unlike the other branches, this one builds the intent from mContext and starts
                // it from that context rather than from the fragment.
                if (UserLoginManager.getInstance().isLoggedin()) {
                    //已经登录
                    intent = new Intent(mContext, MeOrderActivity.class);
                    mContext.startActivity(intent);
                } else {
                    //未登录
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                return true;
            } else if (v.getId() == R.id.rl_scenic_order) {
                if (UserLoginManager.getInstance().isLoggedin()) {
                    // The scenic-ticket order page also gets the access token, plus a fixed
                    // channel parameter in its query string.
                    String url = "https://scenery.example/tcscenery/#/orderlist?token=" + UserLoginManager.getInstance().getAccess_token() + "&channel=example_channel";
                    Log.e(TAG, "open scenic order list page");
                    WebRouter.url(url, null, null, false).jump(mContext);
                } else {
                    //未登录
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                return true;
            } else if (v.getId() == R.id.rl_me_info || v.getId() == R.id.image_me_edit) {
                // The info row and the edit icon lead to the same personal-info screen.
                if (UserLoginManager.getInstance().isLoggedin()) {
                    //已经登录
                    intent = new Intent(getContext(), ActivityPersonInfo.class);
                    startActivity(intent);
                } else {
                    //未登录
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                return true;
            } else if (v.getId() == R.id.rl_me_settings) {
                if (UserLoginManager.getInstance().isLoggedin()) {
                    //已经登录
                    intent = new Intent(getContext(), ActivitySetting.class);
                    startActivity(intent);
                } else {
                    //未登录
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                return true;
            } else if (v.getId() == R.id.rl_me_partner) {
                // The partner and car rows have no login check and open for anonymous users too.
                intent = new Intent(getContext(), ActivityPartner.class);
                startActivity(intent);
                return true;
            } else if (v.getId() == R.id.rl_me_car) {
                intent = new Intent(getContext(), SelectCarActivity.class);
                startActivity(intent);
                return true;
            }
        }
        // Returns true for every event, including ACTION_DOWN. Consuming the down event is what
        // makes Android keep sending this view the later ACTION_UP; returning false there would
        // stop the branches above from ever running.
        return true;
    }

    /**
     * Verification-code, image-code, password-reset, third-party and mobile callbacks belong to
     * the shared LoginContract and have no effect on this screen.
     */
    @Override
    public void callBackCode(VerifyCodeBean verifyCodeBean) {

    }

    /**
     * Success result of presenter.getUserInfo. A null bean is ignored and the screen keeps its
     * previous values.
     */
    @Override
    public void callBackUser(UserInfoBean userInfoBean) {
        Log.e(TAG, "callBackUser:" + userInfoBean);
        if (userInfoBean != null) {
            try {
                //保存用户信息
                if (!TextUtils.isEmpty(userInfoBean.getToken())) {
                    // The login state is saved only when the response carries a non-empty token. A
                    // bean without a token leaves the stored session as it was.
                    UserLoginManager.getInstance().setLoggedin(true, userInfoBean);
                }
                // Runs even when no token was saved, so the labels are redrawn from whatever
                // UserLoginManager currently holds.
                updateInfo();
            } catch (Exception e) {
                // An exception while saving or drawing is only printed, so the screen may be left
                // partly updated.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void callLoginError() {
        // Error callbacks here only show a short toast.
        ToastUtils.get().shortToast("登录失败！");
    }

    @Override
    public void callRegisterError() {
        ToastUtils.get().shortToast("注册失败！");
    }

    @Override
    public void callVerifyCodeError(ApiException apiException) {
        // Only error codes -23 and -3 produce a message: the toasts report a wrong image code and
        // an already registered phone number. Any other code, or a null exception, shows nothing.
        if (apiException != null) {
            if (apiException.getErrcode() == -23) {
                ToastUtils.get().shortToast("图形验证码错误！");
            }
            if (apiException.getErrcode() == -3) {
                ToastUtils.get().shortToast("手机号已注册");
            }
        }
    }

    @Override
    public void callImageCode(String base64) {

    }

    @Override
    public void callResetPasswordSuccess() {

    }

    @Override
    public void callResetPasswordError() {
        ToastUtils.get().shortToast("重置密码失败！");
    }

    @Override
    public void callOtherLoginError() {

    }

    @Override
    public void callBackOther(UserInfoBean userInfoBean) {

    }

    @Override
    public void callBackMobile(UserInfoBean userInfoBean) {

    }

    @Override
    public void callSinaInfo(SinaBean sinaBean) {

    }

    /**
     * A failed user-info request logs the user out locally. The labels are not redrawn here; they
     * change at the next updateInfo, which runs after the next resume.
     */
    @Override
    public void callGetUserInfoError() {
        //这里需要清空用户信息
        UserLoginManager.getInstance().setLoggedin(false, null);
    }
}
