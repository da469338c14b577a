// Stand-in for UMeng analytics' MobclickAgent (com.umeng.umsdk:common). The served AAR's classes fail
// bytecode verification on the JVM that runs Robolectric (no stack map frames), so it cannot load
// here. A plain stand-in: there is no analytics service to report sessions and events to.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
    }
}
