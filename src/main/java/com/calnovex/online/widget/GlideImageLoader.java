/*
 * Adapts Glide to the banner library's ImageLoader: each path is loaded center-cropped into the
 * given ImageView, bypassing Glide's memory cache.
 */
package com.calnovex.online.widget;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide
                .with(context)
                .load(path)
                .centerCrop()
                .skipMemoryCache(true)
                .into(imageView);
    }
}
