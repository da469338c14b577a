/*
 * A TextView that paints a frame along its four edges in the color given at construction, then
 * lets TextView draw the text over it. The view's background is drawn before onDraw, so the frame
 * sits above the background and below the text.
 */
package com.calnovex.online.ui.danmu;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {

    private int border_color;

    public BorderTextView(Context context, int border_color) {
        this(context, (AttributeSet) null, border_color);
    }

    public BorderTextView(Context context, AttributeSet attrs, int border_color) {
        super(context, attrs);
        this.border_color = border_color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制边框
        Paint paint = new Paint();   //获取画笔
        paint.setColor(border_color);
        // Each stroke is centered on its edge, so about half of the 5-pixel width falls outside
        // the view's bounds.
        paint.setStrokeWidth(5.0f);  //设置线宽
        canvas.drawLine(0, 0, (float) this.getWidth(), 0, paint);  //上
        canvas.drawLine(0, 0, 0, (float) this.getHeight(), paint);   //左
        canvas.drawLine((float) this.getWidth(), 0, (float) this.getWidth(), (float) this.getHeight(), paint);    //右
        canvas.drawLine(0, (float) this.getHeight(), (float) this.getWidth(), (float) this.getHeight(), paint);   //下
        super.onDraw(canvas);
    }

}
