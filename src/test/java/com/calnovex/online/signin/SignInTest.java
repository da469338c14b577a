package com.calnovex.online.signin;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.NewLoginActivity;
import com.calnovex.online.fragment.MeFragment;
import com.calnovex.online.manager.UserLoginManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTestBase {

    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static MeFragment me() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return (MeFragment) f;
        }
        throw new AssertionError("no MeFragment");
    }

    static <T extends android.app.Activity> org.robolectric.android.controller.ActivityController<T> open(android.app.Activity from, Class<T> type) {
        android.content.Intent i = nextScreen(from);
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup();
    }

    @Test
    public void oneKeyLogin() {
        System.setProperty("onekey.env", "true");
        try {
            MeFragment me = me();
            tap(me.getView().findViewById(R.id.rl_me_settings));
            org.robolectric.android.controller.ActivityController<com.calnovex.online.activity.OneKeyLoginActivity> c = open(me.getActivity(), com.calnovex.online.activity.OneKeyLoginActivity.class);
            com.mobile.auth.gatewayauth.LoginAuthActivity page = next(c.get(), com.mobile.auth.gatewayauth.LoginAuthActivity.class);
            c.pause();
            System.out.println("TEXTS " + texts(page.getWindow().getDecorView()));
            ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0).findViewById(0);
            android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
            root.getChildAt(0).performClick();
            waitFor(page::isFinishing);
            c.resume();
            assertTrue(c.get().isFinishing());
            assertTrue(UserLoginManager.getInstance().isLoggedin());
            assertEquals("13800138000", UserLoginManager.getInstance().getUserMobile());
        } finally {
            System.clearProperty("onekey.env");
        }
    }

    @Test
    public void qqLoginBindsMobile() {
        System.setProperty("onekey.env", "true");
        try {
            MeFragment me = me();
            tap(me.getView().findViewById(R.id.rl_me_settings));
            org.robolectric.android.controller.ActivityController<com.calnovex.online.activity.OneKeyLoginActivity> c = open(me.getActivity(), com.calnovex.online.activity.OneKeyLoginActivity.class);
            com.mobile.auth.gatewayauth.LoginAuthActivity page = next(c.get(), com.mobile.auth.gatewayauth.LoginAuthActivity.class);
            page.findViewById(R.id.im_qq_login).performClick();
            waitFor(c.get()::isFinishing);
            org.robolectric.android.controller.ActivityController<com.calnovex.online.activity.OneKeyBindActivity> b = open(c.get(), com.calnovex.online.activity.OneKeyBindActivity.class);
            com.mobile.auth.gatewayauth.LoginAuthActivity page2 = next(b.get(), com.mobile.auth.gatewayauth.LoginAuthActivity.class);
            System.out.println("TEXTS " + texts(page2.getWindow().getDecorView()));
            android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) page2.findViewById(android.R.id.content)).getChildAt(0);
            root.getChildAt(0).performClick();
            waitFor(b.get()::isFinishing);
            assertTrue(UserLoginManager.getInstance().isLoggedin());
            System.out.println("USER " + server.store().userByMobile("13800138000"));
        } finally {
            System.clearProperty("onekey.env");
        }
    }

    @Test
    public void smsCodeLogin() {
        MeFragment me = me();
        tap(me.getView().findViewById(R.id.rl_me_settings));
        NewLoginActivity login = next(me.getActivity(), NewLoginActivity.class);
        String mobile = "13900001111";
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        waitFor(() -> server.store().captcha(mobile) != null);
        ((EditText) login.findViewById(R.id.et_img_yzm)).setText(server.store().captcha(mobile));
        tap(login.findViewById(R.id.tv_yzm));
        EditText code = login.findViewById(R.id.et_yzm);
        waitFor(() -> code.length() > 0);
        login.findViewById(R.id.cb_login).performClick();
        login.findViewById(R.id.button_register).performClick();
        waitFor(login::isFinishing);
        assertTrue(UserLoginManager.getInstance().isLoggedin());
    }
}
