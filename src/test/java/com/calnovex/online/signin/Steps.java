package com.calnovex.online.signin;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.fragment.MeFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import static com.calnovex.online.AppTestBase.nextScreen;
import static org.junit.Assert.assertEquals;

/** What a user does on the sign-in and "me" screens. */
public final class Steps {
    /**
     * Holds static steps only; never instantiated.
     */
    private Steps() {
    }

    /** A tap (down and up) for the screens that listen to touches. */
    public static void tap(View v) {
        // Down and up share one timestamp at (0, 0), enough for listeners that act on ACTION_UP.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The "me" tab of a freshly started MainActivity. */
    public static MeFragment me() {
        return me(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * Returns the first MeFragment among the activity's fragments and fails the test if none was
     * added.
     */
    public static MeFragment me(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) return (MeFragment) f;
        }
        throw new AssertionError("no MeFragment");
    }


    /** Starts the screen the activity started last, keeping its controller. */
    public static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
        Intent i = nextScreen(from);
        // A missing Intent fails as a class-name mismatch against null rather than as a
        // NullPointerException.
        assertEquals(type.getName(), i == null ? null : i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup();
    }

    /** Hands the result the finished child screen set back to the screen that started it. */
    public static void returnResult(Activity parent, Activity child) {
        org.robolectric.shadows.ShadowActivity c = org.robolectric.Shadows.shadowOf(child);
        // Uses the child's own Intent as the answered request, with whatever code and data the
        // child set.
        org.robolectric.Shadows.shadowOf(parent).receiveResult(child.getIntent(), c.getResultCode(), c.getResultIntent());
    }

    /** Clicks the option with this text in the dialog shown last. */
    public static void choose(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View v = find(d.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("no option " + text);
        v.performClick();
    }

    /**
     * Depth-first search in child order for an exact, whole-text match; null when nothing matches.
     */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
