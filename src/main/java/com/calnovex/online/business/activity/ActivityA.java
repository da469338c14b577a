/*
 * Screen without a title bar, with its layout set through ContentView. Its only wired action shows
 * a short toast when btn1 is clicked.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.fast.frame.ui.activity.ContentView;
import com.calnovex.online.R;
import com.calnovex.online.ui.ActivityCommon;
import com.umeng.socialize.media.UMImage;

@ContentView(R.layout.activity_a)
public class ActivityA extends ActivityCommon {
    @BindView(R.id.btn1)
    Button btn1;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    private UMImage imagelocal;

    @BindView(R.id.ll_root)
    LinearLayout llRoot;
    @Override
    public void onInitStart(Bundle savedInstanceState) {
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    /**
     * Only btn1 is handled here; llRoot and ivShare are bound but have no handler.
     */
    @OnClick({R.id.btn1})
    public void onViewClicked() {
        Toast.makeText(this, "dd", Toast.LENGTH_SHORT).show();
    }
}
