/*
 * Runs a one-click login and falls back to QQ, SINA or WeChat login when the user picks one.
 * initData hands typeListener to OneKeyUtil and requests a login token; the listener then sends
 * the token to presenter.quickLogin, opens another screen, or starts third-party authorization. QQ
 * and SINA results come back through umAuthListener, and WeChat results come back as an
 * OnWeiXinEvent. Each of these paths stores otherLoginType and otherIdentification and calls
 * otherLogin, which posts them as JSON and routes the reply to callBackOther or
 * callOtherLoginError. Those two either mark the user logged in through UserLoginManager or open
 * OneKeyBindActivity carrying the profile data. Network subscriptions are collected in
 * compositeDisposable and disposed in onDestroy.
 */
package com.calnovex.online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.calnovex.commonbase.annotation.BindEventBus;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.base.BaseObserver;
import com.calnovex.commonbase.base.BaseResponse;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.http.RetrofitClient;
import com.calnovex.commonbase.util.StatusBarUtil;
import com.calnovex.online.R;
import com.calnovex.online.apiservice.LoginService;
import com.calnovex.online.bean.BindMobileBean;
import com.calnovex.online.bean.SinaBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.bean.VerifyCodeBean;
import com.calnovex.online.contract.LoginContract;
import com.calnovex.online.event.OnWeiXinEvent;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.manager.WeChatShareManager;
import com.calnovex.online.presenter.LoginPresenter;
import com.calnovex.online.utils.OneKeyUtil;
import com.calnovex.online.widget.PopupLoading;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@BindEventBus
public class OneKeyLoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener, View.OnTouchListener {

    private static final String TAG = "OneKeyLoginActivity";
    OneKeyUtil oneKeyUtil;
    protected CompositeDisposable compositeDisposable;
    private TokenResultListener mTokenResultListener;
    /**
     * Created on the first showLoading call and reused after that, so at most one loading popup
     * exists per activity.
     */
    private PopupLoading mLoadingDialog;
    /**
     * Holds the profile from a QQ or SINA authorization, or from callSinaInfo. It stays null on
     * the WeChat path, which decides whether callOtherLoginError opens the bind screen.
     */
    BindMobileBean bindMobileBean = null;
    private RelativeLayout rlLoginMain;
    private String currentToken = null;
    /**
     * Set once the one-key page reports it is shown, so the next onResume finishes this activity.
     * The third-party login paths clear it first, so a resume while authorization is still pending
     * does not close the activity.
     */
    private boolean isShowSuccess = false;
    private boolean isBindMobile = false;


    //一键登录页面回调
    private OneKeyUtil.TypeListener typeListener = new OneKeyUtil.TypeListener() {
        // Stores the token and the bind flag, creates a presenter if the base class left none, and
        // asks the presenter to log in with the token.
        @Override
        public void onSuccess(String token, boolean bindMobile) {
            Log.e(TAG, "token:" + token);
            isBindMobile = bindMobile;
            currentToken = token;
            if (presenter == null) presenter = new LoginPresenter();
            presenter.quickLogin(currentToken);
        }

        // Replaces this activity with NewLoginActivity. Finishing here keeps the one-key screen
        // off the back stack.
        @Override
        public void onGotoOther() {
            Log.e(TAG, "onGotoOther:");
            Intent intent = new Intent(OneKeyLoginActivity.this, NewLoginActivity.class);
            startActivity(intent);
            OneKeyLoginActivity.this.finish();
        }

        // Opens BindMobileActivity without finishing, so pressing back returns here.
        @Override
        public void onBindOther() {
            Intent intent = new Intent(OneKeyLoginActivity.this, BindMobileActivity.class);
            startActivity(intent);
        }

        @Override
        public void onShowSuccess() {
            isShowSuccess = true;
        }

        // Records type "2" before closing the one-key page, because umAuthListener reads
        // otherLoginType to choose the identifier key. The QQ result arrives only because
        // onActivityResult forwards to UMShareAPI.
        @Override
        public void onLoginQQ() {
            isShowSuccess = false;
            otherLoginType = "2";
            oneKeyUtil.quitLoginPage();
            UMShareAPI.get(OneKeyLoginActivity.this)
                    .getPlatformInfo(OneKeyLoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
        }

        // Unlike QQ and SINA, this sets no login type and leaves the one-key page open.
        // onWeiXinEvent sets type "1" when the WeChat code arrives.
        @Override
        public void onLoginWechat() {
            isShowSuccess = false;
            WeChatShareManager weChatShareManager = WeChatShareManager.getInstance(mContext);
            weChatShareManager.login();
        }

        // Same flow as onLoginQQ, with type "3" for SINA.
        @Override
        public void onLoginSina() {
            isShowSuccess = false;
            otherLoginType = "3";
            oneKeyUtil.quitLoginPage();
            UMShareAPI.get(OneKeyLoginActivity.this)
                    .getPlatformInfo(OneKeyLoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
        }
    };

    /**
     * Completion turns the platform profile into bindMobileBean and starts otherLogin. An error or
     * a cancel simply finishes the activity.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.e(TAG, "---onStart:" + share_media);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            Log.i(TAG, "---onComplete:" + map);

            String name = map.get("screen_name");//昵称
            // The identifier is "id" by default. For QQ (type "2") it is replaced by "openid", so
            // a QQ map holding both keys sends the openid value.
            otherIdentification = map.get("id");
            String sex = "2";//性别，1=男，2=女
            if (TextUtils.equals(otherLoginType, "2")) {
                otherIdentification = map.get("openid");
            }
            // Sex is "2" unless gender equals that exact value. A missing or different gender,
            // null included, also gives "2".
            if (TextUtils.equals(map.get("gender"), "男")) {
                sex = "1";
            }
            String profile_image_url = map.get("profile_image_url");//头像
            Log.i(TAG, "otherIdentification:" + otherIdentification);
            Log.i(TAG, "otherLoginType:" + otherLoginType);
            Log.i(TAG, "name:" + name);
            Log.i(TAG, "sex:" + sex);
            Log.i(TAG, "profile_image_url:" + profile_image_url);

            // Kept in a field so that callBackOther and callOtherLoginError can pass the platform
            // name, sex and avatar on to the bind screen.
            bindMobileBean = new BindMobileBean();
            bindMobileBean.setOtherName(name);
            bindMobileBean.setOtherSex(sex);
            bindMobileBean.setOtherIconurl(profile_image_url);
            bindMobileBean.setOtherIdentification(otherIdentification);
            bindMobileBean.setOtherLoginType(otherLoginType);

            otherLogin(otherIdentification, otherLoginType);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Log.i(TAG, "---onError:" + share_media);
            finish();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            Log.i(TAG, "---onCancel:" + share_media);
            finish();
        }
    };

    @Override
    protected void initView() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e(TAG, "onResume:" + isShowSuccess);
        // The flag is cleared before finish so that a single shown event closes the activity only
        // once.
        if (isShowSuccess) {
            isShowSuccess = false;
            finish();
        }
    }

    @Override
    protected void onStop() {
        Log.e(TAG, "onStop:");
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rlLoginMain = (RelativeLayout) findViewById(R.id.rl_login_main);
        StatusBarUtil.setTranslucentForImageView(this, 0, rlLoginMain);
        StatusBarUtil.setDarkMode(this);
    }

    /**
     * Runs the request on a new thread and delivers results on the main thread. The composite is
     * created on first use so that onDestroy can cancel every pending call.
     */
    public void addSubscribe(Observable<?> observable, BaseObserver baseObserver) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
        Observable<?> observer = observable.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
        // subscribeWith returns the observer it was given, so the cast yields the same
        // BaseObserver, which is added as the Disposable.
        baseObserver = (BaseObserver) observer.subscribeWith(baseObserver);
        // 将所有的 Disposable 放入集中处理
        compositeDisposable.add(baseObserver);
    }

    /**
     * 创建 ApiService
     */
    protected <T> T create(final Class<T> service) {
        return RetrofitClient.getInstance().getRetrofit().create(service);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A disposed CompositeDisposable disposes anything added to it later, so requests started
        // after destruction never deliver.
        if (compositeDisposable != null) {
            compositeDisposable.dispose();//Activity销毁时，取消所有异步任务
        }
    }

    /**
     * Shared between the auth callbacks and the reply handlers. Codes: "1" WeChat, "2" QQ, "3"
     * SINA. A newer login attempt overwrites them before an earlier reply is handled.
     */
    private String otherLoginType = null;
    private String otherIdentification = null;

    /**
     * Sends the type and identifier as a JSON body with the headers from UserLoginManager. Success
     * goes to callBackOther and any failure goes to callOtherLoginError.
     */
    public void otherLogin(String otherIdentification, String otherLoginType) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("otherLoginType", otherLoginType);
            jsonObject.put("otherIdentification", otherIdentification);
        } catch (JSONException e) {
            // If put fails, the body is still sent with whichever keys were added.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        HashMap<String, String> header = UserLoginManager.getInstance().getHttpHeader();
        Observable<BaseResponse<UserInfoBean>> observable = create(LoginService.class).otherLogin(requestBody, header);
        BaseObserver<UserInfoBean> baseObserver = new BaseObserver<UserInfoBean>() {
            @Override
            protected void onSuccess(UserInfoBean data) {
                Log.e(TAG, "onSuccess:" + data);
                callBackOther(data);
            }

            @Override
            public void onError(Throwable e) {
                callOtherLoginError();
            }
        };
        addSubscribe(observable, baseObserver);
    }

    /**
     * Receives the WeChat authorization code on the main thread and logs in with type "1". A null
     * code is ignored, and the activity stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeiXinEvent(OnWeiXinEvent mEvent) {
        Log.e(TAG, "onWeiXinEvent:" + mEvent.getCode());
        otherIdentification = mEvent.getCode();
        if (otherIdentification != null) {
            otherLoginType = "1";
            if (presenter == null) presenter = new LoginPresenter();
            otherLogin(otherIdentification, otherLoginType);//微信授权
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to UMShareAPI, which is how the QQ and SINA results reach
        // umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void initData() {
        super.initData();

        // The listener is set before getLoginToken so that every callback from the token request
        // reaches typeListener.
        oneKeyUtil = OneKeyUtil.getInstance(OneKeyLoginActivity.this, false);
        oneKeyUtil.setListener(typeListener);
        oneKeyUtil.getLoginToken(this);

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
        // Shows the popup anchored to R.id.button_register, and skips the call if it is already
        // showing.
        if (mLoadingDialog == null) mLoadingDialog = new PopupLoading(this);
        if (!mLoadingDialog.isShowing()) mLoadingDialog.show(R.id.button_register);
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
    }


    @Override
    public void callBackCode(VerifyCodeBean bean) {

    }


    @Override
    public void callBackUser(UserInfoBean bean) {
        Log.e(TAG, "callBackUser:" + bean);
        // Only a non-empty token counts as a login. Otherwise the reply is ignored and the one-key
        // page stays open.
        if (bean != null && !TextUtils.isEmpty(bean.getToken())) {

            UserLoginManager.getInstance().setLoggedin(true, bean);
            oneKeyUtil.quitLoginPage();
        }
    }

    @Override
    public void callBackOther(UserInfoBean bean) {
        Log.e(TAG, "callBackOther:" + bean);

        if (bean != null) {
            // A reply without a mobile number opens the bind screen carrying the server's profile.
            // A reply with one logs in only when it also has a token; a null bean, or a mobile
            // with an empty token, changes nothing.
            if (TextUtils.isEmpty(bean.getMobile())) {
                oneKeyUtil.quitLoginPage();
                //绑定手机号
                Intent intent = new Intent(this, OneKeyBindActivity.class);
                intent.putExtra("name", bean.getNickname());
                intent.putExtra("sex", bean.getGrand());
                intent.putExtra("iconUrl", bean.getHeadImage());
                // For QQ and SINA, the platform profile from bindMobileBean replaces the server
                // values. WeChat (type "1") keeps the server's name, sex and icon.
                if (TextUtils.equals(otherLoginType, "3") || TextUtils.equals(otherLoginType, "2")) {
                    if (bindMobileBean != null) {
                        intent.putExtra("name", bindMobileBean.getOtherName());
                        intent.putExtra("sex", bindMobileBean.getOtherSex());
                        intent.putExtra("iconUrl", bindMobileBean.getOtherIconurl());
                    }
                }
                intent.putExtra("otherLoginType", otherLoginType);
                intent.putExtra("otherIdentification", otherIdentification);
                startActivity(intent);
                finish();
            } else {
                if (!TextUtils.isEmpty(bean.getToken())) {
                    UserLoginManager.getInstance().setLoggedin(true, bean);
                    oneKeyUtil.quitLoginPage();
                    finish();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so back always closes this activity directly.
        finish();
    }

    @Override
    public void callLoginError() {

    }

    @Override
    public void callBackMobile(UserInfoBean bean) {

    }

    @Override
    public void callRegisterError() {
    }

    @Override
    public void callVerifyCodeError(ApiException apiException) {

    }

    @Override
    public void callOtherLoginError() {
        Intent intent = new Intent(this, OneKeyBindActivity.class);

        // Opens the bind screen only when a QQ or SINA profile was captured. The activity finishes
        // either way, so a failed WeChat login just closes it.
        if (bindMobileBean != null) {
            intent.putExtra("name", bindMobileBean.getOtherName());
            intent.putExtra("sex", bindMobileBean.getOtherSex());
            intent.putExtra("iconUrl", bindMobileBean.getOtherIconurl());
            intent.putExtra("otherLoginType", otherLoginType);
            intent.putExtra("otherIdentification", otherIdentification);
            startActivity(intent);
        }

        finish();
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

    /**
     * Builds the bind profile from the SINA response using the type and identifier already stored,
     * then runs the same otherLogin request as the other paths.
     */
    @Override
    public void callSinaInfo(SinaBean bean) {
        bindMobileBean = new BindMobileBean();
        bindMobileBean.setOtherName(bean.getName());
        bindMobileBean.setOtherSex(bean.getGender());
        bindMobileBean.setOtherIconurl(bean.getProfile_image_url());
        bindMobileBean.setOtherIdentification(otherIdentification);
        bindMobileBean.setOtherLoginType(otherLoginType);

        if (presenter == null) presenter = new LoginPresenter();
        otherLogin(otherIdentification, otherLoginType);
    }
}
