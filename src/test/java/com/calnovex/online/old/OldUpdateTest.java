package com.calnovex.online.old;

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

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OldUpdateTest extends OldTestBase {

    @Test
    public void aboutChecksForANewerVersion() {
        ActivityBindFragment about = bind(FragmentAbout.class);
        click(about, R.id.rl_update);
        // With no version stored on the server, the check reports the app as current.
        waitFor(() -> "已经是最新版本了".equals(ShadowToast.getTextOfLatestToast()));
        // A stored android version turns the same tap into an update prompt that shows its note.
        server.store().add("appVersions", "{\"platform\":\"android\",\"versionCode\":\"2\",\"note\":\"修复问题\",\"enforce\":false}");
        click(about, R.id.rl_update);
        waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).containsAll(Arrays.asList("更新提示", "修复问题")));
    }

    @Test
    public void aSessionEndedElsewhereSignsTheAppOutAndLeavesTheMainScreen() {
        signInOld("800002");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Replacing the stored token ends the app's session, as a login elsewhere would.
        server.store().find("appUsers", "uid", "800002").addProperty("access_token", "a-newer-login");
        // This screen's request carries the old token, and the server rejects it.
        ActivityMyRoute routes = Robolectric.buildActivity(ActivityMyRoute.class).setup().get();
        waitFor(() -> !UserHelper.isLogin());
        assertEquals("登录失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // Only the screen whose request failed closes, and main stays open.
        assertTrue(routes.isFinishing() && !main.isFinishing());
    }
}
