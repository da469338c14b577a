/*
 * Robolectric tests of signing in and out run against the fake server. They cover SMS-code login
 * with an area code, refused captchas, codes and numbers, and the carrier's one-key login. They
 * also cover QQ and Weibo logins bound to a phone number, password reset and logout. The
 * onekey.env system property decides whether a signed-out "me" tab leads to the one-key screen or
 * the SMS login screen, and noCarrier clears it after every test. Captchas and SMS codes are read
 * back from server.store(). Each test waits for a screen to finish or for a toast before checking
 * UserLoginManager.
 */
package com.calnovex.online.signin;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.calnovex.online.activity.BindMobileActivity;
import com.calnovex.online.activity.ChangeAreaCodeActivity;
import com.calnovex.online.activity.ForgetPasswordActivity;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.NewLoginActivity;
import com.calnovex.online.activity.OneKeyBindActivity;
import com.calnovex.online.activity.OneKeyLoginActivity;
import com.calnovex.online.activity.setting.ActivitySetting;
import com.calnovex.online.fragment.MeFragment;
import com.calnovex.online.manager.UserLoginManager;
import com.google.gson.JsonObject;
import com.mobile.auth.gatewayauth.LoginAuthActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.calnovex.online.signin.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTestBase {

    @After
    public void noCarrier() {
        // System properties last for the whole JVM, so without this a one-key test would send
        // later tests' "me" tab to the one-key screen.
        System.clearProperty("onekey.env");
    }

    /** The login screen a signed-out user gets from the "me" tab. */
    static <T extends Activity> ActivityController<T> loginFromMe(Class<T> type) {
        // Signed out, the settings row on the me tab opens a login screen instead of settings;
        // which one depends on onekey.env, so the caller names the type it expects.
        MeFragment me = me();
        tap(me.getView().findViewById(R.id.rl_me_settings));
        // The controller is returned, not only the activity, so that the one-key tests can pause
        // and resume the screen.
        return open(me.getActivity(), type);
    }

    /** Types the mobile, reads the captcha the server drew and asks for the SMS code. */
    static void askCode(Activity a, int phone, int captcha, String mobile, Runnable send) {
        ((EditText) a.findViewById(phone)).setText(mobile);
        // The server draws a captcha only after the mobile is typed, keyed by that mobile, so the
        // test types its answer from the store rather than from the image.
        waitFor(() -> server.store().captcha(mobile) != null);
        ((EditText) a.findViewById(captcha)).setText(server.store().captcha(mobile));
        // send is the screen's own request button: tapped on the login screen, clicked on the
        // others.
        send.run();
    }

    /**
     * The carrier page's login button is found by position, as the first child of the content's
     * first child, so these tests depend on that page's layout order.
     */
    static void carrierLogin(LoginAuthActivity page) {
        ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
    }

    @Test
    public void smsCodeLoginWithAreaCode() {
        NewLoginActivity login = loginFromMe(NewLoginActivity.class).get();
        login.findViewById(R.id.tv_change_area_code).performClick();
        ChangeAreaCodeActivity area = open(login, ChangeAreaCodeActivity.class).get();
        ((android.widget.ListView) area.findViewById(R.id.lv_area_code)).performItemClick(null, 1, 1);
        // returnResult hands the area screen's choice back to login; row 1 of the list is +852.
        returnResult(login, area);
        assertEquals("+852", ((TextView) login.findViewById(R.id.tv_change_area_code)).getText().toString());

        // The login screen's code button acts on touch-up, hence tap.
        askCode(login, R.id.et_phone, R.id.et_img_yzm, "13900001111", () -> tap(login.findViewById(R.id.tv_yzm)));
        EditText code = login.findViewById(R.id.et_yzm);
        // The code field fills itself once the SMS code arrives, so a non-empty field means the
        // server sent one.
        waitFor(() -> code.length() > 0);
        login.findViewById(R.id.cb_login).performClick();
        login.findViewById(R.id.button_register).performClick();
        // Success finishes the login screen; the saved mobile is the bare number, without +852.
        waitFor(login::isFinishing);
        assertTrue(UserLoginManager.getInstance().isLoggedin());
        assertEquals("13900001111", UserLoginManager.getInstance().getUserMobile());
    }

    @Test
    public void wrongCaptchaAndWrongCodeAreRefused() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900002222");
        // The captcha is waited for so that the wrong answer is checked against a drawn captcha.
        waitFor(() -> server.store().captcha("13900002222") != null);
        ((EditText) login.findViewById(R.id.et_img_yzm)).setText("0000");
        tap(login.findViewById(R.id.tv_yzm));
        waitFor(() -> "图形验证码错误！".equals(ShadowToast.getTextOfLatestToast()));
        // A refused captcha sends no SMS code: the store holds none for the number.
        assertEquals(null, server.store().smsCode("13900002222"));

        ((EditText) login.findViewById(R.id.et_img_yzm)).setText(server.store().captcha("13900002222"));
        tap(login.findViewById(R.id.tv_yzm));
        EditText code = login.findViewById(R.id.et_yzm);
        waitFor(() -> code.length() > 0);
        // Appending a digit makes the code wrong while keeping the correct digits in front.
        code.setText(code.getText() + "9");
        login.findViewById(R.id.cb_login).performClick();
        login.findViewById(R.id.button_register).performClick();
        waitFor(() -> "登录失败！".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the screen open.
        assertFalse(login.isFinishing());
        assertFalse(UserLoginManager.getInstance().isLoggedin());
    }

    @Test
    public void aNumberCutShortAfterTheCodeCameIsRefused() {
        NewLoginActivity login = Robolectric.buildActivity(NewLoginActivity.class).setup().get();
        askCode(login, R.id.et_phone, R.id.et_img_yzm, "13900004444", () -> tap(login.findViewById(R.id.tv_yzm)));
        EditText code = login.findViewById(R.id.et_yzm);
        waitFor(() -> code.length() > 0);
        ((EditText) login.findViewById(R.id.et_phone)).setText("1390000444");
        login.findViewById(R.id.cb_login).performClick();
        login.findViewById(R.id.button_register).performClick();
        // The toast is read right after the click without waiting, so the shortened ten-digit
        // number is refused on the device before any request, even though the code was sent for
        // the full number.
        assertEquals("手机号码错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(UserLoginManager.getInstance().isLoggedin());
    }

    @Test
    public void oneKeyLogin() {
        // noCarrier clears this after the test.
        System.setProperty("onekey.env", "true");
        ActivityController<OneKeyLoginActivity> oneKey = loginFromMe(OneKeyLoginActivity.class);
        // The one-key screen starts the carrier's authorization page at once.
        LoginAuthActivity page = open(oneKey.get(), LoginAuthActivity.class).get();
        // The one-key screen stays paused while the carrier page is in front and is resumed only
        // after that page finishes; by then it must be finishing too.
        oneKey.pause();
        carrierLogin(page);
        waitFor(page::isFinishing);
        oneKey.resume();
        assertTrue(oneKey.get().isFinishing());
        assertTrue(UserLoginManager.getInstance().isLoggedin());
        // The carrier page signs in with the number it gives for this phone.
        assertEquals("13800138000", UserLoginManager.getInstance().getUserMobile());
    }

    @Test
    public void qqLoginBindsThisPhonesNumber() {
        System.setProperty("onekey.env", "true");
        ActivityController<OneKeyLoginActivity> oneKey = loginFromMe(OneKeyLoginActivity.class);
        // Tapping QQ on the carrier page finishes the one-key screen, which then starts the bind
        // screen.
        open(oneKey.get(), LoginAuthActivity.class).get().findViewById(R.id.im_qq_login).performClick();
        waitFor(oneKey.get()::isFinishing);
        OneKeyBindActivity bind = open(oneKey.get(), OneKeyBindActivity.class).get();
        LoginAuthActivity page = open(bind, LoginAuthActivity.class).get();
        // The bind flow reuses the carrier page with binding texts, compared as the toString of
        // the list of texts in view order.
        assertEquals("[绑定本机号码并且登录, 绑定其他号码, 嗨！你好！\n绑定手机号码]", texts(page.getWindow().getDecorView()).toString());
        carrierLogin(page);
        waitFor(bind::isFinishing);
        assertTrue(UserLoginManager.getInstance().isLoggedin());
        // The carrier number's user record gains the QQ profile's openid under key "2" of others.
        JsonObject user = server.store().userByMobile("13800138000");
        String qq = server.store().find("thirdPartyProfiles", "platform", "QQ").get("openid").getAsString();
        assertEquals(qq, user.getAsJsonObject("others").get("2").getAsString());
        // The app's user name is taken from the server user's nickname.
        assertEquals(user.get("nickname").getAsString(), UserLoginManager.getInstance().getUserName());
    }

    @Test
    public void weiboLoginBindsAnotherNumber() {
        System.setProperty("onekey.env", "true");
        ActivityController<OneKeyLoginActivity> oneKey = loginFromMe(OneKeyLoginActivity.class);
        open(oneKey.get(), LoginAuthActivity.class).get().findViewById(R.id.im_weibo_login).performClick();
        waitFor(oneKey.get()::isFinishing);
        OneKeyBindActivity bind = open(oneKey.get(), OneKeyBindActivity.class).get();
        open(bind, LoginAuthActivity.class).get().findViewById(R.id.button_go_to_other).performClick();
        // Choosing another number leads from the carrier page to BindMobileActivity, started from
        // the bind screen.
        BindMobileActivity other = open(bind, BindMobileActivity.class).get();
        askCode(other, R.id.et_bind_phone, R.id.et_bind_img_yzm, "13900003333", () -> other.findViewById(R.id.tv_bind_yzm).performClick());
        EditText code = other.findViewById(R.id.et_bind_yzm);
        waitFor(() -> code.length() > 0);
        other.findViewById(R.id.button_bind).performClick();
        waitFor(other::isFinishing);
        assertEquals("13900003333", UserLoginManager.getInstance().getUserMobile());
        String weibo = server.store().find("thirdPartyProfiles", "platform", "SINA").get("id").getAsString();
        // Weibo's id lands under key "3" of the new number's user record.
        assertEquals(weibo, server.store().userByMobile("13900003333").getAsJsonObject("others").get("3").getAsString());
    }

    @Test
    public void resetPassword() {
        ForgetPasswordActivity reset = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // The reset screen has the same captcha and code steps as login, with the same field ids.
        askCode(reset, R.id.et_phone, R.id.et_img_yzm, "13900000002", () -> reset.findViewById(R.id.tv_yzm).performClick());
        EditText code = reset.findViewById(R.id.et_yzm);
        waitFor(() -> code.length() > 0);
        ((EditText) reset.findViewById(R.id.et_password)).setText("lu-shu-2024");
        reset.findViewById(R.id.button_forget_password).performClick();
        waitFor(reset::isFinishing);
        // The server's record holds the new password once the reset screen has finished.
        assertEquals("lu-shu-2024", server.store().userByMobile("13900000002").get("password").getAsString());
    }

    @Test
    public void logOutBackToMainSignedOut() {
        // The user is signed in before the main screen is built, so the me tab opens settings.
        signIn("13900000001");
        MeFragment me = me();
        tap(me.getView().findViewById(R.id.rl_me_settings));
        ActivitySetting settings = open(me.getActivity(), ActivitySetting.class).get();
        settings.findViewById(R.id.tv_logout).performClick();
        // choose picks the confirm button of the logout dialog; settings is checked as finishing
        // at once, without waiting.
        choose("确定退出");
        assertTrue(settings.isFinishing());
        assertFalse(UserLoginManager.getInstance().isLoggedin());
        // Logout starts MainActivity from settings, and its freshly built me tab must lead to the
        // SMS login screen again, since onekey.env is unset here.
        MeFragment signedOut = me(open(settings, MainActivity.class).get());
        tap(signedOut.getView().findViewById(R.id.rl_me_settings));
        open(signedOut.getActivity(), NewLoginActivity.class);
    }
}
