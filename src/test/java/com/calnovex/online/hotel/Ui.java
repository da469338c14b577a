package com.calnovex.online.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


/** What the hotel and scenic tests do as a user: tap rows, days and texts, sign in, get WeChat's answer. */
public final class Ui {

    /** The item view at a position, laid out as a tall list of the screen's width shows it. */
    public static View row(RecyclerView rv, int position) {
        // Scrolling and then a layout at 480 x 6000 makes the holder for that position exist.
        // Without it, findViewHolderForAdapterPosition returns null and this throws.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 6000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void touch(View v) {
        // A down/up pair at the same instant, in view-local coordinates, for views that react to
        // touch events rather than clicks.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /**
     * Pre-order: each parent comes before its children, and root comes first.
     */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(views(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** Clicks the view under root that shows that text (a calendar day shows its number first). */
    public static void clickText(View root, String text) {
        for (View v : views(root)) {
            // Only the first line is compared, and the first match in pre-order wins.
            if (v instanceof TextView && ((TextView) v).getText().toString().split("\n")[0].equals(text)) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }

    public static PopupWindow popup() {
        // The latest popup shown anywhere in the app, not just on one screen.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Today plus some days. */
    public static Calendar day(int plus) {
        // Local time zone; add() rolls over months and years.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return c;
    }

    /** Taps a day in the calendar of the open popup (its months start at this month). */
    public static void tapDay(int calendarId, Calendar d) {
        RecyclerView months = popup().getContentView().findViewById(calendarId);
        Calendar now = Calendar.getInstance();
        // Months between now and d, e.g. now in December and d in next January gives 12 + 0 - 11 =
        // 1. That index is the calendar row, since its months start at this month.
        int month = (d.get(Calendar.YEAR) - now.get(Calendar.YEAR)) * 12 + d.get(Calendar.MONTH) - now.get(Calendar.MONTH);
        clickText(row(months, month), String.valueOf(d.get(Calendar.DAY_OF_MONTH)));
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Signs the app in with the token the server issues for that mobile, as the login screens do. */

    /** WeChat's answer to a pay request, sent the way WeChat sends it to the app's pay entry screen. */
    public static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // send() starts an activity; Robolectric only records the intent, so it is taken from
        // there and the screen is built by hand.
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        Intent answer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
    }

    private Ui() {
    }
}
