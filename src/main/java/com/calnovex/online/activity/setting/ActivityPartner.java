/*
 * Shows a fixed partner page with a back button and one large image. After the window gains focus,
 * which is when the image view has been laid out and has a real size, the image's layout size is
 * changed so that it spans the screen width. Its height is scaled by the same factor, so the
 * proportions stay the same.
 */
package com.calnovex.online.activity.setting;

import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.online.R;

/**
 * 我的--->合伙人页面
 */

public class ActivityPartner extends BaseActivity implements View.OnClickListener {
    private ImageView image_partner_back;
    private ImageView im_partner_all;
    private RelativeLayout rl_me_partner_head;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_me_partner;
    }

    @Override
    protected void initView() {
        rl_me_partner_head = findViewById(R.id.rl_me_partner_head);
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_me_partner_head);
        StatusBarUtil.setLightMode(this);
        image_partner_back = findViewById(R.id.image_partner_back);
        image_partner_back.setOnClickListener(this);
        im_partner_all = findViewById(R.id.im_partner_all);
    }

    /**
     * Runs on every focus gain. After the first resize the view already matches the screen width,
     * so the factor is 1 and the size stays the same.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            try {
                //按屏幕宽度等比缩放图片
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int width = dm.widthPixels;// 宽度
                float V_width=width;
                // Factor from the view's current width to the screen width. For example, a
                // 1080-pixel screen and a 540x900 view give 2.0, so the height becomes 1800 and
                // the width 1080.
                float B_width=(float)width / (float)im_partner_all.getWidth();
                float height_id = dm.heightPixels;
                int H_height = (int)(B_width * im_partner_all.getHeight());
                ViewGroup.LayoutParams params = im_partner_all.getLayoutParams();
                params.width = (int)V_width;
                params.height = H_height;
                im_partner_all.setLayoutParams(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_partner_back:
                finish();
                break;
        }
    }
}
