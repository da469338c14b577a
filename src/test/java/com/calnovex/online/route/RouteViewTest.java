/*
 * Opens stored routes on the itinerary screen, whose map fragment and details fragment are
 * attached later, so each check first waits for the fragment it reads. The main test checks the
 * map markers, and checks like and collect against the server counts. It then tries sharing and
 * follows the details list to a hotel web page, a scenic spot and goods. The second test opens a
 * route whose start has a name but no location. Both static helpers are also used by the other
 * route tests.
 */
package com.calnovex.online.route;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.androidkun.xtablayout.XTabLayout;
import com.amap.api.maps.model.Marker;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.WebActivity;
import com.calnovex.online.activity.good.GoodDetailActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.scenic.ScenicDetailsActivity;
import com.calnovex.online.fragment.ItineraryMapFragment;
import com.calnovex.online.fragment.RouteDetailsFragment;
import com.calnovex.online.webview.WebRouter;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class RouteViewTest extends RouteTestBase {

    /**
     * Returns the view of the first attached fragment of the given type, or null while none is
     * attached, which is why callers wrap it in a wait.
     */
    static View fragment(ItineraryMapMainActivity a, Class<?> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return f.getView();
        return null;
    }

    /**
     * Only rows currently laid out as children are searched, so an item scrolled off screen is not
     * found; the failure message lists every text shown.
     */
    static View rowWith(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) return rv.getChildAt(i);
        throw new AssertionError("no row with " + text + " in " + texts(rv));
    }

    @Test
    public void viewOnTheMapLikeCollectShareAndOpenItsPlaces() throws Exception {
        signIn("13900000001");
        JsonObject route = server.store().find("routeBooks", "routeId", "2004");
        // The counts are read before any tap, so the later wait can require an increase of exactly
        // one each.
        int likes = route.get("likeNum").getAsInt(), collects = route.get("collectNum").getAsInt();
        File cover = File.createTempFile("cover", ".png");
        try (FileOutputStream out = new FileOutputStream(cover)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Points the route's coverPath at the real 40 by 40 PNG written just above.
        route.addProperty("coverPath", cover.getPath());
        ItineraryMapMainActivity a = Robolectric.buildActivity(ItineraryMapMainActivity.class,
                new Intent().putExtra("routeId", "2004")).setup().get();
        waitFor(() -> fragment(a, RouteDetailsFragment.class) != null && fragment(a, ItineraryMapFragment.class) != null);

        // the map: one marker per place of the itinerary (by its index) after the start
        View map = fragment(a, ItineraryMapFragment.class);
        // Four markers means the start plus three places. The start is skipped below, and each
        // place marker's title is its index in the itinerary.
        waitFor(() -> ((MapView) map.findViewById(R.id.mv_itinerary_map)).getMap().getMapScreenMarkers().size() == 4);
        List<String> points = new ArrayList<>();
        for (Marker m : ((MapView) map.findViewById(R.id.mv_itinerary_map)).getMap().getMapScreenMarkers()) {
            points.add(m.getTitle() + "@" + m.getPosition().latitude + "," + m.getPosition().longitude);
        }
        assertEquals(Arrays.asList("0@39.9163,116.3972", "1@40.3563,116.017", "2@39.9,116.4"), points.subList(1, 4));
        assertEquals("你的3天行程计划", texts(map.findViewById(R.id.tv_day_num_plan)).get(0));

        // the details: title, days, like and collect change the counts on the server
        View details = fragment(a, RouteDetailsFragment.class);
        List<String> shown = texts(details);
        assertEquals(true, shown.containsAll(Arrays.asList("北京经典三日游", "DAY.1", "DAY.2", "DAY.3", "故宫博物院", "王府井大饭店")));
        details.findViewById(R.id.ll_image_dianzan).performClick();
        details.findViewById(R.id.ll_image_collect).performClick();
        // The route is the live stored record, so the wait sees the server's count updates without
        // fetching again.
        waitFor(() -> route.get("likeNum").getAsInt() == likes + 1 && route.get("collectNum").getAsInt() == collects + 1);

        // share to WeChat: not installed here, so it reports that
        tap(details.findViewById(R.id.image_route_share));
        tap(popup().findViewById(R.id.ll_share_wechet));
        waitFor(() -> "您还未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // its scenic spot, hotel page and goods
        RecyclerView places = details.findViewById(R.id.rv_details_scenic);
        rowWith(places, "王府井大饭店").findViewById(R.id.tv_hotel_see).performClick();
        Intent hotel = nextScreen(a);
        assertEquals(WebActivity.class.getName(), hotel.getComponent().getClassName());
        WebRouter.Builder page = hotel.getParcelableExtra(WebRouter.FragmentConfig.WEB_CONFIG);
        // Only the prefix is fixed, so the parameters that follow hotelId may vary.
        assertEquals(true, page.getUrl().startsWith("https://hotel.example/view/hotel/detail?hotelId=3001&"));
        ((XTabLayout) details.findViewById(R.id.xl_route_day_tab)).getTabAt(1).select();
        // Selecting the second day refills the same places list, and the wait makes sure the row
        // tapped next belongs to that day.
        waitFor(() -> texts(places).contains("八达岭长城"));
        rowWith(places, "八达岭长城").findViewById(R.id.tv_view_details).performClick();
        ScenicDetailsActivity spot = next(a, ScenicDetailsActivity.class);
        TextView spotName = spot.findViewById(R.id.tv_scenic_title);
        waitFor(() -> "八达岭长城".equals(spotName.getText().toString()));
        details.findViewById(R.id.button_set_meal).performClick();
        TextView goodsName = next(a, GoodDetailActivity.class).findViewById(R.id.tv_good_title);
        waitFor(() -> "车载应急工具套装".equals(goodsName.getText().toString()));
    }

    @Test
    public void openARouteWhoseOutsetHasNoLocation() {
        server.store().add("routeBooks", "{\"routeId\":\"2101\",\"title\":\"杭州一日游\",\"labels\":[],\"outset\":\"杭州东站\","
                + "\"routeDay\":[{\"day\":\"1\",\"placeList\":[{\"type\":1,\"name\":\"西湖\",\"city\":\"杭州市\",\"location\":[120.15,30.25],\"images\":\"\"}]}]}");
        ItineraryMapMainActivity a = Robolectric.buildActivity(ItineraryMapMainActivity.class,
                new Intent().putExtra("routeId", "2101")).setup().get();
        waitFor(() -> fragment(a, RouteDetailsFragment.class) != null);
        RecyclerView places = fragment(a, RouteDetailsFragment.class).findViewById(R.id.rv_details_scenic);
        // Even with no location for the outset, the details list must still show its name beside
        // the day's place.
        waitFor(() -> texts(places).containsAll(Arrays.asList("杭州东站", "西湖")));
    }
}
