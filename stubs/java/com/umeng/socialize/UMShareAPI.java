// Stand-in for UMeng share SDK (com.umeng.socialize), not served by any registry: third-party sign-in
// goes through the QQ / Weibo apps, which are not installed here, so getPlatformInfo reports the
// error to the listener's onError (on the main thread) and no user data is handed out.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** UMAuthListener 回调里的 action：获取用户资料。 */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable("没有安装应用"));
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
