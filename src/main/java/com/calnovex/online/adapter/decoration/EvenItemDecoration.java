/*
 * Gives every grid cell horizontal insets whose sum is the same in every column, with a full space
 * at the outer left and right edges. It adds space above the first row and below every row. The
 * column comes from position % column, which assumes every item takes one span.
 */
package com.calnovex.online.adapter.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的等间距：条目之间与四周边缘都留 space 像素，每列宽度相同。column 需与 GridLayoutManager 的列数一致。
 */
public class EvenItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int column;

    public EvenItemDecoration(int space, int column) {
        this.space = space;
        this.column = column;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views with no adapter position, where getChildAdapterPosition returns -1 (for example
        // while being removed), get no offsets.
        if (position < 0) {
            return;
        }
        int col = position % column;
        // 例如 2 列、间距 10：第一列左 10 右 5，第二列左 5 右 10
        outRect.left = space - col * space / column;
        outRect.right = (col + 1) * space / column;
        if (position < column) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
