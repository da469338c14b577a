/*
 * Entry screen for groups with three choices: join, create and list. Each choice opens its own
 * activity through EasyRouter, and a back icon finishes the screen. Clicks reach onViewClicked
 * through ActivityMyGroup_ViewBinding, so onInitStart has nothing to set up.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.calnovex.online.R;
import com.calnovex.online.ui.ActivityCommon;

@ContentView(R.layout.activity_my_group)
public class ActivityMyGroup extends ActivityCommon {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_join)
    RelativeLayout rlJoin;
    @BindView(R.id.rl_create)
    RelativeLayout rlCreate;
    @BindView(R.id.rl_groups)
    RelativeLayout rlGroups;

    @Override
    public void onInitStart(Bundle savedInstanceState) {

    }

    @OnClick({R.id.rl_join, R.id.rl_create, R.id.rl_groups, R.id.iv_back})
    public void onViewClicked(View view) {
        // The ids handled here must be the same set given to @OnClick, because the binding
        // attaches listeners only to those four views.
        switch (view.getId()) {
            case R.id.iv_back:
                // This is the layout's own back icon, separate from the title-bar back that
                // isShowTitleBarBack enables.
                finish();
                break;
            case R.id.rl_join:
                EasyRouter.of(this)
                        .className(ActivityGroupJoin.class)
                        .jump();
                break;
            case R.id.rl_create:
                EasyRouter.of(this)
                        .className(ActivityMyGroupCreate.class)
                        .jump();
                break;
            case R.id.rl_groups:
                EasyRouter.of(this)
                        .className(ActivityMyGroupList.class)
                        .jump();
                break;
        }
    }

    @Override
    public String bindTitleBarText() {
        return "我的车队";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }
}
