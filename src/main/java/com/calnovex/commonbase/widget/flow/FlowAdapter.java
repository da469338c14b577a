/*
 * Holds the item list for FlowLayout and builds one child view per item on request.
 */
package com.calnovex.commonbase.widget.flow;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * FlowLayout 的数据适配器：每条数据由 getView 生成一个子 View
 */
public abstract class FlowAdapter<T> {

    private final List<T> mDatas;

    public FlowAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        // A null list counts as empty. FlowLayout only asks getItem for positions below getCount,
        // so it never reads the null list.
        return mDatas == null ? 0 : mDatas.size();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    public abstract View getView(int position, T bean, ViewGroup parent);
}
