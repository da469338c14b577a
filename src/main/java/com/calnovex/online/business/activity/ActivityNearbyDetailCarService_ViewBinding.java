/*
 * Looks up the three views of ActivityNearbyDetailCarService by id, stores them in its
 * package-visible fields, and clears those fields again on unbind.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityNearbyDetailCarService_ViewBinding implements Unbinder {
    private ActivityNearbyDetailCarService target;

    @UiThread
    public ActivityNearbyDetailCarService_ViewBinding(ActivityNearbyDetailCarService target) {
        // With no root view given, the lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityNearbyDetailCarService_ViewBinding(ActivityNearbyDetailCarService target, View source) {
        this.target = target;

        // Each lookup throws if the id is not found or the view is of another type, naming the
        // field in the message.
        target.rvNearDetail = Utils.findRequiredViewAsType(source, R.id.rv_near_detail, "field 'rvNearDetail'", RecyclerView.class);
        target.llFake = Utils.findRequiredViewAsType(source, R.id.ll_fake, "field 'llFake'", RelativeLayout.class);
        target.tabFake = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabFake'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityNearbyDetailCarService target = this.target;
        // Unbinding works only once; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvNearDetail = null;
        target.llFake = null;
        target.tabFake = null;
    }
}
