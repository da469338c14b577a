/*
 * Tests MainActivity's home tab against rows in the test server's store. It checks that banners,
 * route books and articles load, and that pull-to-refresh picks up rows added to the store
 * afterwards. It also checks which screen each feed entry, tile and QR scan opens. Static helpers
 * here start the main screen, locate views by their text, read the intent of the next started
 * screen and write QR pictures; the other home tests reuse them.
 */
package com.calnovex.online.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.NewLoginActivity;
import com.calnovex.online.activity.club.ClubActivity;
import com.calnovex.online.activity.common.QRCodeActivity;
import com.calnovex.online.activity.common.WebActivity;
import com.calnovex.online.activity.event.HotActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.route.create.ShowItineraryActivity;
import com.calnovex.online.activity.scenic.ScenicDetailsActivity;
import com.calnovex.online.activity.video.VideoActivity;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.fragment.HomeFragment;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.webview.WebRouter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/** The home tab. A tall screen, so the whole feed is laid out. */
@Config(qualifiers = "w360dp-h6000dp")
public class HomeFeedTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume and makes it visible, so its
     * fragments exist by the time home() searches for them.
     */
    static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Finds the tab by type among the attached fragments. It throws AssertionError, so a missing
     * tab fails the test instead of yielding null.
     */
    public static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    /** A finger put down and lifted on the view (the home and search icons act on ACTION_UP). */
    static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The list row that shows the text. */
    static View row(View root, String text) {
        // Takes the first matching text view, then climbs parents until it reaches the view whose
        // parent is a RecyclerView, so the click lands on the item view that holds the text; the
        // text must therefore sit inside a RecyclerView item.
        View v = shown(root, text);
        if (v == null) throw new AssertionError("not shown: " + text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The text view under v that shows the text, or null. */
    static View shown(View v, String text) {
        // contentEquals needs the whole shown text to match, so a row whose text merely contains
        // the given text is not found.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            // Searches children in order, depth first, so the first match wins when the same text
            // shows twice.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static String opened(Activity from) {
        // Reads the class name from the component of the next started intent, which is how tests
        // name the screen that was opened.
        return nextScreen(from).getComponent().getClassName();
    }

    static String webUrl(Intent intent) {
        // Web screens get their address inside a WebRouter.Builder parcelable stored under
        // WEB_CONFIG, not as a plain string extra.
        return ((WebRouter.Builder) intent.getParcelableExtra(WebRouter.FragmentConfig.WEB_CONFIG)).getUrl();
    }

    /** A picture file, alone in a new folder, holding a QR code of the text made with zxing (no code for null). */
    public static String qrFile(String text) throws Exception {
        // Each call makes a fresh temporary folder, so the picture is alone in it and callers can
        // pass the parent folder as a directory of pictures.
        File f = new File(Files.createTempDirectory("code").toFile(), "code.png");
        // For null, a blank 240x240 bitmap is written, giving an image with no code in it.
        // Otherwise CodeUtils draws the text's code at the same size.
        try (FileOutputStream out = new FileOutputStream(f)) {
            (text == null ? Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888) : CodeUtils.createImage(text, 240, 240, null))
                    .compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    static ViewPager bannerPages(View home) {
        // The banner view's first child is used as its ViewPager, and the tests count pages
        // through its adapter.
        return (ViewPager) ((ViewGroup) home.findViewById(R.id.banner)).getChildAt(0);
    }

    @Test
    public void homeTabShowsTheServersFeedAndAPullToRefreshShowsWhatWasAdded() {
        View home = home(startMain()).getView();
        // Three seeded titles must show before checking: an event, a route book and an article, so
        // every section has loaded.
        waitFor(() -> texts(home).containsAll(asList("五一滇西自驾集结", "云南大环线：昆明-大理-丽江", "第一次自驾游，这份装备清单请收好")));
        // One page per stored banner row; because the count comes from the store, adding rows
        // needs no change here.
        assertEquals(server.store().table("homeBanners").size(), bannerPages(home).getAdapter().getCount());
        // Checks that loading the feed also filled the app-wide label colour map.
        assertEquals("#FF8A3D", MyApp.getInstance().getLabelColorMap().get("自驾"));

        // Adds one row each to the banner, route book and article tables; they must appear only
        // through the refresh below.
        server.store().add("homeBanners", "{\"type\":4,\"otherId\":\"https://www.tripapp.example/article/5099\",\"cover\":\"\"}");
        server.store().add("routeBooks", "{\"routeId\":\"2099\",\"title\":\"青海湖环湖自驾\",\"labels\":[\"自驾\"],\"boutique\":true}");
        server.store().add("articles", "{\"id\":\"5099\",\"title\":\"环湖公路新开通\",\"source\":\"路况播报\","
                + "\"createTime\":\"@day 08:00:00\",\"detailUrl\":\"https://www.tripapp.example/article/5099\"}");
        ((SmartRefreshLayout) home.findViewById(R.id.srl_home_main)).autoRefresh();
        // autoRefresh starts a refresh as a pull would, after which the new route, the new article
        // and the larger banner count must all show.
        waitFor(() -> texts(home).containsAll(asList("青海湖环湖自驾", "环湖公路新开通"))
                && bannerPages(home).getAdapter().getCount() == server.store().table("homeBanners").size());
    }

    @Test
    public void feedEntriesAndTilesOpenTheirScreens() throws Exception {
        MainActivity main = startMain();
        View home = home(main).getView();
        RecyclerView routes = home.findViewById(R.id.rv_boutique_route);
        // Waits for route rows separately, because the titles alone don't prove the boutique list
        // has laid out.
        waitFor(() -> texts(home).containsAll(asList("五一滇西自驾集结", "第一次自驾游，这份装备清单请收好")) && routes.getChildCount() > 0);
        ViewPager banners = bannerPages(home);
        // Moving to page 1 makes the pager lay out the pages beside it too, so its children cover
        // more than one banner.
        banners.setCurrentItem(1);
        Set<String> fromBanners = new HashSet<>();
        // Each child is clicked and the class of the screen it opened goes into a set, so order
        // and repeats don't matter; the seeded banners must reach route, scenic and web screens.
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            fromBanners.add(opened(main));
        }
        assertEquals(new HashSet<>(asList(ItineraryMapMainActivity.class.getName(), ScenicDetailsActivity.class.getName(),
                WebActivity.class.getName())), fromBanners);

        row(home, "第一次自驾游，这份装备清单请收好").performClick();
        // An article opens the web screen at its detailUrl.
        assertEquals("https://www.tripapp.example/article/5001", webUrl(nextScreen(main)));
        row(home, "五一滇西自驾集结").performClick();
        assertEquals("6001", nextScreen(main).getStringExtra("activityId"));
        home.findViewById(R.id.ll_hot_events_arrow).performClick();
        assertEquals(HotActivity.class.getName(), opened(main));
        routes.getChildAt(0).performClick();
        JsonObject first = null;
        // The first boutique route book in table order is the one expected at the head of the
        // list.
        for (JsonObject r : server.store().table("routeBooks")) if (first == null && r.get("boutique").getAsBoolean()) first = r;
        assertEquals(first.get("routeId").getAsString(), nextScreen(main).getStringExtra("routeId"));

        home.findViewById(R.id.ll_club).performClick();
        assertEquals(ClubActivity.class.getName(), opened(main));
        home.findViewById(R.id.ll_small_video).performClick();
        assertEquals(VideoActivity.class.getName(), opened(main));
        home.findViewById(R.id.ll_route_plan).performClick();
        // Route planning requires sign-in: logged out, it opens the login screen; after a
        // store-issued token is set, the same tile opens the itinerary screen.
        assertEquals(NewLoginActivity.class.getName(), opened(main));
        // The store's login issues a token for the phone number, and that token becomes the
        // signed-in user in the login manager.
        UserLoginManager.getInstance().setLoggedin(true, new Gson().fromJson(
                "{\"token\":\"" + server.store().login("13900000001") + "\"}", UserInfoBean.class));
        home.findViewById(R.id.ll_route_plan).performClick();
        assertEquals(ShowItineraryActivity.class.getName(), opened(main));
        tap(home.findViewById(R.id.image_qr_code));
        Intent scan = nextScreen(main);
        String login = "{\"Type\":\"login\",\"Content\":\"web-5\"}";
        // The scan screen is built from the intent the QR icon started, with camera.image naming a
        // picture of the login payload; it must finish and toast the decoded text.
        System.setProperty("camera.image", qrFile(login));
        assertEquals(true, Robolectric.buildActivity(QRCodeActivity.class, scan).setup().get().isFinishing());
        assertEquals("解析结果:" + login, ShadowToast.getTextOfLatestToast());
        // With a blank picture, the same intent must produce the failure toast instead.
        System.setProperty("camera.image", qrFile(null));
        Robolectric.buildActivity(QRCodeActivity.class, scan).setup();
        assertEquals("解析二维码失败", ShadowToast.getTextOfLatestToast());
        // Cleared so later tests don't scan this picture.
        System.clearProperty("camera.image");
    }
}
