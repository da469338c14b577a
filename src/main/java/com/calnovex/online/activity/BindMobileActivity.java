/*
 * Runs the phone login. A valid number fetches an image code, the code button requests an SMS code
 * under a 60-second countdown, and the submit button logs in with that code. LoginPresenter
 * reports back through the LoginContract.View callbacks. currentPhone is the shared state: it
 * holds a value only while the entered text is a valid number, and every action checks it first.
 * After a successful login, the third-party extras read in initData decide whether the screen just
 * finishes or first binds that account to the phone.
 */
package com.calnovex.online.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.commonbase.util.StatusBarUtil;
import com.calnovex.online.R;
import com.calnovex.online.bean.BindMobileBean;
import com.calnovex.online.bean.SinaBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.bean.VerifyCodeBean;
import com.calnovex.online.contract.LoginContract;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.presenter.LoginPresenter;
import com.calnovex.online.sms.OnSmsCodeCallBack;
import com.calnovex.online.sms.SmsCodeHelper;
import com.calnovex.online.utils.BitmapUtil;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupLoading;

import java.util.regex.Pattern;

/**
 * 用其他手机号登录/绑定：手机号 + 图形验证码 + 短信验证码登录；从第三方登录过来时
 * （带 otherLoginType、otherIdentification 等 extra），登录后再把第三方账号绑定到这个手机号。
 */
public class BindMobileActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {
    /**
     * Matches exactly eleven digits that start with 1. For example, 12345678901 passes and
     * 22345678901 does not.
     */
    private static final String MOBILE_PHONE = "^1\\d{10}$";
    /**
     * Sent as the code type when the SMS code is requested.
     */
    private static final String YZM_LOGIN = "login";

    private EditText et_bind_phone;
    private EditText et_bind_img_yzm;
    private EditText et_bind_yzm;
    private LinearLayout ll_bind_img_yzm;
    private ImageView image_bind_img_yzm;
    private TextView tv_bind_yzm;
    private PopupLoading mLoadingDialog;
    private SmsCodeHelper mSmsCodeHelper;
    private String currentPhone;

    private String name;
    private String sex;
    private String iconUrl;
    private String otherLoginType;
    private String otherIdentification;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_bind_mobile;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    /**
     * Left empty because the bundle overload is overridden; the super call there reaches only this
     * method.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RelativeLayout rl_default_head = findViewById(R.id.rl_default_head);
        findViewById(R.id.image_default_black).setOnClickListener(this);
        // The bar becomes fully transparent and the header moves down by the bar height; light
        // mode switches the status bar icons to dark.
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);

        et_bind_phone = findViewById(R.id.et_bind_phone);
        et_bind_img_yzm = findViewById(R.id.et_bind_img_yzm);
        et_bind_yzm = findViewById(R.id.et_bind_yzm);
        ll_bind_img_yzm = findViewById(R.id.ll_bind_img_yzm);
        image_bind_img_yzm = findViewById(R.id.image_bind_img_yzm);
        tv_bind_yzm = findViewById(R.id.tv_bind_yzm);
        Button button_bind = findViewById(R.id.button_bind);
        image_bind_img_yzm.setOnClickListener(this);
        button_bind.setOnClickListener(this);

        et_bind_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                // Cleared on every edit, so any change after a valid number blocks SMS and login
                // until the text is valid again.
                currentPhone = null;
                // Input of any other length neither shows a toast nor fetches anything; only an
                // eleven-character value is checked.
                if (phone.length() == 11) {
                    if (Pattern.matches(MOBILE_PHONE, phone)) {
                        // 手机号正确后显示并获取图形验证码
                        currentPhone = phone;
                        // The image-code row is shown here and is not hidden again by this class.
                        ll_bind_img_yzm.setVisibility(View.VISIBLE);
                        presenter.getVerifyImgCode(phone);
                    } else {
                        ToastUtils.get().shortToast("手机号码错误！");
                    }
                }
            }
        });

        // Counts down 60000 ms on tv_bind_yzm, switching between the normal text colour and the
        // tick colour.
        mSmsCodeHelper = SmsCodeHelper.getConfig()
                .setView(tv_bind_yzm)
                .setNormalText("获取验证码")
                .setNormalTextColor(R.color.app)
                .setTickTextColor(R.color.c_999999)
                .setMillisInFuture(60000L)
                .setCallBack(new OnSmsCodeCallBack<TextView>() {
                    @Override
                    public void onStart() {
                        // The phone and image code sent here are the ones onClick checked just
                        // before calling start.
                        presenter.getVerifyCode(currentPhone, YZM_LOGIN, et_bind_img_yzm.getText().toString());
                    }

                    @Override
                    public void onTick(TextView view, long time) {
                        // Shows the time value passed in by the helper, followed by the retry
                        // text.
                        view.setText(String.format("%s后重试", time));
                    }
                })
                .create();
        // onClick decides whether the countdown may start; the helper itself does no checks.
        tv_bind_yzm.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // initData runs after initView in BaseActivity. These extras are only used later, in
        // callBackUser, once login succeeds.
        name = getIntent().getStringExtra("name");
        sex = getIntent().getStringExtra("sex");
        iconUrl = getIntent().getStringExtra("iconUrl");
        otherLoginType = getIntent().getStringExtra("otherLoginType");
        otherIdentification = getIntent().getStringExtra("otherIdentification");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.image_default_black) {
            finish();
        } else if (id == R.id.image_bind_img_yzm) {
            // 点击图片换一张图形验证码
            if (!TextUtils.isEmpty(currentPhone)) {
                presenter.getVerifyImgCode(currentPhone);
            }
        } else if (id == R.id.tv_bind_yzm) {
            if (TextUtils.isEmpty(currentPhone)) {
                ToastUtils.get().shortToast("手机号码错误！");
            } else if (TextUtils.isEmpty(et_bind_img_yzm.getText().toString())) {
                ToastUtils.get().shortToast("图形验证码不能为空！");
            } else {
                mSmsCodeHelper.start();
            }
        } else if (id == R.id.button_bind) {
            String yzm = et_bind_yzm.getText().toString();
            if (TextUtils.isEmpty(currentPhone)) {
                ToastUtils.get().shortToast("手机号码错误！");
            } else if (TextUtils.isEmpty(yzm)) {
                ToastUtils.get().shortToast("验证码不能为空！");
            } else {
                // Login uses the checked phone and the SMS code, with null as the third argument.
                presenter.userLogin(currentPhone, yzm, null);
            }
        }
    }

    @Override
    public void showLoading() {
        // The popup is created once and reused; the isShowing check keeps it from being shown
        // twice.
        if (mLoadingDialog == null) {
            mLoadingDialog = new PopupLoading(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show(R.id.button_bind);
        }
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void callImageCode(String image) {
        // The image code arrives as a string, and BitmapUtil turns it into a bitmap.
        image_bind_img_yzm.setImageBitmap(BitmapUtil.stringToBitmap(image));
    }

    @Override
    public void callBackCode(VerifyCodeBean bean) {
        // 返回里带着验证码时直接填入
        if (bean != null && !TextUtils.isEmpty(bean.getVcode())) {
            // Overwrites whatever the user has already typed in the SMS field.
            et_bind_yzm.setText(bean.getVcode());
        }
    }

    @Override
    public void callVerifyCodeError(ApiException e) {
        // Stops the countdown started in onClick, then shows the server message or a fallback
        // text.
        mSmsCodeHelper.cancel();
        if (e != null && !TextUtils.isEmpty(e.getErrmsg())) {
            ToastUtils.get().shortToast(e.getErrmsg());
        } else {
            ToastUtils.get().shortToast("获取验证码失败");
        }
    }

    /**
     * 验证码登录成功。没有第三方账号要绑定时到此结束，否则接着绑定。
     */
    @Override
    public void callBackUser(UserInfoBean bean) {
        // A response without a token counts as a failed login, and the third-party binding is
        // skipped.
        if (bean == null || TextUtils.isEmpty(bean.getToken())) {
            ToastUtils.get().shortToast("登录失败！");
            return;
        }
        // Login state is saved before binding, so the user stays logged in even if the binding
        // request fails.
        UserLoginManager.getInstance().setLoggedin(true, bean);
        // No third-party identifier means a plain phone login, which ends here.
        if (TextUtils.isEmpty(otherIdentification)) {
            finish();
            return;
        }
        // Binding pairs the verified phone with the third-party name, sex, icon, type and
        // identifier taken from the intent.
        BindMobileBean bindMobileBean = new BindMobileBean();
        bindMobileBean.setMobile(currentPhone);
        bindMobileBean.setOtherName(name);
        bindMobileBean.setOtherSex(sex);
        bindMobileBean.setOtherIconurl(iconUrl);
        bindMobileBean.setOtherLoginType(otherLoginType);
        bindMobileBean.setOtherIdentification(otherIdentification);
        presenter.BindMobile(bindMobileBean);
    }

    @Override
    public void callBackMobile(UserInfoBean bean) {
        // The screen finishes whether or not a token came back; the stored login is replaced only
        // when one did.
        if (bean != null && !TextUtils.isEmpty(bean.getToken())) {
            UserLoginManager.getInstance().setLoggedin(true, bean);
        }
        finish();
    }

    @Override
    public void callLoginError() {
        ToastUtils.get().shortToast("登录失败！");
    }

    @Override
    public void callOtherLoginError() {
        ToastUtils.get().shortToast("绑定失败！");
    }

    @Override
    public void callGetUserInfoError() {

    }

    @Override
    public void callRegisterError() {

    }

    @Override
    public void callResetPasswordSuccess() {

    }

    @Override
    public void callResetPasswordError() {

    }

    @Override
    public void callBackOther(UserInfoBean bean) {

    }

    @Override
    public void callSinaInfo(SinaBean bean) {

    }

    @Override
    protected void onDestroy() {
        // The helper is released before super.onDestroy, which then detaches the presenter.
        if (mSmsCodeHelper != null) {
            mSmsCodeHelper.onDestory();
        }
        super.onDestroy();
    }
}
