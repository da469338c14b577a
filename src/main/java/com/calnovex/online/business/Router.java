/*
 * Static navigation helpers that open the app's screens. Most screens are fragments hosted in
 * ActivityBindFragment. jumpBindFragment packs the fragment class name and an optional Bundle
 * through FragmentConfig into an EasyRouter aimed at that host, and callers add extras before
 * calling jump. Screens that need a signed-in user check UserHelper.isLogin first; when that fails
 * they go through login, whose listener calls the same method again, so the check runs a second
 * time. Several wrappers pass a result on to the caller's listener only when
 * EasyRouter.isActivityResultSuccess accepts it.
 */
package com.calnovex.online.business;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.StringRes;

import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.router.OnActivityResultListener;
import com.fast.frame.ui.ActivityFrame;
import com.fast.library.HttpUtils;
import com.fast.library.http.callback.StringCallBack;
import com.fast.library.tools.ToastUtils;
import com.fast.library.utils.UIUtils;
import com.calnovex.online.business.activity.ActivityNavigation;
import com.calnovex.online.business.activity.ActivityTravelDetail;
import com.calnovex.online.business.fragment.FragmentAbout;
import com.calnovex.online.business.fragment.FragmentAccount;
import com.calnovex.online.business.fragment.FragmentCollect;
import com.calnovex.online.business.fragment.FragmentComment;
import com.calnovex.online.business.fragment.FragmentLogin;
import com.calnovex.online.business.fragment.FragmentMessage;
import com.calnovex.online.business.fragment.FragmentNewPhone;
import com.calnovex.online.business.fragment.FragmentOrder;
import com.calnovex.online.business.fragment.FragmentPhoneLogin;
import com.calnovex.online.business.fragment.FragmentRoute;
import com.calnovex.online.business.fragment.FragmentSmsCode;
import com.calnovex.online.business.fragment.FragmentSrcPhone;
import com.calnovex.online.business.fragment.FragmentThirdLogin;
import com.calnovex.online.business.fragment.FragmentToThird;
import com.calnovex.online.business.fragment.FragmentUserCenter;
import com.calnovex.online.business.fragment.FragmentUserInfo;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.helper.WebRouter;
import com.calnovex.online.ui.activity.ActivityBindFragment;
import com.calnovex.online.ui.activity.ActivityRouteDetail;
import com.calnovex.online.ui.fragment.FragmentBind;
import com.calnovex.online.ui.fragment.FragmentConfig;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class Router {


    /**
     * Same as the three-argument form with a null Bundle. The returned router is not launched yet,
     * so the caller must still call jump.
     */
    public static EasyRouter jumpBindFragment(Activity activity, Class<? extends FragmentBind> clas) {
        return jumpBindFragment(activity, clas, null);
    }

    /**
     * The fragment is identified by its class name. Any with() calls made on the returned router
     * add extras on top of the FragmentConfig; for example, sendSmsCode adds Type and Item.
     */
    public static EasyRouter jumpBindFragment(Activity activity, Class<? extends FragmentBind> clas, Bundle bundle) {
        EasyRouter router = EasyRouter.of(activity);
        router.with(FragmentConfig.getConfig(clas.getName(), bundle)).className(ActivityBindFragment.class);
        return router;
    }

    /**
     * When the user is logged out, this opens login instead. A successful login result calls this
     * method again, which now passes the isLogin check and opens the user center. An unsuccessful
     * result never reaches this listener, because login filters it out.
     */
    public static void userCenter(final Activity activity) {
        if (UserHelper.isLogin()) {
            jumpBindFragment(activity, FragmentUserCenter.class).jump();
        } else {
            login(activity, new OnActivityResultListener() {
                @Override
                public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                    userCenter(activity);
                }
            });
        }
    }

    /**
     * Opens the login screen. The caller's listener runs only for a successful result, and it may
     * be null.
     */
    public static void login(Activity activity, final OnActivityResultListener listener) {
        jumpBindFragment(activity, FragmentLogin.class).jump(new OnActivityResultListener() {
            @Override
            public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                if (EasyRouter.isActivityResultSuccess(resultCode, data)) {
                    if (listener != null) {
                        listener.onReceiveResult(requestCode, resultCode, data);
                    }
                }
            }
        });
    }

    /**
     * The listener is passed straight through, without the success filter that login applies.
     */
    public static void loginByPhone(Activity activity, OnActivityResultListener listener) {
        jumpBindFragment(activity, FragmentPhoneLogin.class).jump(listener);
    }

    /**
     * type and item travel as the extras "Type" and "Item". The listener runs only on success and
     * may be null.
     */
    public static void sendSmsCode(Activity activity, String item, int type, final OnActivityResultListener listener) {
        jumpBindFragment(activity, FragmentSmsCode.class).with("Type", type)
                .with("Item", item).jump(new OnActivityResultListener() {
            @Override
            public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                if (EasyRouter.isActivityResultSuccess(resultCode, data)) {
                    if (listener != null) {
                        listener.onReceiveResult(requestCode, resultCode, data);
                    }
                }
            }
        });
    }

    public static void userInfo(Activity activity) {
        jumpBindFragment(activity, FragmentUserInfo.class).jump();
    }

    public static void message(Activity activity) {
        jumpBindFragment(activity, FragmentMessage.class).jump();
    }

    public static void order(Activity activity) {
        jumpBindFragment(activity, FragmentOrder.class).jump();
    }

    public static void account(Activity activity) {
        jumpBindFragment(activity, FragmentAccount.class).jump();
    }

    /**
     * The listener is called only on a successful result, and it is called without a null check,
     * so callers must pass a non-null listener.
     */
    public static void changePhone(Activity activity, final OnActivityResultListener listener) {
        jumpBindFragment(activity, FragmentSrcPhone.class).jump(new OnActivityResultListener() {
            @Override
            public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                if (EasyRouter.isActivityResultSuccess(resultCode, data)) {
                    listener.onReceiveResult(requestCode, resultCode, data);
                }
            }
        });
    }

    /**
     * The listener is passed through unfiltered.
     */
    public static void changeNewPhone(Activity activity, OnActivityResultListener listener) {
        jumpBindFragment(activity, FragmentNewPhone.class).jump(listener);
    }

    public static void about(Activity activity) {
        jumpBindFragment(activity, FragmentAbout.class).jump();
    }

    public static void thridLogin(Activity activity) {
        jumpBindFragment(activity, FragmentThirdLogin.class).jump();
    }

    /**
     * Uses the same success filter and the same tolerance of a null listener as login.
     */
    public static void toThirdPage(Activity activity, final OnActivityResultListener listener) {
        jumpBindFragment(activity, FragmentToThird.class).jump(new OnActivityResultListener() {
            @Override
            public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                if (EasyRouter.isActivityResultSuccess(resultCode, data)) {
                    if (listener != null) {
                        listener.onReceiveResult(requestCode, resultCode, data);
                    }
                }
            }
        });
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in, and the user places the call. For
     * example, phone "10086" becomes the URI tel:10086.
     */
    public static void callPhone(Activity activity, String phone) {
        Intent intent = new Intent(
                Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        activity.startActivity(intent);
    }

    public static void collect(Activity activity) {
        jumpBindFragment(activity, FragmentCollect.class).jump();
    }

    /**
     * The navigation screen opens only after the location permission request is granted. The four
     * coordinates are sent as double extras under startlat, startlong, endlat and endlong. On
     * denial, only a short toast is shown.
     */
    public static void goNav(final Activity activity, final double startlat, final double startlong, final double endlat, final double endlong) {

        AndPermission.with(activity)
                .runtime()
                .permission("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        EasyRouter.of(activity).className(ActivityNavigation.class)
                                .with("startlat",startlat)
                                .with("startlong",startlong)
                                .with("endlat",endlat)
                                .with("endlong",endlong)
                                .jump();
                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        ToastUtils.get().shortToast("定位权限未开启");
                    }
                })
                .start();
    }



    /**
     * tid is sent as the "Id" extra. When the user is logged out, the method retries after login
     * with the same tid and listener, so the listener receives the comment screen's result, not
     * login's.
     */
    public static void comment(final String tid, final Activity activity, final OnActivityResultListener listener) {
        if (UserHelper.isLogin()) {
            jumpBindFragment(activity, FragmentComment.class).with("Id", tid).jump(listener);
        } else {
            login(activity, new OnActivityResultListener() {
                @Override
                public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                    comment(tid, activity, listener);
                }
            });
        }
    }
    /**
     * Follows the same login-then-retry pattern as comment. The difference is that it opens
     * ActivityTravelDetail directly rather than through the fragment host, and passes tid under
     * the key "tid".
     */
    public static void travelDetail(final String tid, final Activity activity, final OnActivityResultListener listener) {
        if (UserHelper.isLogin()) {
            EasyRouter.of(activity).className(ActivityTravelDetail.class)
                    .with("tid",tid).jump(listener);
        } else {
            login(activity, new OnActivityResultListener() {
                @Override
                public void onReceiveResult(int requestCode, int resultCode, Intent data) {
                    travelDetail(tid, activity, listener);
                }
            });
        }
    }



    public static void route(Activity activity) {
        jumpBindFragment(activity, FragmentRoute.class).jump();
    }

    public static void routeDetail(Activity activity, String id) {
        EasyRouter.of(activity).className(ActivityRouteDetail.class)
                .with("Id", id).jump();
    }

    /**
     * Differs from routeDetail only by the extra Type, which is set to the string "1".
     */
    public static void routeDetailFromMy(Activity activity, String id) {
        EasyRouter.of(activity).className(ActivityRouteDetail.class)
                .with("Type", "1")
                .with("Id", id).jump();
    }

    /**
     * The string resource behind titleId is passed to HttpUtils.get as the request address. The
     * response body is then handed to WebRouter.content, which shows it using the title received
     * from the content.
     */
    public static void jumpProtocol(final ActivityFrame activity, @StringRes int titleId) {
        HttpUtils.get(UIUtils.getString(titleId), new StringCallBack() {
            @Override
            public void onSuccess(String text) {
                WebRouter.content(text).useReceivedTitle(true).jump(activity);
            }

            // On failure, nothing opens and no message is shown.
            @Override
            public void onFailure(int code, String error) {

            }
        });
    }
}
