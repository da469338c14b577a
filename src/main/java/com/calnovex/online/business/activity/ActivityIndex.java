/*
 * Shows the signed-in user's profile page with a back-enabled title bar. onInitStart takes the
 * cached UserBean from UserHelper and, when there is one, loads the head image through GlideLoader
 * and writes the nickname and the follow and fan counts into their TextViews.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnovex.online.R;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.item.pojo.UserBean;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.glide.GlideLoader;

/**
 * 个人主页：头像、昵称、关注数与粉丝数
 */
@ContentView(R.layout.activity_index)
public class ActivityIndex extends ActivityCommon {

    @Override
    public String bindTitleBarText() {
        return "个人主页";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        UserBean user = UserHelper.getUserBean();
        // With no cached user, no request is made and the views keep their layout defaults.
        if (user != null) {
            GlideLoader.into((ImageView) findViewById(R.id.iv_head), user.getHeadUrl());
            ((TextView) findViewById(R.id.tv_name)).setText(user.getNickName());
            ((TextView) findViewById(R.id.tv_follow)).setText("关注 " + user.getAttentionSum());
            ((TextView) findViewById(R.id.tv_fans)).setText("粉丝 " + user.getFansSum());
        }
    }
}
