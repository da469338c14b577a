/*
 * Looks up thirteen required views by id under a root view and stores each in the matching field
 * of ActivityRoute: the route list, header image and texts, avatar, toolbar parts, app bar,
 * coordinator, navigation view and drawer. No listeners are attached, so unbind only clears the
 * stored target and those fields. Each binding object is meant to be unbound at most once.
 */
package com.calnovex.online.business.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.google.android.material.navigation.NavigationView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnovex.online.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityRoute_ViewBinding implements Unbinder {
  private ActivityRoute target;

  /**
   * Convenience form that binds against the activity window's decor view, so every id is searched
   * in the full inflated layout.
   */
  @UiThread
  public ActivityRoute_ViewBinding(ActivityRoute target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityRoute_ViewBinding(ActivityRoute target, View source) {
    this.target = target;

    // Each lookup throws at once if the id is missing or the view has a different class. A layout
    // change that drops or retypes a view shows up when the binding is built, not later as a null
    // field.
    target.rvRoute = Utils.findRequiredViewAsType(source, R.id.rv_route, "field 'rvRoute'", RecyclerView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.civHeader = Utils.findRequiredViewAsType(source, R.id.civ_header, "field 'civHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRoute target = this.target;
    // Clearing the target first makes a repeated unbind fail fast with an exception instead of
    // silently nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The views are released so that the activity holds no references to them after unbinding.
    target.rvRoute = null;
    target.ivBackground = null;
    target.tvTitle = null;
    target.tvCity = null;
    target.tvLabel = null;
    target.civHeader = null;
    target.tvName = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.appbar = null;
    target.mainContent = null;
    target.navView = null;
    target.drawerLayout = null;
  }
}
