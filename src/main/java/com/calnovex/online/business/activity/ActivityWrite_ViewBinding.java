/*
 * Binds ActivityWrite's three clickable views (iv_close, ll_route, ll_travel) to its fields and
 * sends all their clicks to onViewClicked. The clickable views are also kept in this binding, so
 * unbind can remove their listeners after it nulls the fields. unbind must run exactly once after
 * construction.
 */
package com.calnovex.online.business.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

/**
 * Wires ActivityWrite's views and click handler; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class ActivityWrite_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private ActivityWrite target;

  private View viewIvClose;
  private View viewLlRoute;
  private View viewLlTravel;

  @UiThread
  public ActivityWrite_ViewBinding(ActivityWrite target) {
    // The decor view is the search root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWrite_ViewBinding(final ActivityWrite target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Each listener captures target, and onViewClicked tells iv_close, ll_route and ll_travel
    // apart by the view passed in. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_route, "field 'llRoute' and method 'onViewClicked'");
    target.llRoute = Utils.castView(view, R.id.ll_route, "field 'llRoute'", LinearLayout.class);
    viewLlRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_travel, "field 'llTravel' and method 'onViewClicked'");
    target.llTravel = Utils.castView(view, R.id.ll_travel, "field 'llTravel'", LinearLayout.class);
    viewLlTravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityWrite target = this.target;
    // A second call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.llRoute = null;
    target.llTravel = null;

    // Removing the listeners drops each view's reference to the captured activity, in addition to
    // the field nulling above.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlRoute.setOnClickListener(null);
    viewLlRoute = null;
    viewLlTravel.setOnClickListener(null);
    viewLlTravel = null;
  }
}
