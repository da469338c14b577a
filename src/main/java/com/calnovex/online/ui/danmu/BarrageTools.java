/*
 * A static helper that is never instantiated; BarrageView uses its screen width when it has not
 * been laid out yet.
 */
package com.calnovex.online.ui.danmu;

import android.content.Context;

/**
 * 弹幕用到的尺寸
 */
public class BarrageTools {

    private BarrageTools() {
    }

    /**
     * 屏幕宽度，单位px
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
