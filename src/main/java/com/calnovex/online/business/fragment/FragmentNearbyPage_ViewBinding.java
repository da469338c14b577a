/*
 * Connects FragmentNearbyPage's bound fields to views in its layout and sends clicks on the two
 * filter headers to onViewClicked, then undoes this in unbind. The constructor looks up each view
 * by id in source, and a missing view or a view of the wrong type fails with an exception that
 * names the field. Both header clicks pass through DebouncingOnClickListener, so quick repeated
 * taps are dropped. The two header views are kept so unbind can detach their listeners.
 */
package com.calnovex.online.business.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentNearbyPage_ViewBinding implements Unbinder {
  private FragmentNearbyPage target;

  /**
   * Kept only so unbind can clear the near header's click listener.
   */
  private View rlNearView;

  private View rlHotView;

  @UiThread
  public FragmentNearbyPage_ViewBinding(final FragmentNearbyPage target, View source) {
    this.target = target;

    View view;
    target.tvNear = Utils.findRequiredViewAsType(source, R.id.tv_near, "field 'tvNear'", TextView.class);
    target.ivSelect1 = Utils.findRequiredViewAsType(source, R.id.iv_select1, "field 'ivSelect1'", ImageView.class);
    // One lookup serves both the rlNear field and its click listener, so the view is found once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.rl_near, "field 'rlNear' and method 'onViewClicked'");
    target.rlNear = Utils.castView(view, R.id.rl_near, "field 'rlNear'", RelativeLayout.class);
    rlNearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHot = Utils.findRequiredViewAsType(source, R.id.tv_hot, "field 'tvHot'", TextView.class);
    target.ivSelect2 = Utils.findRequiredViewAsType(source, R.id.iv_select2, "field 'ivSelect2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_hot, "field 'rlHot' and method 'onViewClicked'");
    target.rlHot = Utils.castView(view, R.id.rl_hot, "field 'rlHot'", RelativeLayout.class);
    rlHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvNearPage = Utils.findRequiredViewAsType(source, R.id.rv_near_page, "field 'rvNearPage'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentNearbyPage target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views once it is unbound.
    target.tvNear = null;
    target.ivSelect1 = null;
    target.rlNear = null;
    target.tvHot = null;
    target.ivSelect2 = null;
    target.rlHot = null;
    target.rvNearPage = null;
    target.refreshLayout = null;

    rlNearView.setOnClickListener(null);
    rlNearView = null;
    rlHotView.setOnClickListener(null);
    rlHotView = null;
  }
}
