/*
 * Binds FragmentMe's header, counter texts and menu rows to the fragment's fields, and sends
 * clicks on fourteen views to its single onViewClicked. Each clickable view is also kept in a
 * private field so unbind can detach its listener. ll_group is bound only for clicks and has no
 * field on the fragment. The constructor and unbind each run once, in that order.
 */
package com.calnovex.online.business.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnovex.online.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Wires FragmentMe's views and click handler; every lookup is required, so a layout missing one of
 * these ids fails at bind time.
 */
public class FragmentMe_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks the binding as already cleared.
   */
  private FragmentMe target;

  /**
   * The fourteen clickable views are held apart from the fragment's fields so unbind can remove
   * their listeners after those fields are nulled. viewLlGroup is the only one with no matching
   * fragment field.
   */
  private View viewTvMine;
  private View viewIvSetting;
  private View viewIvMessage;
  private View viewLlCard;
  private View viewLlColl;
  private View viewLlStore;
  private View viewLlMyorder;
  private View viewLlGroup;
  private View viewLlFans;
  private View viewLlFollow;
  private View viewLlRoute;
  private View viewLlTravel;
  private View viewCivHeader;
  private View viewLlHead;

  @UiThread
  public FragmentMe_ViewBinding(final FragmentMe target, View source) {
    this.target = target;

    View view;
    // The lookup has two steps because the raw view is needed both for the cast into the field and
    // for attaching and storing its listener.
    view = Utils.findRequiredView(source, R.id.tv_mine, "field 'tvMine' and method 'onViewClicked'");
    target.tvMine = Utils.castView(view, R.id.tv_mine, "field 'tvMine'", TextView.class);
    viewTvMine = view;
    // Each listener captures target and forwards the clicked view, so onViewClicked must branch on
    // the view id. The debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'ivSetting' and method 'onViewClicked'");
    target.ivSetting = Utils.castView(view, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    viewIvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.civ_header, "field 'civHeader' and method 'onViewClicked'");
    // The header must be a CircleImageView; any other view type under civ_header fails the cast at
    // bind time.
    target.civHeader = Utils.castView(view, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    viewCivHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_name, tv_follow and tv_fans are display fields only and get no listener.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
    target.llFollow = Utils.castView(view, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    viewLlFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tvFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onViewClicked'");
    target.llFans = Utils.castView(view, R.id.ll_fans, "field 'llFans'", LinearLayout.class);
    viewLlFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ll_head row and the civ_header image both go to onViewClicked, so the handler sees two
    // distinct ids for them.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewLlHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_travel, "field 'llTravel' and method 'onViewClicked'");
    target.llTravel = Utils.castView(view, R.id.ll_travel, "field 'llTravel'", LinearLayout.class);
    viewLlTravel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_route, "field 'llRoute' and method 'onViewClicked'");
    target.llRoute = Utils.castView(view, R.id.ll_route, "field 'llRoute'", LinearLayout.class);
    viewLlRoute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_myorder, "field 'llMyorder' and method 'onViewClicked'");
    target.llMyorder = Utils.castView(view, R.id.ll_myorder, "field 'llMyorder'", LinearLayout.class);
    viewLlMyorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_store, "field 'llStore' and method 'onViewClicked'");
    target.llStore = Utils.castView(view, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    viewLlStore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onViewClicked'");
    target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
    viewLlCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coll, "field 'llColl' and method 'onViewClicked'");
    target.llColl = Utils.castView(view, R.id.ll_coll, "field 'llColl'", LinearLayout.class);
    viewLlColl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for clicks: the description names just the method, no cast follows, and unbind
    // has no fragment field to null for this view.
    view = Utils.findRequiredView(source, R.id.ll_group, "method 'onViewClicked'");
    viewLlGroup = view;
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
    FragmentMe target = this.target;
    // Throws on a second call because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All sixteen fields set in the constructor are nulled, so the fragment holds no views after
    // unbind.
    target.tvMine = null;
    target.ivSetting = null;
    target.civHeader = null;
    target.tvName = null;
    target.tvFollow = null;
    target.llFollow = null;
    target.tvFans = null;
    target.llFans = null;
    target.ivMessage = null;
    target.llHead = null;
    target.llTravel = null;
    target.llRoute = null;
    target.llMyorder = null;
    target.llStore = null;
    target.llCard = null;
    target.llColl = null;

    // Listeners are removed from all fourteen stored views, including ll_group. Each listener
    // captured target, so any view that outlived the fragment would otherwise keep it reachable. A
    // new clickable view needs its own line here too.
    viewTvMine.setOnClickListener(null);
    viewTvMine = null;
    viewIvSetting.setOnClickListener(null);
    viewIvSetting = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
    viewLlCard.setOnClickListener(null);
    viewLlCard = null;
    viewLlColl.setOnClickListener(null);
    viewLlColl = null;
    viewLlStore.setOnClickListener(null);
    viewLlStore = null;
    viewLlMyorder.setOnClickListener(null);
    viewLlMyorder = null;
    viewLlGroup.setOnClickListener(null);
    viewLlGroup = null;
    viewLlFans.setOnClickListener(null);
    viewLlFans = null;
    viewLlFollow.setOnClickListener(null);
    viewLlFollow = null;
    viewLlRoute.setOnClickListener(null);
    viewLlRoute = null;
    viewLlTravel.setOnClickListener(null);
    viewLlTravel = null;
    viewCivHeader.setOnClickListener(null);
    viewCivHeader = null;
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
  }
}
