/*
 * Callback that receives a tapped banner page's position and its item.
 */
package com.fast.library.view.banner;

/**
 * 轮播点击
 */
public interface OnBannerItemClickListener<T> {
    void onBannerItemClick(int position, T item);
}
