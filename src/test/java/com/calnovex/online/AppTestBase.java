package com.calnovex.online;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.manager.UserLoginManager;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import stubs.server.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Starts stubs/server once per test class and points the app's HTTP clients at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() {
        // The address is always read back from the server below rather than built from the
        // argument passed here.
        server = StubServer.start(0);
        // Set before any activity of the class is built, since the app's HTTP clients take the
        // server address from this property.
        System.setProperty("api.server", server.url());
    }

    @AfterClass
    public static void stopServer() {
        // Cleared before stopping, so a later test class never sees the address of a stopped
        // server.
        System.clearProperty("api.server");
        server.stop();
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    public static void waitFor(Callable<Boolean> condition) {
        // 30 s deadline. Each round spends 20 ms of looper time and sleeps 20 ms, so there are at
        // most about 750 rounds (30000 / 40) before the test fails.
        long end = System.currentTimeMillis() + 30000;
        try {
            while (System.currentTimeMillis() < end) {
                // The main looper is idled first so callbacks posted from network threads run
                // before the condition is checked.
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                if (Boolean.TRUE.equals(condition.call())) return;
                // Real sleep gives background threads time to post their answers.
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception thrown by the condition (for example, an adapter that is still null)
            // fails the test at once; it is not retried.
            throw new AssertionError(e);
        }
        fail("condition not reached in time");
    }

    /** The next screen the activity started, passing over runtime permission requests. */
    public static Intent nextScreen(Activity from) {
        Intent intent;
        // Permission requests have an action but no component, so they are dropped. The loop ends
        // at the first real screen or at null once nothing is left.
        do {
            intent = Shadows.shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null
                && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction()));
        return intent;
    }

    /** Starts the screen the given activity started last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        // The null check must come before getComponent(), because fail() throws and so stops a
        // null intent from being read.
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // the system hands the started screen its own copy of the extras
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewind before reading, or createFromParcel would start at the end of what was written.
        parcel.setDataPosition(0);
        ActivityController<T> c = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup();
        // Recycled only after the copied intent has been built from it.
        parcel.recycle();
        return c.get();
    }

    /** Signs the app in as the account of this mobile, with a token the server issued (as the login screens do). */
    public static UserInfoBean signIn(String mobile) {
        // Login runs first, so the record read back is the one after the server issued its token.
        server.store().login(mobile);
        UserInfoBean bean = new Gson().fromJson(server.store().userByMobile(mobile), UserInfoBean.class);
        UserLoginManager.getInstance().setLoggedin(true, bean);
        return bean;
    }

    /** The row view at a position once the list shows it. */
    public static View row(View parent, int listId, int position) {
        RecyclerView rv = parent.findViewById(listId);
        // The row must exist in the adapter before scrolling to it is of any use.
        waitFor(() -> rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
        // A holder exists only after a layout pass, which the looper idling inside waitFor
        // performs.
        waitFor(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tile of the home screen's entry row (list position 1), bound by the home list's own adapter. */
    public static View homeTile(Activity main, int id) {
        RecyclerView rv = main.findViewById(R.id.rv_home_main);
        @SuppressWarnings("unchecked") RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // A fresh holder is built and bound here instead of looking for one on screen, so the tile
        // exists even when row 1 is not laid out. Its click listeners are the ones the adapter
        // sets.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(1));
        adapter.bindViewHolder(holder, 1);
        return holder.itemView.findViewById(id);
    }

    /** Clicks the confirm button of the confirmation popup on screen. */
    public static void confirm() {
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // A popup that is already dismissed fails here instead of receiving a click on a hidden
        // button.
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.button_enter).performClick();
    }

    /** The visible texts under a view, in order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Hidden or gone views are skipped together with their children. Empty texts are left out,
        // so callers can compare whole lists with equals.
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            // Depth first, in child order, which sets the order of the returned list.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
