/*
 * Registers the order-list row layout with the multi-type adapter. convert binds nothing, so each
 * row shows its layout as inflated and OrderItem carries no data.
 */
package com.calnovex.online.item;

import androidx.annotation.NonNull;

import com.calnovex.online.R;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;

/**
 * 订单列表的一行
 */
public class OrderItem {

    public static class Provider extends ItemViewProvider<OrderItem> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_me_order;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull OrderItem item, int position) {
        }
    }
}
