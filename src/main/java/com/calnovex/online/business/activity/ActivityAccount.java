/*
 * Account and security screen with a title bar and a back button. At start it shows the signed-in
 * user's mobile number. Its three rows, rl_phone, rl_wechat and rl_weibo, all route their clicks
 * to a single handler.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.ui.activity.ContentView;
import com.calnovex.online.R;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.ui.ActivityCommon;

@ContentView(R.layout.activity_account)
public class ActivityAccount extends ActivityCommon {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.iv_right1)
    ImageView ivRight1;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.rl_wechat)
    RelativeLayout rlWechat;
    @BindView(R.id.iv_right2)
    ImageView ivRight2;
    @BindView(R.id.tv_weibo)
    TextView tvWeibo;
    @BindView(R.id.rl_weibo)
    RelativeLayout rlWeibo;

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        // UserHelper.getUserBean() must return a user at this point. The number follows "+86" and
        // two spaces; for example, mobile 13800000000 is shown as "+86  13800000000".
        tvPhone.setText("+86  "+UserHelper.getUserBean().getMobile());

    }

    /**
     * One handler serves all three rows and tells them apart by view id.
     */
    @OnClick({R.id.rl_phone, R.id.rl_wechat, R.id.rl_weibo})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_phone:
                break;
            case R.id.rl_wechat:
                break;
            case R.id.rl_weibo:
                break;
        }
    }

    /**
     * Text shown in the title bar, which isShowTitleBar enables.
     */
    @Override
    public String bindTitleBarText() {
        return "账户与安全";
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
