package com.calnovex.online.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可拖动的大图：向下拖过一定距离松手时回调 onExit，轻点时回调 onTap，其余情况图片回到原位。
 * 拖动时图片跟随手指并随下拉距离缩小。
 */
public class DragPhotoView extends AppCompatImageView {

    /**
     * 下拉超过 View 高度的这个比例松手即退出
     */
    private static final float EXIT_RATIO = 0.2f;
    private static final float MIN_SCALE = 0.5f;

    private float mDownX;
    private float mDownY;
    private boolean mIsDragging;
    private int mTouchSlop;
    private OnExitListener mExitListener;
    private OnTapListener mTapListener;

    public interface OnExitListener {
        void onExit(DragPhotoView view, float translateX, float translateY, float w, float h);
    }

    public interface OnTapListener {
        void onTap(DragPhotoView view);
    }

    public DragPhotoView(Context context) {
        this(context, null);
    }

    public DragPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnExitListener(OnExitListener listener) {
        mExitListener = listener;
    }

    public void setOnTapListener(OnTapListener listener) {
        mTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                mIsDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (!mIsDragging && dy > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    // 只有向下拖才开始拖动，左右滑动留给外层的 ViewPager
                    mIsDragging = true;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mIsDragging) {
                    float height = getHeight() > 0 ? getHeight() : 1;
                    float scale = Math.max(MIN_SCALE, 1 - Math.max(0, dy) / height);
                    setTranslationX(dx);
                    setTranslationY(dy);
                    setScaleX(scale);
                    setScaleY(scale);
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                float dx = event.getRawX() - mDownX;
                float dy = event.getRawY() - mDownY;
                if (mIsDragging) {
                    mIsDragging = false;
                    if (dy > getHeight() * EXIT_RATIO) {
                        if (mExitListener != null) {
                            mExitListener.onExit(this, dx, dy, getWidth(), getHeight());
                        }
                    } else {
                        resetPosition();
                    }
                } else if (Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) {
                    if (mTapListener != null) {
                        mTapListener.onTap(this);
                    }
                    performClick();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                resetPosition();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void resetPosition() {
        animate().translationX(0).translationY(0).scaleX(1).scaleY(1).setDuration(200).start();
    }
}
