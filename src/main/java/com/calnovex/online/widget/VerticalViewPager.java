/*
 * Makes a ViewPager page vertically instead of horizontally. Each touch event has its x and y
 * swapped, scaled to the view's size, before it goes to the horizontal base logic. A page
 * transformer cancels the horizontal slide and moves pages vertically instead.
 */
package com.calnovex.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 控制切换效果
        setPageTransformer(true, new VerticalPageTransformer());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 交换ev的x与y坐标，调用后再换回
        super.onInterceptTouchEvent(swapEvent(ev));
        // A second swap restores ev's original coordinates, because swapEvent changes the event in
        // place.
        swapEvent(ev);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 交换ev的x与y坐标
        super.onTouchEvent(swapEvent(ev));
        return true;

    }

    private MotionEvent swapEvent(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();

        // Maps each coordinate proportionally onto the other axis. On a 1080x1920 view, a touch at
        // (540, 480) becomes (270, 960): a quarter across and half way down.
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;

        event.setLocation(swappedX, swappedY);
        return event;
    }

    public class VerticalPageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1)
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);
                // Cancels the base class's horizontal placement so every page sits in one column.
                // It then moves each page by position page heights, so a position of 0.5 shifts
                // the page half a page down.
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            } else { // (1,+Infinity]
                view.setAlpha(0);
            }
        }
    }
}
