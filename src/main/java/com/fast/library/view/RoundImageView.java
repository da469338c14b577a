/*
 * Loads an image URL into this ImageView through Glide, with optional placeholder and error
 * drawables and rounded corners. The setters store options and return this for chaining. load
 * reads those options only when it builds the request, so they must be set before load is called.
 * Placeholder and error resources fall back to static values in GlideLoader when no per-view value
 * is set.
 */
package com.fast.library.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.fast.library.glide.GlideLoader;
import com.fast.library.glide.GlideRoundTransform;
import com.fast.library.utils.UIUtils;

/**
 * 圆角的imageview
 */
public class RoundImageView extends AppCompatImageView {
    private int corner;
    private int placeHolder = -1;
    private int errorHolder = -1;

    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RoundImageView setCorner(int corner) {
        this.corner = UIUtils.dip2px(corner);
        return this;
    }


    public void load(String url) {
        RequestBuilder<Drawable> request = Glide.with(getContext()).load(url);
        if(getPlaceHolder() != -1) {
            request = request.placeholder(getPlaceHolder());
        }
        if(getErrorHolder() != -1) {
            request = request.error(getErrorHolder());
        }
        // With corner at 0, its default, no transform is added; otherwise the image is
        // center-cropped first, and GlideRoundTransform then rounds the cropped result.
        if(corner > 0) {
            request = request.transform(new CenterCrop(), new GlideRoundTransform(getContext(), corner));
        }
        request.into(this);
    }

    public RoundImageView setPlaceHolder(int placeHolder) {
        this.placeHolder = placeHolder;
        return this;
    }

    public RoundImageView setErrorHolder(int errorHolder) {
        this.errorHolder = errorHolder;
        return this;
    }

    public int getPlaceHolder() {
        // Any per-view value of 0 or more wins. The global value is used only when above 0, and -1
        // means load adds no placeholder.
        if(placeHolder > -1) {
            return placeHolder;
        }
        if(GlideLoader.sGloblePlaceHolder > 0) {
            return GlideLoader.sGloblePlaceHolder;
        }
        return -1;
    }

    public int getErrorHolder() {
        if(errorHolder > -1) {
            return errorHolder;
        }
        if(GlideLoader.sGlobleErrorHolder > 0) {
            return GlideLoader.sGlobleErrorHolder;
        }
        return -1;
    }
}
