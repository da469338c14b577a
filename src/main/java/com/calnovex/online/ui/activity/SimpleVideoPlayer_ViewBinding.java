/*
 * Binds SimpleVideoPlayer's videoPlayer field to the video_player view with ButterKnife. It
 * searches the window's decor view unless another root view is given, and nulls the field again on
 * unbind. Binding fails if the view is missing or is not a SimplePlayer.
 */
package com.calnovex.online.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import com.calnovex.online.ui.view.SimplePlayer;

public class SimpleVideoPlayer_ViewBinding implements Unbinder {
  private SimpleVideoPlayer target;

  @UiThread
  public SimpleVideoPlayer_ViewBinding(SimpleVideoPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SimpleVideoPlayer_ViewBinding(SimpleVideoPlayer target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", SimplePlayer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleVideoPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target marks the binding as cleared, so a second unbind throws instead of running
    // twice.
    this.target = null;

    target.videoPlayer = null;
  }
}
