package com.calnovex.online;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.SplashActivity;
import com.calnovex.online.home.HomeFeedTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The README's start command: the host's part only. MyApp and SplashActivity are created under
 * Robolectric with the app pointed at stubs/server (AppTestBase starts it), the start chain runs as
 * a user on a fresh install takes it, and the screen reached is printed once the home tab is filled.
 * Not named *Test, so the test suite leaves it out.
 */
@Config(qualifiers = "w360dp-h6000dp")
public class AppLauncher extends AppTestBase {

    /**
     * Runs only when invoked directly, like a test.
     */
    @Test
    public void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View consent = splash.findViewById(R.id.cv_splash);
        // The consent card may appear after setup returns, so wait until it is visible before
        // tapping agree.
        waitFor(() -> consent.getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.button_agree).performClick();
        ViewGroup intro = splash.findViewById(R.id.banner_splash);
        // Moves every ViewPager inside the intro to its last page, as a user swiping through
        // would, before tapping enter.
        for (int i = 0; i < intro.getChildCount(); i++) {
            if (intro.getChildAt(i) instanceof ViewPager) {
                ViewPager pages = (ViewPager) intro.getChildAt(i);
                pages.setCurrentItem(pages.getAdapter().getCount() - 1);
            }
        }
        splash.findViewById(R.id.ll_splash_enter).performClick();
        // next returns the MainActivity that the splash started.
        MainActivity main = next(splash, MainActivity.class);
        View articles = HomeFeedTest.home(main).getView().findViewById(R.id.rv_article_hot);
        // The list may be missing or empty at first, so wait until it is shown and has rows before
        // printing.
        waitFor(() -> articles != null && articles.isShown() && ((ViewGroup) articles).getChildCount() > 0);
        System.out.println("Screen reached: " + main.getClass().getName());
        for (String text : texts(main.getWindow().getDecorView())) System.out.println("  " + text);
    }
}
