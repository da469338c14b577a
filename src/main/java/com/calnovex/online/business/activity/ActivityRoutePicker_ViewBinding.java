/*
 * Binds ActivityRoutePicker's route list and confirm text view from a root view and routes
 * debounced clicks on the confirm view to onViewClicked. unbind reverses this and can run only
 * once.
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

public class ActivityRoutePicker_ViewBinding implements Unbinder {
  private ActivityRoutePicker target;

  private View tvOkView;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * layout.
   */
  @UiThread
  public ActivityRoutePicker_ViewBinding(ActivityRoutePicker target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRoutePicker_ViewBinding(final ActivityRoutePicker target, View source) {
    this.target = target;

    View view;
    target.rvRoute = Utils.findRequiredViewAsType(source, R.id.rv_route, "field 'rvRoute'", RecyclerView.class);
    // The lookup throws if the layout has no view with this id, and the message names the field
    // and method that need it.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    // Kept so that unbind can detach the click listener.
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRoutePicker target = this.target;
    // A second unbind call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRoute = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
