/*
 * Robolectric tests of event screens against the stub server. They cover paging the hot events
 * list and signing up, publishing an event through its three steps, server refusals, a page load
 * that fails and a failed storage token request. offline() sends requests to an unreachable
 * address for a block of steps, then restores the stub server. answer() builds a screen started
 * for a result, lets the test act on it and hands its result back.
 */
package com.calnovex.online.event;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.SelectPointActivity;
import com.calnovex.online.activity.event.EventCostActivity;
import com.calnovex.online.activity.event.EventDetailsActivity;
import com.calnovex.online.activity.event.HotActivity;
import com.calnovex.online.activity.event.HotActivityDetails;
import com.calnovex.online.activity.event.PublishEventActivity;
import com.calnovex.online.fragment.HomeFragment;
import com.calnovex.online.helper.OssHelper;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import static com.calnovex.online.shop.ShopTest.awaitScreen;
import static com.calnovex.online.shop.ShopTest.page;
import static com.calnovex.online.shop.ShopTest.popup;
import static com.calnovex.online.shop.ShopTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Every test here runs with a 1000dp-tall screen.
 */
@Config(qualifiers = "h1000dp")
public class EventTest extends AppTestBase {

    /**
     * Reads an event's applyNum from the store; the id must exist, because find's row is used
     * directly.
     */
    static int applyNum(String id) {
        return server.store().find("activities", "id", id).get("applyNum").getAsInt();
    }

    /** Runs the steps while the backend cannot be reached. */
    static void offline(Runnable steps) {
        // Points the api.server property at a local port nothing is expected to listen on, so
        // requests made during the steps fail.
        System.setProperty("api.server", "http://127.0.0.1:1");
        try {
            steps.run();
        } finally {
            // Restored in finally so that a failing wait still leaves later steps and tests
            // pointed at the stub server.
            System.setProperty("api.server", server.url());
        }
    }

    /** Runs the screen the activity started for a result and hands that result back. */
    static <T extends Activity> void answer(Activity from, Class<T> type, Consumer<T> use) {
        Intent asked = nextScreen(from);
        T screen = Robolectric.buildActivity(type, asked).setup().get();
        use.accept(screen);
        Shadows.shadowOf(from).receiveResult(asked, Shadows.shadowOf(screen).getResultCode(),
                Shadows.shadowOf(screen).getResultIntent());
    }

    @Test
    public void moreOpensPagedEventsWhereSigningUpThenCancellingMovesTheCount() {
        // Ten extra events with ids 700 to 709 push the list past its first page of 10 rows.
        for (int i = 0; i < 10; i++) {
            server.store().add("activities", "{\"id\":\"70" + i + "\",\"title\":\"骑行" + i + "\",\"startTime\":\"@day+20 08:00\","
                    + "\"endTime\":\"@day+21 18:00\",\"applyDeadline\":\"@day+19 20:00\",\"peopleNum\":10,\"applyNum\":0}");
        }
        signIn("13900000021");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View home = page(main, HomeFragment.class);
        ((RecyclerView) home.findViewById(R.id.rv_home_main)).scrollToPosition(2);
        waitFor(() -> home.findViewById(R.id.ll_hot_events_arrow) != null);
        home.findViewById(R.id.ll_hot_events_arrow).performClick();
        HotActivity list = next(main, HotActivity.class);
        RecyclerView events = list.findViewById(R.id.rv_hot_activity_content);
        waitFor(() -> events.getAdapter().getItemCount() == 10);
        // Scrolling far past the end triggers loading the next page.
        events.scrollBy(0, 100000);
        List<JsonObject> all = server.store().table("activities");
        // Every page has loaded once the row count equals the table size.
        waitFor(() -> events.getAdapter().getItemCount() == all.size());
        // Rows are located by their index in the table, so this relies on the list keeping the
        // table's order.
        int at = all.indexOf(server.store().find("activities", "id", "6001"));
        events.scrollToPosition(at);
        waitFor(() -> events.findViewHolderForAdapterPosition(at) != null);
        View row = events.findViewHolderForAdapterPosition(at).itemView;
        assertEquals("五一滇西自驾集结", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        row.performClick();

        HotActivityDetails detail = next(list, HotActivityDetails.class);
        Button register = detail.findViewById(R.id.button_register);
        waitFor(() -> register.getText().toString().equals("立即报名"));
        register.performClick();
        waitFor(() -> register.getText().toString().equals("取消报名"));
        // Event 6001 starts with 6 sign-ups: signing up makes 7 and cancelling brings it back to
        // 6.
        assertEquals(7, applyNum("6001"));
        register.performClick();
        waitFor(() -> register.getText().toString().equals("立即报名"));
        assertEquals(6, applyNum("6001"));
    }

    @Test
    public void publishedEventIsListedAndSharingItReportsNoWeChat() throws Exception {
        String uid = signIn("13900000022").getUniqueId();
        File pics = Files.createTempDirectory("picker").toFile();
        ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(pics, "cover.png"));
        System.setProperty("picker.dir", pics.getPath());
        // Cleared so the wait after tapping add-image can tell that a new storage client was
        // created.
        OssHelper.ossClient = null;

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(page(main, HomeFragment.class).findViewById(R.id.image_home_show_issue));
        tap(popup().findViewById(R.id.ll_push_event));
        PublishEventActivity publish = next(main, PublishEventActivity.class);
        tap(publish.findViewById(R.id.button_push_next));
        // An empty title is refused with a toast, and no next screen opens.
        assertEquals("活动主题不能为空！", ShadowToast.getTextOfLatestToast());
        tap(publish.findViewById(R.id.rv_add_banner));
        waitFor(() -> OssHelper.ossClient != null);
        // The picker is answered untouched; its result carries the image found through picker.dir.
        answer(publish, MatisseActivity.class, m -> { });
        // pushImageList is the screen's private upload list, and one entry means the cover was
        // uploaded.
        waitFor(() -> ((List<?>) ReflectionHelpers.getField(publish, "pushImageList")).size() == 1);
        ((EditText) publish.findViewById(R.id.et_title)).setText("洱海环湖骑行");
        ((EditText) publish.findViewById(R.id.et_content)).setText("一天骑完洱海");
        ((EditText) publish.findViewById(R.id.et_address)).setText("大理");
        ((EditText) publish.findViewById(R.id.et_people_num)).setText("12");
        ((EditText) publish.findViewById(R.id.et_mileage)).setText("120");
        tap(publish.findViewById(R.id.button_push_next));

        EventDetailsActivity details = next(publish, EventDetailsActivity.class);
        tap(details.findViewById(R.id.ll_route_address));
        // Searches a place, picks the first result and confirms it; the result fills the gathering
        // place on the details step.
        answer(details, SelectPointActivity.class, select -> {
            ((EditText) select.findViewById(R.id.et_search)).setText("大理古城");
            RecyclerView found = select.findViewById(R.id.rv_search_context);
            waitFor(() -> found.getChildCount() > 0);
            found.getChildAt(0).performClick();
            select.findViewById(R.id.image_go_this).performClick();
        });
        assertEquals("大理古城", ((EditText) details.findViewById(R.id.et_gather_place)).getText().toString());
        ((EditText) details.findViewById(R.id.et_event_price)).setText("299");
        tap(details.findViewById(R.id.button_push_next));

        EventCostActivity cost = next(details, EventCostActivity.class);
        ((EditText) cost.findViewById(R.id.et_content_cost)).setText("含向导");
        tap(cost.findViewById(R.id.button_push_enter));
        // The last step leads back to the main screen.
        assertEquals(MainActivity.class.getName(), awaitScreen(cost).getComponent().getClassName());
        JsonObject saved = server.store().table("activities").get(0);
        assertEquals("洱海环湖骑行", saved.get("title").getAsString());
        // The chosen place is stored with two entries in gatherLocation.
        assertEquals(2, saved.getAsJsonArray("gatherLocation").size());
        String cover = saved.getAsJsonArray("imgList").get(0).getAsString();
        assertTrue(cover.endsWith("/event/" + uid + "/cover.png"));

        // The newly published event is expected as the first row of a fresh list.
        HotActivity list = Robolectric.buildActivity(HotActivity.class).setup().get();
        RecyclerView events = list.findViewById(R.id.rv_hot_activity_content);
        waitFor(() -> events.getChildCount() > 0);
        assertEquals("洱海环湖骑行", ((TextView) events.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        events.getChildAt(0).performClick();
        HotActivityDetails detail = next(list, HotActivityDetails.class);
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_activity_title)).getText().toString().equals("洱海环湖骑行"));
        detail.findViewById(R.id.image_activity_share).performClick();
        tap(popup().findViewById(R.id.ll_share_wechet));
        // Without a WeChat client under Robolectric, sharing ends in a toast instead of leaving
        // the app.
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signingUpOrCancellingThatTheServerRefusesIsShown() {
        // peopleNum is 1, so a single sign-up fills the event.
        JsonObject event = server.store().add("activities", "{\"id\":\"7201\",\"title\":\"苍山徒步\",\"startTime\":\"@day+20 08:00\","
                + "\"endTime\":\"@day+21 18:00\",\"applyDeadline\":\"@day+19 20:00\",\"peopleNum\":1,\"applyNum\":0}");
        signIn("13900000023");
        HotActivityDetails detail = Robolectric.buildActivity(HotActivityDetails.class,
                new Intent().putExtra("activityId", "7201")).setup().get();
        Button register = detail.findViewById(R.id.button_register);
        waitFor(() -> register.getText().toString().equals("立即报名"));
        // The store hands back the stored object, so changing it makes the event full before the
        // click without a request.
        event.addProperty("applyNum", 1);
        register.performClick();
        waitFor(() -> "报名人数已满".equals(ShadowToast.getTextOfLatestToast()));
        event.addProperty("applyNum", 0);
        register.performClick();
        waitFor(() -> register.getText().toString().equals("取消报名"));
        // Removing the event makes the server refuse the cancel.
        server.store().table("activities").remove(event);
        register.performClick();
        waitFor(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void eventPageThatFailsToLoadEndsItsLoadingAndIsAskedForAgain() {
        List<JsonObject> added = new ArrayList<>();
        // Twenty events with ids 720 to 7219 make at least two pages of 10.
        for (int i = 0; i < 20; i++) {
            added.add(server.store().add("activities", "{\"id\":\"72" + i + "\",\"title\":\"露营" + i + "\",\"startTime\":\"@day+20 08:00\"}"));
        }
        try {
            HotActivity list = Robolectric.buildActivity(HotActivity.class).setup().get();
            RecyclerView events = list.findViewById(R.id.rv_hot_activity_content);
            SmartRefreshLayout layout = list.findViewById(R.id.refreshLayout_activity);
            waitFor(() -> events.getAdapter().getItemCount() == 10);
            offline(() -> {
                // While offline, load-more fails: a toast appears and the refresh layout returns
                // to its idle state.
                events.scrollBy(0, 100000);
                waitFor(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()) && layout.getState() == RefreshState.None);
            });
            // Scrolling up and back down asks for the failed page again, now that the server can
            // be reached.
            events.scrollBy(0, -100);
            events.scrollBy(0, 100000);
            // Row 10 is the first row of the second page and must match table row 10.
            View row = row(list.getWindow().getDecorView(), R.id.rv_hot_activity_content, 10);
            assertEquals(server.store().table("activities").get(10).get("title").getAsString(),
                    ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        } finally {
            // Locks the store while removing, as the stub server reads these tables on its own
            // thread.
            synchronized (server.store()) {
                // Removes only the rows this test added, so other tests see the same starting
                // data.
                server.store().table("activities").removeAll(added);
            }
        }
    }

    @Test
    public void storageTokenThatCannotBeHadIsShown() {
        // Built without a signed-in user. The storage token request made by the add-image tap
        // fails offline and is reported by a toast.
        PublishEventActivity publish = Robolectric.buildActivity(PublishEventActivity.class).setup().get();
        offline(() -> {
            tap(publish.findViewById(R.id.rv_add_banner));
            waitFor(() -> "未知错误".equals(ShadowToast.getTextOfLatestToast()));
        });
    }
}
