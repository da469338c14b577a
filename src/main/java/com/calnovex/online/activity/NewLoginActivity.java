/*
 * Runs a phone-number and verification-code login screen that hands network work to LoginPresenter
 * and gets results back through the LoginContract.View callbacks. Typing in the phone field checks
 * the number against MOBILE_PHONE and stores it in currentPhone. In code-login or register mode it
 * also shows the image-code row and asks the presenter for an image code, which arrives in
 * callImageCode. Touching tv_yzm sends the phone, purpose and image code to request an SMS code,
 * and callBackCode then starts a one-second countdown that blocks further requests. The login
 * button submits currentPhone and the typed code, and callBackUser saves the user and closes the
 * screen.
 */
package com.calnovex.online.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.http.ApiException;
import com.calnovex.online.R;
import com.calnovex.online.bean.SinaBean;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.bean.VerifyCodeBean;
import com.calnovex.online.contract.LoginContract;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.presenter.LoginPresenter;
import com.calnovex.online.utils.BitmapUtil;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.webview.WebRouter;
import com.calnovex.online.widget.PopupLoading;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public class NewLoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View, View.OnClickListener, View.OnTouchListener {
    private static final String TAG = "LoginActivity";
    /**
     * Matches an optional leading 0, then one of the prefixes 13, 14, 15, 17, 18 or 19, then
     * exactly nine more digits. For example "13812345678" matches, "12812345678" fails on its
     * prefix, and a ten-digit input fails on length.
     */
    public static final String MOBILE_PHONE = "^0?(13|14|15|17|18|19)[0-9]{9}$";

    /**
     * Mode tags compared with == against currentModel; the values only need to differ from each
     * other and from the initial 0.
     */
    private static final int MODEL_REGISTER = 4096;
    private static final int MODEL_CODE_LOGIN = 1912;
    private static final int MODEL_PASSWORD_LOGIN = 1913;

    private Button button_register;
    private static final String YZM_REGISTER = "register";
    private static final String YZM_LOGIN = "login";
    private PopupLoading mLoadingDialog;
    private String currentPhone = null;
    private EditText etPhone;
    private EditText etYzm;
    private EditText et_img_yzm;
    private LinearLayout llYzm;
    private TextView tv_yzm;
    /**
     * Countdown length in seconds; timeCountCD emits this many ticks and shows the seconds
     * remaining.
     */
    private int time = 60;
    /**
     * True while the countdown runs, so touches on tv_yzm request no new code until the countdown
     * completes.
     */
    private boolean isYzmCountDown = false;
    /**
     * Static, so every instance of this activity shares the mode; switchCodeLogin is the only
     * place here that assigns it.
     */
    private static int currentModel = 0;
    private ImageView image_login_back;
    private LinearLayout ll_img_yzm;
    private ImageView image_img_yzm;
    private TextView textview_login_privacy;
    private CheckBox cb_login;
    private RelativeLayout rlLoginMain;
    private TextView tv_change_area_code;
    private long lastTime;
    private final int RESULT_CHANGE_CODE = 2099;
    private final int EXIT_TIME = 2000;

    @Override
    protected void initView() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        button_register = findViewById(R.id.button_register);
        tv_change_area_code = findViewById(R.id.tv_change_area_code);
        tv_change_area_code.setOnClickListener(this);
        button_register.setOnClickListener(this);
        rlLoginMain = findViewById(R.id.rl_login_main);
        image_login_back = findViewById(R.id.image_login_back);
        image_login_back.setOnClickListener(this);
        image_img_yzm = findViewById(R.id.image_img_yzm);
        textview_login_privacy = findViewById(R.id.textview_login_privacy);
        cb_login = findViewById(R.id.cb_login);
        image_img_yzm.setOnTouchListener(this);
        textview_login_privacy.setOnTouchListener(this);
        etPhone = findViewById(R.id.et_phone);
        etYzm = findViewById(R.id.et_yzm);
        llYzm = findViewById(R.id.ll_yzm);
        tv_yzm = findViewById(R.id.tv_yzm);
        tv_yzm.setOnTouchListener(this);
        // A logged-in user is sent to MainActivity. finish() does not end this method, so the
        // watcher and the view lookups below still run.
        if (UserLoginManager.getInstance().isLoggedin()) {
            //已经登录的用户去首页
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String phone = s.toString();
                currentPhone = null;
                // Validation starts only at 11 characters, so shorter partial input shows no error
                // toast. A 12-character entry with a leading 0 can also match.
                if (phone.length() >= 11) {
                    //验证手机号合格的情况下显示图形验证码输入框
                    if (isMatch(MOBILE_PHONE, phone)) {
                        // currentPhone is cleared on every edit and set again only on a match,
                        // so the verification-code and login paths act on the number that is
                        // currently shown.
                        currentPhone = phone;
                        if (currentModel == MODEL_CODE_LOGIN || currentModel == MODEL_REGISTER) {
                            //注册登录情况下获取图片验证码
                            ll_img_yzm.setVisibility(View.VISIBLE);
                            presenter.getVerifyImgCode(phone);
                        }
                    } else {
                        ToastUtils.get().shortToast("手机号码错误！");
                    }
                }
            }
        });
        // These lookups come after the watcher is registered. The watcher reaches ll_img_yzm only
        // once at least 11 characters have been typed, which happens after initView has finished.
        ll_img_yzm = (LinearLayout) findViewById(R.id.ll_img_yzm);
        image_img_yzm = (ImageView) findViewById(R.id.image_img_yzm);
        et_img_yzm = (EditText) findViewById(R.id.et_img_yzm);

    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initView having found etPhone, ll_img_yzm, et_img_yzm and llYzm, since
        // switchCodeLogin uses all of them.
        switchCodeLogin();
    }

    /**
     * Resets the form to code login. Clearing etPhone fires the watcher with an empty string,
     * which clears currentPhone, and the image-code row stays hidden until a valid number is
     * typed.
     */
    private void switchCodeLogin() {
        etPhone.setText("");
        currentModel = MODEL_CODE_LOGIN;
        button_register.setText("登录");
        ll_img_yzm.setVisibility(View.GONE);
        et_img_yzm.setText("");
        llYzm.setVisibility(View.VISIBLE);
    }

    private void timeCountCD() {
        isYzmCountDown = true;
        // intervalRange(0, time, 0, 1, SECONDS) emits 0 through time-1, the first at once and then
        // one per second. With time = 60 the label reads 60, 59, ..., 1, and the completion
        // handler restores it about 60 seconds after the start.
        Flowable.intervalRange(0, time, 0, 1, TimeUnit.SECONDS) // 从0开始每秒发射一个数字，共time个
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() { // 每次接收到消息，修改UI
                    @Override
                    public void accept(Long aLong) throws Exception {
                        Log.d(TAG, "" + (time - aLong) + "s后获取");
                        int currentTime = (int) (time - aLong);
                        tv_yzm.setText(String.format("%s后重试", currentTime));
                    }
                })
                .doOnComplete(new Action() { // 完成倒计时完成
                    @Override
                    public void run() throws Exception {
                        isYzmCountDown = false;
                        Log.d(TAG, "倒计时完毕");
                        tv_yzm.setText("获取验证码");
                    }
                })
                .subscribe();

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch is consumed by returning true. Actions run only on ACTION_UP, so each press
        // acts once, when the finger lifts.
        Log.e("onTouch", "event" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.image_img_yzm:
                    //点击重新获取图形验证码
                    String phone = etPhone.getText().toString();
                    if (!TextUtils.isEmpty(phone)) {
                        if (isMatch(MOBILE_PHONE, phone)) {
                            //验证手机号码
                            presenter.getVerifyImgCode(phone);
                        }
                    }
                    break;
                // Checks run in order: no countdown running, currentPhone set by the watcher, then
                // a non-empty image code. A failed check shows a toast, except during the
                // countdown, when the touch is silently ignored. The purpose string is chosen by
                // mode, and in any other mode nothing is sent.
                case R.id.tv_yzm:
                    //没有倒计时的情况下才可以点击
                    if (!isYzmCountDown) {
                        //验证验证手机号码
                        if (!TextUtils.isEmpty(currentPhone)) {
                            //验证图形验证码
                            String imageYzm = et_img_yzm.getText().toString();
                            if (!TextUtils.isEmpty(imageYzm)) {
                                // Requests are sent with the current etPhone text, while the
                                // emptiness check uses currentPhone, which is set only while that
                                // text is a valid number.
                                if (currentModel == MODEL_REGISTER) {
                                    presenter.getVerifyCode(etPhone.getText().toString(), YZM_REGISTER, imageYzm);
                                } else if (currentModel == MODEL_CODE_LOGIN) {
                                    presenter.getVerifyCode(etPhone.getText().toString(), YZM_LOGIN, imageYzm);
                                }
                            } else {
                                ToastUtils.get().shortToast("图形验证码不能为空！");
                            }

                        } else {
                            ToastUtils.get().shortToast("手机号码错误！");
                        }
                    }
                    break;
                case R.id.textview_login_privacy:
                    // Opens the protocol page bundled in the app's assets through WebRouter.
                    WebRouter.url("file:///android_asset/protocol.html", null, null, false).jump(mContext);
                    break;
            }
        }

        return true;
    }


    @Override
    public void onClick(View v) {
        // Only code-login mode submits; in other modes the button does nothing. The checks run in
        // order (agreement checkbox, currentPhone, then code), and each failure stops with a
        // toast.
        if (v.getId() == R.id.button_register) {
            //注册按钮点击
            String yzm = etYzm.getText().toString();
            if (currentModel == MODEL_CODE_LOGIN) {
                //如果不勾选用户隐私协议
                if (!cb_login.isChecked()) {
                    ToastUtils.get().shortToast("请阅读勾选用户隐私协议");
                    return;
                } else {
                    if (TextUtils.isEmpty(currentPhone)) {
                        ToastUtils.get().shortToast("手机号码错误！");
                    } else {
                        if (TextUtils.isEmpty(yzm)) {
                            ToastUtils.get().shortToast("验证码不能为空！");
                        } else {
                            // The third argument is null for code login; the outcome arrives in
                            // callBackUser or callLoginError.
                            presenter.userLogin(currentPhone, yzm, null);
                        }
                    }
                }
            }

        }
        if (v.getId() == R.id.image_login_back) {
            finish();
        }
        if (v.getId() == R.id.tv_change_area_code) {
            Intent intent = new Intent(this, ChangeAreaCodeActivity.class);
            // The chosen code comes back in onActivityResult under RESULT_CHANGE_CODE and only
            // replaces the label text; neither currentPhone nor the pattern check uses it.
            startActivityForResult(intent, RESULT_CHANGE_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match, so a cancelled pick leaves the label
        // unchanged.
        if (requestCode == RESULT_CHANGE_CODE && resultCode == RESULT_OK) {
            String areaCode = data.getStringExtra("areaCode");
            tv_change_area_code.setText(areaCode);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showLoading() {
        // The dialog is created once and reused, and the isShowing check keeps repeated calls from
        // showing it twice.
        if (mLoadingDialog == null) {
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
        Log.e(TAG, "callBackCode:" + bean);
        // A null bean leaves the countdown off, so the user can request again. A code carried in
        // the response is prefilled into etYzm.
        if (bean != null) {
            if (!TextUtils.isEmpty(bean.getVcode())) {
                etYzm.setText(bean.getVcode());
            }
            timeCountCD();
        }
    }

    @Override
    public void callBackUser(UserInfoBean bean) {
        Log.e(TAG, "callBackUser" + ":" + bean);
        // finish() runs whether or not a token came back; the login is saved only when the token
        // is non-empty.
        if (bean != null && !TextUtils.isEmpty(bean.getToken())) {
            //用户登录信息保存本地
            UserLoginManager.getInstance().setLoggedin(true, bean);
        }
        finish();
    }

    @Override
    public void callBackMobile(UserInfoBean bean) {

    }

    @Override
    public void callBackOther(UserInfoBean bean) {

    }

    public static boolean isMatch(String regex, CharSequence input) {
        // Null or empty input is rejected before matching, and Pattern.matches requires the whole
        // input to match, not just a substring.
        return (input != null) && (input.length() > 0) && Pattern.matches(regex, input);
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of using the default back handling.
        finish();
    }

    @Override
    public void callLoginError() {
        ToastUtils.get().shortToast("登录失败！");

    }

    @Override
    public void callRegisterError() {
        ToastUtils.get().shortToast("注册失败！");
    }

    @Override
    public void callVerifyCodeError(ApiException apiException) {
        // Only error codes -23 and -3 produce a message; any other code, or a null exception,
        // shows nothing.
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
    public void callOtherLoginError() {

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
    public void callImageCode(String image) {
        if (image_img_yzm != null) {
            // The string from the presenter is converted by BitmapUtil and replaces the previous
            // image.
            image_img_yzm.setImageBitmap(BitmapUtil.stringToBitmap(image));
        }
    }


    @Override
    public void callResetPasswordSuccess() {

    }

    @Override
    public void callSinaInfo(SinaBean bean) {

    }
}
