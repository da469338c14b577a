/*
 * Shows the static "about us" screen. initView(Bundle) sets the title, makes the status bar
 * translucent over the header with dark icons, and wires the back arrow. onClick closes the screen
 * when that arrow is tapped.
 */
package com.calnovex.online.activity.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.online.R;

public class ActivityAbout extends BaseActivity implements View.OnClickListener {
    private TextView tv_default_title;
    private RelativeLayout rl_default_head;
    private ImageView image_default_black;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_about;
    }

    /**
     * Left empty because all view setup is in the initView(Bundle) overload below.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("关于我们");

        rl_default_head = findViewById(R.id.rl_default_head);

        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);

        //设置沉浸式状态栏
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.image_default_black) {
            finish();
        }
    }
}
