package com.calnovex.online.me;

import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.calnovex.online.activity.setting.ActivityEdit;
import com.calnovex.online.activity.setting.ActivityPersonInfo;
import com.calnovex.online.fragment.MeFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import static com.calnovex.online.signin.Steps.*;
import static org.junit.Assert.assertEquals;

public class MeSettingsTest extends AppTestBase {

    @Test
    public void nicknameRoundTrip() {
        signIn(server, "13900000001");
        MeFragment me = me();
        TextView name = me.getView().findViewById(R.id.tv_me_name);
        waitFor(() -> "云游四海".equals(name.getText().toString()));
        tap(me.getView().findViewById(R.id.rl_me_info));
        ActivityController<ActivityPersonInfo> info = open(me.getActivity(), ActivityPersonInfo.class);
        info.get().findViewById(R.id.rl_name).performClick();
        ActivityController<ActivityEdit> edit = open(info.get(), ActivityEdit.class);
        EditText field = edit.get().findViewById(R.id.et_edit_context);
        assertEquals("云游四海", field.getText().toString());
        field.setText("山海行者");
        edit.get().findViewById(R.id.tv_default_enter).performClick();
        waitFor(edit.get()::isFinishing);
        returnResult(info.get(), edit.get());
        assertEquals("山海行者", ((TextView) info.get().findViewById(R.id.iv_name_context)).getText().toString());
        assertEquals("山海行者", server.store().userByMobile("13900000001").get("nickname").getAsString());
        me.onResume();
        waitFor(() -> "山海行者".equals(name.getText().toString()));
    }

    @org.junit.Rule
    public org.junit.rules.TemporaryFolder tmp = new org.junit.rules.TemporaryFolder();

    java.io.File photo() throws Exception {
        java.io.File f = tmp.newFile("head.jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        System.setProperty("picker.dir", tmp.getRoot().getPath());
        return f;
    }

    @Test
    public void avatar() throws Exception {
        photo();
        signIn(server, "13900000002");
        MeFragment me = me();
        waitFor(() -> com.calnovex.online.helper.OssHelper.ossClient != null);
        tap(me.getView().findViewById(R.id.rl_me_info));
        ActivityController<ActivityPersonInfo> info = open(me.getActivity(), ActivityPersonInfo.class);
        info.get().findViewById(R.id.rl_head).performClick();
        choose("拍照");
        ActivityController<com.calnovex.online.activity.photo.ActivityTakePhoto> take = open(info.get(), com.calnovex.online.activity.photo.ActivityTakePhoto.class);
        waitFor(take.get()::isFinishing);
        returnResult(info.get(), take.get());
        waitFor(() -> server.store().userByMobile("13900000002").get("headImage").getAsString().endsWith("head.jpg"));
        String url = server.store().userByMobile("13900000002").get("headImage").getAsString();
        System.out.println("URL " + url);
        org.junit.Assert.assertNotNull(server.store().object(url.substring(server.url().length())));
    }

    @Test
    public void feedbackWithPhoto() throws Exception {
        photo();
        signIn(server, "13900000003");
        MeFragment me = me();
        tap(me.getView().findViewById(R.id.rl_me_settings));
        ActivityController<com.calnovex.online.activity.setting.ActivitySetting> set = open(me.getActivity(), com.calnovex.online.activity.setting.ActivitySetting.class);
        set.get().findViewById(R.id.rl_advise).performClick();
        ActivityController<com.calnovex.online.activity.setting.ActivityAdvice> adv = open(set.get(), com.calnovex.online.activity.setting.ActivityAdvice.class);
        adv.get().findViewById(R.id.button_push_submit).performClick();
        assertEquals("意见不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) adv.get().findViewById(R.id.et_advice)).setText("地图加载慢");
        adv.get().findViewById(R.id.rv_add_banner).performClick();
        choose("从相册中选择");
        ActivityController<com.zhihu.matisse.ui.MatisseActivity> pick = open(adv.get(), com.zhihu.matisse.ui.MatisseActivity.class);
        returnResult(adv.get(), pick.get());
        adv.get().findViewById(R.id.button_push_submit).performClick();
        waitFor(adv.get()::isFinishing);
        System.out.println("FB " + server.store().table("feedback"));
    }

    @Test
    public void pickCar() {
        MeFragment me = me();
        tap(me.getView().findViewById(R.id.rl_me_car));
        ActivityController<com.calnovex.online.activity.club.SelectCarActivity> car = open(me.getActivity(), com.calnovex.online.activity.club.SelectCarActivity.class);
        System.out.println("CAR " + texts(car.get().getWindow().getDecorView()));
        ((android.view.View) find(car.get().getWindow().getDecorView(), "大众").getParent()).performClick();
        ActivityController<com.calnovex.online.activity.club.SelectCarModelActivity> model = open(car.get(), com.calnovex.online.activity.club.SelectCarModelActivity.class);
        System.out.println("MODEL " + texts(model.get().getWindow().getDecorView()));
        ((android.view.View) find(model.get().getWindow().getDecorView(), "途观L").getParent()).performClick();
        assertEquals("途观L", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logout() {
        signIn(server, "13900000001");
        MeFragment me = me();
        tap(me.getView().findViewById(R.id.rl_me_settings));
        ActivityController<com.calnovex.online.activity.setting.ActivitySetting> set = open(me.getActivity(), com.calnovex.online.activity.setting.ActivitySetting.class);
        System.out.println("SET " + texts(set.get().getWindow().getDecorView()));
        set.get().findViewById(R.id.tv_logout).performClick();
        choose("确定退出");
        org.junit.Assert.assertFalse(com.calnovex.online.manager.UserLoginManager.getInstance().isLoggedin());
        ActivityController<com.calnovex.online.activity.MainActivity> main = open(set.get(), com.calnovex.online.activity.MainActivity.class);
        org.junit.Assert.assertTrue(set.get().isFinishing());
    }
}
