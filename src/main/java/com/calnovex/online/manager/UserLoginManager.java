/*
 * Lazily created singleton over one private SharedPreferences file. Each accessor opens that file
 * through the application context and reads or writes one key, and edits are committed
 * asynchronously with apply. isLoggedin, and through it getHttpHeader, need both the stored flag
 * and a non-empty token, so clearing either one ends the session for them.
 */
package com.calnovex.online.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.calnovex.online.activity.NewLoginActivity;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.utils.FastFrame;
import com.calnovex.online.utils.OneKeyUtil;

import java.util.HashMap;

/**
 * 登录状态与当前用户资料，保存在 SharedPreferences 中，应用重启后仍然有效；退出登录时全部清除。
 * 接口请求用 getHttpHeader() 带上服务器签发的 access-token。
 */
public class UserLoginManager {
    private static final String SP_NAME = "user_login";
    private static final String KEY_LOGGEDIN = "loggedin";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_UID = "uid";
    private static final String KEY_NAME = "user_name";
    private static final String KEY_HEAD_IMAGE = "user_head_image";
    private static final String KEY_MOBILE = "user_mobile";
    private static final String KEY_SIGNATURE = "user_signature";
    private static final String KEY_GENDER = "user_gender";
    private static final String KEY_AREA = "user_area";

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile UserLoginManager instance;

    private UserLoginManager() {
    }

    /**
     * Checks twice: the unsynchronized check avoids locking once the instance exists, and the
     * second check stops two threads that both saw null from each creating one.
     */
    public static UserLoginManager getInstance() {
        if (instance == null) {
            synchronized (UserLoginManager.class) {
                if (instance == null) {
                    instance = new UserLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * Looked up on every call rather than cached here; the application context keeps it
     * independent of any Activity.
     */
    private SharedPreferences sp() {
        return FastFrame.getApplication().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 已登录且保存着服务器签发的 token
     */
    public boolean isLoggedin() {
        // A flag of true with a token of "" still counts as logged out.
        return sp().getBoolean(KEY_LOGGEDIN, false) && !TextUtils.isEmpty(getAccess_token());
    }

    /**
     * 传 true 和登录接口返回的用户时保存登录状态和资料；传 false 时退出登录，清除所有保存的内容。
     */
    public void setLoggedin(boolean loggedin, UserInfoBean bean) {
        // Passing true with a null bean falls through to the clear branch, which logs the user
        // out.
        if (loggedin && bean != null) {
            SharedPreferences.Editor editor = sp().edit();
            editor.putBoolean(KEY_LOGGEDIN, true);
            // 返回的资料里没有 token 时（例如刷新用户信息）保留原来的 token
            if (!TextUtils.isEmpty(bean.getToken())) {
                editor.putString(KEY_TOKEN, bean.getToken());
            }
            // The profile fields are overwritten even when the bean's value is null or empty,
            // since only the token is guarded.
            editor.putString(KEY_UID, bean.getUniqueId());
            editor.putString(KEY_NAME, bean.getNickname());
            editor.putString(KEY_HEAD_IMAGE, bean.getHeadImage());
            editor.putString(KEY_MOBILE, bean.getMobile());
            editor.putString(KEY_SIGNATURE, bean.getSignature());
            editor.putString(KEY_GENDER, bean.getGrand());
            editor.putString(KEY_AREA, bean.getArea());
            editor.apply();
        } else {
            // clear removes every key in this file, the token and profile included.
            sp().edit().clear().apply();
        }
    }

    public String getAccess_token() {
        return sp().getString(KEY_TOKEN, "");
    }

    /**
     * 已登录时带 access-token，未登录时为空表
     */
    public HashMap<String, String> getHttpHeader() {
        // A new map is built on each call, so callers may add their own headers without affecting
        // one another.
        HashMap<String, String> header = new HashMap<>();
        if (isLoggedin()) {
            header.put("access-token", getAccess_token());
        }
        return header;
    }

    /**
     * 打开登录页：可用本机号码一键登录时打开一键登录页，否则打开验证码登录页
     */
    public void goToLogin(Context context) {
        // An Activity context goes through OneKeyUtil. Any other context, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK because it has no task to start the login screen in.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            OneKeyUtil.getInstance(activity, false).gotoLogin(activity);
        } else {
            Intent intent = new Intent(context, NewLoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public String getUid() {
        return sp().getString(KEY_UID, "");
    }

    public String getUserName() {
        return sp().getString(KEY_NAME, "");
    }

    public void setUserName(String name) {
        // Single-key updates change one profile value without touching the login flag or the
        // token.
        sp().edit().putString(KEY_NAME, name).apply();
    }

    public String getUserHeadImage() {
        return sp().getString(KEY_HEAD_IMAGE, "");
    }

    public void setUserHeadImage(String headImage) {
        sp().edit().putString(KEY_HEAD_IMAGE, headImage).apply();
    }

    public String getUserMobile() {
        return sp().getString(KEY_MOBILE, "");
    }

    public String getUserSignature() {
        return sp().getString(KEY_SIGNATURE, "");
    }

    public void setUserSignature(String signature) {
        sp().edit().putString(KEY_SIGNATURE, signature).apply();
    }

    /**
     * "1" 为男，"2" 为女
     */
    public String getUserGender() {
        return sp().getString(KEY_GENDER, "");
    }

    public void setUserGender(String gender) {
        sp().edit().putString(KEY_GENDER, gender).apply();
    }

    public String getUserArea() {
        return sp().getString(KEY_AREA, "");
    }

    public void setUserArea(String area) {
        sp().edit().putString(KEY_AREA, area).apply();
    }
}
