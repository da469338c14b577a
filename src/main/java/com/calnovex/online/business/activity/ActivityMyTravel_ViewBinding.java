/*
 * Connects an ActivityMyTravel to its layout by finding the list, the delete view and the refresh
 * layout by id and storing them in the activity's fields. No click listener is attached, and
 * unbind clears the three fields.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMyTravel_ViewBinding implements Unbinder {
    private ActivityMyTravel target;

    @UiThread
    public ActivityMyTravel_ViewBinding(ActivityMyTravel target) {
        // Uses the window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMyTravel_ViewBinding(ActivityMyTravel target, View source) {
        this.target = target;

        target.rvMyTravel = Utils.findRequiredViewAsType(source, R.id.rv_my_travel, "field 'rvMyTravel'", RecyclerView.class);
        target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityMyTravel target = this.target;
        // target is nulled on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyTravel = null;
        target.tvDelete = null;
        target.refreshLayout = null;
    }
}
