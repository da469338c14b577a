package com.fast.library.adapter.multi;

import androidx.annotation.NonNull;

/**
 * 描述：多布局中的一种布局
 */
public abstract class MultiItemView<C> {

    private ItemViewProvider.OnItemClickListener<C> mOnItemClickListener;
    private ItemViewProvider.OnItemLongClickListener<C> mOnItemLongClickListener;

    protected abstract int getItemLayoutId();

    protected abstract void convert(@NonNull MultiItemViewHolder holder, @NonNull C c, int position);

    public MultiItemView<C> setOnItemClickListener(ItemViewProvider.OnItemClickListener<C> listener) {
        this.mOnItemClickListener = listener;
        return this;
    }

    public MultiItemView<C> setOnItemLongClickListener(ItemViewProvider.OnItemLongClickListener<C> listener) {
        this.mOnItemLongClickListener = listener;
        return this;
    }

    public ItemViewProvider.OnItemClickListener<C> getOnItemClickListener() {
        return mOnItemClickListener;
    }

    public ItemViewProvider.OnItemLongClickListener<C> getOnItemLongClickListener() {
        return mOnItemLongClickListener;
    }
}
