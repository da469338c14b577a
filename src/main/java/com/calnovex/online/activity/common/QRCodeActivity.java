/*
 * Opens a camera scanner for QR codes inside this screen and reports the decoded text in a toast.
 * initView puts a lib_zxing CaptureFragment into fl_my_container and registers an analyze
 * callback. On success the callback shows "解析结果:" plus the text, and on failure it shows a failure
 * toast. Both branches then finish the activity, so each opening scans at most once and returns
 * nothing to the caller through setResult.
 */
package com.calnovex.online.activity.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.calnovex.commonbase.base.BaseActivity;
import com.calnovex.commonbase.util.StatusBarUtil;
import com.calnovex.online.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

/**
 * 首页“扫一扫”：fl_my_container放取景画面，识别出的内容以“解析结果:”提示后返回。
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
        // The callback is set before the fragment is committed so that it is in place before any
        // scan result can arrive.
        CaptureFragment captureFragment = new CaptureFragment();
        captureFragment.setAnalyzeCallback(new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                Toast.makeText(QRCodeActivity.this, "解析结果:" + result, Toast.LENGTH_LONG).show();
                finish();
            }

            @Override
            public void onAnalyzeFailed() {
                Toast.makeText(QRCodeActivity.this, "解析二维码失败", Toast.LENGTH_LONG).show();
                finish();
            }
        });
        // replace() clears anything already in the container, so only one capture fragment is ever
        // shown there.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
    }
}
