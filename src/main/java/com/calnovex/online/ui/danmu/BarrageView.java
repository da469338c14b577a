/*
 * Scrolls a list of barrages across the view one at a time. setBarrages stops the old cycle,
 * clears the views and the list, copies the new list, and posts a Runnable that shows the next
 * item and reposts itself every 800 ms, wrapping around the list. Each item becomes a
 * BorderTextView placed on one of three random rows and animated from the right edge to past the
 * left edge, and it is removed once its animation ends. Detaching from the window stops the cycle.
 */
package com.calnovex.online.ui.danmu;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 弹幕：每隔一段时间从右向左飘过一条，随机选一行；设置新的列表时清掉旧的
 */
public class BarrageView extends RelativeLayout {

    private static final long INTERVAL = 800;
    private static final int LINES = 3;

    private final List<Barrage> mBarrages = new ArrayList<>();
    private final Random mRandom = new Random();
    private int mIndex;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            if (mBarrages.isEmpty()) return;
            // The modulo wraps the index; for example, with 3 barrages the order is 0, 1, 2, 0, 1
            // and so on.
            showBarrage(mBarrages.get(mIndex % mBarrages.size()));
            mIndex++;
            // Reposting keeps the loop running until removeCallbacks stops it or the list is
            // empty.
            postDelayed(this, INTERVAL);
        }
    };

    public BarrageView(Context context) {
        super(context);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBarrages(List<Barrage> barrages) {
        removeCallbacks(mNext);
        removeAllViews();
        mBarrages.clear();
        mIndex = 0;
        if (barrages != null) {
            mBarrages.addAll(barrages);
        }
        if (!mBarrages.isEmpty()) {
            post(mNext);
        }
    }

    private void showBarrage(Barrage barrage) {
        Context context = getContext();
        // When a border is shown it uses the text color; otherwise it is transparent.
        int borderColor = barrage.isShowBorder() ? ContextCompat.getColor(context, barrage.getTextColor()) : Color.TRANSPARENT;
        final BorderTextView textView = new BorderTextView(context, borderColor);
        textView.setText(barrage.getContent());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(ContextCompat.getColor(context, barrage.getTextColor()));
        textView.setBackgroundColor(ContextCompat.getColor(context, barrage.getBackgroundColor()));
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        textView.setSingleLine(true);

        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 26, getResources().getDisplayMetrics());
        // The rows are 26 dp apart, so the top margin is 0, 26 or 52 dp converted to pixels.
        lp.topMargin = mRandom.nextInt(LINES) * lineHeight;
        addView(textView, lp);

        // Measuring with unspecified specs gives the full single-line width before layout, so the
        // animation ends only when the text is fully off the left edge.
        textView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Before the first layout getWidth() is 0, so the screen width is used as the starting
        // offset instead.
        int width = getWidth() > 0 ? getWidth() : BarrageTools.getScreenWidth(context);
        Animation animation = AnimationHelper.createTranslateAnim(context, width, -textView.getMeasuredWidth());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The removal is posted so that it runs after the animation callback returns, not
                // while that callback is still running.
                post(new Runnable() {
                    @Override
                    public void run() {
                        removeView(textView);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        textView.startAnimation(animation);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
