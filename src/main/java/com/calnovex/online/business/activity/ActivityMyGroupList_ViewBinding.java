/*
 * Puts ActivityMyGroupList's group RecyclerView and SmartRefreshLayout into the activity's fields
 * and nulls them on unbind. The constructor given only the activity searches its window's decor
 * view. The two-argument form searches the given root. A binding supports a single unbind.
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
 * Wires ActivityMyGroupList's views; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class ActivityMyGroupList_ViewBinding implements Unbinder {
  private ActivityMyGroupList target;

  @UiThread
  public ActivityMyGroupList_ViewBinding(ActivityMyGroupList target) {
    // Lookups start at the decor view, which covers every view the activity has set as its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyGroupList_ViewBinding(ActivityMyGroupList target, View source) {
    this.target = target;

    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'rvGroups'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyGroupList target = this.target;
    // A second unbind sees the already-cleared target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling both fields releases the views so the activity does not keep them after unbinding.
    target.rvGroups = null;
    target.refreshLayout = null;
  }
}
