package com.fast.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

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
        // Does nothing when the file is missing, so the caller gets no feedback.
        if (context == null || file == null || !file.exists()) return;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is required when context is not an Activity, for example the Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开本应用的设置页
     */
    public static void goToAppSetting(Activity activity) {
        if (activity == null) return;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:<name>" URI tells Settings which app's page to open.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
