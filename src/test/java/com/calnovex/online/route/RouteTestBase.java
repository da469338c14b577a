package com.calnovex.online.route;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.AppTestBase;

import com.calnovex.online.helper.OssHelper;
import com.zhihu.matisse.ui.MatisseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Small steps the route tests share: taps, list rows, pickers. A tall screen, so whole lists are laid out. */
@Config(qualifiers = "w360dp-h6000dp")
public abstract class RouteTestBase extends AppTestBase {

    /** A finger lifted on the view (these screens act on ACTION_UP in touch listeners). */
    static void tap(View v) {
        // Both events use the same time and point (0,0) in the view's own coordinates.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** A finger dragged up by px on the view, then lifted. */
    static void dragUp(View v, int px) {
        // The finger travels px + 5 upward in two moves: with px = 400, it goes 410, 360, then 5.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, px + 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 0, px - 40, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 15, MotionEvent.ACTION_MOVE, 0, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 0, 5, 0));
    }

    /** The first visible text of each attached row of a list. */
    static List<String> rows(RecyclerView rv, int viewId) {
        // Only attached rows are read, which is why the screen is tall.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> t = texts(rv.getChildAt(i).findViewById(viewId));
            // A row with no text yields "", keeping positions aligned with rows.
            out.add(t.isEmpty() ? "" : t.get(0));
        }
        return out;
    }

    /**
     * Answers the photo picker the activity opened, as a user picking the files of the folder named
     * by picker.dir, once the upload credentials the screen asked for are in place.
     */
    static void pick(Activity from) {
        Intent picker = nextScreen(from);
        // The picker is answered only once upload credentials exist, since the upload after the
        // pick needs the client.
        waitFor(() -> OssHelper.ossClient != null);
        Activity answer = Robolectric.buildActivity(MatisseActivity.class, picker).setup().get();
        Shadows.shadowOf(from).receiveResult(picker, Shadows.shadowOf(answer).getResultCode(), Shadows.shadowOf(answer).getResultIntent());
    }

    /** The screen the activity starts once the server has answered. */
    static <T extends Activity> T await(Activity from, Class<T> type) {
        // The holder array lets the polling lambda keep the intent it found.
        Intent[] started = new Intent[1];
        // The polling is needed because the screen is started only after the server answers.
        waitFor(() -> (started[0] = nextScreen(from)) != null);
        assertEquals(type.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** The content of the popup window shown last. */
    static ViewGroup popup() {
        // The cast assumes the popup's content is a ViewGroup.
        return (ViewGroup) lastPopup().getContentView();
    }

    static PopupWindow lastPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
