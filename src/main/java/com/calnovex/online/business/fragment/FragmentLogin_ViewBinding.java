/*
 * Wires clicks on the phone-login view to FragmentLogin.onViewClicked through a debouncing
 * listener that ignores quick repeat taps, and undoes this in unbind.
 */
package com.calnovex.online.business.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;

public class FragmentLogin_ViewBinding implements Unbinder {
  private FragmentLogin target;

  private View view2131231139;

  @UiThread
  public FragmentLogin_ViewBinding(final FragmentLogin target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rb_login_phone, "method 'onViewClicked'");
    view2131231139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws. The target is cleared first, then the listener is removed so the
    // view no longer holds the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231139.setOnClickListener(null);
    view2131231139 = null;
  }
}
