/*
 * Returns the absolute path of the shared external storage root.
 */
package com.fast.library.utils;

import android.os.Environment;

/**
 * 存储路径
 */
public class SDCardUtils {

    private SDCardUtils() {
    }

    /**
     * 外部存储根目录
     */
    public static String getExternalStorage() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
