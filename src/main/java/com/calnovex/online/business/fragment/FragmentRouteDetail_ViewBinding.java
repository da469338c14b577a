/*
 * Extends the base list binding with this fragment's root layout and navigation button. The
 * constructor lets the parent bind its fields first, then binds rl_root and fab_daohang and routes
 * debounced clicks to onViewClicked. unbind clears this class's fields and listener before the
 * parent's.
 */
package com.calnovex.online.business.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList_ViewBinding;

public class FragmentRouteDetail_ViewBinding extends FragmentSwipeRefreshList_ViewBinding {
  private FragmentRouteDetail target;

  private View ivDaoHangView;

  @UiThread
  public FragmentRouteDetail_ViewBinding(final FragmentRouteDetail target, View source) {
    // The parent binding runs first, so base list fields are set before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fab_daohang, "field 'ivDaoHang' and method 'onViewClicked'");
    target.ivDaoHang = Utils.castView(view, R.id.fab_daohang, "field 'ivDaoHang'", ImageView.class);
    ivDaoHangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, because onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    FragmentRouteDetail target = this.target;
    // target is nulled on the first unbind, so a second call throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.ivDaoHang = null;

    ivDaoHangView.setOnClickListener(null);
    ivDaoHangView = null;

    // The parent unbind runs only after this class's fields and listener are cleared, mirroring
    // the constructor's order.
    super.unbind();
  }
}
