/*
 * Exercises the nearby-place screens of the business app under Robolectric: the distance-ordered
 * nearby list, a car-camp detail and its comments, a place search that leads to navigation, and
 * the scenic-spot and hotel detail screens. Places are seeded through server.store(). Each step
 * waits on visible row texts before it acts.
 */
package com.calnovex.online.old;

import android.app.Activity;
import android.content.Intent;
import android.widget.RatingBar;

import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityComment;
import com.calnovex.online.business.activity.ActivityMain;
import com.calnovex.online.business.activity.ActivityNavigation;
import com.calnovex.online.business.activity.ActivityNearbyDetailHotel;
import com.calnovex.online.business.activity.ActivityNearbyDetailView;
import com.calnovex.online.business.activity.ActivityNearbyDetailCarService;
import com.calnovex.online.business.activity.ActivityPOISearch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;

import static org.junit.Assert.assertEquals;

public class OldNearbyTest extends OldTestBase {

    @Test
    public void carCampFromTheNearbyTabThenCommentAndNavigateToASearchedPlace() {
        signInOld("800003");
        // at Jiashan: a camp 4.8 km away is listed first, Songjiang's (38.5 km) after it
        System.setProperty("location.lat", "30.84");
        System.setProperty("location.lng", "120.92");
        // The place location is written longitude first, then latitude.
        server.store().add("appPlaces", "{\"id\":\"600008\",\"type\":\"4\",\"name\":\"嘉善房车营地\",\"location\":[120.90,30.80]}");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        click(main, R.id.ll_item2);
        waitFor(() -> rows(main, R.id.rv_near_page).containsAll(java.util.Arrays.asList("嘉善房车营地", "4.8km", "松江房车营地", "38.5km")));
        // Row 1 opens the camp whose detail shows the Songjiang address.
        click(row(main.findViewById(R.id.rv_near_page), 1).findViewById(R.id.ll_item));
        ActivityNearbyDetailCarService camp = next(main, ActivityNearbyDetailCarService.class);
        waitFor(() -> rows(camp, R.id.rv_near_detail).containsAll(java.util.Arrays.asList("上海市松江区外青松公路", "营地很干净")));

        // The comment screen is opened directly for place 600004 while the camp detail is still
        // open. The new comment must then appear in that open detail without reopening it.
        ActivityComment comment = Robolectric.buildActivity(ActivityComment.class, new Intent().putExtra("Id", "600004")).setup().get();
        ((RatingBar) comment.findViewById(R.id.ratingbar)).setRating(4);
        type(comment, R.id.et_comm, "有热水");
        click(comment, R.id.tv_send);
        // The comment screen finishes once sending succeeds.
        waitFor(comment::isFinishing);
        waitFor(() -> rows(camp, R.id.rv_near_detail).contains("有热水"));

        ActivityPOISearch search = Robolectric.buildActivity(ActivityPOISearch.class).setup().get();
        type(search, R.id.et_search, "七宝");
        click(search, R.id.iv_search);
        // A search hit is shown as its name and city joined by a comma.
        waitFor(() -> rows(search, R.id.rv_search).contains("七宝老街,上海市"));
        click(row(search.findViewById(R.id.rv_search), 0).findViewById(R.id.ll_item));
        waitFor(() -> Shadows.shadowOf(search).peekNextStartedActivity() != null);
        // A one-element array lets the proxy's lambda set a flag that the test thread reads.
        boolean[] started = {false};
        // The dynamic proxy answers every AMapNaviListener call with null and only records whether
        // onStartNavi was called.
        AMapNavi.getInstance(search).addAMapNaviListener((AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AMapNaviListener.class}, (p, m, a) -> {
                    started[0] |= m.getName().equals("onStartNavi");
                    return null;
                }));
        // The flag flips only if the started ActivityNavigation actually starts navigation.
        next(search, ActivityNavigation.class);
        waitFor(() -> started[0]);
    }

    @Test
    public void scenicSpotAndHotelDetailsShowTheirOwnPhoneNavigateAndTakeComments() {
        placeDetail(ActivityNearbyDetailView.class, "600003", "021-00000003");
        placeDetail(ActivityNearbyDetailHotel.class, "600002", "021-00000002");
    }

    /**
     * Opens a place detail by Id and waits for its own phone number. Row 3's navigate button must
     * start a screen, and row 4's comment button must start one carrying the same Id.
     */
    private static void placeDetail(Class<? extends Activity> type, String id, String tel) {
        Activity detail = Robolectric.buildActivity(type, new Intent().putExtra("Id", id)).setup().get();
        waitFor(() -> rows(detail, R.id.rv_near_detail).contains(tel));
        click(row(detail.findViewById(R.id.rv_near_detail), 3).findViewById(R.id.iv_navi));
        waitFor(() -> nextScreen(detail) != null);
        click(row(detail.findViewById(R.id.rv_near_detail), 4).findViewById(R.id.iv_comm));
        assertEquals(id, nextScreen(detail).getStringExtra("Id"));
    }
}
