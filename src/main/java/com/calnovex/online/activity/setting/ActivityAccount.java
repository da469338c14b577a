/*
 * Shows the account-security screen. initView(Bundle) sets the title, makes the status bar
 * translucent over the header and looks up the phone, Weibo, WeChat and QQ rows. It then fills the
 * phone row with the logged-in user's mobile number from UserLoginManager. Only the back arrow
 * gets a click listener, and onClick closes the screen for it.
 */
package com.calnovex.online.activity.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.online.R;
import com.calnovex.online.manager.UserLoginManager;

public class ActivityAccount extends BaseActivity implements View.OnClickListener {

    private TextView tv_default_title;
    private RelativeLayout rl_default_head;
    private ImageView image_default_black;
    private ImageView iv_right_phone;
    private ImageView iv_right_weibo;
    private ImageView iv_right_wechat;
    private ImageView iv_right_qq;
    private RelativeLayout rlPhone;
    private RelativeLayout rlWeibo;
    private RelativeLayout rlWechat;
    private RelativeLayout rlQq;
    private TextView tvPhone;
    private TextView tvWeibo;
    private TextView tvWechat;
    private TextView tvQq;
    private static final String TAG = "ActivityAccount";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_account;
    }

    /**
     * Left empty because the setup runs in the initView(Bundle) overload.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("账号安全");

        rl_default_head = findViewById(R.id.rl_default_head);

        //设置沉浸式状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);

        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);

        iv_right_qq = findViewById(R.id.iv_right_qq);
        iv_right_wechat = findViewById(R.id.iv_right_wechat);
        iv_right_phone = findViewById(R.id.iv_right_phone);
        iv_right_weibo = findViewById(R.id.iv_right_weibo);
        tvPhone = findViewById(R.id.tv_phone);
        tvWechat = findViewById(R.id.tv_wechat);
        tvWeibo = findViewById(R.id.tv_weibo);
        tvQq = findViewById(R.id.tv_qq);
        rlWechat = findViewById(R.id.rl_wechat);
        rlPhone = findViewById(R.id.rl_phone);
        rlWeibo = findViewById(R.id.rl_weibo);
        rlQq = findViewById(R.id.rl_qq);

        String mobile = UserLoginManager.getInstance().getUserMobile();
        Log.e(TAG, "mobile:" + mobile);
        // The number is formatted with a "+86 " prefix and a trailing space. With a null mobile,
        // %s prints the text "null".
        tvPhone.setText(String.format("+86 %s ", mobile));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_default_black) {
            finish();

        }
    }
}
