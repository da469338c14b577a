package com.calnovex.online.activity.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.commonbase.util.StatusBarUtil;
import com.calnovex.online.R;

/**
 * 首页“扫一扫”。本应用没有集成相机扫码，页面只给出提示并可返回。
 */
public class QRCodeActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qr_code;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        RelativeLayout rl_default_head = findViewById(R.id.rl_default_head);
        ImageView image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_default_head);
        StatusBarUtil.setLightMode(this);
    }
}
