/*
 * Defines three data-less item types for the route detail list: a title, a per-day summary and a
 * per-day place. Each is paired with a provider that inflates its own layout. Every convert is
 * empty, so rows show their layouts as inflated.
 */
package com.calnovex.online.item;

import androidx.annotation.NonNull;

import com.calnovex.online.R;
import com.fast.frame.ui.ActivityFrame;
import com.fast.library.adapter.multi.ItemViewProvider;
import com.fast.library.adapter.multi.MultiItemViewHolder;

/**
 * 路线详情的条目：标题、每天的信息、每天的地点
 */
public class RouteItem {

    /**
     * An empty class whose instance only marks which row layout to show; DayInfo and DayNode below
     * work the same way.
     */
    public static class Title {
    }

    public static class DayInfo {
    }

    public static class DayNode {
    }

    public static class TitleProvider extends ItemViewProvider<Title> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_route_title;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull Title item, int position) {
        }
    }

    public static class DayInfoProvider extends ItemViewProvider<DayInfo> {

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_route_day;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull DayInfo item, int position) {
        }
    }

    public static class DayNodeProvider extends ItemViewProvider<DayNode> {
        /**
         * The frame is supplied by the caller when the provider is created and is kept for the
         * provider's lifetime.
         */
        private final ActivityFrame frame;

        public DayNodeProvider(ActivityFrame frame) {
            this.frame = frame;
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_rv_route_place;
        }

        @Override
        protected void convert(@NonNull MultiItemViewHolder holder, @NonNull DayNode item, int position) {
        }
    }
}
