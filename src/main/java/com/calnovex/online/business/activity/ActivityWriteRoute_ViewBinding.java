/*
 * Wires ActivityWriteRoute to its layout. The constructor looks up each bound view by id, casts it
 * to the field's type and assigns it to the activity; a missing or mistyped view makes the
 * required-view helpers fail at once. The rb_state and fab views also get debounced click
 * listeners that forward to onViewClicked, and they are kept in fields so unbind can detach those
 * listeners. unbind nulls the target and every bound field, and it can run only once.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fast.library.view.RoundButton;
import com.calnovex.online.R;

public class ActivityWriteRoute_ViewBinding implements Unbinder {
  private ActivityWriteRoute target;

  /**
   * Holds the rb_state view so unbind can remove its click listener.
   */
  private View view2131231144;

  /**
   * Holds the fab view for the same reason.
   */
  private View view2131230894;

  @UiThread
  public ActivityWriteRoute_ViewBinding(ActivityWriteRoute target) {
    // With no root given, the window's decor view is searched, so every id must exist somewhere in
    // the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityWriteRoute_ViewBinding(final ActivityWriteRoute target, View source) {
    this.target = target;

    View view;
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.rvRoute = Utils.findRequiredViewAsType(source, R.id.rv_route, "field 'rvRoute'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    // The view is fetched untyped first because the same reference is needed for the listener and
    // for unbind, then it is cast for the typed field.
    view = Utils.findRequiredView(source, R.id.rb_state, "field 'rbState' and method 'onViewClicked'");
    target.rbState = Utils.castView(view, R.id.rb_state, "field 'rbState'", RoundButton.class);
    view2131231144 = view;
    // The debouncing listener drops rapid repeat clicks, so one fast double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onViewClicked'");
    target.fab = Utils.castView(view, R.id.fab, "field 'fab'", FloatingActionButton.class);
    view2131230894 = view;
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
    ActivityWriteRoute target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackground = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.tvLabel = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.rvRoute = null;
    target.mainContent = null;
    target.rbState = null;
    target.fab = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    view2131231144.setOnClickListener(null);
    view2131231144 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
