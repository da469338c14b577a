package com.calnovex.online.old;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.item.pojo.UserBean;
import com.calnovex.online.ui.activity.ActivityBindFragment;
import com.calnovex.online.ui.fragment.FragmentConfig;
import com.fast.library.utils.GsonUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/** The older generation's screens against app-server.example; each test starts signed out. */
public abstract class OldTestBase extends AppTestBase {

    /** Signed out, with the permissions the screens ask for granted and a position to report. */
    @Before
    public void signedOut() {
        // Every test starts signed out, whatever the previous test left.
        UserHelper.loginOut(null);
        // A default position. Tests that need another one set these before building their screens.
        System.setProperty("location.lat", "31.176648");
        System.setProperty("location.lng", "121.388475");
        // Granted up front, so no screen stops at a permission request.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.RECORD_AUDIO);
    }

    @After
    public void noPosition() {
        // Cleared so the position does not leak into test classes that set none.
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
    }

    /** Signs in as a seeded account with a session the server issued, as a finished login leaves it. */
    static UserBean signInOld(String uid) {
        JsonObject u = server.store().find("appUsers", "uid", uid);
        // nanoTime makes every sign-in's token new, for example "session-800001-" plus the time.
        // An earlier session of the same uid is then never reused.
        u.addProperty("access_token", "session-" + uid + "-" + System.nanoTime());
        UserBean bean = GsonUtils.toBean(u.toString(), UserBean.class);
        // The bean carries the token just stored on the server, so the app's session matches the
        // server's.
        UserHelper.loginSuccess(bean);
        return bean;
    }

    /** A fragment screen as Router opens it (ActivityBindFragment showing the fragment). */
    static ActivityBindFragment bind(Class<?> fragment) {
        // The extras come from FragmentConfig with null arguments, so the fragment opens with no
        // arguments.
        return Robolectric.buildActivity(ActivityBindFragment.class, new Intent(RuntimeEnvironment.getApplication(),
                ActivityBindFragment.class).putExtras(FragmentConfig.getConfig(fragment.getName(), null))).setup().get();
    }

    /** Hands the result a finished screen set back to the screen that started it. */
    static void back(Activity parent, Activity child) {
        ShadowActivity s = Shadows.shadowOf(child);
        // The child's own intent serves as the request intent, with the result code and data it
        // set.
        Shadows.shadowOf(parent).receiveResult(child.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** Clicks a view once the main looper is idle (ButterKnife drops clicks until then). */
    static void click(View v) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The row at a position of a list, laid out (rows may be as tall as the list). */
    static View row(RecyclerView list, int position) {
        // Scrolling alone lays nothing out. The measure and layout at 1080×1920 create the holder,
        // which would otherwise be null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible texts of every row of a list. */
    static List<String> rows(Activity a, int listId) {
        RecyclerView list = a.findViewById(listId);
        List<String> out = new ArrayList<>();
        // A list with no adapter gives no rows. Each row is laid out in turn, so rows off screen
        // are read too.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) out.addAll(texts(row(list, i)));
        return out;
    }
}
