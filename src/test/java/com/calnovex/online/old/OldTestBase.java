package com.calnovex.online.old;

import android.Manifest;
import android.app.Activity;
import android.widget.TextView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.item.pojo.UserBean;
import com.fast.library.utils.GsonUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** The older generation's screens against app-server.example; each test starts signed out. */
public abstract class OldTestBase extends AppTestBase {

    /** Signed out, with the permissions the screens ask for granted. */
    @Before
    public void signedOut() {
        UserHelper.loginOut(null);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** Signs in as a seeded account with a session the server issued, as a finished login leaves it. */
    static UserBean signInOld(String uid) {
        JsonObject u = server.store().find("appUsers", "uid", uid);
        u.addProperty("access_token", "session-" + uid + "-" + System.nanoTime());
        UserBean bean = GsonUtils.toBean(u.toString(), UserBean.class);
        UserHelper.loginSuccess(bean);
        return bean;
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void back(Activity parent, Activity child) {
        ShadowActivity s = Shadows.shadowOf(child);
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }
}
