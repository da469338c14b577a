/*
 * Resolves colors, strings and sizes through the Application held by FastFrame. This works without
 * an Activity, but that Application must be set first.
 */
package com.fast.library.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.fast.library.FastFrame;

/**
 * 资源与尺寸工具，基于FastFrame的Application
 */
public class UIUtils {

    private UIUtils() {
    }

    private static Context context() {
        return FastFrame.getApplication();
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(context(), colorRes);
    }

    public static String getString(int stringRes) {
        return context().getString(stringRes);
    }

    public static String getString(int stringRes, Object... args) {
        // The args fill the string's placeholders by String.format rules.
        return context().getString(stringRes, args);
    }

    public static int dip2px(int dip) {
        // Adding 0.5 before the int cast rounds to nearest: at density 1.5, 3 dp is 4.5 px and
        // becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context().getResources().getDisplayMetrics()) + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int screenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * "#RRGGBB" 或 "#AARRGGBB"，格式不对时抛出 IllegalArgumentException
     */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }

    public static float sp2px(float sp) {
        // The result is not rounded, and it scales with both density and the user's font size
        // setting.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context().getResources().getDisplayMetrics());
    }

    /**
     * 设置圆形进度条颜色
     */
    public static void setProgressBarColor(ProgressBar progressBar, int colorRes) {
        if (progressBar != null) {
            // Tints only the indeterminate drawable, the one a spinning bar shows.
            progressBar.setIndeterminateTintList(ColorStateList.valueOf(getColor(colorRes)));
        }
    }
}
