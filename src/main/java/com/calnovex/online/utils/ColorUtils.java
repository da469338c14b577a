package com.calnovex.online.utils;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

/**
 * 图标着色
 */
public class ColorUtils {

    private ColorUtils() {
    }

    /**
     * 给 drawable 着色后返回包装后的 drawable
     */
    public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
        // Tinting applies to the wrapped drawable, so callers must use the return value instead of
        // the argument.
        Drawable wrapped = DrawableCompat.wrap(drawable);
        DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }
}
