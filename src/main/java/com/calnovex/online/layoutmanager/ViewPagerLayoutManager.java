/*
 * Turns a vertical linear list into a pager. A PagerSnapHelper snaps each fling to one item, and
 * listener callbacks report when the first child appears, which page settled once scrolling stops,
 * and which page left the screen. The scroll overrides record the last delta in mDrift, which the
 * detach callback uses to tell direction. The child-attach hook and the RecyclerView reference are
 * set in onAttachedToWindow and dropped in onDetachedFromWindow.
 */
package com.calnovex.online.layoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 整页翻动的 LinearLayoutManager（默认竖向）：每次滑动停在一个条目上，
 * 并通过 OnViewPagerListener 报告初始化完成、选中页和离开的页。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private PagerSnapHelper mPagerSnapHelper;
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    /**
     * 最近一次滑动的距离，用来判断是往下一页还是上一页
     */
    private int mDrift;

    public ViewPagerLayoutManager(Context context) {
        super(context, VERTICAL, false);
        mPagerSnapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        // attachToRecyclerView throws IllegalStateException when another OnFlingListener is
        // already set, so snapping is skipped in that case.
        if (view.getOnFlingListener() == null) {
            mPagerSnapHelper.attachToRecyclerView(view);
        }
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        mRecyclerView = null;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // The snapped child is looked up only once a fling or drag has fully settled. The last
        // item reports true as its second argument, for example position 9 of 10 items.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = mPagerSnapHelper.findSnapView(this);
            if (snapView != null && mOnViewPagerListener != null) {
                int position = getPosition(snapView);
                mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A positive dy moves toward later items and a negative dy toward earlier ones.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // 第一个条目显示出来时视为初始化完成
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener == null || mRecyclerView == null) {
                        return;
                    }
                    // The adapter position can be NO_POSITION, for example for a removed item, so
                    // such detaches are ignored.
                    int position = mRecyclerView.getChildAdapterPosition(view);
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // mDrift >= 0 reports the release as a forward scroll, including a zero delta.
                    mOnViewPagerListener.onPageRelease(mDrift >= 0, position);
                }
            };
}
