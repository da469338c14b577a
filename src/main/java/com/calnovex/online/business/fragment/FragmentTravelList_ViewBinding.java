/*
 * Binds the same three ids as FragmentRouteList's binding (refreshLayout, rv_my_travel, tv_delete)
 * onto FragmentTravelList's fields, and nulls them on unbind. No listeners are attached, so any
 * tv_delete handling lives in the fragment.
 */
package com.calnovex.online.business.fragment;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Wires FragmentTravelList's views; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class FragmentTravelList_ViewBinding implements Unbinder {
  private FragmentTravelList target;

  @UiThread
  public FragmentTravelList_ViewBinding(FragmentTravelList target, View source) {
    this.target = target;

    // Each view must also be of the declared type; for example, a non-RecyclerView under
    // rv_my_travel fails the cast at bind time.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvMyTravel = Utils.findRequiredViewAsType(source, R.id.rv_my_travel, "field 'rvMyTravel'", RecyclerView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentTravelList target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvMyTravel = null;
    target.tvDelete = null;
  }
}
