/*
 * Binds the SwipeMenuRecyclerView and SwipeRefreshLayout fields of a FragmentSwipeRefreshList from
 * its view and clears them on unbind. findRequiredViewAsType fails when a view is missing or of
 * another type.
 */
package com.calnovex.online.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class FragmentSwipeRefreshList_ViewBinding implements Unbinder {
  private FragmentSwipeRefreshList target;

  @UiThread
  public FragmentSwipeRefreshList_ViewBinding(FragmentSwipeRefreshList target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvItems, "field 'mRecyclerView'", SwipeMenuRecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSwipeRefreshList target = this.target;
    // The target is nulled first, so calling unbind() a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed views be released while the fragment object lives on.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
