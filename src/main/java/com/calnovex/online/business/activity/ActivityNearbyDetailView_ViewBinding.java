/*
 * Assigns the three view fields of ActivityNearbyDetailView from views looked up by id, and unbind
 * sets them back to null.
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

public class ActivityNearbyDetailView_ViewBinding implements Unbinder {
  private ActivityNearbyDetailView target;

  @UiThread
  public ActivityNearbyDetailView_ViewBinding(ActivityNearbyDetailView target) {
    // With no explicit source view, the lookups search the activity window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNearbyDetailView_ViewBinding(ActivityNearbyDetailView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or its view has another type, and the quoted field
    // name appears in that error.
    target.rvNearDetail = Utils.findRequiredViewAsType(source, R.id.rv_near_detail, "field 'rvNearDetail'", RecyclerView.class);
    target.llFake = Utils.findRequiredViewAsType(source, R.id.ll_fake, "field 'llFake'", RelativeLayout.class);
    target.tabFake = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabFake'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNearbyDetailView target = this.target;
    // The target is nulled before the fields are cleared, so any second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNearDetail = null;
    target.llFake = null;
    target.tabFake = null;
  }
}
