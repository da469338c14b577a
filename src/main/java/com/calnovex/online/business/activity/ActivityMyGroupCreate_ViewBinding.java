/*
 * ButterKnife binding for ActivityMyGroupCreate. The constructor looks up the three required views
 * in the given root and writes them into the activity's package-visible fields, and unbind clears
 * those fields again.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityMyGroupCreate_ViewBinding implements Unbinder {
  private ActivityMyGroupCreate target;

  @UiThread
  public ActivityMyGroupCreate_ViewBinding(ActivityMyGroupCreate target) {
    // With no root given, views are looked up in the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityMyGroupCreate_ViewBinding(ActivityMyGroupCreate target, View source) {
    this.target = target;

    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'rvGroups'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityMyGroupCreate target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGroups = null;
    target.refreshLayout = null;
    target.etName = null;
  }
}
