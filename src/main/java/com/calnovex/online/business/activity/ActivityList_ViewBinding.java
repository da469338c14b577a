/*
 * Puts ActivityList's RecyclerView and SmartRefreshLayout into the activity's fields and nulls
 * them again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any root it is given. Each binding can be unbound only once.
 */
package com.calnovex.online.business.activity;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires ActivityList's views; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class ActivityList_ViewBinding implements Unbinder {
  private ActivityList target;

  @UiThread
  public ActivityList_ViewBinding(ActivityList target) {
    // The decor view is the root of the whole window, so the ids are found once the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityList_ViewBinding(ActivityList target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityList target = this.target;
    // The target is nulled by the first unbind, so a second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, so it no longer holds the activity after
    // unbinding.
    this.target = null;

    target.rvList = null;
    target.refreshLayout = null;
  }
}
