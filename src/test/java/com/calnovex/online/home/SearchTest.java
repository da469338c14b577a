/*
 * Tests SearchActivity as opened from the home tab's search icon. A keyword sent through the
 * keyboard's search action lists matching route books, and a tab switches the list to scenic
 * spots. Results open their detail screens, more than ten matches load a second page on pull-up,
 * and a keyword with no matches shows the empty view. Each test starts its own MainActivity
 * through search().
 */
package com.calnovex.online.home;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.common.SearchActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.scenic.ScenicDetailsActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The search: route books and scenic spots by keyword, from the home tab's search icon. */
@Config(qualifiers = "w360dp-h6000dp")
public class SearchTest extends AppTestBase {

    static SearchActivity search(String keyword) {
        MainActivity main = HomeFeedTest.startMain();
        HomeFeedTest.tap(HomeFeedTest.home(main).getView().findViewById(R.id.image_all_search));
        SearchActivity search = next(main, SearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        box.setText(keyword);
        // onEditorAction delivers the search action the way the keyboard's search key would, so no
        // key event is needed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return search;
    }

    @Test
    public void keywordFindsRouteBooksAndScenicSpotsThatOpenTheirDetails() throws Exception {
        SearchActivity search = search("丽江");
        View results = search.findViewById(R.id.rv_search_context);
        waitFor(() -> texts(results).contains("云南大环线：昆明-大理-丽江"));
        HomeFeedTest.row(results, "云南大环线：昆明-大理-丽江").performClick();
        Intent route = nextScreen(search);
        assertEquals(ItineraryMapMainActivity.class.getName(), route.getComponent().getClassName());
        // Route results pass their id as a String extra named routeId.
        assertEquals("2001", route.getStringExtra("routeId"));

        // The 景点 tab is found by its text among the hot-search tabs and clicked directly.
        HomeFeedTest.shown(search.findViewById(R.id.rv_hot_search_tab), "景点").performClick();
        // Waits for the route title to disappear too, so the list holds only spots after the
        // switch.
        waitFor(() -> texts(results).contains("玉龙雪山") && !texts(results).contains("云南大环线：昆明-大理-丽江"));
        HomeFeedTest.row(results, "玉龙雪山").performClick();
        Intent spot = nextScreen(search);
        assertEquals(ScenicDetailsActivity.class.getName(), spot.getComponent().getClassName());
        // Scenic spots pass their id as an int extra named meSceneryId; 0 is the value if the
        // extra is missing.
        assertEquals(4001, spot.getIntExtra("meSceneryId", 0));
    }

    @Test
    public void moreThanTenMatchesLoadTheNextPageWhenPulledUp() {
        // Twelve matching route books, with ids 400 through 4011 and titles 周庄游0 through 周庄游11.
        for (int i = 0; i < 12; i++) server.store().add("routeBooks", "{\"routeId\":\"40" + i + "\",\"title\":\"周庄游" + i + "\"}");
        SearchActivity search = search("周庄");
        RecyclerView results = search.findViewById(R.id.rv_search_context);
        // The first page holds 10 of the 12.
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        // a finger on the list drags it up past its end
        int[] at = new int[2];
        results.getLocationInWindow(at);
        // The finger goes down 410 px below the list's top, moves to 360 and then to 5, and lifts
        // there: a drag of 405 px upward, with events 5 ms apart.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        int[] ys = {410, 360, 5, 5};
        for (int i = 0; i < 4; i++) {
            // Events are sent to the decor view in window coordinates, so every parent of the list
            // gets to handle the drag.
            search.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, i * 5, actions[i], at[0] + 10, at[1] + ys[i], 0));
        }
        // The second page brings the count up to all 12.
        waitFor(() -> results.getAdapter().getItemCount() == 12);
    }

    @Test
    public void keywordWithoutMatchesShowsTheEmptyView() {
        SearchActivity search = search("火星基地");
        waitFor(() -> search.findViewById(R.id.rl_no_context).getVisibility() == View.VISIBLE);
        assertTrue(texts(search.findViewById(R.id.rv_search_context)).isEmpty());
    }
}
