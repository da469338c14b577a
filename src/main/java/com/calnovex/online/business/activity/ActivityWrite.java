/*
 * A chooser screen with no title bar that offers to share a route or write a travel note. Each
 * choice opens the matching screen and closes this one, and the close icon simply closes it.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.calnovex.online.R;
import com.calnovex.online.ui.ActivityCommon;

/**
 * 分享，路线or游记
 */
@ContentView(R.layout.activity_write)
public class ActivityWrite extends ActivityCommon {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.ll_route)
    LinearLayout llRoute;
    @BindView(R.id.ll_travel)
    LinearLayout llTravel;

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    /**
     * Nothing to set up here; the layout and the click binding cover the whole screen.
     */
    @Override
    public void onInitStart(Bundle savedInstanceState) {

    }

    /**
     * Finishing after each jump removes the chooser, so backing out of the opened screen skips it.
     * The route choice starts at the city picker and the travel choice at the travel editor.
     */
    @OnClick({R.id.iv_close, R.id.ll_route, R.id.ll_travel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_route:
                EasyRouter.of(activity()).className(ActivityCityPicker.class).jump();
                finish();
                break;
            case R.id.ll_travel:
                EasyRouter.of(activity()).className(ActivityWriteTravel.class).jump();
                finish();
                break;
        }
    }
}
