/*
 * Binds FragmentComment's send button, message input and root layout from the inflated view, after
 * the superclass binds its own views. The send button's clicks go to target.onViewClicked through
 * a debouncing listener. unbind may run only once: it clears the same three fields and the click
 * listener, then delegates to the superclass.
 */
package com.calnovex.online.business.fragment;

import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.calnovex.online.ui.at.AtEditText;
import com.calnovex.online.ui.fragment.FragmentSwipeRefreshList_ViewBinding;

public class FragmentComment_ViewBinding extends FragmentSwipeRefreshList_ViewBinding {
  private FragmentComment target;

  private View tvSendView;

  @UiThread
  public FragmentComment_ViewBinding(final FragmentComment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    // Kept so unbind can still detach the click listener after target.tvSend has been set to null.
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.etMsg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'etMsg'", AtEditText.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FragmentComment target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSend = null;
    target.etMsg = null;
    target.rlRoot = null;

    tvSendView.setOnClickListener(null);
    tvSendView = null;

    super.unbind();
  }
}
