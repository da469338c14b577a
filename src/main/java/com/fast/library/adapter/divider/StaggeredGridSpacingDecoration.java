/*
 * Adds spacing between the items of a staggered-grid RecyclerView, and on the first offset request
 * it also styles the RecyclerView itself with padding and a background color. It is built through
 * create and set up with chained setters, which must run before the first layout pass because the
 * parent styling is applied only once. Each item gets a left gap unless it sits in span 0, and a
 * top gap unless its adapter position is below spanCount.
 */
package com.fast.library.adapter.divider;

import android.graphics.Color;
import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * 描述：瀑布流网格布局间距
 */
public class StaggeredGridSpacingDecoration extends RecyclerView.ItemDecoration{
    private int spacing = 10;//网格款
    private int spanCount = 0;//项个数
    private boolean isSet =false;//是否设置
    private  int color = Color.WHITE;//背景色
    private boolean includeEdge=true;//是否包含边界
    private  int left=5;//Recyclerview 距离左boder
    private int top=5;//Recyclerview 距离上boder
    private int right=5;
    private int bottom=5;
    private StaggeredGridSpacingDecoration(int spanCount, int spacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
    }
    public static  StaggeredGridSpacingDecoration create(int spanCount, int spacing){
        return new StaggeredGridSpacingDecoration(spanCount,spacing);
    }

    public StaggeredGridSpacingDecoration setColor(int color) {
        this.color = color;
        return this;
    }

    public StaggeredGridSpacingDecoration isIncludeEdge(boolean includeEdge) {
        this.includeEdge = includeEdge;
        return this;
    }

    public StaggeredGridSpacingDecoration setPadding(int size) {
        this.setPadding(size, size, size, size);
        return this;
    }

    public StaggeredGridSpacingDecoration setPadding(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // isSet makes the padding and background apply only once per decoration instance, so
        // setter calls made after the first layout pass no longer reach the parent.
        if (!isSet) {
            if (includeEdge){
                parent.setPadding(left, top, right, bottom);//4个边的距离
            }
            parent.setBackgroundColor(color);//背景色
            isSet = true;
        }
        int position = parent.getChildAdapterPosition(view);//获取recycleview中view的position
        // The cast expects the RecyclerView to use a StaggeredGridLayoutManager; layout params of
        // any other type raise ClassCastException.
        StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
        int selfSpanIndex = lp.getSpanIndex();//获取当前view的spanindex
        // Example with spacing 10: an item in span 0 gets left 0 and an item in span 1 gets left
        // 10, so gaps fall only between columns.
        if (selfSpanIndex == 0) {
            outRect.left = 0;
        } else {
            outRect.left = spacing;
        }
        // 第一排没有顶部间距
        if (position < spanCount) {
            outRect.top = 0;
        } else {
            outRect.top = spacing;
        }
    }
}
