/*
 * Checks the start-up promotion. The home tab fetches the store's preMote row and caches it in the
 * disk cache as a serialized PreMoteBean plus a Main/splash.jpg image. A later MainActivity shows
 * that cover in the rl_skip overlay and, on tap, opens the screen its type names. Each case
 * replaces the stored promotion, waits for the running main screen to cache it, then starts a new
 * main screen to check the overlay. At the end an emptied table must clear the cache, so no
 * overlay shows.
 */
package com.calnovex.online.home;

import android.content.Intent;
import android.os.Looper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.common.WebActivity;
import com.calnovex.online.activity.event.HotActivityDetails;
import com.calnovex.online.activity.good.SpecialActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.activity.scenic.ScenicDetailsActivity;
import com.calnovex.online.bean.PreMoteBean;
import com.calnovex.online.utils.SerializeUtil;
import com.calnovex.online.utils.Util;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-up promotion the home tab fetches and caches, shown by the next MainActivity. */
@Config(qualifiers = "w360dp-h6000dp")
public class PromotionTest extends AppTestBase {
    /** A 96 x (10 + 10 * type) PNG as the cover, so the image can be had here and each cover told apart. */
    static void promote(int type, String otherId) {
        // Clearing first keeps at most one promotion in the table; with otherId null the table
        // stays empty.
        server.store().table("preMote").clear();
        if (otherId != null) {
            new File(Util.getDiskCachePath(RuntimeEnvironment.getApplication()), "Main/splash.jpg").delete(); // fetched waits for the new one
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            // The cover size depends on the type: type 0 gives 96x10 and type 5 gives 96x60. The
            // PNG is embedded below as a data URI.
            Bitmap.createBitmap(96, 10 + 10 * type, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
            String cover = "data:image/png;base64," + Base64.getEncoder().encodeToString(png.toByteArray());
            server.store().add("preMote", "{\"type\":" + type + ",\"otherId\":\"" + otherId + "\",\"cover\":\"" + cover + "\"}");
        }
    }

    /** Lets the home tab's promotion request (sent 5 s after it starts) run and waits for its cache. */
    static void fetched(MainActivity main, String otherId) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Uses the same disk cache folder that promote deletes the old splash from.
        String dir = Util.getDiskCachePath(main);
        waitFor(() -> {
            PreMoteBean cached = (PreMoteBean) SerializeUtil.deserializeFromFile(dir + "/PreMoteBean");
            boolean image = new File(dir, "Main/splash.jpg").exists();
            // For null, both the bean and the image must be gone. Otherwise both must exist and
            // the bean's otherId must match, so a cache left from the previous case doesn't pass.
            return otherId == null ? cached == null && !image : image && cached != null && otherId.equals(cached.getOtherId());
        });
    }

    @Test
    public void promotionCachedByHomeShowsOnTheNextStartAndOpensTheScreenItsTypeNames() {
        // Each row holds the type, its otherId, the expected screen and the extra that carries the
        // id; null means a web screen, read through its WebRouter address.
        Object[][] cases = {
                {0, "2001", ItineraryMapMainActivity.class, "routeId"},
                {1, "4001", ScenicDetailsActivity.class, "sceneryId"},
                {2, "3001", WebActivity.class, null},
                {3, "C01", SpecialActivity.class, "specialId"},
                {4, "https://www.tripapp.example/article/5001", WebActivity.class, null},
                {5, "6001", HotActivityDetails.class, "activityId"}};
        MainActivity main = HomeFeedTest.startMain();
        // Nothing is cached on the first start, so there is no overlay.
        assertEquals(View.GONE, main.findViewById(R.id.rl_skip).getVisibility());
        for (Object[] c : cases) {
            promote((int) c[0], (String) c[1]);
            fetched(main, (String) c[1]);
            // A new main screen reads the cache the previous one wrote, and main is replaced so
            // the next fetch runs on it.
            main = HomeFeedTest.startMain();
            View overlay = main.findViewById(R.id.rl_skip);
            assertEquals(View.VISIBLE, overlay.getVisibility());
            ImageView image = main.findViewById(R.id.image_skip);
            // For type 3 the cover is 96x40, giving a ratio of 2.4; the drawable's width must
            // equal its height times that ratio, within 1 pixel.
            float ratio = 96f / (10 + 10 * (int) c[0]); // this cover's, not the last one's (fitted to the view)
            waitFor(() -> image.getDrawable() instanceof BitmapDrawable
                    && Math.abs(image.getDrawable().getIntrinsicHeight() * ratio - image.getDrawable().getIntrinsicWidth()) <= 1);
            image.performClick();
            assertEquals(View.GONE, overlay.getVisibility());
            Intent opened = nextScreen(main);
            assertEquals(((Class<?>) c[2]).getName(), opened.getComponent().getClassName());
            String target = c[3] == null ? HomeFeedTest.webUrl(opened) : opened.getStringExtra((String) c[3]);
            // Checked with contains rather than equals, because a web target's address includes
            // the id without equalling it.
            assertTrue(target, target.contains((String) c[1]));
        }
        // type is ignored when otherId is null, so the table ends up empty.
        promote(0, null);
        fetched(main, null);
        assertEquals(View.GONE, HomeFeedTest.startMain().findViewById(R.id.rl_skip).getVisibility());
    }
}
