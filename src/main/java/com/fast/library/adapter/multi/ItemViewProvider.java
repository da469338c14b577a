package com.fast.library.adapter.multi;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * 描述：一种数据类型对应的布局提供者
 */
public abstract class ItemViewProvider<C> {

    /**
     * 多布局时，类型名 -> 布局
     */
    protected HashMap<String, MultiItemView<C>> multiItemViews;

    private MultiTypeAdapter adapter;
    private OnItemClickListener<C> mItemClickListener;
    private OnItemLongClickListener<C> mItemLongClickListener;

    protected abstract int getItemLayoutId();

    protected abstract void convert(@NonNull MultiItemViewHolder holder, @NonNull C c, int position);

    /**
     * 是否是多布局
     */
    public boolean isMultiType() {
        return false;
    }

    /**
     * 多布局时返回该条数据对应的布局类型名
     */
    protected String distributeType(C c) {
        return null;
    }

    /**
     * 多布局时取该条数据对应的布局，没有对应布局时返回空布局
     */
    public MultiItemView getMultiItemView(Object item) {
        MultiItemView view = null;
        if (multiItemViews != null) {
            view = multiItemViews.get(distributeType((C) item));
        }
        return view == null ? new EmptyMultiItemView() : view;
    }

    void setAdapter(MultiTypeAdapter adapter) {
        this.adapter = adapter;
    }

    public MultiTypeAdapter getAdapter() {
        return adapter;
    }

    public ItemViewProvider setOnItemClickListener(OnItemClickListener<C> listener) {
        this.mItemClickListener = listener;
        return this;
    }

    public ItemViewProvider setOnItemLongClickListener(OnItemLongClickListener<C> listener) {
        this.mItemLongClickListener = listener;
        return this;
    }

    public OnItemClickListener<C> getItemClickListener() {
        return mItemClickListener;
    }

    public OnItemLongClickListener<C> getItemLongClickListener() {
        return mItemLongClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }

    public interface OnItemLongClickListener<T> {
        void onItemLongClick(int position, T item);
    }
}
