/*
 * Wraps a root view and caches its child views by id, so repeated lookups of the same id search
 * the view tree only once; every setter helper goes through getView.
 */
package com.fast.frame.ui.dialog;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.fast.library.tools.ViewTools;

public class ViewHolder {
    private SparseArray<View> views;
    private View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        views = new SparseArray<>();
    }

    public static ViewHolder create(View convertView) {
        return new ViewHolder(convertView);
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        // A miss also happens when an earlier lookup found nothing, because the null result is
        // stored too; findViewById then runs again on every call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }

        // Unchecked cast: the caller's target type is not checked here, so a mismatched id fails
        // with ClassCastException where the result is assigned.
        return (T) view;
    }

    /**
     * 获取根view
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * 设置TextView的文字
     *
     * @param viewId
     * @param text
     */
    public void setText(int viewId, String text) {
        TextView tv = getView(viewId);
        ViewTools.setText(tv, text);
    }

    /**
     * 设置TextView的文字
     */
    public void setText(int viewId, @StringRes int textId) {
        TextView tv = getView(viewId);
        ViewTools.setText(tv, textId);
    }

    public void setTextColor(int viewId, @ColorInt int colorId) {
        TextView tv = getView(viewId);
        ViewTools.setTextColor(tv, colorId);
    }

    /**
     * 为view设置点击事件
     *
     * @param viewId
     * @param listener
     */
    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        // Throws NullPointerException if no view with this id exists under the root.
        view.setOnClickListener(listener);
    }

    public void setBackgroundResource(int viewId, @DrawableRes int resId) {
        View view = getView(viewId);
        view.setBackgroundResource(resId);
    }

    public void setBackgroundColor(int viewId, @ColorInt int colorId) {
        View view = getView(viewId);
        view.setBackgroundColor(colorId);
    }
}
