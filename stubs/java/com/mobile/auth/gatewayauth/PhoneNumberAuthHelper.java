// Stand-in for the Aliyun carrier one-key login SDK (com.mobile.auth.gatewayauth), not served by any
// registry and needing a carrier network: a plain sign-in stand-in. The carrier environment counts as
// available only when the system property onekey.env is "true". getLoginToken opens the plain login
// page (LoginAuthActivity: a login button above the app's registered custom layout) and reports
// "600001"; its login button asks stubs/server for a token (POST ${api.server}/onekey.stub/token,
// answered {"errorCode":0,"result":"<token>"}) and hands the TokenResultListener
// {"code":"600000",...,"token"}; back reports "700000" (cancelled). Without the environment, without
// api.server or on any failure it reports onTokenFailed. Callbacks arrive on the main thread.
package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PhoneNumberAuthHelper {

    private static final String CODE_SUCCESS = "600000";
    private static final String CODE_GET_TOKEN_FAIL = "600011";
    private static final String CODE_NO_ENV = "600008";
    private static final String CODE_PAGE_SHOWN = "600001";
    private static final String CODE_CANCEL = "700000";

    private static PhoneNumberAuthHelper sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter mReporter = new PnsReporter();
    private TokenResultListener mTokenListener;
    private String mAuthSDKInfo;
    private AuthUIConfig mAuthUIConfig;
    private AuthRegisterXmlConfig mXmlConfig;
    private AuthUIControlClickListener mUIClickListener;
    private TokenResultListener mPageListener;
    private LoginAuthActivity mPage;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (sInstance == null) {
            sInstance = new PhoneNumberAuthHelper();
        }
        sInstance.mTokenListener = listener;
        return sInstance;
    }

    public void setAuthSDKInfo(String info) {
        this.mAuthSDKInfo = info;
    }

    public PnsReporter getReporter() {
        return mReporter;
    }

    public boolean checkEnvAvailable() {
        return "true".equals(System.getProperty("onekey.env"));
    }

    /**
     * In this stub it always returns an empty string, unlike the SDK, which gives the name of the
     * current mobile carrier.
     */
    public String getCurrentCarrierName() {
        return "";
    }

    /**
     * 预取号：环境可用即成功。
     */
    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        // The timeout is ignored here, and success depends only on the onekey.env property; the
        // SDK pre-fetches the number within that timeout and can fail when it runs out.
        final boolean available = checkEnvAvailable();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (available) {
                    listener.onTokenSuccess("");
                } else {
                    listener.onTokenFailed("", toJson(CODE_NO_ENV, "蜂窝网络未开启", null));
                }
            }
        });
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.mAuthUIConfig = config;
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        this.mXmlConfig = config;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.mUIClickListener = listener;
    }

    /**
     * The timeout is ignored in this stub; the SDK uses it to bound the wait for the login page
     * and token.
     */
    public void getLoginToken(Context context, int timeout) {
        if (!checkEnvAvailable()) {
            deliver(mTokenListener, false, toJson(CODE_NO_ENV, "蜂窝网络未开启", null));
            return;
        }
        mPageListener = mTokenListener;
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void quitLoginPage() {
        if (mPage != null) {
            mPage.finish();
            mPage = null;
        }
    }

    /**
     * This is an empty body in this stub, since the plain page shows no loading indicator; the SDK
     * hides the loading it shows on its login page after the login button is pressed.
     */
    public void hideLoginLoading() {
    }

    static PhoneNumberAuthHelper current() {
        return sInstance;
    }

    String loginButtonText() {
        Object text = mAuthUIConfig == null ? null : mAuthUIConfig.get("logBtnText");
        return text == null ? "本机号码一键登录" : text.toString();
    }

    AuthRegisterXmlConfig xmlConfig() {
        return mXmlConfig;
    }

    void pageShown(LoginAuthActivity page) {
        mPage = page;
        deliver(mPageListener, true, toJson(CODE_PAGE_SHOWN, "唤起授权页成功", null));
    }

    void pageCancelled() {
        mPage = null;
        deliver(mPageListener, false, toJson(CODE_CANCEL, "用户取消", null));
    }

    /**
     * 授权页的登录按钮：向服务端要一个 token。
     */
    void pageLogin() {
        final TokenResultListener listener = mPageListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String token = requestToken();
                if (token != null) {
                    deliver(listener, true, toJson(CODE_SUCCESS, "获取token成功", token));
                } else {
                    deliver(listener, false, toJson(CODE_GET_TOKEN_FAIL, "获取token失败", null));
                }
            }
        }, "onekey-token").start();
    }

    private void deliver(final TokenResultListener listener, final boolean success, final String json) {
        if (listener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    listener.onTokenSuccess(json);
                } else {
                    listener.onTokenFailed(json);
                }
            }
        });
    }

    /**
     * 服务发的 token；没有 api.server、请求失败或答复出错时为 null。
     */
    private static String requestToken() {
        String server = System.getProperty("api.server");
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + "/onekey.stub/token").openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.getOutputStream().close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            in.close();
            JSONObject body = new JSONObject(out.toString("UTF-8"));
            if (body.optInt("errorCode", -1) != 0 || body.isNull("result")) {
                return null;
            }
            String token = body.optString("result", "");
            return token.isEmpty() ? null : token;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String toJson(String code, String msg, String token) {
        JSONObject o = new JSONObject();
        try {
            o.put("code", code);
            o.put("msg", msg);
            if (token != null) {
                o.put("token", token);
            }
        } catch (JSONException ignored) {
        }
        return o.toString();
    }
}
