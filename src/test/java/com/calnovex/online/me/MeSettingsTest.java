/*
 * Drives the me tab's profile, avatar, feedback and car-picking screens against the test server,
 * checking both what the screens show and what the server's store holds afterwards. Each step
 * follows one pattern: tap a view, build the activity the parent started with open, act on it,
 * wait for it to finish, then hand its result back to the parent with returnResult. Tests that
 * change account data sign in with a mobile number of their own, so their records in the store
 * never overlap. photo sets the picker.dir property for a single test, and noPicker clears it
 * after each test.
 */
package com.calnovex.online.me;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.calnovex.online.activity.club.SelectCarActivity;
import com.calnovex.online.activity.club.SelectCarModelActivity;
import com.calnovex.online.activity.photo.ActivityTakePhoto;
import com.calnovex.online.activity.setting.ActivityAdvice;
import com.calnovex.online.activity.setting.ActivityEdit;
import com.calnovex.online.activity.setting.ActivityPersonInfo;
import com.calnovex.online.activity.setting.ActivitySetting;
import com.calnovex.online.fragment.MeFragment;
import com.calnovex.online.helper.OssHelper;
import com.google.gson.JsonObject;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import static com.calnovex.online.signin.Steps.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeSettingsTest extends AppTestBase {

    /**
     * JUnit makes a fresh folder before each test and deletes it afterwards, so each test's
     * head.jpg is new.
     */
    @Rule
    public TemporaryFolder pickerDir = new TemporaryFolder();

    /** A photo in the folder the picker stand-ins hand out. */
    byte[] photo() throws Exception {
        // newFile fails if the name already exists, so photo can be called only once per test.
        File f = pickerDir.newFile("head.jpg");
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", f);
        // The property holds the folder's path until noPicker clears it.
        System.setProperty("picker.dir", pickerDir.getRoot().getPath());
        // The bytes are read back from disk, not taken from the image, because the tests compare
        // the server's stored object with them byte for byte.
        return Files.readAllBytes(f.toPath());
    }

    @After
    public void noPicker() {
        // This runs after every test, failed ones included, so a test that never calls photo
        // cannot inherit a folder from an earlier one.
        System.clearProperty("picker.dir");
    }

    /**
     * Returns the live profile screen, built from the intent that the tap on the profile row
     * started.
     */
    static ActivityPersonInfo personInfo(MeFragment me) {
        tap(me.getView().findViewById(R.id.rl_me_info));
        return open(me.getActivity(), ActivityPersonInfo.class).get();
    }

    /**
     * The click goes to the parent of the matching text view, the row container, not to the label
     * itself.
     */
    static void clickRow(View screen, String text) {
        ((View) find(screen, text).getParent()).performClick();
    }

    @Test
    public void nicknameRoundTrip() {
        signIn("13900000001");
        MeFragment me = me();
        TextView name = me.getView().findViewById(R.id.tv_me_name);
        // The nickname arrives asynchronously. Waiting for the seeded value first means the
        // profile has loaded before the edit field is checked at the next step.
        waitFor(() -> "云游四海".equals(name.getText().toString()));
        ActivityPersonInfo info = personInfo(me);
        info.findViewById(R.id.rl_name).performClick();
        ActivityEdit edit = open(info, ActivityEdit.class).get();
        EditText field = edit.findViewById(R.id.et_edit_context);
        assertEquals("云游四海", field.getText().toString());
        field.setText("山海行者");
        edit.findViewById(R.id.tv_default_enter).performClick();
        // The result is handed back only once the edit screen has finished, so it carries the
        // saved name to info.
        waitFor(edit::isFinishing);
        returnResult(info, edit);
        assertEquals("山海行者", ((TextView) info.findViewById(R.id.iv_name_context)).getText().toString());
        assertEquals("山海行者", server.store().userByMobile("13900000001").get("nickname").getAsString());
        // onResume is called directly because nothing here resumes the fragment again, and the
        // reload it starts is what brings in the new name.
        me.onResume();
        waitFor(() -> "山海行者".equals(name.getText().toString()));
    }

    @Test
    public void avatarPhotoIsUploadedAndSaved() throws Exception {
        byte[] jpg = photo();
        signIn("13900000002");
        MeFragment me = me();
        // The upload needs this client, so the test waits for it to be set after sign-in before
        // choosing a photo.
        waitFor(() -> OssHelper.ossClient != null);
        ActivityPersonInfo info = personInfo(me);
        info.findViewById(R.id.rl_head).performClick();
        choose("拍照");
        ActivityTakePhoto take = open(info, ActivityTakePhoto.class).get();
        waitFor(take::isFinishing);
        returnResult(info, take);
        JsonObject user = server.store().userByMobile("13900000002");
        // Mobile 13900000002 is uid 900002, so the object key ends in /user/900002/head.jpg.
        waitFor(() -> user.get("headImage").getAsString().endsWith("/user/900002/head.jpg"));
        String url = user.get("headImage").getAsString();
        assertTrue(url.startsWith(server.url()));
        // The stored key is the URL with the server's base URL cut off.
        assertArrayEquals(jpg, server.store().object(url.substring(server.url().length())).data);
    }

    @Test
    public void feedbackNeedsTextAndReachesTheServerWithItsPhoto() throws Exception {
        byte[] jpg = photo();
        signIn("13900000003");
        MeFragment me = me();
        tap(me.getView().findViewById(R.id.rl_me_settings));
        ActivitySetting settings = open(me.getActivity(), ActivitySetting.class).get();
        assertEquals("版本：1.0.0", ((TextView) settings.findViewById(R.id.tv_current_version)).getText().toString());
        settings.findViewById(R.id.rl_advise).performClick();
        ActivityAdvice advice = open(settings, ActivityAdvice.class).get();
        advice.findViewById(R.id.button_push_submit).performClick();
        // The empty submission is rejected with a toast, and the count of exactly one row checked
        // further down shows that it sent nothing.
        assertEquals("意见不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) advice.findViewById(R.id.et_advice)).setText("地图加载慢");
        advice.findViewById(R.id.rv_add_banner).performClick();
        choose("从相册中选择");
        returnResult(advice, open(advice, MatisseActivity.class).get());
        advice.findViewById(R.id.button_push_submit).performClick();
        waitFor(advice::isFinishing);
        assertEquals(1, server.store().table("feedback").size());
        JsonObject fb = server.store().table("feedback").get(0);
        assertEquals("地图加载慢", fb.get("content").getAsString());
        assertEquals("900003", fb.get("uid").getAsString());
        // Unlike headImage, the feedback's file field is the object key itself, not a URL.
        assertArrayEquals(jpg, server.store().object(fb.get("file").getAsString()).data);
    }

    @Test
    public void pickCarModel() {
        // No sign-in: choosing a car works signed out.
        MeFragment me = me();
        tap(me.getView().findViewById(R.id.rl_me_car));
        SelectCarActivity brands = open(me.getActivity(), SelectCarActivity.class).get();
        clickRow(brands.getWindow().getDecorView(), "大众");
        SelectCarModelActivity models = open(brands, SelectCarModelActivity.class).get();
        // Selecting the brand lists exactly two models, in this order.
        assertEquals("[帕萨特, 途观L]", texts(models.getWindow().getDecorView()).toString());
        clickRow(models.getWindow().getDecorView(), "途观L");
        assertEquals("途观L", ShadowToast.getTextOfLatestToast());
    }
}
