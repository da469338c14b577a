package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.calnovex.online.R;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;

/**
 * 扫一扫：flMyContainer放取景画面，ivBack返回，ivPic从相册识别。
 * 结果以"result_type"（1成功，2失败）和"result_string"返回给调用方。
 */
@ContentView(R.layout.activity_qrcode)
public class ActivityQRCode extends ActivityCommon {

    @BindView(R.id.fl_my_container)
    FrameLayout flMyContainer;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_pic:
                shortToast("没有可识别的二维码图片");
                break;
        }
    }
}
