/*
 * Binds the RecyclerView and SmartRefreshLayout fields of a FragmentSmartRefreshList from its view
 * and clears them again. The constructor uses findRequiredViewAsType, which fails when a view is
 * missing or has the wrong type.
 */
package com.calnovex.online.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentSmartRefreshList_ViewBinding implements Unbinder {
  private FragmentSmartRefreshList target;

  @UiThread
  public FragmentSmartRefreshList_ViewBinding(FragmentSmartRefreshList target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSmartRefreshList target = this.target;
    // The target is cleared before the fields, so a second unbind() throws IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the destroyed view hierarchy.
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
