/*
 * Binds ActivityFansOrFollow's recycler and hint views when it is constructed and clears them in
 * unbind. The one-argument constructor looks the views up in the window's decor view, so it must
 * run after the content view is set.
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
 * Wires ActivityFansOrFollow's views; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class ActivityFansOrFollow_ViewBinding implements Unbinder {
  private ActivityFansOrFollow target;

  @UiThread
  public ActivityFansOrFollow_ViewBinding(ActivityFansOrFollow target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFansOrFollow_ViewBinding(ActivityFansOrFollow target, View source) {
    this.target = target;

    target.rvFans = Utils.findRequiredViewAsType(source, R.id.rv_fans, "field 'rvFans'", RecyclerView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFansOrFollow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws.
    this.target = null;

    target.rvFans = null;
    target.tvHint = null;
  }
}
