/*
 * Holds session state in statics: the logged-in user, cached in memory and saved in SpHelper under
 * "usermodel", a longitude,latitude string, and the chosen city. loginSuccess and loginOut change
 * both the cache and storage, bind or unbind the push account, and post an EventUtils event.
 * updateUser wraps the profile update and replaces the cached user when it succeeds.
 */
package com.calnovex.online.business.logic;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.fast.frame.event.EventUtils;
import com.fast.frame.ui.ActivityFrame;
import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.LogUtils;
import com.fast.library.utils.NumberUtils;
import com.fast.library.utils.ToolUtils;
import com.calnovex.online.R;
import com.calnovex.online.helper.SpHelper;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.BaseRequest;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.http.request.CommentRequest;
import com.calnovex.online.item.pojo.UserBean;
import com.calnovex.online.okhttp.HttpRequestParams;

public class UserHelper {
    private static String USER = "usermodel";
    /**
     * Kept as "longitude,latitude", since getLng reads index 0 and getLAT reads index 1. A value
     * set through setLATLNG without a comma or with non-numeric parts makes those getters throw.
     */
    private static String LATLNG = "121.388475,31.176648";
    private static String CITY = "city";
    private static UserBean sUserBean;
    private static String city = "";

    public static String getLATLNG() {
        return LATLNG;
    }

    public static void setLATLNG(String latLng) {
        LATLNG = latLng;
    }

    public static Double getLAT() {
        return Double.parseDouble(LATLNG.split(",")[1]);
    }

    public static Double getLng() {
        return Double.parseDouble(LATLNG.split(",")[0]);
    }

    /**
     * Goes through getUserBean, so the saved user is loaded if needed. Returns true only when that
     * user exists and its access token is non-null and non-empty.
     */
    public static boolean isLogin() {
        return getUserBean() != null
                && getUserBean().getAccess_token() != null
                && (!"".equals(getUserBean().getAccess_token()));
    }

    /**
     * Each callback is forwarded to the optional listener only while
     * ToolUtils.isNotFinish(activity) holds. onStart and onFinish also show and dismiss the
     * activity's loading.
     */
    public static void updateUser(final ActivityFrame activity, BaseRequest rs, final OnLoadListener<UserBean> listener) {
        new HttpRequestParams();
        Api.updateUser(rs, new OnLoadListener<UserBean>() {
            @Override
            public void onStart() {
                if (ToolUtils.isNotFinish(activity)) {
                    if (listener != null) {
                        listener.onStart();
                    }
                    activity.showLoading(false);
                }
            }

            @Override
            public void onFinish() {
                if (ToolUtils.isNotFinish(activity)) {
                    if (listener != null) {
                        listener.onFinish();
                    }
                    activity.dismissLoading();
                }
            }

            @Override
            public void onError(int code, String error) {
                if (ToolUtils.isNotFinish(activity)) {
                    if (listener != null) {
                        listener.onError(code, error);
                    }
                }
            }

            @Override
            public void onSuccess(String message, UserBean bean) {
                // Success skips the activity check: the new user replaces the cache and is saved
                // both through bean.save() and to SpHelper. A null user reaches no listener
                // callback.
                if (bean != null) {
                    sUserBean = bean;
                    bean.save();
                    SpHelper.get().saveModel(USER, sUserBean);
                    if (listener != null) {
                        listener.onSuccess(message, bean);
                    }
                }
            }
        });
    }

    /**
     * Null input does nothing. Otherwise the push account is bound to the user's mobile number,
     * with the result only logged. The user is then cached and saved both ways, and LoginSuccess
     * is posted after the toast.
     */
    public static void loginSuccess(UserBean bean) {
        if (bean != null) {
            PushServiceFactory.getCloudPushService().bindAccount(bean.getMobile(), new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    LogUtils.e("push", "绑定成功" + s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    LogUtils.e("push", "绑定失败" + s + "---" + s1);
                }
            });
            sUserBean = bean;
            ToastUtils.get().shortToast(R.string.str_login_success);
            sUserBean.save();
            saveUserBean();
            EventUtils.postDefult(XConstant.EventType.LoginSuccess);
        }
    }

    public static UserBean getUserBean() {
        if (sUserBean == null) {
            sUserBean = SpHelper.get().readModel(USER, UserBean.class);
        }
        return sUserBean;
    }

    /**
     * Reads the field directly, without the lazy load in getUserBean, so it returns an empty
     * string while the cache is still empty.
     */
    public static String getToken() {
        return sUserBean != null ? sUserBean.getAccess_token() : "";
    }

    public static void setCity(String city) {
        UserHelper.city = city;
        SpHelper.get().saveString(CITY, city);
    }

    public static String getCity() {
        // An empty cached city triggers a read from storage. If the city is still empty, the fixed
        // default name is returned but not stored.
        if ("".equals(city)) {
            city = SpHelper.get().readString(CITY);
        }
        return "".equals(city) ? "上海市" : city;
    }

    public static String getUid() {
        return sUserBean != null ? sUserBean.getUid() : "";
    }


    public static void saveUserBean() {
        SpHelper.get().saveModel(USER, sUserBean);
    }

    /**
     * Local state is cleared first: the cached and saved user, the comment request cookie and the
     * stored "COOKIE" entry. The listener then gets success with null arguments before the push
     * unbind, so it never depends on the unbind result.
     */
    public static void loginOut(OnLoadListener<String> listener) {
        if (sUserBean != null) {
            sUserBean.delete();
        }
        sUserBean = null;
        CommentRequest.sCookie = null;
        SpHelper.get().remove("COOKIE");
        SpHelper.get().remove(USER);
        if (listener != null) {
            listener.onSuccess(null, null);
        }
        PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtils.e("push", "解绑成功" + s);
            }

            @Override
            public void onFailed(String s, String s1) {
                LogUtils.e("push", "解绑失败" + s + "---" + s1);
            }
        });
        EventUtils.postDefult(XConstant.EventType.LoginOut);
    }

    /**
     * The count is stored as a string; a missing or unparsable entry falls back to the 0 passed to
     * NumberUtils.toInt.
     */
    public static int getUnreadMsgCount() {
        return NumberUtils.toInt(SpHelper.get().readString("MESSAGE_COUNT"), 0);
    }

    public static void saveUnreadMsgCount(int count) {
        SpHelper.get().saveString("MESSAGE_COUNT", String.valueOf(count));
    }
}
