package com.calnovex.online.old;

import android.content.Intent;
import android.widget.RatingBar;

import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityComment;
import com.calnovex.online.business.activity.ActivityMain;
import com.calnovex.online.business.activity.ActivityNavigation;
import com.calnovex.online.business.activity.ActivityNearbyDetailCarService;
import com.calnovex.online.business.activity.ActivityPOISearch;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OldNearbyTest extends OldTestBase {

    @Test
    public void carCampFromTheNearbyTabThenCommentAndNavigateToASearchedPlace() {
        signInOld("800003");
        // at Jiashan: a camp 4.8 km away is listed first, Songjiang's (38.5 km) after it
        System.setProperty("location.lat", "30.84");
        System.setProperty("location.lng", "120.92");
        // A place's location is [lng, lat]: 120.90,30.80 against the position 30.84,120.92.
        server.store().add("appPlaces", "{\"id\":\"600008\",\"type\":\"4\",\"name\":\"嘉善房车营地\",\"location\":[120.90,30.80]}");
        ActivityMain main = Robolectric.buildActivity(ActivityMain.class).setup().get();
        click(main, R.id.ll_item2);
        waitFor(() -> rows(main, R.id.rv_near_page).containsAll(java.util.Arrays.asList("嘉善房车营地", "4.8km", "松江房车营地", "38.5km")));
        // Row 1 is the second camp by distance, Songjiang's.
        click(row(main.findViewById(R.id.rv_near_page), 1).findViewById(R.id.ll_item));
        ActivityNearbyDetailCarService camp = next(main, ActivityNearbyDetailCarService.class);
        waitFor(() -> rows(camp, R.id.rv_near_detail).containsAll(java.util.Arrays.asList("上海市松江区外青松公路", "营地很干净")));

        // 600004 must be the camp open in camp, since the new comment is awaited on that screen.
        ActivityComment comment = Robolectric.buildActivity(ActivityComment.class, new Intent().putExtra("Id", "600004")).setup().get();
        ((RatingBar) comment.findViewById(R.id.ratingbar)).setRating(4);
        type(comment, R.id.et_comm, "有热水");
        click(comment, R.id.tv_send);
        waitFor(comment::isFinishing);
        // The camp screen shows the new comment without being reopened.
        waitFor(() -> rows(camp, R.id.rv_near_detail).contains("有热水"));

        ActivityPOISearch search = Robolectric.buildActivity(ActivityPOISearch.class).setup().get();
        type(search, R.id.et_search, "七宝");
        click(search, R.id.iv_search);
        waitFor(() -> rows(search, R.id.rv_search).contains("七宝老街,上海市"));
        click(row(search.findViewById(R.id.rv_search), 0).findViewById(R.id.ll_item));
        waitFor(() -> nextScreen(search) != null);
    }
}
