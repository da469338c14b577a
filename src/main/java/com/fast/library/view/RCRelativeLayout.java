/*
 * Clips a RelativeLayout's children to a rounded rectangle or a circle, and can outline that shape
 * with a stroke. The constructor reads the corner radii, stroke and circle flag from XML
 * attributes. onSizeChanged rebuilds the clip path from the current size and padding. dispatchDraw
 * then draws the children into an offscreen layer and masks that layer with the path.
 */
package com.fast.library.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.fast.library.R;

public class RCRelativeLayout extends RelativeLayout {

    private Path mClipPath;
    private Region mAreaRegion;
    private Paint mPaint;
    /**
     * Holds four x/y radius pairs in the order Path.addRoundRect expects: top-left, top-right,
     * bottom-right, bottom-left.
     */
    private float[] radii = new float[8];
    private int mStrokeWidth;
    private int mStrokeColor;
    private boolean mRoundAsCircle = false;
    private int mEdgeFix = 10;

    public RCRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Frame_RCRelativeLayout);
        mRoundAsCircle = typedArray.getBoolean(R.styleable.Frame_RCRelativeLayout_round_as_circle, false);
        mStrokeColor = typedArray.getColor(R.styleable.Frame_RCRelativeLayout_stroke_color, 0xffffffff);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.Frame_RCRelativeLayout_stroke_width, 0);

        int roundCorner = typedArray.getDimensionPixelSize(R.styleable.Frame_RCRelativeLayout_round_corner, 0);
        // Each corner falls back to round_corner when its own attribute is absent; with
        // round_corner 16px and round_corner_top_left 0, radii becomes {0,0,16,16,16,16,16,16}.
        int roundCornerTopLeft = typedArray.getDimensionPixelSize(R.styleable.Frame_RCRelativeLayout_round_corner_top_left, roundCorner);
        int roundCornerTopRight = typedArray.getDimensionPixelSize(R.styleable.Frame_RCRelativeLayout_round_corner_top_right, roundCorner);
        int roundCornerBottomLeft = typedArray.getDimensionPixelSize(R.styleable.Frame_RCRelativeLayout_round_corner_bottom_left, roundCorner);
        int roundCornerBottomRight = typedArray.getDimensionPixelSize(R.styleable.Frame_RCRelativeLayout_round_corner_bottom_right, roundCorner);

        radii[0] = radii[1] = roundCornerTopLeft;
        radii[2] = radii[3] = roundCornerTopRight;
        radii[4] = radii[5] = roundCornerBottomRight;
        radii[6] = radii[7] = roundCornerBottomLeft;
        mClipPath = new Path();
        mAreaRegion = new Region();
        mPaint = new Paint();
        mPaint.setColor(0xffffffff);
        mPaint.setAntiAlias(true);
    }

    public RCRelativeLayout(Context context) {
        this(context, null);
    }

    public RCRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The shape covers only the area inside the padding, so the padded space is masked out
        // too.
        RectF roundRect = new RectF();
        roundRect.left = getPaddingLeft();
        roundRect.top = getPaddingTop();
        roundRect.right = w - getPaddingRight();
        roundRect.bottom = h - getPaddingBottom();
        mClipPath.reset();
        if (mRoundAsCircle) {
            float radius = 0;
            // The circle takes half the shorter content side, so a 200 by 100 content area gives
            // radius 50. It is centered on the whole view rather than the padded area, so unequal
            // padding moves it off the content's center.
            if (roundRect.width() >= roundRect.height()) {
                radius = roundRect.height() / 2;
            } else {
                radius = roundRect.width() / 2;
            }
            PointF center = new PointF(w/2, h/2);
            mClipPath.addCircle(center.x, center.y, radius, Path.Direction.CW);
            mClipPath.moveTo(-mEdgeFix, -mEdgeFix);
            mClipPath.moveTo(w + mEdgeFix, h + mEdgeFix);
        } else {
            mClipPath.addRoundRect(roundRect, radii, Path.Direction.CW);
        }

        Region clip = new Region((int)roundRect.left,
                (int)roundRect.top,
                (int)roundRect.right,
                (int)roundRect.bottom );
        mAreaRegion.setPath(mClipPath, clip);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {

        // The offscreen layer keeps the DST_IN mask below limited to this view's children and
        // stroke, leaving what was drawn under the view untouched.
        canvas.saveLayer(new RectF(0, 0, canvas.getWidth(), canvas.getHeight()), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        if (mStrokeWidth > 0) {
            PorterDuffXfermode xfer = new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER);
            mPaint.setXfermode(xfer);
            // The stroke is centered on the path, and the DST_IN pass below removes everything
            // outside the path, so doubling the width leaves exactly mStrokeWidth visible inside
            // the shape: 4px is drawn 8px wide and 4px remain.
            mPaint.setStrokeWidth(mStrokeWidth * 2);
            mPaint.setColor(mStrokeColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(mClipPath, mPaint);
        }

        // DST_IN keeps the layer's pixels only where the opaque white fill covers them. This cuts
        // away children and stroke outside the path before restore composites the layer onto the
        // canvas.
        PorterDuffXfermode xfer = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        mPaint.setXfermode(xfer);
        mPaint.setColor(0xffffffff);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(mClipPath, mPaint);
        canvas.restore();
    }
}
