/*
 * Connects an ActivityMyRoute to its layout. The constructor finds the list, the delete view and
 * the refresh layout by id, stores them in the activity's fields, and sends delete clicks to
 * onViewClicked. unbind undoes all of this.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMyRoute_ViewBinding implements Unbinder {
    private ActivityMyRoute target;

    private View tvDeleteView;

    @UiThread
    public ActivityMyRoute_ViewBinding(ActivityMyRoute target) {
        // With only a target, the window's decor view is the root that is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityMyRoute_ViewBinding(final ActivityMyRoute target, View source) {
        this.target = target;

        View view;
        target.rvMyTravel = Utils.findRequiredViewAsType(source, R.id.rv_my_travel, "field 'rvMyTravel'", RecyclerView.class);
        // The required lookups fail when the id is missing from the layout, and the quoted text
        // names the field and method in the error.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        // Kept so unbind can still remove the listener after the activity's field is cleared.
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityMyRoute target = this.target;
        // A second call throws, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMyTravel = null;
        target.tvDelete = null;
        target.refreshLayout = null;

        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
