// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {

    /**
     * This stub always logs, while the real Debuger logs only after Debuger.enable().
     */
    public static void printfLog(String log) {
        Log.d("GSYVideoPlayer", log);
    }
}
