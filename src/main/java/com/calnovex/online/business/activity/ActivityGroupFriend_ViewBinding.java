/*
 * Binds ActivityGroupFriend's view fields from its layout and sends tv_all and tv_cancel clicks to
 * the activity's onViewClicked with the tapped view. unbind clears the six fields and the two
 * listeners. It may run only once per binding.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityGroupFriend_ViewBinding implements Unbinder {
  private ActivityGroupFriend target;

  /**
   * Kept so unbind can detach the tv_all listener; the next field does the same for tv_cancel.
   */
  private View view2131231337;

  private View view2131231342;

  @UiThread
  public ActivityGroupFriend_ViewBinding(ActivityGroupFriend target) {
    // Roots the lookups at the decor view, so the activity's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityGroupFriend_ViewBinding(final ActivityGroupFriend target, View source) {
    this.target = target;

    // etSearch, rlChoose, rvFriends and refreshLayout are plain field bindings with no listener; a
    // missing id or wrong type throws an exception naming the field.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    view2131231337 = view;
    // Debounced, so quick repeated taps on select-all reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlChoose = Utils.findRequiredViewAsType(source, R.id.rl_choose, "field 'rlChoose'", RelativeLayout.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rv_friends, "field 'rvFriends'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityGroupFriend target = this.target;
    // Throws on a second unbind, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvAll = null;
    target.tvCancel = null;
    target.rlChoose = null;
    target.rvFriends = null;
    target.refreshLayout = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131231337.setOnClickListener(null);
    view2131231337 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
  }
}
