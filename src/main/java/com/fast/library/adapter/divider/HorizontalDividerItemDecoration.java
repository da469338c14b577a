package com.fast.library.adapter.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 竖直列表的水平分割线，画在每个item下方；默认最后一项下面不画
 */
public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    private final int mSize;
    private final int mLeftMargin;
    private final int mRightMargin;
    private final boolean mShowLastDivider;

    private HorizontalDividerItemDecoration(Builder builder) {
        mPaint.setColor(builder.color);
        mPaint.setStyle(Paint.Style.FILL);
        mSize = builder.size;
        mLeftMargin = builder.leftMargin;
        mRightMargin = builder.rightMargin;
        mShowLastDivider = builder.showLastDivider;
    }

    private boolean hasDivider(int position, RecyclerView parent) {
        if (position == RecyclerView.NO_POSITION) return false;
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return mShowLastDivider || position < count - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, 0, 0, hasDivider(position, parent) ? mSize : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + mLeftMargin;
        int right = parent.getWidth() - parent.getPaddingRight() - mRightMargin;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child), parent)) continue;
            int top = child.getBottom() + (int) child.getTranslationY();
            c.drawRect(left, top, right, top + mSize, mPaint);
        }
    }

    public static class Builder {
        private Context context;
        private int color;
        private int size = 1;
        private int leftMargin;
        private int rightMargin;
        private boolean showLastDivider = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder colorResId(@ColorRes int colorResId) {
            color = ContextCompat.getColor(context, colorResId);
            return this;
        }

        /**
         * 分割线高度，单位px
         */
        public Builder size(int size) {
            this.size = size;
            return this;
        }

        /**
         * 左右边距，单位px
         */
        public Builder margin(int leftMargin, int rightMargin) {
            this.leftMargin = leftMargin;
            this.rightMargin = rightMargin;
            return this;
        }

        public Builder showLastDivider() {
            showLastDivider = true;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
