/*
 * Static helper that renders a View not attached to the screen into a new ARGB_8888 bitmap of the
 * view's own measured size.
 */
package com.calnovex.online.helper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把未显示在界面上的 View 画成图片
 */
public class BitmapHelper {

    private BitmapHelper() {
    }

    /**
     * 按 View 自身需要的大小测量、布局后绘制；测量结果为 0 时按 1px 处理，避免创建图片失败。
     */
    public static Bitmap convertViewToBitmap(View view) {
        // UNSPECIFIED specs with size 0 let the view take its preferred size, since no parent
        // constrains it.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        // layout() has to come before draw() so that the view and its children have positions. For
        // example, a view measured at 120 by 40 is laid out at (0, 0, 120, 40) and drawn into a
        // 120 by 40 bitmap.
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
}
