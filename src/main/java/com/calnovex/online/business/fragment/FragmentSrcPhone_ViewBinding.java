/*
 * Binds FragmentSrcPhone's two text views, the phone input and the OK button from the given root
 * view. It sends OK taps to onViewClicked through a debouncing listener. unbind nulls every field
 * and removes the listener, and a second call throws.
 */
package com.calnovex.online.business.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fast.library.view.RoundButton;
import com.calnovex.online.R;

public class FragmentSrcPhone_ViewBinding implements Unbinder {
  private FragmentSrcPhone target;

  /**
   * The button is kept here so unbind can remove its click listener.
   */
  private View rbOkClick;

  @UiThread
  public FragmentSrcPhone_ViewBinding(final FragmentSrcPhone target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // One view serves as both the rbOk field and the click target, so it is found once and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.rb_ok, "field 'rbOk' and method 'onViewClicked'");
    target.rbOk = Utils.castView(view, R.id.rb_ok, "field 'rbOk'", RoundButton.class);
    rbOkClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSrcPhone target = this.target;
    // target is cleared right after this check, so any later unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.rbOk = null;

    rbOkClick.setOnClickListener(null);
    rbOkClick = null;
  }
}
