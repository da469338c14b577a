/*
 * Tests automatic itinerary creation from the route-plan screen. Creation is refused without start
 * and end points. It is then built from a picked start, end and must-play place, stored under
 * userRouteBooks for the signed-in user, and shown in the itinerary map screen. choose drives
 * SelectPointActivity for each field and feeds its result back into ShowItineraryActivity. A
 * second test checks that the picker hides its place card when the map is moved while api.server
 * is cleared.
 */
package com.calnovex.online.route;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.SelectPointActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.route.create.ShowItineraryActivity;
import com.calnovex.online.fragment.RouteDetailsFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class AutoItineraryTest extends RouteTestBase {

    /**
     * Picks a place in the point picker the tapped field opens: a point is the search hit the user
     * taps, a must-play spot the first scenic spot found around the first hit. The user types once
     * the map has settled on their position; the place stays shown until they press 去这里.
     */
    static void choose(ShowItineraryActivity plan, int field, String keyword, String shown) {
        plan.findViewById(field).performClick();
        // The picker is built from the very intent the plan screen started, so the result can
        // later be returned against it.
        Intent open = nextScreen(plan);
        SelectPointActivity picker = Robolectric.buildActivity(SelectPointActivity.class, open).setup().get();
        // Point text appears once the map has placed the current position.
        waitFor(() -> !texts(picker.findViewById(R.id.rv_point_text)).isEmpty());
        long still = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > still);
        ((EditText) picker.findViewById(R.id.et_search)).setText(keyword);
        // For add_play_address no hit is tapped, and the keyword 故宫 resolves to 故宫博物院 by itself.
        if (field != R.id.add_play_address) {
            RecyclerView found = picker.findViewById(R.id.rv_search_context);
            waitFor(() -> found.getChildCount() > 0);
            found.getChildAt(0).performClick();
        }
        waitFor(() -> texts(picker.findViewById(R.id.rv_point_text)).contains(shown));
        long settled = System.currentTimeMillis() + 1000;
        // For one more second every poll must show exactly the single chosen place, so a later map
        // move that replaces it fails the assertion at once.
        waitFor(() -> {
            assertEquals(Arrays.asList(shown), texts(picker.findViewById(R.id.rv_point_text)));
            return System.currentTimeMillis() > settled;
        });
        picker.findViewById(R.id.image_go_this).performClick();
        // The plan screen receives the picker's result code and data as if the picker had returned
        // them.
        Shadows.shadowOf(plan).receiveResult(open, Shadows.shadowOf(picker).getResultCode(), Shadows.shadowOf(picker).getResultIntent());
    }

    @Test
    public void autoCreateFromTwoPointsAfterRefusingWithoutThem() {
        System.setProperty("location.lat", "30.259");
        System.setProperty("location.lng", "120.148");
        String uid = signIn("13900000006").getUniqueId();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.findViewById(R.id.ll_route_plan) != null);
        main.findViewById(R.id.ll_route_plan).performClick();
        ShowItineraryActivity plan = next(main, ShowItineraryActivity.class);
        // The theme strip lists these four themes in this order.
        assertEquals(Arrays.asList("自然风光", "畅玩乐园", "名胜人文", "休闲娱乐"), texts(plan.findViewById(R.id.hsv_theme)));

        // refused: no start and end point yet, nothing is sent
        plan.findViewById(R.id.button_create_itinerary).performClick();
        assertEquals("出发达到地点不能为空！", ShadowToast.getTextOfLatestToast());

        assertNull(server.store().find("userRouteBooks", "uid", uid));

        choose(plan, R.id.et_start_address, "西湖", "西湖");
        choose(plan, R.id.et_arrive_address, "灵隐寺", "灵隐寺");
        choose(plan, R.id.add_play_address, "故宫", "故宫博物院");
        plan.findViewById(R.id.button_create_itinerary).performClick();
        // Creating the itinerary opens ItineraryMapMainActivity, which carries the new book's id
        // in userRouteId.
        ItineraryMapMainActivity view = await(plan, ItineraryMapMainActivity.class);
        JsonObject book = server.store().find("userRouteBooks", "id", view.getIntent().getStringExtra("userRouteId"));
        assertEquals(uid, book.get("uid").getAsString());
        // The must-play place is stored as the first entry of day 1, under the key "1" in days.
        assertEquals("故宫博物院", book.getAsJsonObject("days").getAsJsonArray("1").get(0).getAsJsonObject().get("name").getAsString());
        waitFor(() -> RouteViewTest.fragment(view, RouteDetailsFragment.class) != null);
        List<String> shown = texts(RouteViewTest.fragment(view, RouteDetailsFragment.class));
        // With these two points the plan spans three days and is titled 西湖-灵隐寺3日游.
        assertEquals(true, shown.containsAll(Arrays.asList("西湖-灵隐寺3日游", "DAY.1", "DAY.2", "DAY.3", "故宫博物院")));
    }

    @Test
    public void aCentreTheSearchCannotNameKeepsNoEarlierPlace() {
        System.setProperty("location.lat", "30.259");
        System.setProperty("location.lng", "120.148");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SelectPointActivity.class);
        SelectPointActivity picker = Robolectric.buildActivity(SelectPointActivity.class, open).setup().get();
        // rl_move_point shows the place under the map centre and becomes visible once the first
        // lookup succeeds.
        View place = picker.findViewById(R.id.rl_move_point);
        waitFor(() -> place.getVisibility() == View.VISIBLE);
        String api = System.getProperty("api.server");
        System.clearProperty("api.server"); // the network drops, then the map is dragged elsewhere
        try {
            ((MapView) picker.findViewById(R.id.locationMapView)).getMap().moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(30.3, 120.2)));
            // With the lookup failing, the card is hidden rather than keeping the earlier place.
            waitFor(() -> place.getVisibility() == View.GONE);
        } finally {
            // Restoring the property in finally keeps a failed wait from leaving later tests
            // without api.server.
            System.setProperty("api.server", api);
        }
    }
}
