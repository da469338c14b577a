/*
 * Adds spacing only between grid cells, not along the outer edges. The column comes from position
 * % spanCount, which assumes every item takes one span.
 */
package com.calnovex.online.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表条目之间的间距：行间距 rowSpacing、列间距 columnSpacing（像素），四周边缘不留白。
 * spanCount 需与 GridLayoutManager 的列数一致。
 */
public class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int rowSpacing;
    private int columnSpacing;

    public GridSpaceItemDecoration(int spanCount, int rowSpacing, int columnSpacing) {
        this.spanCount = spanCount;
        this.rowSpacing = rowSpacing;
        this.columnSpacing = columnSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A -1 position, given for views without an adapter position, leaves the offsets at zero.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // 每个条目分到的左右留白之和相同，所以各列等宽
        outRect.left = column * columnSpacing / spanCount;
        outRect.right = columnSpacing - (column + 1) * columnSpacing / spanCount;
        // Items after the first row get rowSpacing on top. No bottom inset is set, so there is no
        // space below the last row.
        if (position >= spanCount) {
            outRect.top = rowSpacing;
        }
    }
}
