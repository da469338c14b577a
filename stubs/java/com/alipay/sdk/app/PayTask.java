// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android). The served SDK cannot
// run here: without the Alipay app it goes to Alipay's own servers. A billing stand-in: every payment
// answers unpaid (resultStatus 4000, the SDK's "order payment failed").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("result", "");
        result.put("memo", "未支付");
        return result;
    }
}
