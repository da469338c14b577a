/*
 * Wraps one SharedPreferences file, opened in private mode from the Application held by FastFrame.
 * Each getInstance call builds a new wrapper, but the platform returns the same SharedPreferences
 * object for a given file name, so wrappers of one file see the same data.
 */
package com.fast.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.fast.library.FastFrame;

/**
 * SharedPreferences读写，一个文件名一个实例
 */
public class SPUtils {

    private final SharedPreferences sp;

    private SPUtils(String fileName) {
        sp = FastFrame.getApplication().getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String fileName) {
        return new SPUtils(fileName);
    }

    public void write(String key, String value) {
        // apply updates memory at once and writes to disk in the background.
        sp.edit().putString(key, value).apply();
    }

    public String readString(String key) {
        // A missing key reads as "".
        return sp.getString(key, "");
    }

    public boolean hasKey(String key) {
        return sp.contains(key);
    }

    /**
     * All removals go through one editor and a single apply; a null array does nothing.
     */
    public void remove(String... keys) {
        if (keys == null) return;
        SharedPreferences.Editor editor = sp.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
    }
}
