/*
 * Runs a one-key login through OneKeyUtil, then links the resulting account to a third-party
 * profile passed in through the launching intent's extras. initData installs typeListener and
 * requests a login token, and onSuccess sends that token to presenter.quickLogin. callBackUser
 * saves the user and sends a BindMobileBean built from the extras to presenter.BindMobile, and
 * callBackMobile saves the bound user, closes the auth page and finishes. onBindOther instead
 * forwards the same extras to BindMobileActivity, and a WeChat code arriving over EventBus goes to
 * presenter.otherLogin.
 */
package com.calnovex.online.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnovex.commonbase.annotation.BindEventBus;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.util.StatusBarUtil;
import com.calnovex.online.R;
import com.calnovex.online.bean.BindMobileBean;
import com.calnovex.online.bean.SinaBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.bean.VerifyCodeBean;
import com.calnovex.online.contract.LoginContract;
import com.calnovex.online.event.OnWeiXinEvent;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.presenter.LoginPresenter;
import com.calnovex.online.utils.OneKeyUtil;
import com.calnovex.online.widget.PopupLoading;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Marks the activity for EventBus registration, which onWeiXinEvent needs in order to receive its
 * events.
 */
@BindEventBus
public class OneKeyBindActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "OneKeyBindActivity";
    private PopupLoading mLoadingDialog;
    OneKeyUtil oneKeyUtil;


    private TokenResultListener mTokenResultListener;
    private String currentToken = null;
    /**
     * Set by onShowSuccess and consumed by the next onResume.
     */
    private boolean isShowSuccess = false;
    private RelativeLayout rlLoginMain;
    private boolean isBindMobile = false;
    /**
     * The five profile fields below come from the intent extras in initData and are forwarded
     * unchanged by onBindOther and callBackUser.
     */
    private String name;
    private String sex;
    private String iconUrl;
    private String otherLoginType;
    private String otherIdentification;

    @Override
    protected void initView() {

    }

    private OneKeyUtil.TypeListener typeListener = new OneKeyUtil.TypeListener() {
        @Override
        public void onSuccess(String token, boolean isBindMobile) {
            Log.e(TAG, "token:" + token);
            OneKeyBindActivity.this.isBindMobile = isBindMobile;
            currentToken = token;
            presenter.quickLogin(currentToken);
        }

        @Override
        public void onGotoOther() {
            Log.e(TAG, "onGotoOther:");

        }

        @Override
        public void onBindOther() {
            // Passes the five profile extras under the same keys they were read with, so
            // BindMobileActivity gets the profile as received; this activity then finishes.
            Intent intent = new Intent(OneKeyBindActivity.this, BindMobileActivity.class);
            intent.putExtra("name", name);
            intent.putExtra("sex", sex);
            intent.putExtra("iconUrl", iconUrl);
            intent.putExtra("otherLoginType", otherLoginType);
            intent.putExtra("otherIdentification", otherIdentification);
            startActivity(intent);
            finish();
        }

        @Override
        public void onShowSuccess() {
            isShowSuccess = true;
        }

        @Override
        public void onLoginQQ() {

        }

        @Override
        public void onLoginWechat() {
        }

        @Override
        public void onLoginSina() {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume:" + isShowSuccess);
        // The flag is cleared before finish so it fires only once. Coming back to this activity
        // after the auth page has been shown therefore closes it.
        if (isShowSuccess) {
            isShowSuccess = false;
            finish();
        }
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop:" + isShowSuccess);
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so touches are not consumed and normal view handling continues.
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rlLoginMain = findViewById(R.id.rl_login_main);
        // Draws the layout under a translucent status bar with dark status-bar content.
        StatusBarUtil.setTranslucentForImageView(this, 0, rlLoginMain);
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * EventBus 接收微信登录回调的 code
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinEvent(OnWeiXinEvent event) {
        Log.e(TAG, "onWeiXinEvent" + event.getCode());
        // The type string sent with the WeChat code is fixed at "1".
        String type = "1";
        presenter.otherLogin(event.getCode(), type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, "---onActivityResult:" + data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener is set before getLoginToken, so it is already in place when token results
        // arrive.
        oneKeyUtil = OneKeyUtil.getInstance(this, true);
        oneKeyUtil.setListener(typeListener);
        oneKeyUtil.getLoginToken(this);
        oneKeyUtil.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {

            }
        });
        // The profile is read here and stays in fields until a callback forwards it.
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        iconUrl = getIntent().getStringExtra("iconUrl");
        otherLoginType = getIntent().getStringExtra("otherLoginType");
        otherIdentification = getIntent().getStringExtra("otherIdentification");

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_one_key;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            // The dialog is created once and reused; the isShowing check avoids showing it twice.
            mLoadingDialog = new PopupLoading(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show(R.id.button_register);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void callBackCode(VerifyCodeBean bean) {

    }

    @Override
    public void callBackUser(UserInfoBean bean) {
        Log.e(TAG, "callBackUser:" + bean);
        // Only a non-empty token leads to saving and binding; otherwise nothing happens and the
        // screen stays open.
        if (bean != null && !TextUtils.isEmpty(bean.getToken())) {
            //用户登录信息保存本地
            UserLoginManager.getInstance().setLoggedin(true, bean);
            // Pairs the mobile number from the login result with the third-party profile; the bind
            // result arrives in callBackMobile.
            BindMobileBean bindMobileBean = new BindMobileBean();
            bindMobileBean.setMobile(bean.getMobile());
            bindMobileBean.setOtherName(name);
            bindMobileBean.setOtherSex(sex);
            bindMobileBean.setOtherIconurl(iconUrl);
            bindMobileBean.setOtherIdentification(otherIdentification);
            bindMobileBean.setOtherLoginType(otherLoginType);
            presenter.BindMobile(bindMobileBean);
        }
    }

    @Override
    public void callBackOther(UserInfoBean bean) {

    }

    @Override
    public void callBackMobile(UserInfoBean bean) {
        // With a token, the bound user is stored, the OneKeyUtil login page is closed and the
        // activity finishes; without one, the screen stays.
        if (!TextUtils.isEmpty(bean.getToken())) {
            //用户登录信息保存本地
            UserLoginManager.getInstance().setLoggedin(true, bean);
            oneKeyUtil.quitLoginPage();
            finish();
        }

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void callLoginError() {

    }

    @Override
    public void callRegisterError() {

    }

    @Override
    public void callVerifyCodeError(ApiException apiException) {

    }

    @Override
    public void callOtherLoginError() {

    }

    @Override
    public void callResetPasswordError() {

    }

    @Override
    public void callGetUserInfoError() {

    }

    @Override
    public void callImageCode(String image) {

    }

    @Override
    public void callResetPasswordSuccess() {

    }

    @Override
    public void callSinaInfo(SinaBean bean) {

    }
}
