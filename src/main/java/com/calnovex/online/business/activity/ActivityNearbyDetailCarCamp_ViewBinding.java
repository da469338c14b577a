/*
 * Binds the three views that ActivityNearbyDetailCarCamp marks with @BindView into its fields by
 * looking them up under a root view, and clears those fields again in unbind. The one-argument
 * constructor uses the activity's window decor view as that root. Each lookup requires the view to
 * exist with the expected type.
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

public class ActivityNearbyDetailCarCamp_ViewBinding implements Unbinder {
  private ActivityNearbyDetailCarCamp target;

  @UiThread
  public ActivityNearbyDetailCarCamp_ViewBinding(ActivityNearbyDetailCarCamp target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityNearbyDetailCarCamp_ViewBinding(ActivityNearbyDetailCarCamp target, View source) {
    this.target = target;

    target.rvNearDetail = Utils.findRequiredViewAsType(source, R.id.rv_near_detail, "field 'rvNearDetail'", RecyclerView.class);
    target.llFake = Utils.findRequiredViewAsType(source, R.id.ll_fake, "field 'llFake'", RelativeLayout.class);
    target.tabFake = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabFake'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityNearbyDetailCarCamp target = this.target;
    // The first unbind sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNearDetail = null;
    target.llFake = null;
    target.tabFake = null;
  }
}
