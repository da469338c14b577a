/*
 * Runs one long account journey on the older screens: sign up by phone with an SMS code, change
 * the phone number, see an unread message counted, send feedback, then log out. Each step relies
 * on the session the steps before it left, so their order matters. enterCode waits until the
 * server has recorded a code for the mobile, types it and waits for the code screen to finish.
 * Each finished child screen hands its result back to its parent through back, the child before
 * its parent.
 */
package com.calnovex.online.old;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityAdvice;
import com.calnovex.online.business.activity.ActivityMain;
import com.calnovex.online.business.fragment.FragmentNewPhone;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.http.CommonRequest;
import com.calnovex.online.ui.activity.ActivityBindFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OldAccountTest extends OldTestBase {

    static void enterCode(ActivityBindFragment sms, String mobile) {
        // Sending the code is asynchronous, and reading it before the store has it would give
        // null.
        waitFor(() -> server.store().smsCode(mobile) != null);
        ViewGroup code = sms.findViewById(R.id.code_view);
        ((EditText) code.getChildAt(code.getChildCount() - 1)).setText(server.store().smsCode(mobile));
        waitFor(sms::isFinishing);
    }

    @Test
    public void signUpByPhoneFromTheMeTabThenChangePhoneSeeUnreadCountSendFeedbackAndLogOut() {
        // The controller is kept so the main screen can be paused and resumed later to refresh the
        // unread count.
        ActivityController<ActivityMain> c = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityMain main = c.get();
        click(main, R.id.ll_item5);
        ActivityBindFragment login = next(main, ActivityBindFragment.class);
        click(login, R.id.rb_login_phone);
        ActivityBindFragment phone = next(login, ActivityBindFragment.class);
        type(phone, R.id.et_phone, "13912345678");
        click(phone, R.id.rb_ok);
        // Submitting the phone number first shows an agreement dialog, which must be accepted
        // before the code screen opens.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree));
        enterCode(next(phone, ActivityBindFragment.class), "13912345678");
        assertTrue(UserHelper.isLogin() && CommonRequest.sCookie.startsWith("SESSION="));
        // Results go back innermost first: the phone screen to login, then login to main.
        back(login, phone);
        back(main, login);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // Page 3 of the pager is the me tab, the one ll_item5 selects.
        Fragment me = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        // The default name is 用户 plus the last four digits of 13912345678.
        assertEquals("用户5678", ((TextView) me.getView().findViewById(R.id.tv_name)).getText().toString());

        ActivityBindFragment newPhone = bind(FragmentNewPhone.class);
        type(newPhone, R.id.et_phone, "13912340000");
        click(newPhone, R.id.rb_ok);
        enterCode(next(newPhone, ActivityBindFragment.class), "13912340000");
        assertEquals("13912340000", UserHelper.getUserBean().getMobile());

        server.store().add("appMessages", "{\"uid\":\"" + UserHelper.getUid() + "\",\"type\":\"fans\",\"read\":false}");
        // Pausing and resuming main makes it fetch the unread count again, which picks up the
        // message just added for this uid.
        c.pause().resume();
        waitFor(() -> UserHelper.getUnreadMsgCount() == 1);

        ActivityAdvice advice = Robolectric.buildActivity(ActivityAdvice.class).setup().get();
        type(advice, R.id.et_advice, "地图加载太慢，希望优化");
        click(advice, R.id.tv_submit);
        waitFor(() -> server.store().table("appFeedback").size() == 1);
        assertEquals("地图加载太慢，希望优化", server.store().table("appFeedback").get(0).get("content").getAsString());

        click(me.getView().findViewById(R.id.iv_setting));
        ActivityBindFragment center = next(main, ActivityBindFragment.class);
        // Row 9 of the settings list opens the account screen, and that screen's row 3 holds the
        // log-out button, confirmed in the dialog it shows.
        click(row(center.findViewById(R.id.rvItems), 9));
        ActivityBindFragment account = next(center, ActivityBindFragment.class);
        click(row(account.findViewById(R.id.rvItems), 3).findViewById(R.id.rb_button));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !UserHelper.isLogin());
    }
}
