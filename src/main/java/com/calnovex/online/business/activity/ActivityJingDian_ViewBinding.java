/*
 * Connects ActivityJingDian to its layout. The constructor looks up the map view and list by id,
 * stores them in the activity's fields, and attaches a debounced click on the back button that
 * calls onViewClicked. unbind reverses all of this and may run only once.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.calnovex.online.R;

public class ActivityJingDian_ViewBinding implements Unbinder {
  private ActivityJingDian target;

  private View view2131230946;

  @UiThread
  public ActivityJingDian_ViewBinding(ActivityJingDian target) {
    // Uses the window's decor view as the root for every lookup, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityJingDian_ViewBinding(final ActivityJingDian target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.rvItems = Utils.findRequiredViewAsType(source, R.id.rv_items, "field 'rvItems'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    // Kept in a field so unbind can detach the click listener later.
    view2131230946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    final ActivityJingDian target = this.target;
    // target is nulled on the first unbind, so a second call is detected here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.rvItems = null;

    view2131230946.setOnClickListener(null);
    view2131230946 = null;
  }
}
