/*
 * Connects ActivityPOISearch's rvSearch field to the R.id.rv_search view; the one-argument
 * constructor searches the activity window's decor view. unbind clears that field and drops the
 * target, and a second unbind throws IllegalStateException.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityPOISearch_ViewBinding implements Unbinder {

    private ActivityPOISearch target;

    @UiThread
    public ActivityPOISearch_ViewBinding(ActivityPOISearch target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityPOISearch_ViewBinding(ActivityPOISearch target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is absent or is not a RecyclerView, so the layout
        // must contain it.
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityPOISearch target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvSearch = null;

    }
}
