/*
 * Checks the older launcher's path to the main screen and the scanning flow reached from the home
 * tab. The launcher finishes by itself and opens main, whose four tab items must each show their
 * own fragment at the matching pager page. scan opens the scan screen from the intent main really
 * sent and can pick a picture through the album path. The camera.image and picker.dir properties
 * point the screen at images that qrFile writes, and each is cleared before the next case sets the
 * other.
 */
package com.calnovex.online.old;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityLauncher;
import com.calnovex.online.business.activity.ActivityMain;
import com.calnovex.online.business.activity.ActivityQRCode;
import com.calnovex.online.business.activity.ActivityQRLogin;
import com.calnovex.online.business.fragment.FragmentCommunity;
import com.calnovex.online.business.fragment.FragmentHome1;
import com.calnovex.online.business.fragment.FragmentMe;
import com.calnovex.online.business.fragment.FragmentNearBy;
import com.calnovex.online.business.takephoto.ActivityTakePhoto;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.calnovex.online.home.HomeFeedTest.qrFile;

public class OldLauncherTest extends OldTestBase {

    @Test
    public void launcherReachesMainAndEachTabShows() {
        ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
        waitFor(launcher::isFinishing);
        ActivityMain main = next(launcher, ActivityMain.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        // The items map to pages 0 to 3: ll_item4 selects page 2 and ll_item5 page 3. ll_item3 is
        // not among them.
        int[] items = {R.id.ll_item1, R.id.ll_item2, R.id.ll_item4, R.id.ll_item5};
        Class<?>[] tabs = {FragmentHome1.class, FragmentNearBy.class, FragmentCommunity.class, FragmentMe.class};
        for (int i = 0; i < 4; i++) {
            main.findViewById(items[i]).performClick();
            waitFor(() -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(tabs[i], shown.getClass());
            assertTrue(shown.isResumed() && shown.getView().isShown());
        }
    }

    /** Home tab → 扫一扫: the scan screen as it has read the camera's view, or a picture of the album. */
    static ActivityQRCode scan(ActivityMain main, boolean album) {
        click(main, R.id.ll_qrcode);
        // A one-slot array lets the lambda keep the intent, because nextScreen hands each started
        // intent out only once.
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = nextScreen(main)) != null);
        // The scan screen is built from the intent main sent, so it gets whatever extras main put
        // on it.
        ActivityQRCode scan = Robolectric.buildActivity(ActivityQRCode.class, opened[0]).setup().get();
        if (album) {
            // Tapping iv_pic opens the photo picker. It finishes by itself, and its result is
            // handed back to the scan screen.
            click(scan, R.id.iv_pic);
            ActivityTakePhoto pick = next(scan, ActivityTakePhoto.class);
            waitFor(pick::isFinishing);
            back(scan, pick);
        }
        return scan;
    }

    @Test
    public void homeTabScansALoginCodeAPlainTextPictureAndAPictureWithoutACode() throws Exception {
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // A login code: its Type selects the QR login screen and its Content becomes that screen's
        // Id.
        String login = "{\"Type\":\"login\",\"Content\":\"web-7\"}";
        System.setProperty("camera.image", qrFile(login));
        ActivityQRCode scan = scan(main, false);
        // After reading a code, the scan screen finishes by itself, and main then shows the toast
        // and opens whatever the code leads to.
        assertTrue(scan.isFinishing());
        back(main, scan);
        assertEquals("解析结果:" + login, ShadowToast.getTextOfLatestToast());
        Intent qrLogin = nextScreen(main);
        assertEquals(ActivityQRLogin.class.getName(), qrLogin.getComponent().getClassName());
        assertEquals("web-7", qrLogin.getStringExtra("Id"));

        System.clearProperty("camera.image");
        // The picker reads the folder that holds the generated image of a plain text code.
        System.setProperty("picker.dir", new File(qrFile("去丽江看雪山")).getParent());
        scan = scan(main, true);
        assertTrue(scan.isFinishing());
        back(main, scan);
        assertEquals("解析结果:去丽江看雪山", ShadowToast.getTextOfLatestToast());
        System.clearProperty("picker.dir");
        // qrFile(null) gives an image with no code in it, which ends in the failure toast.
        System.setProperty("camera.image", qrFile(null));
        back(main, scan(main, false));
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        System.clearProperty("camera.image");
    }
}
