/*
 * Walks a user's path from the splash screen through every tab of the main screen and into several
 * detail screens, driving each step with made-up touches sent to the window's root view. touch and
 * swipeLeft build down, move and up MotionEvent sequences at points taken from a view's place in
 * its window. tab, open and back build on touch to switch a tab, start a screen and close it
 * again. The steps must run in order: the agree button, then every intro page, then the enter
 * control, and from then on screens are reached from the MainActivity returned by next.
 */
package com.calnovex.online;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.NewLoginActivity;
import com.calnovex.online.activity.SplashActivity;
import com.calnovex.online.activity.common.CityActivity;
import com.calnovex.online.activity.common.SearchActivity;
import com.calnovex.online.activity.hotel.HotelActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.scenic.ScenicSpotActivity;
import com.calnovex.online.fragment.RouteFragment;
import com.calnovex.online.fragment.ShoppingFragment;
import com.calnovex.online.home.HomeFeedTest;
import com.calnovex.online.shop.ShopTest;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The ways in from the first screen, taken by touch on a phone of 360 x 740 dp: each control is
 * touched at its middle through its window, so it must be laid out, on the screen and not covered.
 */
@Config(qualifiers = "w360dp-h740dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScreenWalkTest extends AppTestBase {

    /** A finger put down and lifted at the middle of the view, given to its window. */
    static void touch(View v) {
        waitFor(() -> true); // the looper runs once, so a pending layout is done
        // The name only feeds the failure messages; a view with no id is named by toString, since
        // a resource entry name needs a real id.
        String name = v.getId() == View.NO_ID ? v.toString() : v.getResources().getResourceEntryName(v.getId());
        assertTrue(name + " is not shown", v.isShown());
        assertTrue(name + " is 0 px", v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        View window = v.getRootView();
        // The middle in window pixels: a 100 x 40 view at (20, 300) is touched at (70, 320).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        // A point outside the root view fails here, so a control scrolled or pushed off the screen
        // stops the test instead of the touch going nowhere.
        assertTrue(name + " is off the screen at " + x + "," + y + " of " + window.getWidth() + "x" + window.getHeight(), x >= 0 && y >= 0 && x < window.getWidth() && y < window.getHeight());
        long t = SystemClock.uptimeMillis();
        // Sent to the root, so the hierarchy's own hit testing picks the receiver and a view
        // covering the control would take the touch; down and up share down time t, so they form
        // one gesture.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The lift comes 40 ms after the press, well under the long-press timeout, so it counts as
        // a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    /** A finger drawn from right to left across the view. */
    static void swipeLeft(View v) {
        View window = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // The drag runs along a row through the view's vertical middle.
        float y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + v.getWidth() * 0.9f, y, 0));
        // Eight moves of a tenth of the width each: on a 360 px view the finger goes from 324
        // through 288 and on down to 36.
        for (int i = 1; i <= 8; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, at[0] + v.getWidth() * (0.9f - i * 0.1f), y, 0));
        }
        // Lifting where the last move ended, 20 ms after it, adds no sideways travel to the drag.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, at[0] + v.getWidth() * 0.1f, y, 0));
        waitFor(() -> true);
    }

    @Test
    public void fromTheFirstScreenByTouch() {
        // setup takes the activity through create, start, resume and visible, so its views can be
        // laid out.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View agree = splash.findViewById(R.id.button_agree);
        // touch asserts isShown, so the wait must end first.
        waitFor(agree::isShown);
        touch(agree);
        // The button hiding proves the touch reached it.
        assertFalse(agree.isShown());
        ViewPager intro = StartChainTest.pagerOf(splash.findViewById(R.id.banner_splash));
        // Each swipe must move exactly one page; if it skips a page or fails, the wait for page +
        // 1 never ends.
        while (intro.getCurrentItem() < intro.getAdapter().getCount() - 1) {
            int page = intro.getCurrentItem();
            swipeLeft(intro);
            waitFor(() -> intro.getCurrentItem() == page + 1);
        }
        touch(splash.findViewById(R.id.ll_splash_enter));
        MainActivity main = next(splash, MainActivity.class);
        // Visits tabs 3 down to 0, checking each switch and ending on the home tab used below.
        for (int i = 3; i >= 0; i--) tab(main, i);

        View home = HomeFeedTest.home(main).getView();
        // Each screen is closed with its back control before the next one is opened from main.
        back(open(main, home.findViewById(R.id.et_home_search), SearchActivity.class), R.id.tv_search_cancel);
        back(open(main, home.findViewById(R.id.tv_city), CityActivity.class), R.id.image_city_back);
        back(open(main, row(home, R.id.rv_home_main, 1).findViewById(R.id.ll_hotel), HotelActivity.class), R.id.image_hotel_back);

        tab(main, 1);
        RecyclerView list = ShopTest.page(main, RouteFragment.class).findViewById(R.id.rv_route_all);
        ViewGroup routes = row(list, R.id.rv_route_all, 2).findViewById(R.id.rv_all_route);
        ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(2, 0);
        waitFor(() -> routes.getChildCount() > 0);
        // The first item of the nested list opens the map screen.
        back(open(main, routes.getChildAt(0), ItineraryMapMainActivity.class), R.id.rl_itinerary_head);

        tab(main, 2);
        View shop = ShopTest.page(main, ShoppingFragment.class);
        back(open(main, row(shop, R.id.rv_shopping_main, 2).findViewById(R.id.ll_shop_scenic_spot), ScenicSpotActivity.class), R.id.image_default_black);

        tab(main, 3);
        back(open(main, main.findViewById(R.id.rl_me_route_item), NewLoginActivity.class), R.id.image_login_back);
    }

    /** Touches the tab bar's tab, whose page then fills the screen. */
    static void tab(MainActivity main, int i) {
        touch((View) ((CommonTabLayout) main.findViewById(R.id.ctb_main)).getTitleView(i).getParent().getParent());
        ViewPager pages = main.findViewById(R.id.vp_main);
        // The current item changes at once, but the pager's scroll lags behind it.
        assertEquals(i, pages.getCurrentItem());
        // the host draws no frames, so the pager's scroll is stepped as a frame would
        waitFor(() -> {
            // Each call moves the scroll one step; for tab 2 of a 1080 px pager the wait ends at
            // scrollX 2160.
            pages.computeScroll();
            return pages.getScrollX() == i * pages.getWidth();
        });
    }

    /** Touches the control and starts the screen it opens. */
    static <T extends Activity> T open(Activity from, View control, Class<T> screen) {
        touch(control);
        return next(from, screen);
    }

    /** Touches the screen's back control, which closes it. */
    static void back(Activity screen, int id) {
        touch(screen.findViewById(id));
        // isFinishing is true only once finish has been called, so the back touch was handled.
        assertTrue(screen.isFinishing());
    }
}
