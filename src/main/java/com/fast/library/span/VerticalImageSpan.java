/*
 * Image span that draws its drawable around the middle of the text line instead of on the
 * baseline, with getSize setting line metrics and draw centering the image.
 */
package com.fast.library.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

	public VerticalImageSpan(Context context, int resourceId) {
		super(context, resourceId);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;
			// Example: a 40 px drawable and 48 px font height give centerY 12, ascent -32 and
			// descent 8.
			int centerY = fontHeight/4;
			fm.ascent = -drHeight/2 - centerY;
			fm.descent = drHeight/2 - centerY;
			fm.top = fm.ascent;
			fm.bottom = fm.descent;
		}
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable draw = getDrawable();
		canvas.save();
		Rect rect = draw.getBounds();
		// Centers the image between line top and bottom: top 0, bottom 60 and a 40 px drawable
		// give an offset of 10.
		canvas.translate(x, (bottom-top-rect.bottom)/2+top);
		draw.draw(canvas);
		canvas.restore();
	}

}
