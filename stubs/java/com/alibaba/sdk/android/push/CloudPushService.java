// Stand-in for Aliyun mobile push SDK (com.alibaba.sdk.android.push), not served by any registry.
package com.alibaba.sdk.android.push;

public interface CloudPushService {
    void bindAccount(String account, CommonCallback callback);

    void unbindAccount(CommonCallback callback);

    String getDeviceId();
}
