/*
 * Binds the three FragmentPhoneLogin views by id and casts each to its field type. It routes
 * clicks on rb_ok through a DebouncingOnClickListener to onViewClicked. unbind clears those fields
 * and the listener, and a second call is refused.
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

public class FragmentPhoneLogin_ViewBinding implements Unbinder {
  private FragmentPhoneLogin target;

  private View rbOkView;

  @UiThread
  public FragmentPhoneLogin_ViewBinding(final FragmentPhoneLogin target, View source) {
    this.target = target;

    View view;
    target.tvPrefix = Utils.findRequiredViewAsType(source, R.id.tv_prefix, "field 'tvPrefix'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // findRequiredView fails fast if the layout lacks rb_ok; the view is also kept in rbOkView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.rb_ok, "field 'rbOk' and method 'onViewClicked'");
    target.rbOk = Utils.castView(view, R.id.rb_ok, "field 'rbOk'", RoundButton.class);
    rbOkView = view;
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
    FragmentPhoneLogin target = this.target;
    // target is nulled on the first unbind, so a second call throws here instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrefix = null;
    target.etPhone = null;
    target.rbOk = null;

    // Removing the listener stops a late click from reaching a fragment whose fields are already
    // null.
    rbOkView.setOnClickListener(null);
    rbOkView = null;
  }
}
