/*
 * Puts ActivityMyCollection's RecyclerView and delete TextView into the activity's fields and
 * clears them on unbind. The one-argument constructor looks the views up under the window's decor
 * view. Unbinding is allowed only once per binding.
 */
package com.calnovex.online.business.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;

/**
 * Wires ActivityMyCollection's views; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class ActivityMyCollection_ViewBinding implements Unbinder {
  private ActivityMyCollection target;

  @UiThread
  public ActivityMyCollection_ViewBinding(ActivityMyCollection target) {
    // The decor view contains the whole window, so views from the content view set before binding
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyCollection_ViewBinding(ActivityMyCollection target, View source) {
    this.target = target;

    target.rvMyColl = Utils.findRequiredViewAsType(source, R.id.rv_my_coll, "field 'rvMyColl'", RecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyCollection target = this.target;
    // After the first unbind target is null, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding stops holding the
    // activity.
    this.target = null;

    target.rvMyColl = null;
    target.tvDelete = null;
  }
}
