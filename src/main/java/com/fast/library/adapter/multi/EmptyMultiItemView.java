/*
 * An item view that inflates item_empty_multi and binds no data, so any item mapped to it shows
 * only that fixed layout.
 */
package com.fast.library.adapter.multi;

import androidx.annotation.NonNull;

import com.fast.library.R;

public class EmptyMultiItemView extends MultiItemView {
    @Override
    protected int getItemLayoutId() {
        return R.layout.item_empty_multi;
    }

    @Override
    protected void convert(@NonNull MultiItemViewHolder holder, @NonNull Object object, int position) {
        //空布局不实现
    }
}
