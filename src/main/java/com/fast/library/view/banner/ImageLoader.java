/*
 * Callback that fills one banner page's ImageView from its data item.
 */
package com.fast.library.view.banner;

import android.content.Context;
import android.widget.ImageView;

/**
 * 轮播图片加载
 */
public interface ImageLoader<T> {
    void displayImage(Context context, T path, ImageView imageView);
}
