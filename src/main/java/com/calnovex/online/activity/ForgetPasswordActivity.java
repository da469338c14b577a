/*
 * Runs a password reset screen. The user types a phone number and gets an image code, uses it to
 * request a verification code, then submits that code with a new password through LoginPresenter.
 * A matching number reveals the image-code row and fetches the image. The presenter answers
 * through the LoginContract.View callbacks: callImageCode draws the image, callBackCode starts a
 * 60-second resend countdown, and callResetPasswordSuccess closes the screen. currentPhone and
 * isYzmCountDown are the state shared by the phone watcher, the click handler and the countdown.
 */
package com.calnovex.online.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.online.R;
import com.calnovex.online.bean.SinaBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.bean.VerifyCodeBean;
import com.calnovex.online.contract.LoginContract;
import com.calnovex.online.presenter.LoginPresenter;
import com.calnovex.online.utils.BitmapUtil;
import com.calnovex.online.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class ForgetPasswordActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener {

    private static final String TAG = "ForgetPasswordActivity";

    private TextView tv_default_title;
    private ImageView image_default_black;
    private ImageView image_img_yzm;
    private LinearLayout ll_login_maim;

    private EditText etPhone, etPassword, etYzm, et_img_yzm;
    private Button button_forget_password;
    private TextView tv_yzm;
    private LinearLayout ll_img_yzm;

    /**
     * Set only by the phone watcher when the text matches MOBILE_PHONE. The reset button will not
     * submit while it is still null. It stays set even if the field is edited afterwards.
     */
    private String currentPhone = null;

    /**
     * Accepts an optional leading 0, then 13, 14, 15, 17, 18 or 19, then nine more digits.
     * "13812345678" (11 chars) and "013812345678" (12 chars) both match; "12812345678" does not.
     */
    public static final String MOBILE_PHONE = "^0?(13|14|15|17|18|19)[0-9]{9}$";
    /**
     * Null or empty input returns false before the regex runs. Pattern.matches compiles the
     * pattern on every call and requires the whole input to match.
     */
    public static boolean isMatch(String pattern, CharSequence input) {
        return (input != null && input.length() > 0) && Pattern.matches(pattern, input);
    }
    /**
     * Sent as the code type with every verification-code request from this screen.
     */
    private static final String YZM_LOGIN = "login";

    /**
     * Countdown length in seconds for the resend timer, and also the number of ticks timeCountCD
     * emits.
     */
    private int time = 60;
    /**
     * True from the start of timeCountCD until it completes; while it is true, taps on tv_yzm are
     * ignored so no second code request goes out.
     */
    private boolean isYzmCountDown = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void initView(Bundle savedInstanceState){
        super.initView(savedInstanceState);

        image_default_black = (ImageView) findViewById(R.id.image_default_black);
        image_img_yzm = (ImageView) findViewById(R.id.image_img_yzm);
        tv_default_title = (TextView) findViewById(R.id.tv_default_title);
        tv_default_title.setText("忘记密码");
        image_default_black.setOnClickListener(this);

        ll_login_maim = (LinearLayout) findViewById(R.id.ll_login_maim);
        ll_img_yzm = (LinearLayout) findViewById(R.id.ll_img_yzm);
        StatusBarUtil.setTranslucentForImageView(this, 0, ll_login_maim);
        StatusBarUtil.setLightMode(this);

        //输入框集合
        etPhone = (EditText) findViewById(R.id.et_phone);
        et_img_yzm = (EditText) findViewById(R.id.et_img_yzm);
        etYzm = (EditText) findViewById(R.id.et_yzm);
        etPassword = (EditText) findViewById(R.id.et_password);
        button_forget_password = (Button) findViewById(R.id.button_forget_password);
        tv_yzm = (TextView) findViewById(R.id.tv_yzm);
        //添加监听
        button_forget_password.setOnClickListener(this);
        tv_yzm.setOnClickListener(this);
        image_img_yzm.setOnClickListener(this);

        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Once the text reaches 11 characters, each further change
                // that still matches re-requests the image code. Each change of 11 or more
                // characters that does not match shows the error toast again.
                String phone = s.toString();
                if (phone.length() >= 11) {
                    if (isMatch(MOBILE_PHONE, phone)) {
                        currentPhone = phone;
                        // This is the only place the image-code row is made visible, so it stays
                        // hidden until a matching number has been typed.
                        ll_img_yzm.setVisibility(View.VISIBLE);
                        presenter.getVerifyImgCode(phone);
                    } else {
                        ToastUtils.get().shortToast("手机号码错误！");
                    }
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackCode(VerifyCodeBean verifyCodeBean) {
        Log.e(TAG, "callBackCode:" + verifyCodeBean);
        // A null result does nothing. Otherwise the countdown starts even when no code comes back,
        // and a returned vcode is filled into the code field.
        if(verifyCodeBean != null){
            if(!TextUtils.isEmpty(verifyCodeBean.getVcode())){
                etYzm.setText(verifyCodeBean.getVcode());
            }
            timeCountCD();
        }
    }

    @Override
    public void callSinaInfo(SinaBean sinaBean) {

    }

    @Override
    public void callBackMobile(UserInfoBean userInfoBean) {

    }

    @Override
    public void callBackUser(UserInfoBean userInfoBean) {

    }

    @Override
    public void onClick(View v){

        // Tapping the image reloads it, but only when the phone field matches MOBILE_PHONE;
        // otherwise the tap does nothing.
        if(v.getId() == R.id.image_img_yzm){
            String phone = etPhone.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                if (isMatch(MOBILE_PHONE,phone)) {
                    presenter.getVerifyImgCode(phone);
                }
            }
        }

        if(v.getId() == R.id.tv_yzm){
            String imageYzm = et_img_yzm.getText().toString();
            // Checked before the image code, so taps during the countdown neither show a toast nor
            // send a request.
            if(isYzmCountDown){
                return;
            }
            if (!TextUtils.isEmpty(imageYzm)) {
                // Sends the phone field text as typed, not currentPhone. Error codes from this
                // request are reported through callVerifyCodeError.
                presenter.getVerifyCode(etPhone.getText().toString(), YZM_LOGIN, imageYzm);
            }
            else{
                ToastUtils.get().shortToast("图形验证码不能为空");
            }
        }

        if(v.getId() == R.id.button_forget_password){
            String phone = etPhone.getText().toString();
            String yzm = etYzm.getText().toString();
            String password = etPassword.getText().toString();

            // The checks stop at the first empty field, in the order phone, code, password, so
            // each tap shows at most one toast.
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.get().shortToast("手机号不能为空!");
                return;
            }
            if (TextUtils.isEmpty(yzm)) {
                ToastUtils.get().shortToast("验证码不能为空!");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                ToastUtils.get().shortToast("密码不能为空!");
                return;
            }
            // Also requires currentPhone, so a reset is sent only after the watcher has seen a
            // matching number. The phone submitted is the current field text.
            if (!TextUtils.isEmpty(currentPhone) && !TextUtils.isEmpty(yzm) && !TextUtils.isEmpty(password)) {
                presenter.resetPassword(phone, yzm, password);
            }
        }

        if(v.getId() == R.id.image_default_black){
            finish();
        }
    }

    private void timeCountCD() {
        isYzmCountDown = true;
        // intervalRange(0, 60, 0, 1, SECONDS) emits 0 to 59, the first at once and then one per
        // second. observeOn moves each tick to the main thread before the views are touched.
        Flowable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d(TAG, (time - aLong) + "s后获取");
                        // Tick aLong becomes time - aLong, so the label counts 60, 59, … down to 1
                        // before completion restores it.
                        int currentTime = (int) (time  - aLong);
                        tv_yzm.setText(String.format("%s后重试",currentTime));
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion, about 60 seconds after the start, re-enables tv_yzm and puts
                        // back its original label.
                        isYzmCountDown = false;
                        Log.d(TAG, "倒计时完毕");
                        tv_yzm.setText("获取验证码");
                    }
                }).subscribe();
    }

    @Override
    public void callLoginError() {
        ToastUtils.get().shortToast("登录失败！");
    }

    @Override
    public void callOtherLoginError() {

    }

    @Override
    public void callRegisterError() {
        ToastUtils.get().shortToast("注册失败！");
    }

    @Override
    public void callVerifyCodeError(ApiException e) {
        // Only error codes -23, -3 and -2 show a toast: wrong image code, phone already
        // registered, phone not registered. Any other code, or a null exception, shows nothing.
        if (e != null) {
            if (e.getErrcode() == -23) {
                ToastUtils.get().shortToast("图形验证码错误！");
            }
            if (e.getErrcode() == -3) {
                ToastUtils.get().shortToast("手机号已注册");
            }
            if (e.getErrcode() == -2) {
                ToastUtils.get().shortToast("手机号未注册");
            }
        }
    }

    @Override
    public void callResetPasswordError() {
        ToastUtils.get().shortToast("重置密码失败！");
    }

    @Override
    public void callGetUserInfoError() {
        ToastUtils.get().shortToast("获取用户信息失败！");
    }

    @Override
    public void callImageCode(String bitmap) {
        if(image_img_yzm != null) {
            // The presenter delivers the image as a string, and BitmapUtil.stringToBitmap turns it
            // into the bitmap shown. Each call replaces the previous image.
            image_img_yzm.setImageBitmap(BitmapUtil.stringToBitmap(bitmap));
        }
    }

    @Override
    public void callResetPasswordSuccess() {
        // A successful reset closes this screen and returns to the one beneath it.
        finish();
    }

    @Override
    public void callBackOther(UserInfoBean userInfoBean) {

    }

}
