/*
 * A provider for one data class that picks one of several registered item views for each item.
 * distributeType asks withLinker for a class and uses its simple name as the key into
 * multiItemViews. register fills that map keyed by each view's class simple name, so the two names
 * must match. The provider's own layout id is fixed at 0 and its convert does nothing, because the
 * chosen item view does the binding.
 */
package com.fast.library.adapter.multi;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * 描述：多布局适配器，一般用于一组数据多个布局的情况
 */
public abstract class MultiItemViewProvider<C> extends ItemViewProvider<C>{
    //多布局
    @Override
    public boolean isMultiType() {
        return true;
    }

    @Override
    protected final String distributeType(C c) {
        Class clazz=withLinker(c);
        // A null class from withLinker gives a null type key.
        return clazz == null ? null : clazz.getSimpleName();
    }

    @Override
    protected final int getItemLayoutId() {
        return 0;
    }

    @Override
    protected final void convert(@NonNull MultiItemViewHolder holder, @NonNull C c, int position) {

    }

    protected abstract Class withLinker(C c);

    public MultiItemViewProvider<C> register(MultiItemView<C>... multiTypeViews) {
        if (multiTypeViews!=null && multiTypeViews.length>0){
            for (MultiItemView<C> view :multiTypeViews){
                registerItem(view);
            }
        }
        return this;
    }

    private final MultiItemViewProvider<C> registerItem(MultiItemView<C> multiTypeView) {
        if (multiTypeView != null) {
            if (multiItemViews == null) {
                multiItemViews = new HashMap<>();
            }
            // Registering two views of the same class keeps only the last one.
            multiItemViews.put(multiTypeView.getClass().getSimpleName(), multiTypeView);
        }
        return this;
    }
}
