/*
 * Covers two app-wide behaviours of the business app. The first is the About page's version check,
 * from the up-to-date toast through the update dialog to the install intent. The second is the
 * sign-out that follows when a signed-in user's stored access token is replaced.
 */
package com.calnovex.online.old;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityMain;
import com.calnovex.online.business.activity.ActivityMyRoute;
import com.calnovex.online.business.fragment.FragmentAbout;
import com.calnovex.online.business.logic.UserHelper;
import com.calnovex.online.ui.activity.ActivityBindFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OldUpdateTest extends OldTestBase {

    @Test
    public void aboutChecksForANewerVersion() throws Exception {
        ActivityBindFragment about = bind(FragmentAbout.class);
        click(about, R.id.rl_update);
        waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        // The upload path repeats the host and path of the downloadUrl added below under
        // server.url(), so the download has a file to fetch. The body is just the two bytes that
        // open a zip archive.
        HttpURLConnection put = (HttpURLConnection) new URL(server.url() + "/app-server.example/apk/2.apk").openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write("PK".getBytes());
        assertEquals(200, put.getResponseCode());
        // A record with versionCode 2 and enforce false makes the next check offer an optional
        // update.
        server.store().add("appVersions", "{\"platform\":\"android\",\"versionCode\":\"2\",\"note\":\"修复问题\",\"enforce\":false,"
                + "\"downloadUrl\":\"https://app-server.example/apk/2.apk\"}");
        click(about, R.id.rl_update);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("更新提示", "修复问题")));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = {null};
        // The assignment inside the condition keeps the started intent once one appears.
        waitFor(() -> (install[0] = nextScreen(about)) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        // The APK is handed over through a content URI with read permission granted to the
        // receiving app.
        assertEquals("content", install[0].getData().getScheme());
        assertTrue((install[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aSessionEndedElsewhereSignsTheAppOutAndLeavesTheMainScreen() {
        signInOld("800002");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Replacing the stored access_token makes the token the app holds stale, so the newly
        // opened ActivityMyRoute meets a rejected session.
        server.store().find("appUsers", "uid", "800002").addProperty("access_token", "a-newer-login");
        ActivityMyRoute routes = Robolectric.buildActivity(ActivityMyRoute.class).setup().get();
        waitFor(() -> !UserHelper.isLogin());
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Only the screen that met the rejection finishes, and the main screen stays open.
        assertTrue(routes.isFinishing() && !main.isFinishing());
    }
}
