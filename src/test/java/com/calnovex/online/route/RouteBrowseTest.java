/*
 * Walks the route tab of the main screen: paging the full list, picking a city through the city
 * screen, label colours, theme and day filters, opening a result, the banner, the map's start
 * point and the boutique tab. The eight seeded routes are built so that each filter leaves a known
 * count. The location comes from system properties set at the start. The helpers find a tab's page
 * among the child fragments of the route host, count a list's adapter items, and pick labels in a
 * filter popup.
 */
package com.calnovex.online.route;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.androidkun.xtablayout.XTabLayout;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.common.CityActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.fragment.ItineraryMapFragment;
import com.calnovex.online.fragment.RouteAllFragment;
import com.calnovex.online.fragment.RouteBoutiqueFragment;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

public class RouteBrowseTest extends RouteTestBase {

    /**
     * Searches the child fragments of the main screen's second fragment and returns the view of
     * the first one of the given type; it throws if none is there, so the tab must already be
     * shown.
     */
    static View page(MainActivity main, Class<?> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments().get(1).getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static int count(View page, int listId) {
        RecyclerView rv = page.findViewById(listId);
        // Gives -1 while the list is not in the page or has no adapter yet, so waitFor conditions
        // stay false instead of throwing; it counts adapter items, not attached rows.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    /** Picks the named labels in the filter popup the tapped selector opened, then confirms. */
    static void choose(View selector, String... labels) {
        tap(selector);
        ViewGroup popup = popup();
        RecyclerView rv = popup.findViewById(R.id.rv_labels);
        // Waits until every label is attached, so the loop below sees them all.
        waitFor(() -> rv.getChildCount() == rv.getAdapter().getItemCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Each row is matched on its first text; any named label that is not in the popup is
            // skipped silently.
            if (Arrays.asList(labels).contains(texts(rv.getChildAt(i)).get(0))) {
                rv.getChildAt(i).findViewById(R.id.tv_label).performClick();
            }
        }
        popup.findViewById(R.id.tv_ok).performClick();
    }

    @Test
    public void browseByCityLabelAndDaysPageAndOpen() {
        // The map later expects its first marker at exactly this point.
        System.setProperty("location.lat", "26.8565");
        System.setProperty("location.lng", "100.2271");
        // Seeds routeIds 300 to 307 titled 苏州游0 to 苏州游7; even i get 美食 and odd i get 徒步; i = 0 and
        // i = 4 get five routeDay entries and the rest get one.
        for (int i = 0; i < 8; i++) {
            server.store().add("routeBooks", "{\"routeId\":\"30" + i + "\",\"title\":\"苏州游" + i + "\",\"city\":\"苏州\","
                    + "\"labels\":[\"" + (i % 2 == 0 ? "美食" : "徒步") + "\"],\"routeDay\":[" + (i % 4 == 0 ? "{},{},{},{}," : "") + "{}]}");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.ctb_main);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        View all = page(main, RouteAllFragment.class);
        // first page of ten, the next page when the list is pulled past its end
        waitFor(() -> count(all, R.id.rv_all_route) == 10);
        // Drags on the refresh layout from y 410 to y 5 and lifts there.
        dragUp(all.findViewById(R.id.refreshLayout_route_all), 400);
        waitFor(() -> count(all, R.id.rv_all_route) == 13);
        RecyclerView outer = all.findViewById(R.id.rv_route_all);
        // Scrolling back to the top attaches the header row again, and the city selector can be
        // found only while it is attached.
        outer.scrollToPosition(0);
        waitFor(() -> all.findViewById(R.id.ll_select_city) != null);

        tap(all.findViewById(R.id.ll_select_city));
        Intent pick = nextScreen(main);
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        // Feeds the city screen's result straight back without starting it; the list narrows to
        // the eight seeded routes, whose city is 苏州.
        Shadows.shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "苏州市"));
        waitFor(() -> count(all, R.id.rv_all_route) == 8);
        assertEquals("苏州", texts(all.findViewById(R.id.tv_near)).get(0));
        // labels show their text in their colour, the app's blue where the label has none
        RecyclerView grid = all.findViewById(R.id.rv_all_route);
        assertEquals(new HashSet<>(Arrays.asList("美食", "徒步")), new HashSet<>(rows(grid, R.id.tv_route_label)));
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView label = grid.getChildAt(i).findViewById(R.id.tv_route_label);
            // 美食 is drawn in #F06292 and any other label in the app's blue; both the text and the
            // background's stroke use that colour.
            int colour = "美食".equals(label.getText().toString()) ? Color.parseColor("#F06292") : main.getColor(R.color.app_blue_color);
            assertEquals(colour, label.getCurrentTextColor());
            assertEquals(colour, Shadows.shadowOf((GradientDrawable) label.getBackground()).getStrokeColor());
        }
        choose(all.findViewById(R.id.ll_select_theme), "美食");
        // Only 美食 is kept, i = 0, 2, 4 and 6, which leaves 4.
        waitFor(() -> count(all, R.id.rv_all_route) == 4);
        choose(all.findViewById(R.id.ll_select_day), "5天以上");
        // Of those, only i = 0 and i = 4 have five days, which leaves 2, listed as 苏州游4 then 苏州游0.
        waitFor(() -> count(all, R.id.rv_all_route) == 2);
        assertEquals(Arrays.asList("苏州游4", "苏州游0"), rows(grid, R.id.tv_route_title));
        grid.getChildAt(1).performClick();
        // Row 1 is 苏州游0, routeId 300.
        assertEquals("300", nextScreen(main).getStringExtra("routeId"));

        // the banner opens its route
        ViewGroup banner = all.findViewById(R.id.banner);
        // The banner's first child is its pager, with two pages.
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1);
        pager.getChildAt(1).performClick();
        Intent open = nextScreen(main);
        assertEquals(ItineraryMapMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2004", open.getStringExtra("routeId"));
        // its map starts at the position the route tab located (Lijiang)
        ItineraryMapMainActivity route = Robolectric.buildActivity(ItineraryMapMainActivity.class, open).setup().get();
        waitFor(() -> RouteViewTest.fragment(route, ItineraryMapFragment.class) != null);
        AMap map = ((MapView) RouteViewTest.fragment(route, ItineraryMapFragment.class).findViewById(R.id.mv_itinerary_map)).getMap();
        // The route's map shows four markers, and the first one sits at the location properties.
        waitFor(() -> map.getMapScreenMarkers().size() == 4);
        assertEquals(new LatLng(26.8565, 100.2271), map.getMapScreenMarkers().get(0).getPosition());

        // the boutique tab lists the boutique routes only
        XTabLayout routeTabs = main.findViewById(R.id.xl_route_tab);
        // Tab index 1 of the route tabs brings up the boutique fragment.
        routeTabs.getTabAt(1).select();
        View boutique = page(main, RouteBoutiqueFragment.class);
        waitFor(() -> count(boutique, R.id.rv_route_all) == 3);
        RecyclerView list = boutique.findViewById(R.id.rv_route_all);
        assertEquals(Arrays.asList("云南大环线：昆明-大理-丽江", "川西小环线·四姑娘山", "北京经典三日游"), rows(list, R.id.tv_route_title));
        // each row's label in its own colour
        assertEquals(Color.parseColor("#FF8A3D"), ((GradientDrawable) list.getChildAt(0).findViewById(R.id.image_label_background).getBackground()).getColor().getDefaultColor());
        assertEquals(Color.parseColor("#4FC3F7"), ((GradientDrawable) list.getChildAt(2).findViewById(R.id.image_label_background).getBackground()).getColor().getDefaultColor());
        list.getChildAt(2).performClick();
        assertEquals("2004", nextScreen(main).getStringExtra("routeId"));
    }
}
