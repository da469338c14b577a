/*
 * Reads and writes boolean flags in named private preference files through an application context
 * stored once at startup.
 */
package com.calnovex.commonbase.util;

import android.content.Context;

/**
 * SharedPreferences 读写：file 为文件名，key 为键。使用前须在 Application 中调用 init(Context)。
 */
public class SharedPreferenceUtil {

    private static Context sContext;

    public static void init(Context context) {
        // The application context keeps no activity alive. Before init, sContext is null and read
        // or write throw NullPointerException.
        sContext = context.getApplicationContext();
    }

    public static boolean read(String file, String key, boolean defValue) {
        return sContext.getSharedPreferences(file, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void write(String file, String key, boolean value) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        sContext.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
