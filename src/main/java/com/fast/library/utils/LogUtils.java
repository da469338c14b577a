/*
 * Thin wrapper over android.util.Log that writes only while FastFrame.isDebug is true. Calls
 * without a tag use "FastFrame".
 */
package com.fast.library.utils;

import android.util.Log;

import com.fast.library.FastFrame;

/**
 * 日志，调试模式下输出
 */
public class LogUtils {

    private static final String TAG = "FastFrame";

    private LogUtils() {
    }

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log.
        if (FastFrame.isDebug) Log.v(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (FastFrame.isDebug) Log.e(tag, String.valueOf(msg));
    }

    public static void e(Exception e) {
        // Logs the message together with the stack trace; a null exception is skipped.
        if (FastFrame.isDebug && e != null) Log.e(TAG, String.valueOf(e.getMessage()), e);
    }

    public static void json(String tag, String json) {
        // Logs the text as given, at debug level, without formatting it.
        if (FastFrame.isDebug) Log.d(tag, String.valueOf(json));
    }
}
