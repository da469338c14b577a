/*
 * Drives the scenic-spot screens under Robolectric against the stub server that AppTestBase
 * provides. The tests cover browsing spots by city into a spot's tickets and notices, and filling
 * a ticket order through to an unpaid WeChat answer. They also cover a day on which a ticket is
 * not sold, and the order-list web pages opened from the main screen. Screens are reached by
 * clicking views and then taking the started Intent with next or nextScreen. Where data comes from
 * the server, the tests poll with waitFor instead of assuming it has already arrived.
 */
package com.calnovex.online.scenic;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.OrderPayActivity;
import com.calnovex.online.activity.common.WebActivity;
import com.calnovex.online.activity.scenic.ScenicDetailsActivity;
import com.calnovex.online.activity.scenic.ScenicNoticeActivity;
import com.calnovex.online.activity.scenic.ScenicOrderFillingActivity;
import com.calnovex.online.activity.scenic.ScenicSpotActivity;
import com.calnovex.online.manager.UserLoginManager;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.net.URL;
import java.util.List;
import java.util.Scanner;

import com.calnovex.online.hotel.Ui;

import static com.calnovex.online.hotel.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScenicJobsTest extends AppTestBase {

    /**
     * Searches the views listed under the activity's decor view and returns the first WebView;
     * fails the test with an AssertionError if there is none.
     */
    static WebView webView(Activity a) {
        for (View v : views(a.getWindow().getDecorView())) if (v instanceof WebView) return (WebView) v;
        throw new AssertionError("no web view");
    }

    /** What stubs/server answers for a loaded order page, at its # route (where the entry page sends the browser). */
    static String page(String loaded) throws Exception {
        // The app loads a URL with a "#" route, which the server never receives. Dropping "#/"
        // asks for the route as a plain path, e.g. "…/tcscenery/#/orderlist?token=…" becomes
        // "…/tcscenery/orderlist?token=…". The "\A" delimiter makes next() return the whole body
        // at once.
        try (Scanner in = new Scanner(new URL(loaded.replace("/#/", "/")).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    @Test
    public void browseByCityThenDetailTicketsAndNotices() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 of the shopping list holds the scenic-spot entry that opens the spot list.
        Ui.row(main.findViewById(R.id.rv_shopping_main), 2).findViewById(R.id.ll_shop_scenic_spot).performClick();
        ScenicSpotActivity spots = next(main, ScenicSpotActivity.class);
        RecyclerView list = spots.findViewById(R.id.rv_scenic_main);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // A one-element array lets the lambda hand the started Intent out, since a lambda cannot
        // assign a local variable.
        Intent[] opened = new Intent[1];
        // The city list arrives from the server after the screen opens, so the city button is
        // clicked again until the started Intent carries "cityList".
        waitFor(() -> {
            spots.findViewById(R.id.tv_city).performClick();
            opened[0] = nextScreen(spots);
            return opened[0].getStringArrayListExtra("cityList") != null;
        });
        Intent pick = opened[0];
        assertTrue(pick.getStringArrayListExtra("cityList").contains("丽江市"));
        // Stands in for the city picker returning "丽江市"; the spot list should then narrow from 4
        // to 1.
        Shadows.shadowOf(spots).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "丽江市"));
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The city the app keeps is "丽江", without the "市" that the picker returned.
        assertEquals("丽江", MyApp.getInstance().getScenicCity());

        Ui.row(list, 0).performClick();
        ScenicDetailsActivity detail = next(spots, ScenicDetailsActivity.class);
        RecyclerView tickets = detail.findViewById(R.id.rv_scenic_details);
        waitFor(() -> tickets.getAdapter().getItemCount() == 2);
        assertEquals("玉龙雪山", ((TextView) detail.findViewById(R.id.tv_scenic_title)).getText().toString());
        assertTrue(texts(Ui.row(tickets, 1)).contains("冰川公园索道"));

        touch(detail.findViewById(R.id.tv_notice));
        ScenicNoticeActivity notice = next(detail, ScenicNoticeActivity.class);
        List<String> shown = texts(notice.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("请携带身份证件入园。") && shown.contains("可乘坐景区直通车或自驾前往。"));
        // The spot's description goes to the notice page's WebView through loadDataWithBaseURL,
        // not as a URL, so it is read from the last loaded data.
        assertTrue(Shadows.shadowOf(webView(notice)).getLastLoadDataWithBaseURL().data.contains("北半球最南的大雪山"));
    }

    @Test
    public void orderChecksDateAndVisitorsThenWeChatAnswersUnpaidAndTheOrderListOpens() throws Exception {
        signIn("13955556666");
        // Opens spot 4001 directly instead of going through the list; the test only needs its
        // tickets.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailsActivity.class).putExtra("meSceneryId", 4001);
        ScenicDetailsActivity detail = Robolectric.buildActivity(ScenicDetailsActivity.class, open).setup().get();
        RecyclerView tickets = detail.findViewById(R.id.rv_scenic_details);
        waitFor(() -> tickets.getAdapter().getItemCount() == 2);
        Ui.row(tickets, 0).findViewById(R.id.button_scenic_buy).performClick();
        ScenicOrderFillingActivity fill = next(detail, ScenicOrderFillingActivity.class);

        fill.findViewById(R.id.button_order_push).performClick();
        // Submitting before a date is picked must stop at this toast.
        assertEquals("请选择日期!", toast());
        waitFor(() -> { // the calendar's prices arrive after the screen opens
            touch(fill.findViewById(R.id.ll_goto_price));
            boolean priced = texts(Ui.row(popup().getContentView().findViewById(R.id.calendar_view), 0)).toString().contains("¥90.0");
            // Dismissing an unpriced popup lets the next touch open a fresh one with whatever
            // prices have arrived by then.
            if (!priced) popup().dismiss();
            return priced;
        });
        tapDay(R.id.calendar_view, day(2));
        touch(fill.findViewById(R.id.image_add_ticket));
        // Day 2 is priced ¥90.0 and the add button raises the count to two tickets, so 2 × 90.0
        // gives ¥180.0.
        assertEquals("应付：¥180.0", ((TextView) fill.findViewById(R.id.tv_price)).getText().toString());
        RecyclerView people = fill.findViewById(R.id.rv_add_user_info);
        View first = Ui.row(people, 0);
        ((EditText) first.findViewById(R.id.et_name)).setText("张三");
        ((EditText) first.findViewById(R.id.et_mobile)).setText("13955556666");
        ((EditText) first.findViewById(R.id.et_id_card)).setText("11010119900307001X");
        fill.findViewById(R.id.button_order_push).performClick();
        // The second visitor row is still blank, so submission is refused even though the first
        // row is complete.
        assertEquals("出行人信息不能为空", toast());
        ((EditText) Ui.row(people, 1).findViewById(R.id.et_name)).setText("王五");
        // A name is typed into the second row before it is deleted. The following assertion then
        // shows that re-adding a row does not bring back the deleted visitor's text.
        touch(fill.findViewById(R.id.image_delete_ticket));
        touch(fill.findViewById(R.id.image_add_ticket)); // the second visitor is a new, blank one
        View second = Ui.row(people, 1);
        assertEquals("", ((EditText) second.findViewById(R.id.et_name)).getText().toString());
        ((EditText) second.findViewById(R.id.et_name)).setText("李四");
        ((EditText) second.findViewById(R.id.et_mobile)).setText("13955557777");
        ((EditText) second.findViewById(R.id.et_id_card)).setText("110101199003070028");
        fill.findViewById(R.id.button_order_push).performClick();
        // The order is created by a server round trip, so the pay screen starts only later.
        waitFor(() -> Shadows.shadowOf(fill).peekNextStartedActivity() != null);
        OrderPayActivity pay = next(fill, OrderPayActivity.class);
        assertTrue(texts(pay.getWindow().getDecorView()).contains("应付金额:180.0"));
        JsonObject order = server.store().table("sceneryOrders").get(0);
        // Both visitors reach the stored order, one realBookInfo entry each.
        assertEquals(2, order.getAsJsonArray("realBookInfo").size());

        pay.findViewById(R.id.button_order_push).performClick();
        // Pay type 4 is what the app has set by the time the WeChat request goes out; the test
        // waits for it before answering.
        waitFor(() -> MyApp.getInstance().getPayType() == 4);
        // ERR_COMM is a failed, not a cancelled, answer, which should produce "支付失败" and leave the
        // order unpaid.
        Activity answer = weChatAnswers(BaseResp.ErrCode.ERR_COMM);
        assertEquals("支付失败", toast());
        assertEquals("unpaid", order.get("status").getAsString());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The answer screen's next Intent is delivered to a fresh MainActivity, which then opens
        // the scenic order list.
        main.newIntent(nextScreen(answer));
        WebActivity orders = next(main.get(), WebActivity.class);
        String loaded = Shadows.shadowOf(webView(orders)).getLastLoadedUrl();
        // The list URL carries the signed-in user's access token and channel "taotutu".
        assertEquals(server.url() + "/scenery.travelapp.example/tcscenery/#/orderlist?token="
                + UserLoginManager.getInstance().getAccess_token() + "&channel=taotutu", loaded);
        // The order made above must be listed on the page with its order id and spot title.
        assertTrue(page(loaded).contains(order.get("orderId").getAsString() + " 玉龙雪山"));
    }

    @Test
    public void aDayTheTicketIsNotSoldLeavesTheFormWithoutADate() {
        signIn("13955550000");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ScenicDetailsActivity.class).putExtra("meSceneryId", 4001);
        ScenicDetailsActivity detail = Robolectric.buildActivity(ScenicDetailsActivity.class, open).setup().get();
        RecyclerView tickets = detail.findViewById(R.id.rv_scenic_details);
        waitFor(() -> tickets.getAdapter().getItemCount() == 2);
        Ui.row(tickets, 1).findViewById(R.id.button_scenic_buy).performClick();
        ScenicOrderFillingActivity fill = next(detail, ScenicOrderFillingActivity.class);
        // If tomorrow falls in the next month, its ¥130.0 price shows in the second month row, so
        // both rows are checked.
        waitFor(() -> { // the ropeway is sold from tomorrow on, so today has no price
            touch(fill.findViewById(R.id.ll_goto_price));
            RecyclerView months = popup().getContentView().findViewById(R.id.calendar_view);
            boolean priced = (texts(Ui.row(months, 0)).toString() + texts(Ui.row(months, 1))).contains("¥130.0");
            if (!priced) popup().dismiss();
            return priced;
        });
        // Today (day 0) has no price for this ticket, so tapping it must leave the form without a
        // date.
        tapDay(R.id.calendar_view, day(0));
        fill.findViewById(R.id.button_order_push).performClick();
        assertEquals("请选择日期!", toast());
    }

    @Test
    public void meOpensTheScenicAndMallOrderListsAsWebPages() throws Exception {
        String uid = signIn("13977778888").getUniqueId();
        String token = UserLoginManager.getInstance().getAccess_token();
        // S71 belongs to the signed-in user and S72 to another uid. The page check below then
        // shows that the list is limited to the token's user.
        server.store().add("sceneryOrders", "{\"orderId\":\"S71\",\"uid\":\"" + uid + "\",\"title\":\"八达岭长城 成人票\",\"status\":\"unpaid\"}");
        server.store().add("sceneryOrders", "{\"orderId\":\"S72\",\"uid\":\"another\",\"title\":\"灵隐寺 门票\",\"status\":\"unpaid\"}");
        server.store().add("goodsOrders", "{\"orderId\":\"G73\",\"uid\":\"" + uid + "\",\"itemInfo\":{\"skuName\":\"西湖游船票 成人\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch(main.findViewById(R.id.rl_scenic_order));
        String scenic = Shadows.shadowOf(webView(next(main, WebActivity.class))).getLastLoadedUrl();
        // This scenic list URL carries channel "example_channel".
        assertEquals(server.url() + "/scenery.example/tcscenery/#/orderlist?token=" + token + "&channel=example_channel", scenic);
        assertTrue(page(scenic).contains("S71 八达岭长城 成人票") && !page(scenic).contains("S72"));
        touch(main.findViewById(R.id.rl_me_order));
        String mall = Shadows.shadowOf(webView(next(main, WebActivity.class))).getLastLoadedUrl();
        assertEquals(server.url() + "/store.example/#/pages/myorders/index?token=" + token, mall);
        // Mall orders are listed by the sku name inside itemInfo.
        assertTrue(page(mall).contains("G73 西湖游船票 成人"));
    }
}
