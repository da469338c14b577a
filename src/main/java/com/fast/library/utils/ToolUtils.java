/*
 * Small Activity and Intent helpers. They check that an Activity is still live, open the APK
 * installer, and open this app's system settings page.
 */
package com.fast.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 常用操作
 */
public class ToolUtils {

    private ToolUtils() {
    }

    /**
     * Activity存在且没有在关闭
     */
    public static boolean isNotFinish(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /**
     * 打开安装界面
     */
    public static void installApk(Context context, File file) {
        if (context == null || file == null || !file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed when context is not an Activity, because starting an activity from another
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开本应用的设置页
     */
    public static void goToAppSetting(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package: URI names which app's details page to show.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
