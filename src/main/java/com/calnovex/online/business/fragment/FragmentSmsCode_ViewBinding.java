/*
 * Binds FragmentSmsCode's title, send button and code view from the given root view. It also sends
 * taps on tv_send_code to onViewClicked. unbind undoes all of this, and a second call throws.
 */
package com.calnovex.online.business.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.calnovex.online.ui.view.VerificationCodeView;

public class FragmentSmsCode_ViewBinding implements Unbinder {
  private FragmentSmsCode target;

  /**
   * The button is kept here so unbind can remove its click listener.
   */
  private View tvSendCodeClick;

  @UiThread
  public FragmentSmsCode_ViewBinding(final FragmentSmsCode target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One view serves as both the tvSendCode field and the click target, so it is found once and
    // then cast.
    View view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_send_code, "field 'tvSendCode'", TextView.class);
    tvSendCodeClick = view;
    // The debouncing listener turns rapid repeated taps into one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.codeView = Utils.findRequiredViewAsType(source, R.id.code_view, "field 'codeView'", VerificationCodeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentSmsCode target = this.target;
    // target is cleared just after this check, so any later unbind call hits this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSendCode = null;
    target.codeView = null;

    tvSendCodeClick.setOnClickListener(null);
    tvSendCodeClick = null;
  }
}
