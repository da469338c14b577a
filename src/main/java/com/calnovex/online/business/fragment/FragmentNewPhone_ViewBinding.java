/*
 * Binds FragmentNewPhone's title, phone, input and confirm views by id, and sends debounced
 * confirm clicks to onViewClicked, which takes no view argument. unbind clears the four fields and
 * the button listener, and it throws if called a second time.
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

public class FragmentNewPhone_ViewBinding implements Unbinder {
  private FragmentNewPhone target;

  /**
   * Held only so unbind can remove the confirm button's listener.
   */
  private View rbOkView;

  @UiThread
  public FragmentNewPhone_ViewBinding(final FragmentNewPhone target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rb_ok, "field 'rbOk' and method 'onViewClicked'");
    target.rbOk = Utils.castView(view, R.id.rb_ok, "field 'rbOk'", RoundButton.class);
    rbOkView = view;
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
    FragmentNewPhone target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvPhone = null;
    target.etPhone = null;
    target.rbOk = null;

    // Removing the listener keeps a late click from reaching a fragment whose view fields are
    // already null.
    rbOkView.setOnClickListener(null);
    rbOkView = null;
  }
}
