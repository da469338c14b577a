/*
 * Drives the city picker through Robolectric. It opens by tapping the home tab's city label and
 * lists built-in cities, a located city taken from position system properties, and a history of
 * earlier picks. A pick is returned as the "city" extra of an OK result. The first test reuses one
 * MainActivity across three openings, so history written by each pick shows in the next opening.
 * The second test starts the scenic-spot screen, builds the picker by hand from the intent that
 * screen sends, and feeds the result back to it.
 */
package com.calnovex.online.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.common.CityActivity;
import com.calnovex.online.activity.scenic.ScenicSpotActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The city picker: opened from the home tab, and returning its pick to a caller. */
@Config(qualifiers = "w360dp-h6000dp")
public class CityPickerTest extends AppTestBase {

    /**
     * Runs after every test, so a position set here does not carry into later tests through the
     * System properties, which outlive the test.
     */
    @After
    public void noPosition() {
        System.clearProperty("location.lat");
        System.clearProperty("location.lng");
        System.clearProperty("location.city");
    }

    /**
     * Taps the city label instead of clicking it, then returns the CityActivity that the main
     * screen started; the first test calls it three times on the same MainActivity.
     */
    static CityActivity openFromHome(MainActivity main) {
        HomeFeedTest.tap(HomeFeedTest.home(main).getView().findViewById(R.id.tv_city));
        return next(main, CityActivity.class);
    }

    /**
     * A pick counts only if the picker is finishing, has set RESULT_OK and has put the name under
     * "city"; checking all three makes a picker that finished without a result fail.
     */
    static void assertPicked(Activity picker, String city) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(city, shadowOf(picker).getResultIntent().getStringExtra("city"));
    }

    @Test
    public void pickerListsCitiesAndTheLocatedOneAndKeepsThePicksAsHistory() {
        // The position and its city are set before MainActivity starts, so the picker's
        // located-city item can show 大理市.
        System.setProperty("location.lat", "25.6065");
        System.setProperty("location.lng", "100.2676");
        System.setProperty("location.city", "大理市");
        MainActivity main = HomeFeedTest.startMain();
        CityActivity picker = openFromHome(main);
        View list = picker.findViewById(R.id.indexableLayout);
        // The located city can fill in after the list itself, so the test waits for it before
        // reading rows.
        waitFor(() -> "大理市".contentEquals(((TextView) picker.findViewById(R.id.item_location_city)).getText()));
        // The list's texts include section headers as well as cities, so the headers are matched
        // alongside the city names.
        assertTrue(texts(list).containsAll(asList("历史记录", "当前定位", "北京市", "丽江市", "苏州市")));
        HomeFeedTest.row(list, "丽江市").performClick();
        assertPicked(picker, "丽江市");

        // Second opening from the same main screen: history must now hold only the earlier pick,
        // 丽江市.
        CityActivity again = openFromHome(main);
        waitFor(() -> texts(again.findViewById(R.id.gv_history_city)).equals(asList("丽江市")));
        ((EditText) again.findViewById(R.id.et_city)).setText("杭");
        View results = again.findViewById(R.id.rv_search_result);
        // The single character 杭 must narrow the results to exactly 杭州市; the equality check also
        // rules out extra matches.
        waitFor(() -> texts(results).equals(asList("杭州市")));
        HomeFeedTest.row(results, "杭州市").performClick();
        assertPicked(again, "杭州市");

        // History lists the newest pick first, so 杭州市, picked second, comes before 丽江市.
        CityActivity third = openFromHome(main);
        waitFor(() -> texts(third.findViewById(R.id.gv_history_city)).equals(asList("杭州市", "丽江市"))
                && "大理市".contentEquals(((TextView) third.findViewById(R.id.item_location_city)).getText()));
        third.findViewById(R.id.item_location_city).performClick();
        assertPicked(third, "大理市");
    }

    @Test
    public void scenicSpotsOfferTheServersCitiesAndTakeThePick() {
        // Built without a MainActivity, so neither the home tab nor the position properties play a
        // part.
        ScenicSpotActivity spots = Robolectric.buildActivity(ScenicSpotActivity.class).setup().get();
        List<Intent> asked = new ArrayList<>();
        // The city list arrives from the server, so the label is clicked until the started intent
        // carries "cityList". Each intent is inserted at index 0, so asked.get(0) is always the
        // latest.
        waitFor(() -> {
            spots.findViewById(R.id.tv_city).performClick();
            Intent i = nextScreen(spots);
            asked.add(0, i);
            return i.getStringArrayListExtra("cityList") != null;
        });
        CityActivity picker = Robolectric.buildActivity(CityActivity.class, asked.get(0)).setup().get();
        View list = picker.findViewById(R.id.indexableLayout);
        waitFor(() -> texts(list).contains("丽江市"));
        // 苏州市 shows in the picker opened from home but not here, which proves this list came from
        // cityList.
        assertTrue(!texts(list).contains("苏州市"));
        HomeFeedTest.row(list, "丽江市").performClick();
        assertPicked(picker, "丽江市");

        // The picker's result intent is handed back as the answer to the request; the label then
        // shows 丽江, without the 市 suffix.
        shadowOf(spots).receiveResult(asked.get(0), Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("丽江", ((TextView) spots.findViewById(R.id.tv_city)).getText().toString());
    }
}
