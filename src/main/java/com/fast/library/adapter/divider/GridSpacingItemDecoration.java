/*
 * Adds spacing between the items of a RecyclerView whose layout manager is a GridLayoutManager,
 * and paints those gaps in a chosen color; with any other layout manager it does nothing. An
 * instance comes from create(spacing) and is adjusted through the chainable isIncludeEdge and
 * setColor. getItemOffsets calls init to cache the span count and the adapter item count before it
 * sets each item's insets. onDraw reuses those cached counts, so it relies on RecyclerView asking
 * for offsets during layout before it draws.
 */
package com.fast.library.adapter.divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * grid pager viewHolder 设置间距
 */

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Zero means the span count has not been read yet. Once init sets it, the value is kept, so
     * later changes to the layout manager's span count are not picked up.
     */
    private int spanCount = 0;
    private int totalCount = 0;
    private int spacing = 1;
    private boolean includeEdge = true;
    private int spacingColor = 0;
    private Paint mPaint = null;

    private GridSpacingItemDecoration() {
        // One anti-aliased paint is shared by every strip drawn in onDraw, and its color is set
        // again from spacingColor for each child.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /**
     * 工厂函数
     *
     * @param spacing 间距
     * @return 间距装饰器
     */
    public static GridSpacingItemDecoration create(int spacing) {
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration();
        decoration.spacing = spacing;
        return decoration;
    }

    /**
     * 边缘是否有间距
     *
     * @param isI true有，false没
     * @return GridSpacingItemDecoration本Decoration
     */
    public GridSpacingItemDecoration isIncludeEdge(boolean isI) {
        includeEdge = isI;
        return this;
    }

    /**
     * 设置背景（间隔的颜色）
     *
     * @param color 颜色值
     * @return GridSpacingItemDecoration本Decoration
     */
    public GridSpacingItemDecoration setColor(int color) {
        spacingColor = color;
        return this;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        if (isGridLayoutManager(parent)) {
            if (includeEdge) {                                    //如果为真实指定边界间距
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    int position = parent.getChildAdapterPosition(view);
                    // With edges on, each child paints its own top and left strips. These reach
                    // spacing past its top-left corner, so the corner squares between cells are
                    // filled too.
                    Rect top = new Rect(view.getLeft() - spacing,         //上间距
                            view.getTop() - spacing,
                            view.getRight(),
                            view.getTop());
                    Rect left = new Rect(view.getLeft() - spacing,         //左间距
                            view.getTop() - spacing,
                            view.getLeft(),
                            view.getBottom() + spacing);
                    Rect right = new Rect(view.getRight(), view.getTop() - spacing,
                            view.getRight() + spacing,
                            view.getBottom() + spacing);
                    Rect bottom = new Rect(view.getLeft() - spacing,
                            view.getBottom(),
                            view.getRight() + spacing,
                            view.getBottom() + spacing);
                    mPaint.setColor(spacingColor);
                    c.drawRect(top, mPaint);
                    c.drawRect(left, mPaint);
                    // Right and bottom strips are added only where no neighbour paints them: the
                    // last column, the final item, or a cell with no item below it. With 7 items
                    // and 3 columns, position 4 gets a bottom strip because 4 + 3 >= 7.
                    if (isLastColumn(position) || isLastPosition(position)) {
                        c.drawRect(right, mPaint);
                    }
                    if (isLastRow(position) || position + spanCount >= totalCount) {
                        c.drawRect(bottom, mPaint);
                    }
                }
            } else {                    //不指定边界间距
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View view = parent.getChildAt(i);
                    // Without edges, every child paints its right and bottom strips, whatever its
                    // position.
                    Rect right = new Rect(view.getRight(), view.getTop() - spacing,
                            view.getRight() + spacing,
                            view.getBottom());
                    Rect bottom = new Rect(view.getLeft() - spacing,
                            view.getBottom(),
                            view.getRight() + spacing,
                            view.getBottom() + spacing);
                    mPaint.setColor(spacingColor);
                    c.drawRect(bottom, mPaint);
                    c.drawRect(right, mPaint);
                }
            }

        }
    }

    private boolean isGridLayoutManager(RecyclerView parent) {
        return parent.getLayoutManager() instanceof GridLayoutManager;
    }

    //初始化{@link GridLayoutManager}的行列数量和{@link RecyclerView}的adapter数量
    private void init(RecyclerView parent) {
        if (spanCount == 0 && isGridLayoutManager(parent)) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // Falls back to 1 so that the division and modulo in isLastRow and isLastColumn never
        // divide by zero.
        if (spanCount == 0) {
            spanCount = 1;
        }
        totalCount = parent.getAdapter().getItemCount();
    }

    /**
     * 判断当前的view是否是最后一行
     *
     * @param position view的位置
     * @return 是否是最后一行
     */
    private boolean isLastRow(int position) {
        // Rounds the item count up to whole rows. With 7 items and 3 columns that gives 3 rows, so
        // positions 6 and above are in the last row (6 + 3 >= 9).
        int count = totalCount % spanCount == 0 ? totalCount / spanCount : totalCount / spanCount + 1;
        return position + spanCount >= count * spanCount;
    }

    /**
     * 判断当前的view是否是最后一个
     *
     * @param position view的位置
     * @return 是否是最后一个
     */
    private boolean isLastPosition(int position) {
        return position + 1 == totalCount;
    }

    /**
     * 判断当前的view是否是最后一列
     *
     * @param position view的位置
     * @return 是否是最后一列
     */
    private boolean isLastColumn(int position) {
        // Treats every item as taking one span, so with 3 columns the positions 2, 5 and 8 end a
        // row.
        return (position + 1) % spanCount == 0;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isGridLayoutManager(parent)) {
            // Must run before the position checks below, because they read the cached spanCount
            // and totalCount.
            init(parent);                     //初始化{@link GridLayoutManager}的行列数量和{@link RecyclerView}的adapter数量
            int position = parent.getChildAdapterPosition(view);
            if (includeEdge) {                                    //如果为真实指定边界间距
                // Every item gets top and left insets, and only the last column and last row add
                // right and bottom ones. Each inner gap is then one spacing wide, and the outer
                // border is one spacing as well.
                outRect.top = outRect.left = spacing;
                if (isLastColumn(position)) {
                    outRect.right = spacing;
                }
                if (isLastRow(position)) {
                    outRect.bottom = spacing;
                }
            } else {                    //不指定边界间距
                // Insets go on the right and bottom and are cleared for the last column and last
                // row, so the grid's outer edges stay flush.
                outRect.bottom = outRect.right = spacing;
                if (isLastColumn(position)) {
                    outRect.right = 0;
                }
                if (isLastRow(position)) {
                    outRect.bottom = 0;
                }
            }
        }

    }

}
