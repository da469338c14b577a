/*
 * Checks that collecting routes lists them on the "my collects" screen and updates each route's
 * collectNum, and that collecting again removes them. tapCollect opens a route, taps its collect
 * button and waits until the server shows the expected state; the button toggles, so a second tap
 * on the same route uncollects it.
 */
package com.calnovex.online.route;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.me.MeCollectActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.fragment.RouteDetailsFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;

public class RouteCollectTest extends RouteTestBase {

    /** Opens a route as the lists do, taps its collect button and waits for the server to hold the new state. */
    static void tapCollect(Intent open, String uid, boolean collected) {
        // Builds the route screen from the given intent, just as a list's tap would start it.
        ItineraryMapMainActivity a = Robolectric.buildActivity(ItineraryMapMainActivity.class, open).setup().get();
        waitFor(() -> RouteViewTest.fragment(a, RouteDetailsFragment.class) != null);
        RouteViewTest.fragment(a, RouteDetailsFragment.class).findViewById(R.id.ll_image_collect).performClick();
        // Waits on the server's collect state for this user and route instead of the button, so
        // the check holds only once the request has gone through.
        waitFor(() -> server.store().isOn("collect", uid, open.getStringExtra("routeId")) == collected);
    }

    @Test
    public void collectedRoutesAreListedAndLeaveWhenUncollected() {
        String uid = signIn("13900000002").getUniqueId();
        tapCollect(new Intent().putExtra("routeId", "2003"), uid, true);
        // Collected last, 2001 is listed first.
        tapCollect(new Intent().putExtra("routeId", "2001"), uid, true);
        // Collecting adds one to collectNum, and uncollecting later takes it back to 56.
        assertEquals(57, server.store().find("routeBooks", "routeId", "2001").get("collectNum").getAsInt());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.ctb_main)).getChildAt(0)).getChildAt(3).performClick();
        tap(main.findViewById(R.id.rl_me_collect));
        MeCollectActivity mine = next(main, MeCollectActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_me_collect_content);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals(Arrays.asList("云南大环线：昆明-大理-丽江", "杭州西湖两日游"), rows(list, R.id.tv_me_collect_title));

        // open the newest one and collect it again: that takes it back out
        list.getChildAt(0).performClick();
        // Row 0 opens 2001, the route collected last.
        Intent open = nextScreen(mine);
        assertEquals("2001", open.getStringExtra("routeId"));
        tapCollect(open, uid, false);
        assertEquals(56, server.store().find("routeBooks", "routeId", "2001").get("collectNum").getAsInt());
        // A new collects screen is built so that it loads the list from the server again.
        MeCollectActivity again = Robolectric.buildActivity(MeCollectActivity.class).setup().get();
        RecyclerView after = again.findViewById(R.id.rv_me_collect_content);
        waitFor(() -> after.getChildCount() == 1);
        assertEquals(Collections.singletonList("杭州西湖两日游"), rows(after, R.id.tv_me_collect_title));
    }
}
