/*
 * Robolectric tests of the splash start chain against the stub server. On a first run, the consent
 * card appears after a wait. Agreeing reveals the intro, the enter button shows once the intro is
 * paged forward, and entering opens the main screen with four tabs. A second launch then finishes
 * itself and goes straight to the main screen, while declining consent just closes the splash.
 */
package com.calnovex.online;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.SplashActivity;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class StartChainTest extends AppTestBase {

    /**
     * Returns the first direct ViewPager child of the banner layout, and fails the test if there
     * is none.
     */
    static ViewPager pagerOf(ViewGroup banner) {
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) return (ViewPager) banner.getChildAt(i);
        }
        throw new AssertionError("banner has no pager");
    }

    @Test
    public void firstRunAsksConsentThenIntroLeadsToMainAndLaterRunsGoStraightThere() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View card = splash.findViewById(R.id.cv_splash);
        View enter = splash.findViewById(R.id.ll_splash_enter);
        // Before the looper runs, neither the consent card nor the enter button is visible.
        assertFalse(card.isShown() || enter.isShown());
        waitFor(() -> card.getVisibility() == View.VISIBLE);
        assertFalse(enter.isShown());
        splash.findViewById(R.id.button_agree).performClick();
        assertFalse(splash.findViewById(R.id.tv_context_splash).isShown() || splash.findViewById(R.id.button_agree).isShown());
        // Agreeing alone starts no screen; the intro still has to be paged through.
        assertNull(nextScreen(splash));

        // Moving the pager to index 2 is expected to make the enter button visible.
        pagerOf(splash.findViewById(R.id.banner_splash)).setCurrentItem(2);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        MainActivity main = next(splash, MainActivity.class);
        CommonTabLayout tabs = main.findViewById(R.id.ctb_main);
        assertEquals(4, tabs.getTabCount());
        String[] titles = {"首页", "路书", "商城", "我的"};
        for (int i = 0; i < 4; i++) assertEquals(titles[i], tabs.getTitleView(i).getText().toString());

        main.finish();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On the second launch the splash finishes by itself, using state kept from the first run;
        // waitFor pumps the looper until then.
        waitFor(again::isFinishing);
        next(again, MainActivity.class);
    }

    @Test
    public void declineClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> splash.findViewById(R.id.cv_splash).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.button_no_agree).performClick();
        // Declining finishes the splash at once, without waiting on the looper.
        assertEquals(true, splash.isFinishing());
        assertNull(nextScreen(splash));
    }
}
