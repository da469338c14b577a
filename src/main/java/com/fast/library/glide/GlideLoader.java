package com.fast.library.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载图片
 */
public class GlideLoader {

    /**
     * 全局占位图、错误图，大于0时生效
     */
    public static int sGloblePlaceHolder = 0;
    public static int sGlobleErrorHolder = 0;

    private GlideLoader() {
    }

    public static void into(ImageView imageView, String url) {
        into(imageView, url, sGloblePlaceHolder, sGlobleErrorHolder);
    }

    public static void into(ImageView imageView, String url, int placeHolder, int errorHolder) {
        if (imageView == null) return;
        RequestOptions options = new RequestOptions();
        if (placeHolder > 0) {
            options = options.placeholder(placeHolder);
        }
        if (errorHolder > 0) {
            options = options.error(errorHolder);
        }
        Glide.with(imageView.getContext()).load(url).apply(options).into(imageView);
    }
}
