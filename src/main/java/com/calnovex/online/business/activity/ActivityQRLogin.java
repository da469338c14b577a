/*
 * Confirms a QR-code login. The "Id" extra is read into mId. Tapping tv_confirm sends mId with
 * Api.qrLogin and shows a loading indicator from onStart to onFinish. On success it shows a toast
 * and closes. tv_cancel closes the screen without sending any request.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import android.view.View;

import com.calnovex.online.R;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.ui.ActivityCommon;
import com.fast.frame.ui.activity.ContentView;

/**
 * 扫码登录：确认后让网页端登录当前账号，"Id"为二维码内容
 */
@ContentView(R.layout.activity_qr_login)
public class ActivityQRLogin extends ActivityCommon {

    private String mId;

    @Override
    public String bindTitleBarText() {
        return "扫码登录";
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
        // If the extra is missing, mId is null and is passed on to the request unchanged.
        mId = getIntent().getStringExtra("Id");
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request with the same mId.
                Api.qrLogin(getHttpTaskKey(), mId, new OnLoadListener<String>() {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onFinish() {
                        // onFinish hides the loading indicator that onStart showed.
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(String message, String data) {
                        shortToast("登录成功");
                        finish();
                    }
                });
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
