package com.calnovex.online.old;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityMain;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.http.CommonRequest;
import com.calnovex.online.ui.activity.ActivityBindFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OldAccountTest extends OldTestBase {

    @Test
    public void signUpByPhoneFromTheMeTab() {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        main.findViewById(R.id.ll_item5).performClick();
        ActivityBindFragment login = next(main, ActivityBindFragment.class);
        login.findViewById(R.id.rb_login_phone).performClick();
        ActivityBindFragment phone = next(login, ActivityBindFragment.class);
        type(phone, R.id.et_phone, "13912345678");
        phone.findViewById(R.id.rb_ok).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        ActivityBindFragment sms = next(phone, ActivityBindFragment.class);
        waitFor(() -> server.store().smsCode("13912345678") != null);
        ViewGroup code = sms.findViewById(R.id.code_view);
        ((EditText) code.getChildAt(code.getChildCount() - 1)).setText(server.store().smsCode("13912345678"));
        try { waitFor(sms::isFinishing); } catch (AssertionError e) { System.out.println("DBG toast=" + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " login=" + UserHelper.isLogin()); throw e; }
        assertTrue(UserHelper.isLogin() && CommonRequest.sCookie.startsWith("SESSION="));
        back(phone, sms);
        back(login, phone);
        back(main, login);
        ViewPager pager = main.findViewById(R.id.view_pager);
        Fragment me = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        assertEquals("用户5678", ((TextView) me.getView().findViewById(R.id.tv_name)).getText().toString());
    }
}
