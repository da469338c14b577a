package com.calnovex.online.utils;

import android.graphics.Color;

/**
 * 资源、屏幕尺寸与颜色的取值，依赖 FastFrame.init() 传入的 Application。
 */
public class UIUtils {

    private UIUtils() {
    }

    public static String getString(int resId) {
        return FastFrame.getApplication().getResources().getString(resId);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int screenWidth() {
        return FastFrame.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * dp 转 px，四舍五入
     */
    public static int dip2px(int dp) {
        float density = FastFrame.getApplication().getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * "#RRGGBB" 或 "#AARRGGBB"，格式不对时抛出 IllegalArgumentException
     */
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}
