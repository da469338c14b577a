/*
 * Wraps the carrier phone-number auth SDK: it obtains a PhoneNumberAuthHelper, calls
 * accelerateLoginPage, styles the auth page and a custom layout, and turns the SDK's token results
 * and button taps into TypeListener callbacks. Callers get an instance from getInstance, register
 * a TypeListener with setListener, then call getLoginToken to open the page. Results come back
 * through mTokenResultListener, which reports a shown page, a token or a failure. The static
 * isBindMobile flag chooses between a login mode and a bind-mobile mode: it changes the page
 * texts, the visible buttons and the callback fired by the other-number button, and it is passed
 * along with the token. gotoLogin picks between the one-key screen and the ordinary login screen,
 * and quitLoginPage closes the SDK page.
 */
package com.calnovex.online.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnovex.online.R;
import com.calnovex.online.activity.NewLoginActivity;
import com.calnovex.online.activity.OneKeyLoginActivity;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class OneKeyUtil {

    private static final String TAG = "OneKeyUtil";

    /**
     * Shared instance handed out by getInstance; it is replaced whenever the requested mode
     * differs from isBindMobile.
     */
    private static OneKeyUtil instance = null;
    /**
     * Mode is kept statically, not per instance: the token callback and the layout delegate read
     * it when they run, so they follow the mode of the latest getInstance call. Example:
     * getInstance(ctx, true) sets it to true and builds a new instance, and onSuccess then
     * receives true.
     */
    private static boolean isBindMobile = false;
    /**
     * Assigned once in init and never reassigned; the methods that use it without a null check
     * rely on the constructor having run init.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    /**
     * Null until setListener is called; every callback site checks for null, so events that arrive
     * before registration are dropped. An instance newly built by getInstance starts with no
     * listener, so setListener must be called again after a mode switch.
     */
    private TypeListener listener;
    private TokenResultListener mTokenResultListener;

    /**
     * onSuccess carries the token and the mode, onShowSuccess follows a 600001 result, the three
     * social methods follow icon taps, onGotoOther follows the other-login button or a token
     * failure, and onBindOther follows the other-number button in bind mode.
     */
    public interface TypeListener {
        void onSuccess(String accessToken, boolean isBindMobile);
        void onShowSuccess();
        void onLoginWechat();
        void onLoginSina();
        void onLoginQQ();
        void onGotoOther();
        void onBindOther();
    }

    /**
     * Builds a new instance when none exists or when isBindMobileType differs from the stored
     * mode, and reuses the current one otherwise. The flag is set before the constructor runs so
     * that init sees the new mode. Example: calls with false, false, true build two instances; the
     * second call reuses the first.
     */
    public static OneKeyUtil getInstance(Context context, boolean isBindMobileType) {
        if (instance == null || isBindMobile != isBindMobileType) {
            isBindMobile = isBindMobileType;
            instance = new OneKeyUtil(context);
        }
        return instance;
    }

    /**
     * Public, so instances can also be built directly; such instances share the static mode flag
     * but are not stored in instance.
     */
    public OneKeyUtil(Context context) {
        init(context);
    }

    public void setListener(TypeListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener controlClickListener) {
        mPhoneNumberAuthHelper.setUIClickListener(controlClickListener);
    }

    /**
     * The token listener is built first because PhoneNumberAuthHelper.getInstance receives it.
     * init then calls accelerateLoginPage, sets the SDK info and registers the custom layout.
     */
    private void init(Context context) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String json) {
                Log.i("TAG", "----onTokenSuccess：" + json);
                // Parse errors and exceptions thrown by a listener are printed and swallowed, so
                // none of them propagates out of this callback.
                try {
                    TokenRet ret = TokenRet.fromJson(json);
                    if ("600001".equals(ret.getCode())) {
                        Log.i("TAG", "唤起授权页成功：");
                        if (listener != null) {
                            listener.onShowSuccess();
                        }
                    }
                    if ("600024".equals(ret.getCode())) {
                        getLoginToken(context);
                    }
                    if ("600000".equals(ret.getCode())) {
                        Log.i("TAG", "获取token成功：");
                        if (listener != null) {
                            listener.onSuccess(ret.getToken(), isBindMobile);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String json) {
                Log.e(TAG, "获取token失败：" + json);
                try {
                    TokenRet ret = TokenRet.fromJson(json);
                    // Every failure code except 700000 shows the SDK message as a toast, closes
                    // the auth page and calls onGotoOther, so the screen can fall back to another
                    // login. A 700000 result is only logged.
                    if (!"700000".equals(ret.getCode())) {
                        ToastUtils.get().shortToast(ret.getMsg());
                        mPhoneNumberAuthHelper.quitLoginPage();
                        if (listener != null) {
                            listener.onGotoOther();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, mTokenResultListener);

        // Both outcomes of accelerateLoginPage are only logged; neither changes state or reaches
        // the listener.
        mPhoneNumberAuthHelper.accelerateLoginPage(5000, new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                Log.e(TAG, "------------预约取号成功");
            }

            @Override
            public void onTokenFailed(String s, String s1) {
                Log.e(TAG, "------------预约取号失败");
            }
        });

        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(false);
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_AUTH_SDK_INFO");
        // Adds R.layout.layout_one_key to the auth page; its delegate wires the views each time
        // the layout is created and reads isBindMobile at that moment.
        mPhoneNumberAuthHelper.addAuthRegisterXmlConfig(new AuthRegisterXmlConfig.Builder().setLayout(R.layout.layout_one_key, new AbstractPnsViewDelegate() {
            @Override
            public void onViewCreated(View view) {
                // Bind mode relabels the title and the other-number button, sends that button to
                // onBindOther, and hides the other-login tip and all three social icons.
                if(isBindMobile) {
                    TextView tvOneKeyName = (TextView) findViewById(R.id.tv_one_key_name);
                    tvOneKeyName.setText("嗨！你好！\n绑定手机号码");
                    Button buttonGotoOther = (Button) findViewById(R.id.button_go_to_other);
                    buttonGotoOther.setText("绑定其他号码");
                    buttonGotoOther.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPhoneNumberAuthHelper.quitLoginPage();
                            if (listener != null) {
                                listener.onBindOther();
                            }
                        }
                    });
                    View otherLoginTip = findViewById(R.id.ll_other_tip);
                    otherLoginTip.setVisibility(View.GONE);
                    View qqLogin = findViewById(R.id.im_qq_login);
                    qqLogin.setVisibility(View.GONE);
                    View weixinLogin = findViewById(R.id.im_weixin_login);
                    weixinLogin.setVisibility(View.GONE);
                    View weiboLogin = findViewById(R.id.im_weibo_login);
                    weiboLogin.setVisibility(View.GONE);
                } else {
                    // Login mode keeps the layout's own texts and icons and sends the button to
                    // onGotoOther. In both modes the button closes the auth page before notifying
                    // the listener.
                    findViewById(R.id.button_go_to_other).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mPhoneNumberAuthHelper.quitLoginPage();
                            if (listener != null) {
                                listener.onGotoOther();
                            }
                        }
                    });
                }
                // The social icon handlers are set in both modes, including bind mode, where the
                // icons were just hidden. These handlers do not close the auth page.
                findViewById(R.id.im_qq_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null) {
                            listener.onLoginQQ();
                        }
                    }
                });
                findViewById(R.id.im_weixin_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null) {
                            listener.onLoginWechat();
                        }
                    }
                });
                findViewById(R.id.im_weibo_login).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(listener != null) {
                            listener.onLoginSina();
                        }
                    }
                });
            }
        }).build());
    }

    /**
     * Returns false when no helper exists and otherwise returns the SDK's own check; gotoLogin
     * uses this result to choose a screen.
     */
    public boolean checkEnvAvailable() {
        if (mPhoneNumberAuthHelper != null) {
            return mPhoneNumberAuthHelper.checkEnvAvailable();
        }
        return false;
    }

    /**
     * Styles the auth page for the current mode, then requests a token. The result arrives in
     * mTokenResultListener, so setListener should be called before this method.
     */
    public void getLoginToken(Context context) {
        String carrier = "";
        // Maps the SDK's carrier name to a logo image name, and any other name leaves carrier
        // empty. Example: CUCC gives chinalt. The logo is hidden by setLogoHidden(true) below.
        String currentCarrierName = mPhoneNumberAuthHelper.getCurrentCarrierName();
        switch (currentCarrierName) {
            case "CMCC":
                carrier = "chinayd";
                break;
            case "CUCC":
                carrier = "chinalt";
                break;
            case "CTCC":
                carrier = "chinadx";
                break;
        }
        // The two configs are the same except that bind mode also sets the login button text;
        // login mode leaves that text unset.
        if(isBindMobile) {
            mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder().setLightColor(true)//是否白昼模式
                    .setWebNavColor(context.getColor(R.color.white))
                    .setWebNavTextColor(context.getColor(R.color.black))
                    .setNavColor(context.getColor(R.color.white))//导航栏颜色
                    .setNavTextColor(context.getColor(R.color.black))//导航条字体颜色
                    .setNavText("")
                    .setNavReturnImgPath("icon_left_arrow") //返回按钮图标
                    .setLogoImgPath(carrier) //logo图标
                    .setLogBtnBackgroundPath("image_one_key_login_bg")//登录按钮背景
                    .setLogBtnHeight(74)
                    .setLogBtnTextSize(18)
                    .setLogBtnText("绑定本机号码并且登录")//登录按钮文字
                    .setNumberSize(16)//手机号码字体大小 //单位:sp
                    .setNumFieldOffsetY(160)//号码栏相对于标题栏下边缘y偏移
                    .setLogBtnOffsetY(230) //登录按钮相对于标题栏下边缘y偏移
                    .setLogoHidden(true)
                    .setSloganHidden(true)
                    .setPrivacyState(false) //CheckBox是否默认勾选
                    .setCheckboxHidden(false) //设置隐藏协议勾选框
                    .setSwitchAccHidden(true) //设置隐藏切换账号文本
                    .setPrivacyOffsetY(380) //协议栏相对于标题栏下边缘y偏移
                    .setNumberSize(22) //手机号码字体大小
                    .setAppPrivacyColor(context.getColor(R.color.black_999), context.getColor(R.color.black_999)) //应用自定义服务条款的颜色
                    .setVendorPrivacyPrefix("《") //运营商协议左边符号
                    .setVendorPrivacySuffix("》") //运营商协议右边符号
                    .setPrivacyBefore("点击登录即表示同意") //协议栏文字
                    .create());
        } else {
            mPhoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder().setLightColor(true)//是否白昼模式
                    .setWebNavColor(context.getColor(R.color.white))
                    .setWebNavTextColor(context.getColor(R.color.black))
                    .setNavColor(context.getColor(R.color.white))//导航栏颜色
                    .setNavTextColor(context.getColor(R.color.black))//导航条字体颜色
                    .setNavText("")
                    .setNavReturnImgPath("icon_left_arrow") //返回按钮图标
                    .setLogoImgPath(carrier) //logo图标
                    .setLogBtnBackgroundPath("image_one_key_login_bg")//登录按钮背景
                    .setLogBtnHeight(74)
                    .setLogBtnTextSize(18)
                    .setNumberSize(16)//手机号码字体大小 //单位:sp
                    .setNumFieldOffsetY(160)//号码栏相对于标题栏下边缘y偏移
                    .setLogBtnOffsetY(230) //登录按钮相对于标题栏下边缘y偏移
                    .setLogoHidden(true)
                    .setSloganHidden(true)
                    .setPrivacyState(false) //CheckBox是否默认勾选
                    .setCheckboxHidden(false) //设置隐藏协议勾选框
                    .setSwitchAccHidden(true) //设置隐藏切换账号文本
                    .setPrivacyOffsetY(380) //协议栏相对于标题栏下边缘y偏移
                    .setNumberSize(22) //手机号码字体大小
                    .setAppPrivacyColor(context.getColor(R.color.black_999), context.getColor(R.color.black_999)) //应用自定义服务条款的颜色
                    .setVendorPrivacyPrefix("《") //运营商协议左边符号
                    .setVendorPrivacySuffix("》") //运营商协议右边符号
                    .setPrivacyBefore("点击登录即表示同意") //协议栏文字
                    .create());
        }
        // Must follow setAuthUIConfig so that the page opens with the styling chosen above.
        mPhoneNumberAuthHelper.getLoginToken(context, 5000);
    }

    /**
     * Starts OneKeyLoginActivity when checkEnvAvailable returns true and NewLoginActivity
     * otherwise; it does not call getLoginToken itself.
     */
    public void gotoLogin(Activity context) {
        if (checkEnvAvailable()) {
            Intent intent = new Intent(context, OneKeyLoginActivity.class);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, NewLoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Hides the SDK loading state before closing the page, and does nothing when the helper is
     * absent.
     */
    public void quitLoginPage() {
        if (mPhoneNumberAuthHelper != null) {
            mPhoneNumberAuthHelper.hideLoginLoading();
            mPhoneNumberAuthHelper.quitLoginPage();
        }
    }

}
