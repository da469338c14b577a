/*
 * Binds FragmentCommunity's rv_near_page list and its SmartRefreshLayout onto the fragment's
 * fields, and nulls both on unbind. No click listeners are attached. The caller supplies the root
 * view that is searched.
 */
package com.calnovex.online.business.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires FragmentCommunity's views; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class FragmentCommunity_ViewBinding implements Unbinder {
  private FragmentCommunity target;

  @UiThread
  public FragmentCommunity_ViewBinding(FragmentCommunity target, View source) {
    this.target = target;

    // Each view must also be of the declared type; a RecyclerView or SmartRefreshLayout mismatch
    // fails the cast at bind time.
    target.rvNearPage = Utils.findRequiredViewAsType(source, R.id.rv_near_page, "field 'rvNearPage'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCommunity target = this.target;
    // Nulling target first means a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvNearPage = null;
    target.refreshLayout = null;
  }
}
