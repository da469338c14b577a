/*
 * Splash screen without a title bar. It schedules a jump to ActivityMain after 500 ms and then
 * finishes itself. On Android 6.0 and later, it also asks for a set of runtime permissions at the
 * same time. The jump does not wait for the permission answers.
 */
package com.calnovex.online.business.activity;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.app.ActivityCompat;

import com.calnovex.online.router.EasyRouter;
import com.fast.frame.ui.activity.ContentView;
import com.calnovex.online.R;
import com.calnovex.online.ui.ActivityCommon;

@ContentView(R.layout.activity_launcher)
public class ActivityLauncher extends ActivityCommon {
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
        // The Handler is created on the main thread, so the delayed jump runs there. Finishing
        // right after the jump removes the splash from the back stack.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                EasyRouter.of(activity()).className(ActivityMain.class).jump();
                finish();
            }
        }, 500);

        // Runtime permission requests exist only from API 23 (M); on older versions, permissions
        // are granted at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.CALL_PHONE,
                Manifest.permission.READ_LOGS,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.SET_DEBUG_APP,
                Manifest.permission.SYSTEM_ALERT_WINDOW,
                Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.WRITE_APN_SETTINGS}, 123);
        }
    }

    /**
     * The body is empty, so the user's answers to the permission request have no effect on what
     * this screen does.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }
}
