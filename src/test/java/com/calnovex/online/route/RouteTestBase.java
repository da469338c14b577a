package com.calnovex.online.route;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.manager.UserLoginManager;
import com.google.gson.Gson;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/** Small steps the route tests share: sign-in, taps, list rows. */
public abstract class RouteTestBase extends AppTestBase {

    /** Signs the app in with a token the server issued for this mobile. */
    static { org.robolectric.shadows.ShadowLog.stream = System.out; }

    static UserInfoBean signIn(String mobile) {
        server.store().login(mobile);
        UserInfoBean bean = new Gson().fromJson(server.store().userByMobile(mobile), UserInfoBean.class);
        UserLoginManager.getInstance().setLoggedin(true, bean);
        return bean;
    }

    /** A finger lifted on the view (these screens act on ACTION_UP in touch listeners). */
    static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** A finger dragged up by px on the view, then lifted. */
    static void dragUp(View v, int px) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, px + 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 0, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 0, 5, 0));
    }

    /** The first visible text of each attached row of a list. */
    static List<String> rows(RecyclerView rv, int viewId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            List<String> t = texts(rv.getChildAt(i).findViewById(viewId));
            out.add(t.isEmpty() ? "" : t.get(0));
        }
        return out;
    }

    /** The content of the popup window shown last. */
    static ViewGroup popup() {
        PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return (ViewGroup) p.getContentView();
    }
}
