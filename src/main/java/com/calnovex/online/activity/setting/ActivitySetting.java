/*
 * Settings menu with rows that open the account and advice screens. It also opens the about, user
 * agreement and privacy pages through WebRouter, and offers a logout that first shows a
 * confirmation dialog. The current app version is shown in a text row. Confirming logout clears
 * the login state in UserLoginManager, starts MainActivity and closes this screen.
 */
package com.calnovex.online.activity.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.dialog.DialogCenter;
import com.calnovex.online.dialog.DialogSelected;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.webview.WebRouter;
import com.fast.library.utils.AndroidInfoUtils;

/**
 * @Name : 设置界面的Activity
 */

public class ActivitySetting extends BaseActivity implements View.OnClickListener {
    ImageView ivBack;
    RelativeLayout rl_agreement;
    RelativeLayout rl_privacy;
    RelativeLayout rlAbout;
    RelativeLayout rlAdvise;
    RelativeLayout rlAccount;
    TextView tvLogout;
    TextView tv_current_version;
    private static final String TAG = "ActivitySetting";
    RelativeLayout rl_default_head;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rl_default_head = findViewById(R.id.rl_default_head);
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);
        ivBack = findViewById(R.id.image_default_black);
        rl_agreement = findViewById(R.id.rl_agreement);
        rl_privacy = findViewById(R.id.rl_privacy);
        rlAccount = findViewById(R.id.rl_account);
        rlAbout = findViewById(R.id.rl_about);
        rlAdvise = findViewById(R.id.rl_advise);
        tv_current_version = findViewById(R.id.tv_current_version);
        tvLogout = findViewById(R.id.tv_logout);
        // Formats as 版本： followed by the version name, so "1.2.0" shows as 版本：1.2.0.
        tv_current_version.setText(String.format("版本：%s",AndroidInfoUtils.versionName()));
        ivBack.setOnClickListener(this);
        rlAccount.setOnClickListener(this);
        rlAbout.setOnClickListener(this);
        rlAdvise.setOnClickListener(this);
        tvLogout.setOnClickListener(this);
        rl_agreement.setOnClickListener(this);
        rl_privacy.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // No screen opened here is read for a result. This only logs the returned Intent, which
        // may be null.
        Log.e(TAG, "---onActivityResult:"+data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_default_black:

                finish();
                break;
            case R.id.rl_about:
                // Remote page shown through the app's web router. The other three arguments are
                // left null or false.
                WebRouter.url("http://www.about-us.example/", null, null, false).jump(this);
                break;
            case R.id.rl_account:
                Intent intent = new Intent(ActivitySetting.this, ActivityAccount.class);
                startActivity(intent);
                break;
            case R.id.rl_advise:
                Intent intent_advice=new Intent(ActivitySetting.this, ActivityAdvice.class);
                startActivity(intent_advice);
                break;
            case R.id.tv_logout:
               // All logout work sits in the listener given to the dialog, so opening the dialog
               // changes nothing by itself.
               DialogSelected dialogCenter= DialogCenter.loginOut("退出登录",ActivitySetting.this, new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       Log.e(TAG, "---确定退出----" );
                       // Login state is cleared before MainActivity starts, so it is already
                       // cleared when that screen opens. finish() then removes the settings
                       // screen.
                       UserLoginManager.getInstance().setLoggedin(false,null);
                       Intent intent_logout = new Intent(ActivitySetting.this, MainActivity.class);
                       startActivity(intent_logout);
                       finish();
                   }
               });
               dialogCenter.showSelected();
                break;
            case R.id.rl_agreement:
                // The agreement and privacy pages are HTML files bundled in the app's assets, so
                // they load from the package rather than over the network.
                WebRouter.url("file:///android_asset/UserAgreement.html", null, null, false).jump(this);
                break;
            case R.id.rl_privacy:
                WebRouter.url("file:///android_asset/protocol.html", null, null, false).jump(this);
                break;
        }
    }
}
