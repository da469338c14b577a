/*
 * Publishes a user route through three steps: a first step with title, cover, labels and custom
 * blocks; an overview where places are added per day through a map search; and a notes step that
 * publishes. Each test drives the screens in that order and checks the route book the test server
 * keeps. Records are often fetched once and read again after later steps, which works because the
 * store hands back the live record that server updates change. Drafts are seeded with draft and
 * reopened either by id or from the draft list.
 */
package com.calnovex.online.route;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.route.create.PublishRouteActivity;
import com.calnovex.online.activity.route.create.PublishRouteDraftActivity;
import com.calnovex.online.activity.me.MeRouteActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.route.create.TripInfoActivity;
import com.calnovex.online.activity.route.create.TripMattersAttentionActivity;
import com.calnovex.online.fragment.RouteDetailsFragment;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.calnovex.online.activity.route.create.TripMapActivity;
import com.calnovex.online.activity.route.create.TripOverviewActivity;
import com.androidkun.xtablayout.XTabLayout;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.calnovex.online.helper.OssHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class PublishRouteTest extends RouteTestBase {

    /**
     * Runs before each test. It writes one 40 by 30 PNG into a fresh temporary directory and
     * points the picker.dir property at it. It also clears the static OSS client field, so no
     * client set by an earlier test is still in place.
     */
    @Before
    public void photos() throws Exception {
        File dir = Files.createTempDirectory("picker").toFile();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "west-lake.png"))) {
            // PNG is lossless, so compress ignores the quality argument here.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("picker.dir", dir.getPath());
        OssHelper.ossClient = null;
    }

    @Test
    public void publishATwoDayRouteAndFindItInMyRoutes() {
        String uid = signIn("13900000004").getUniqueId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.image_home_show_issue));
        tap(popup().findViewById(R.id.ll_push_route));
        PublishRouteActivity start = next(main, PublishRouteActivity.class);
        tap(start.findViewById(R.id.rv_add_cover));
        pick(start);
        // The popup is captured right after the pick, so the waits below watch the upload's popup
        // and not one opened later.
        PopupWindow uploading = lastPopup();
        waitFor(() -> !uploading.isShowing());
        // The uploaded object keeps the picked file's name, under a folder named by the user's id.
        assertNotNull(server.store().object("/calnovex-taotutu.oss-cn-beijing.aliyuncs.com/route/" + uid + "/west-lake.png"));
        // refused without a title: the screen stays and nothing is saved
        tap(start.findViewById(R.id.button_push_next));
        waitFor(() -> !uploading.isShowing());
        // A null next screen together with an absent book shows that pressing next without a title
        // started nothing and saved nothing.
        assertNull(nextScreen(start));
        assertNull(server.store().find("userRouteBooks", "uid", uid));
        ((EditText) start.findViewById(R.id.et_title)).setText("杭州两日游");
        ((EditText) start.findViewById(R.id.et_title_sub)).setText("西湖与灵隐");
        ((EditText) start.findViewById(R.id.et_summary)).setText("两天走遍西湖边。");
        EditText label = start.findViewById(R.id.et_add_labels);
        label.setText("亲子");
        // The label is entered by firing the keyboard's done action on the field, as a user would
        // after typing.
        label.onEditorAction(EditorInfo.IME_ACTION_DONE);
        tap(start.findViewById(R.id.button_push_next));
        TripOverviewActivity overview = await(start, TripOverviewActivity.class);
        JsonObject book = server.store().find("userRouteBooks", "uid", uid);
        assertEquals("杭州两日游", book.getAsJsonObject("start").get("title").getAsString());
        // The saved cover is the test server's base URL followed by the same object path the
        // upload wrote.
        assertEquals(server.url() + "/calnovex-taotutu.oss-cn-beijing.aliyuncs.com/route/" + uid + "/west-lake.png",
                book.getAsJsonObject("start").get("coverImg").getAsString());

        // day 1, then a second day once the first has a place
        addPlace(overview, 0, "西湖");
        tap(overview.findViewById(R.id.image_add_day));
        ((XTabLayout) overview.findViewById(R.id.xl_route_day_tab)).getTabAt(1).select();
        addPlace(overview, 1, "灵隐寺");
        addPlace(overview, 1, "西湖");
        // Waits until the second day's page shows both places before going back to day one, so
        // both adds have landed before the size checks.
        waitFor(() -> texts(overview.getSupportFragmentManager().getFragments().get(1).getView()).containsAll(Arrays.asList("灵隐寺", "西湖")));
        addPlace(overview, 0, "西湖湖滨酒店");
        // Gson keeps keys in insertion order, so the days read back as 1 then 2. Day 1 holds 西湖
        // and 西湖湖滨酒店, and day 2 holds 灵隐寺 and 西湖, giving two each; the same place may appear on
        // two days.
        assertEquals("[1, 2]", book.getAsJsonObject("days").keySet().toString());
        assertEquals(2, book.getAsJsonObject("days").getAsJsonArray("1").size());
        assertEquals(2, book.getAsJsonObject("days").getAsJsonArray("2").size());

        // the notes publish it; it is then in My routes and opens on the map
        tap(overview.findViewById(R.id.button_push_enter));
        TripMattersAttentionActivity notes = next(overview, TripMattersAttentionActivity.class);
        ((TextView) notes.findViewById(R.id.et_note_context)).setText("灵隐寺周末人多。");
        // The custom-content button adds one empty block row, whose text field is filled next.
        tap(notes.findViewById(R.id.image_custom_content));
        RecyclerView blocks = notes.findViewById(R.id.rv_custom_content);
        waitFor(() -> blocks.getChildCount() == 1);
        ((EditText) blocks.getChildAt(0).findViewById(R.id.et_content)).setText("早去早回。");
        tap(notes.findViewById(R.id.button_push_enter));
        // Publishing ends on the main screen. Only after that are the published flag and the block
        // text in end.infoList checked.
        await(notes, MainActivity.class);
        assertEquals(true, book.get("published").getAsBoolean());
        assertEquals("早去早回。", book.getAsJsonObject("end").getAsJsonArray("infoList").get(0).getAsJsonObject().get("detail").getAsString());
        MeRouteActivity mine = Robolectric.buildActivity(MeRouteActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_me_route_content);
        // The user's list must hold exactly the one route just published, and tapping that row
        // opens it on the map.
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(Collections.singletonList("杭州两日游"), rows(list, R.id.tv_me_route_title));
        list.getChildAt(0).performClick();
        ItineraryMapMainActivity view = next(mine, ItineraryMapMainActivity.class);
        waitFor(() -> RouteViewTest.fragment(view, RouteDetailsFragment.class) != null);
        List<String> shown = texts(RouteViewTest.fragment(view, RouteDetailsFragment.class));
        assertEquals(true, shown.containsAll(Arrays.asList("杭州两日游", "DAY.1", "DAY.2", "西湖")));
    }

    @Test
    public void aRemovedCoverIsNotPublished() {
        String uid = signIn("13900000006").getUniqueId();
        PublishRouteActivity start = Robolectric.buildActivity(PublishRouteActivity.class).setup().get();
        tap(start.findViewById(R.id.rv_add_cover));
        pick(start);
        PopupWindow uploading = lastPopup();
        waitFor(() -> !uploading.isShowing());
        // The cover is removed after its upload has finished, so the saved record must reflect the
        // removal and not the upload.
        tap(start.findViewById(R.id.image_route_banner_remove));
        ((EditText) start.findViewById(R.id.et_title)).setText("杭州一日游");
        tap(start.findViewById(R.id.button_push_next));
        await(start, TripOverviewActivity.class);
        // get returns null only when the member is absent. So the removed cover must leave no
        // coverImg key at all, not an empty value.
        assertNull(server.store().find("userRouteBooks", "uid", uid).getAsJsonObject("start").get("coverImg"));
    }

    @Test
    public void aReopenedDraftKeepsItsBanners() {
        String uid = signIn("13900000007").getUniqueId();
        JsonObject book = draft(uid, "803", "杭州慢游", "西湖");
        JsonArray banners = new JsonArray();
        banners.add(server.url() + "/calnovex-taotutu.oss-cn-beijing.aliyuncs.com/route/" + uid + "/lake.png");
        // The banners are put into the draft's start section before the screen opens, so the draft
        // load brings them in.
        book.getAsJsonObject("start").add("carouselImg", banners);
        PublishRouteActivity again = Robolectric.buildActivity(PublishRouteActivity.class, new Intent().putExtra("draftId", "803")).setup().get();
        EditText title = again.findViewById(R.id.et_title);
        // Next is pressed only after the title has loaded from the draft, so the save starts from
        // the loaded state rather than an empty form.
        waitFor(() -> "杭州慢游".equals(title.getText().toString()));
        tap(again.findViewById(R.id.button_push_next));
        await(again, TripOverviewActivity.class);
        // JsonArray equality compares elements, so this holds whether the saved list is this same
        // array or an equal one written back.
        assertEquals(banners, book.getAsJsonObject("start").get("carouselImg"));
    }

    @Test
    public void aBlockWhoseTextIsDeletedIsSavedEmpty() {
        String uid = signIn("13900000012").getUniqueId();
        PublishRouteActivity start = Robolectric.buildActivity(PublishRouteActivity.class).setup().get();
        ((EditText) start.findViewById(R.id.et_title)).setText("杭州一日游");
        tap(start.findViewById(R.id.image_custom_content));
        RecyclerView blocks = start.findViewById(R.id.rv_custom_content);
        waitFor(() -> blocks.getChildCount() == 1);
        EditText content = blocks.getChildAt(0).findViewById(R.id.et_content);
        content.setText("早去早回。");
        // The text is set and then cleared, so the block has been edited. The save must keep the
        // block with an empty detail, neither dropping it nor keeping the first text.
        content.setText("");
        tap(start.findViewById(R.id.button_push_next));
        await(start, TripOverviewActivity.class);
        JsonObject book = server.store().find("userRouteBooks", "uid", uid);
        assertEquals("", book.getAsJsonObject("start").getAsJsonArray("beforeInfo").get(0).getAsJsonObject().get("detail").getAsString());
    }

    /** Adds a place found by the maps search to the day's page, as its "+" does. */
    static void addPlace(TripOverviewActivity overview, int day, String keyword) {
        // Day pages are found by their position among the overview's fragments, which assumes one
        // page per day held in day order.
        View page = overview.getSupportFragmentManager().getFragments().get(day).getView();
        tap(page.findViewById(R.id.rl_add_trip_main));
        TripMapActivity map = next(overview, TripMapActivity.class);
        ((EditText) map.findViewById(R.id.et_hotel_keyword)).setText(keyword);
        RecyclerView found = map.findViewById(R.id.rv_search_context);
        waitFor(() -> found.getChildCount() > 0);
        found.getChildAt(0).performClick();
        TripInfoActivity info = next(map, TripInfoActivity.class);
        tap(info.findViewById(R.id.button_push_enter));
        // Returns only once the info screen is finishing, so the caller's next step never starts
        // while the place is still being added.
        waitFor(info::isFinishing);
    }

    /**
     * Adds an unpublished route book and returns the stored record. Each place becomes its own
     * day, keyed "1", "2" and so on, with one type-1 entry whose latitude gets the day index
     * appended. For 西湖 and 灵隐寺 this gives [120.1,30.20] and [120.1,30.21]. No places gives an
     * empty days object. The third character of id goes into createTime, so ids need at least
     * three characters. Title and places are inserted unescaped, so they must not contain quotes.
     * The fixed end notes reappear in the notes step.
     */
    static JsonObject draft(String uid, String id, String title, String... places) {
        StringBuilder days = new StringBuilder();
        for (int d = 0; d < places.length; d++) {
            days.append(d == 0 ? "" : ",").append("\"").append(d + 1).append("\":[{\"type\":1,\"name\":\"").append(places[d])
                    .append("\",\"city\":\"杭州市\",\"location\":[120.1,30.2" + d + "]}]");
        }
        return server.store().add("userRouteBooks", "{\"id\":\"" + id + "\",\"uid\":\"" + uid + "\",\"published\":false,"
                + "\"createTime\":\"2024-05-0" + id.charAt(2) + " 10:00:00\",\"start\":{\"title\":\"" + title + "\"},"
                + "\"days\":{" + days + "},\"end\":{\"notes\":\"带伞\"}}");
    }

    @Test
    public void resumeADraftWhereItStopped() {
        String uid = signIn("13900000005").getUniqueId();
        JsonObject book = draft(uid, "802", "杭州慢游", "西湖", "灵隐寺");
        draft(uid, "801", "旧草稿", "西湖");
        PublishRouteActivity start = Robolectric.buildActivity(PublishRouteActivity.class).setup().get();
        tap(start.findViewById(R.id.image_draft));
        PublishRouteDraftActivity drafts = next(start, PublishRouteDraftActivity.class);
        RecyclerView list = drafts.findViewById(R.id.rv_route_draft_list);
        // Row 0 is draft 801 even though it was added second, so the list is not in insertion
        // order.
        waitFor(() -> list.getChildCount() == 2);
        // Each row shows the first and the last place, so the one-day draft shows 西湖 twice.
        assertEquals(Arrays.asList("D1:西湖 - 西湖", "D1:西湖 - 灵隐寺"), rows(list, R.id.tv_draft_place));
        list.getChildAt(0).findViewById(R.id.button_draft_delete).performClick();
        waitFor(() -> list.getChildCount() == 1);
        // Deleting a row removes the draft from the store, not only from the list.
        assertNull(server.store().find("userRouteBooks", "id", "801"));

        // reopened: the first step filled in, then its two days, of which the second is deleted
        list.getChildAt(0).findViewById(R.id.rl_draft_main).performClick();
        PublishRouteActivity again = next(drafts, PublishRouteActivity.class);
        EditText title = again.findViewById(R.id.et_title);
        waitFor(() -> "杭州慢游".equals(title.getText().toString()));
        tap(again.findViewById(R.id.button_push_next));
        TripOverviewActivity overview = await(again, TripOverviewActivity.class);
        // The reopened draft shows one tab per stored day.
        assertEquals(Arrays.asList("D1", "D2"), texts(overview.findViewById(R.id.xl_route_day_tab)));
        View day2 = overview.getSupportFragmentManager().getFragments().get(1).getView();
        assertEquals(true, texts(day2).contains("灵隐寺"));
        tap(day2.findViewById(R.id.image_trip_delete_day));
        // Deleting the second day's page shrinks the live record's days to a single entry.
        waitFor(() -> book.getAsJsonObject("days").size() == 1);
        tap(overview.findViewById(R.id.button_push_enter));
        TripMattersAttentionActivity notes = next(overview, TripMattersAttentionActivity.class);
        // The notes field comes prefilled from the draft's end notes.
        assertEquals("带伞", ((TextView) notes.findViewById(R.id.et_note_context)).getText().toString());
        tap(notes.findViewById(R.id.button_push_enter));
        await(notes, MainActivity.class);
        assertEquals(true, book.get("published").getAsBoolean());
    }
}
