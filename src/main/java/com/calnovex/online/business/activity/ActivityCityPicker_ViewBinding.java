/*
 * Binds the city picker screen's views onto an ActivityCityPicker's fields and sends tv_next
 * clicks to its onViewClicked. unbind later clears those fields and removes that listener. The
 * constructor must run after the activity's layout is set, because each lookup searches the given
 * source view. unbind may run only once per binding.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class ActivityCityPicker_ViewBinding implements Unbinder {
  private ActivityCityPicker target;

  /**
   * Keeps the tv_next view so unbind can remove the click listener set on it.
   */
  private View view2131231392;

  @UiThread
  public ActivityCityPicker_ViewBinding(ActivityCityPicker target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCityPicker_ViewBinding(final ActivityCityPicker target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has a different type.
    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    target.rvSelected = Utils.findRequiredViewAsType(source, R.id.rv_selected, "field 'rvSelected'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
    view2131231392 = view;
    // Clicks go through a debouncing listener, so taps in quick succession call onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llCityList = Utils.findRequiredViewAsType(source, R.id.ll_city_list, "field 'llCityList'", LinearLayout.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityCityPicker target = this.target;
    // Clearing target first makes a second unbind call fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;
    target.rvSelected = null;
    target.tvNext = null;
    target.llCityList = null;
    target.rvSearch = null;
    target.llBottom = null;

    view2131231392.setOnClickListener(null);
    view2131231392 = null;
  }
}
