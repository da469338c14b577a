// Stand-in for UMeng share SDK (com.umeng.socialize), not served by any registry: third-party sign-in
// through the QQ / Weibo apps, plain. getPlatformInfo asks stubs/server for the device's account on
// that platform (POST ${api.server}/umeng.stub/profile?platform=QQ|SINA, answered
// {"errorCode":0,"result":{uid, openid|id, screen_name, gender, profile_image_url}}) and hands that map
// to onComplete; without api.server, for other platforms or on any failure it reports onError.
// Callbacks arrive on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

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

    /**
     * The activity argument is ignored in this stub; the real SDK uses it to open the platform's
     * app for sign-in, while here the profile comes from the HTTP request alone.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> profile = requestProfile(platform);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (profile != null) {
                            listener.onComplete(platform, ACTION_GET_PROFILE, profile);
                        } else {
                            listener.onError(platform, ACTION_GET_PROFILE, new Throwable("授权失败"));
                        }
                    }
                });
            }
        }, "umeng-profile").start();
    }

    /**
     * Empty body in this stub, unlike the real UMShareAPI, where this call passes the platform
     * app's sign-in result back to the listener; here the listener is called from getPlatformInfo
     * alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> requestProfile(SHARE_MEDIA platform) {
        String server = System.getProperty("api.server");
        if (server == null || server.trim().isEmpty()) {
            return null;
        }
        HttpURLConnection conn = null;
        try {
            URL url = new URL(server.trim().replaceAll("/+$", "") + "/umeng.stub/profile?platform=" + platform.name());
            conn = (HttpURLConnection) url.openConnection();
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
            JSONObject result = body.optInt("errorCode", -1) == 0 ? body.optJSONObject("result") : null;
            if (result == null) {
                return null;
            }
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = result.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, result.optString(key));
            }
            return map;
        } catch (Exception e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
