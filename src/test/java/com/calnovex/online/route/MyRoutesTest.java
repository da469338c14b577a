/*
 * Drives the "my routes" screen end to end for a signed-in user: it seeds two published routes in
 * the server store, opens them from the me tab, opens the newer one and edits its title through
 * the publish screen, then deletes it after confirming. Each step is checked twice, on the rows
 * the list shows and on the stored record, so the screen and the server must agree after every
 * action.
 */
package com.calnovex.online.route;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.me.MeRouteActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.route.create.PublishRouteActivity;
import com.calnovex.online.fragment.RouteDetailsFragment;
import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MyRoutesTest extends RouteTestBase {

    /**
     * Builds one published route owned by uid, with the title and a theme list under start and a
     * single day "1" holding two stops with city and location, and returns what the store's add
     * hands back; the test later reads the edited title from that returned object.
     */
    static JsonObject ownRoute(String uid, String id, String title) {
        return server.store().add("userRouteBooks", "{\"id\":\"" + id + "\",\"uid\":\"" + uid + "\",\"published\":true,"
                + "\"start\":{\"title\":\"" + title + "\",\"themeList\":[\"自驾\"]},\"end\":{},\"days\":{\"1\":["
                + "{\"type\":1,\"name\":\"西湖\",\"city\":\"杭州市\",\"location\":[120.1551,30.2741]},"
                + "{\"type\":1,\"name\":\"灵隐寺\",\"city\":\"杭州市\",\"location\":[120.1013,30.2408]}]}}");
    }

    @Test
    public void myRoutesOpenEditAndDelete() {
        String uid = signIn("13900000003").getUniqueId();
        ownRoute(uid, "901", "杭州一日游");
        // The list shows 902 above 901, so row 0 is this route for the rest of the test.
        JsonObject book = ownRoute(uid, "902", "西湖慢行");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.ctb_main)).getChildAt(0)).getChildAt(3).performClick();
        tap(main.findViewById(R.id.rl_me_route_item));
        MeRouteActivity mine = next(main, MeRouteActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_me_route_content);
        // rows reads only attached children, so the test waits for both rows before reading
        // titles.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("西湖慢行", "杭州一日游"), rows(list, R.id.tv_me_route_title));

        // open it: the own route by userRouteId, with its edit button back into the first publish step
        list.getChildAt(0).performClick();
        ItineraryMapMainActivity view = next(mine, ItineraryMapMainActivity.class);
        // An own route is opened by the userRouteId extra, not by routeId.
        assertEquals("902", view.getIntent().getStringExtra("userRouteId"));
        // The details fragment is added after the activity starts, so its edit button can only be
        // found once it exists.
        waitFor(() -> RouteViewTest.fragment(view, RouteDetailsFragment.class) != null);
        RouteViewTest.fragment(view, RouteDetailsFragment.class).findViewById(R.id.im_user_route_edit).performClick();
        PublishRouteActivity edit = next(view, PublishRouteActivity.class);
        EditText title = edit.findViewById(R.id.et_title);
        // The field is filled from the stored route after loading, so the test waits for the old
        // title before typing the new one.
        waitFor(() -> "西湖慢行".equals(title.getText().toString()));
        title.setText("西湖慢行记");
        tap(edit.findViewById(R.id.button_push_next));
        // The publish screen finishing is the sign that the edit was sent.
        waitFor(edit::isFinishing);
        assertEquals("西湖慢行记", book.getAsJsonObject("start").get("title").getAsString());
        // The already open list shows the new title without being restarted.
        assertEquals(Arrays.asList("西湖慢行记", "杭州一日游"), rows(list, R.id.tv_me_route_title));

        // delete, after confirming
        list.getChildAt(0).findViewById(R.id.image_route_remove).performClick();
        // Confirms through the popup window shown last.
        popup().findViewById(R.id.button_enter).performClick();
        waitFor(() -> list.getChildCount() == 1);
        assertEquals(Collections.singletonList("杭州一日游"), rows(list, R.id.tv_me_route_title));
        // The server record is gone, not just the row.
        assertNull(server.store().find("userRouteBooks", "id", "902"));
    }
}
