/*
 * Binds FragmentHome's banner, banner indicator layout, tabs, list, refresh layout and search card
 * from an inflated view by id, and routes taps on the search card to its no-argument
 * onViewClicked. unbind nulls those fields and removes the click listener, and throws if called a
 * second time.
 */
package com.calnovex.online.business.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fast.library.view.banner.BannerView;
import com.calnovex.online.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FragmentHome_ViewBinding implements Unbinder {
  private FragmentHome target;

  /**
   * Kept so unbind can remove the search card's click listener after the target fields are
   * cleared.
   */
  private View cardSearchView;

  @UiThread
  public FragmentHome_ViewBinding(FragmentHome target, View source) {
    this.target = target;

    View view;
    target.bannerHome = Utils.findRequiredViewAsType(source, R.id.banner_home, "field 'bannerHome'", BannerView.class);
    target.bannerViewPoint = Utils.findRequiredViewAsType(source, R.id.banner_view_point, "field 'bannerViewPoint'", LinearLayout.class);
    target.tabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'tabHome'", TabLayout.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Only the search card is clickable; the other bound views are looked up and cast without
    // listeners.
    view = Utils.findRequiredView(source, R.id.card_search, "field 'cardSearch' and method 'onViewClicked'");
    target.cardSearch = Utils.castView(view, R.id.card_search, "field 'cardSearch'", CardView.class);
    cardSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The tapped view is not passed on, since FragmentHome's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bannerHome = null;
    target.bannerViewPoint = null;
    target.tabHome = null;
    target.rvHome = null;
    target.refreshLayout = null;
    target.cardSearch = null;

    cardSearchView.setOnClickListener(null);
    cardSearchView = null;
  }
}
