/*
 * Wraps an item's root view and caches its child views by id, so repeated lookups skip
 * findViewById. Each setter finds its target through getView and returns the holder, so calls can
 * be chained while binding.
 */
package com.fast.library.adapter.multi;

import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import com.fast.library.glide.GlideLoader;
import com.fast.library.tools.ViewTools;
import com.fast.library.utils.StringUtils;

/**
 * RecyclerView的ViewHoder封装类
 */
public class MultiItemViewHolder extends RecyclerView.ViewHolder {
    private View mItemView;
    /**
     * Cache of child views keyed by view id. It exists only once a non-null item view has been
     * passed in or initView has run.
     */
    private SparseArray<View> mViews;

    public MultiItemViewHolder() {
        super(null);
    }

    public MultiItemViewHolder(View itemView) {
        super(itemView);
        if (itemView != null) {
            this.mItemView = itemView;
            mViews = new SparseArray<>();
        }
    }

    /**
     * Resets the cache and takes mItemView from the base itemView field.
     */
    public void initView(View view) {
        this.mItemView = itemView;
        mViews = new SparseArray<>();
    }

    public View getItemView() {
        return mItemView;
    }

    public <T extends View> T getView(int viewId) {
        // An id that is not found stores null, so every later call for that id runs findViewById
        // again. The cast to T is unchecked and fails only where the view is used as the wrong
        // type.
        View view = mViews.get(viewId);
        if (view == null) {
            view = mItemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public MultiItemViewHolder setText(int viewId, CharSequence text) {
        ViewTools.setText(getView(viewId), text);
        return this;
    }

    public MultiItemViewHolder setText(int viewId, int textId) {
        ViewTools.setText(getView(viewId), textId);
        return this;
    }

    public MultiItemViewHolder setVisible(int viewId) {
        ViewTools.VISIBLE(getView(viewId));
        return this;
    }

    public MultiItemViewHolder setGone(int viewId) {
        ViewTools.GONE(getView(viewId));
        return this;
    }

    // 设置View的隐藏或显示
    public MultiItemViewHolder setVisibleOrGone(int viewId, boolean visible) {
        View view = getView(viewId);

        if (visible) {
            ViewTools.VISIBLE(view);
        } else {
            ViewTools.GONE(view);
        }
        return this;
    }

    // 设置View的隐藏或透明
    public MultiItemViewHolder setVisibleOrInVisible(int viewId,boolean visible){
        View view =getView(viewId);
        if (visible){
            ViewTools.VISIBLE(view);
        }
        else {
            ViewTools.INVISIBLE(view);
        }
        return  this;
    }

    //设置ImageView的Url
    public MultiItemViewHolder setImage(int viewId, String url) {
        // An empty url leaves the ImageView untouched, so a recycled view keeps its previous
        // image.
        if (!StringUtils.isEmpty(url)) {
            GlideLoader.into((ImageView) getView(viewId), url);
        }
        return this;
    }

    //设置ImageView的ResId
    public MultiItemViewHolder setImageResource(int viewId, int imageResId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(imageResId);
        return this;
    }

    //设置ImagerVie的Bitmap
    public MultiItemViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
        // The bitmap is handed straight to setImageBitmap without any check.
        ImageView imageView = getView(viewId);
        imageView.setImageBitmap(bitmap);
        return this;
    }

    //添加Onclick事件
    public MultiItemViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        setMoreOnClickListener(listener, viewId);
        return this;
    }

    //添加多个Onclick事件
    public MultiItemViewHolder setMoreOnClickListener(View.OnClickListener listener, int... viewIds) {
        // A null listener, or a view id that does not resolve, is skipped instead of clearing a
        // listener that is already set.
        if (viewIds != null) {
            for (int viewId : viewIds) {
                View view = getView(viewId);
                if (view != null && listener!=null) {
                    view.setOnClickListener(listener);
                }

            }
        }
        return this;
    }

    public MultiItemViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener longClickListener){
        // The id must exist in the item view; unlike the click setters, this method has no null
        // check.
        View view=getView(viewId);
        view.setOnLongClickListener(longClickListener);
        return  this;
    }
}
