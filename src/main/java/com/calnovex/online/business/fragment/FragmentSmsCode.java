/*
 * Sends a verification SMS to the phone passed in the bundle and lets the user enter the six-digit
 * code. The bundle's Type picks a verifier: 0 login, 1 ChangeOldSmsCode, 2 ChangeNewSmsCode, 3
 * register. Each verifier receives this fragment, so it can call the public smsCheckSuccess or
 * clearCode. onInit builds an SmsCodeHelper tied to the resend button with a 60000 ms countdown,
 * and the helper's onStart callback is where the SMS request is made. The mSmsHelper.start() call
 * at the end of onInit therefore sends the first code without a tap, and each later tap on the
 * button sends another.
 */
package com.calnovex.online.business.fragment;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovex.online.router.IntentBuilder;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.NetUtils;
import com.fast.library.utils.StringUtils;
import com.calnovex.online.R;
import com.calnovex.online.business.fragment.smscode.ChangeNewSmsCode;
import com.calnovex.online.business.fragment.smscode.ChangeOldSmsCode;
import com.calnovex.online.business.fragment.smscode.LoginSmsCode;
import com.calnovex.online.business.fragment.smscode.RegisterSmsCode;
import com.calnovex.online.business.fragment.smscode.SendSmsCode;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.sms.OnSmsCodeCallBack;
import com.calnovex.online.sms.SmsCodeHelper;
import com.calnovex.online.ui.fragment.FragmentBind;
import com.calnovex.online.ui.view.VerificationCodeView;

@ContentView(R.layout.fragment_sms_code)
public class FragmentSmsCode extends FragmentBind {

    /**
     * This is set once in onInit from type and stays null when type is outside 0 to 3; in that
     * case a completed code is never checked.
     */
    private SendSmsCode mICheckSmsCode;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_send_code)
    TextView tvSendCode;
    @BindView(R.id.code_view)
    VerificationCodeView codeView;
    private String phone;
    /**
     * This stays empty until onInit knows the phone, and it becomes the title after a send
     * succeeds.
     */
    private String STR_SEND_SMS = "";
    private int type;
    private String STR_SEND_SMS_FAIL = "短信发送失败，请点击重新获取短信验证码";
    private SmsCodeHelper mSmsHelper;
    private String STR_SEND_SMS_LOADING = "短信发送中...";

    @Override
    protected void getBundleData(Bundle bundle) {
        super.getBundleData(bundle);
        phone = bundle.getString("Item");
        // A bundle with no "Type" entry gives -999, which falls through to the default branch and
        // leaves no verifier.
        type = bundle.getInt("Type", -999);
    }

    @Override
    protected void onInit() {
        switch (type) {
            case 0:
                mICheckSmsCode = new LoginSmsCode(this);
                break;
            case 1:
                mICheckSmsCode = new ChangeOldSmsCode(this);
                break;
            case 2:
                mICheckSmsCode = new ChangeNewSmsCode(this);
                break;
            case 3:
                mICheckSmsCode = new RegisterSmsCode(this);
                break;
            default:
                break;
        }
        // The phone from the bundle is placed after "+86 " in the success title.
        STR_SEND_SMS = String.format("验证码已下发至+86 %s", phone);
        // The helper runs the countdown on tvSendCode for 60000 ms with the tick color, and its
        // callbacks below send the SMS and format each tick.
        mSmsHelper = SmsCodeHelper.getConfig()
                .setView(tvSendCode)
                .setNormalText("重新获取")
                .setNormalTextColor(R.color.app)
                .setTickTextColor(R.color.c_999999).setMillisInFuture(60000L)
                .setCallBack(new OnSmsCodeCallBack() {
                    @Override
                    public void onStart() {
                        // With no network, no request is made and the failure state shows at once,
                        // which re-enables the button and cancels the countdown.
                        if (NetUtils.isNetConnected()) {
                            Api.sendSmsCode(getHttpTaskKey(), phone, new OnLoadListener<String>() {
                                @Override
                                public void onStart() {
                                    // While the request is in flight, the title shows the sending
                                    // text in place of the earlier message.
                                    ViewTools.setText(tvTitle, STR_SEND_SMS_LOADING);
                                }

                                @Override
                                public void onSuccess(String tag, String msg) {
                                    Log.d("vcode", "sms code sent");
                                    sendCodeSuccess();
                                }

                                @Override
                                public void onError(int tag, String msg) {
                                    // A failed send stops the countdown here, and sendCodeFail
                                    // then cancels it again and lets the user retry.
                                    mSmsHelper.cancel();
                                    sendCodeFail();
                                }
                            });
                        } else {
                            sendCodeFail();
                        }
                    }

                    @Override
                    public void onTick(TextView smsView, long leftTime) {
                        super.onTick(smsView, leftTime);
                        // leftTime is prepended to the suffix; for example, 42 shows "42s后重新获取".
                        ViewTools.setText(smsView, leftTime + "s后重新获取");
                    }
                }).create();

        codeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // Only a non-empty code of exactly six characters is checked, so partial input
                // never reaches the verifier.
                if (StringUtils.isNotEmpty(content) && content.length() == 6) {
                    // The input is disabled so the same code cannot be submitted twice while it is
                    // being checked; clearCode turns it back on.
                    codeView.setEnabled(false);
                    if (mICheckSmsCode != null) {
                        mICheckSmsCode.checkSmsCode(phone, content);
                    }
                }
            }
        });
        // Starting the helper runs its onStart callback, which sends the first SMS as soon as the
        // screen opens.
        mSmsHelper.start();
    }

    /**
     * 发送成功
     */
    private void sendCodeSuccess() {
        ViewTools.setText(tvTitle, STR_SEND_SMS);
        //发送成功状态
        ViewTools.enable(tvSendCode, false);
    }

    /**
     * 发送失败
     */
    private void sendCodeFail() {
        // Re-enabling the button lets a tap reach onViewClicked, which restarts the helper and
        // sends again.
        ViewTools.setText(tvTitle, STR_SEND_SMS_FAIL);
        ViewTools.enable(tvSendCode, true);
        mSmsHelper.cancel();
    }

    @OnClick(R.id.tv_send_code)
    public void onViewClicked() {
        // Each restart goes through the helper's onStart callback again, so this tap sends a new
        // SMS.
        mSmsHelper.start();
    }

    /**
     * 注销定时器、其他资源
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mSmsHelper.onDestory();
    }

    /**
     * 验证通过后由校验对象调用，返回结果
     */
    public void smsCheckSuccess() {
        IntentBuilder.builder(activity()).setResult();
    }

    public void clearCode() {
        // The entered digits are cleared and input is re-enabled, so the user can type a new code
        // after a rejected check.
        codeView.clear();
        codeView.setEnabled(true);
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public String bindTitleBarText() {
        return "填写验证码";
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }
}
