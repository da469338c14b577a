/*
 * Reads this app's version name and code from PackageManager through the Application held by
 * FastFrame. When the lookup fails, it falls back to "" and 0.
 */
package com.fast.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.fast.library.FastFrame;

/**
 * 应用版本信息
 */
public class AndroidInfoUtils {

    private AndroidInfoUtils() {
    }

    /**
     * Any exception from the lookup yields null, which both public methods turn into their
     * fallback value.
     */
    private static PackageInfo packageInfo() {
        Context context = FastFrame.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String versionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int versionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }
}
