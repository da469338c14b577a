package com.calnovex.online.old;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.R;
import com.calnovex.online.business.activity.ActivityLauncher;
import com.calnovex.online.business.activity.ActivityMain;
import com.calnovex.online.business.fragment.FragmentCommunity;
import com.calnovex.online.business.fragment.FragmentHome1;
import com.calnovex.online.business.fragment.FragmentMe;
import com.calnovex.online.business.fragment.FragmentNearBy;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OldLauncherTest extends AppTestBase {

    @Test
    public void launcherReachesMainAndEachTabShows() {
        ActivityLauncher launcher = Robolectric.buildActivity(ActivityLauncher.class).setup().get();
        waitFor(launcher::isFinishing);
        ActivityMain main = next(launcher, ActivityMain.class);
        ViewPager pager = main.findViewById(R.id.view_pager);
        int[] items = {R.id.ll_item1, R.id.ll_item2, R.id.ll_item4, R.id.ll_item5};
        Class<?>[] tabs = {FragmentHome1.class, FragmentNearBy.class, FragmentCommunity.class, FragmentMe.class};
        for (int i = 0; i < 4; i++) {
            main.findViewById(items[i]).performClick();
            waitFor(() -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, i);
            assertEquals(tabs[i], shown.getClass());
            assertTrue(shown.isResumed() && shown.getView().isShown());
        }
    }
}
