// Stand-in for Aliyun mobile push SDK (com.alibaba.sdk.android.push.noonesdk), not served by any
// registry and needing Aliyun's push channel: plain. Binding and unbinding an account succeed
// (callbacks on the main thread); the device id is a random id made once per process and kept in
// memory.
package com.alibaba.sdk.android.push.noonesdk;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

public class PushServiceFactory {

    private static CloudPushService sService;

    public static synchronized CloudPushService getCloudPushService() {
        if (sService == null) {
            sService = new PlainPushService();
        }
        return sService;
    }

    private static class PlainPushService implements CloudPushService {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void bindAccount(String account, CommonCallback callback) {
            succeed(callback);
        }

        @Override
        public void unbindAccount(CommonCallback callback) {
            succeed(callback);
        }

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        private void succeed(final CommonCallback callback) {
            if (callback == null) {
                return;
            }
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess("success");
                }
            });
        }
    }
}
