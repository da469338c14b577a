/*
 * Binds FragmentHome1's header layouts, list and refresh layout from an inflated view by id and
 * routes taps on the search, city and QR-code layouts to its onViewClicked. The constructor fills
 * the target's fields and sets listeners; unbind later nulls those fields and removes the
 * listeners, and a second unbind throws.
 */
package com.calnovex.online.business.fragment;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHome1_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FragmentHome1 target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View llSearchView;

  private View llCityView;

  private View llQrcodeView;

  @UiThread
  public FragmentHome1_ViewBinding(FragmentHome1 target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method that need this id; a missing id fails the
    // bind with an error naming them.
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    // The debouncing listener drops rapid repeat taps, and all three layouts share one handler
    // that tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_city, "field 'llCity' and method 'onViewClicked'");
    target.llCity = Utils.castView(view, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    llCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_qrcode, "field 'llQrcode' and method 'onViewClicked'");
    target.llQrcode = Utils.castView(view, R.id.ll_qrcode, "field 'llQrcode'", LinearLayout.class);
    llQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome1 target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llSearch = null;
    target.rvHome = null;
    target.refreshLayout = null;
    target.llCity = null;
    target.tvCity = null;
    target.llQrcode = null;

    llSearchView.setOnClickListener(null);
    llSearchView = null;
    llCityView.setOnClickListener(null);
    llCityView = null;
    llQrcodeView.setOnClickListener(null);
    llQrcodeView = null;
  }
}
