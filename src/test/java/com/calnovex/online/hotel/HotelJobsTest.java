/*
 * Drives the hotel screens end to end under Robolectric against the data kept in server.store().
 * It covers browsing by dates, star rating and city down to a room, keyword search from the
 * keyboard, booking and paying, listing and cancelling orders, and the messages shown when sign-in
 * or the server refuses a request. Each test builds its first activity directly, then clicks views
 * and takes the next started activity. It checks both the texts on screen and the rows stored
 * under tables such as hotelOrders. Some tests seed paid orders with paidOrder or open hotel 3002
 * with openHotel3002 before acting.
 */
package com.calnovex.online.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.common.CityActivity;
import com.calnovex.online.activity.common.NavActivity;
import com.calnovex.online.activity.hotel.HotelActivity;
import com.calnovex.online.activity.hotel.HotelDetailsActivity;
import com.calnovex.online.activity.hotel.HotelOrderActivity;
import com.calnovex.online.activity.hotel.HotelPayActivity;
import com.calnovex.online.activity.hotel.HotelSearchActivity;
import com.calnovex.online.activity.hotel.RoomDetailActivity;
import com.calnovex.online.activity.me.HotelOrderDetailActivity;
import com.calnovex.online.activity.me.MeOrderActivity;
import com.calnovex.online.manager.UserLoginManager;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.List;

import static com.calnovex.online.hotel.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class HotelJobsTest extends AppTestBase {

    /**
     * Reads the current text of the view with that id. It fails with ClassCastException if the
     * view is not a TextView, and with NullPointerException if the activity has no such view.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Looks the order up in the stored hotelOrders table by orderId, so assertions check the
     * stored status rather than what a screen shows.
     */
    static JsonObject order(String orderId) {
        return server.store().find("hotelOrders", "orderId", orderId);
    }

    /**
     * Follows the browse path from the main screen through the date, star and city filters to a
     * hotel, its rooms and one room's detail.
     */
    @Test
    public void browseByDatesStarAndCityThenHotelRoomsAndRoom() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Row 2 of the main list holds the hotel entry, and its ll_shop_hotel child opens
        // HotelActivity.
        Ui.row(main.findViewById(R.id.rv_shopping_main), 2).findViewById(R.id.ll_shop_hotel).performClick();
        HotelActivity hotels = next(main, HotelActivity.class);

        hotels.findViewById(R.id.rl_hotel_day).performClick();
        // Tapping day 1 and then day 3 picks check-in and check-out, so 3 - 1 = 2 nights, which
        // the header shows as 共2晚.
        tapDay(R.id.calendar_view_d, day(1));
        tapDay(R.id.calendar_view_d, day(3));
        assertEquals("共2晚", text(hotels, R.id.tv_total_day));
        hotels.findViewById(R.id.tv_hotel_price).performClick();
        // The star filter opens as a popup. Checking the four-star box and pressing enter writes
        // its label, trailing space included, into tv_hotel_price.
        View stars = popup().getContentView();
        ((CheckBox) stars.findViewById(R.id.cb_star_four)).setChecked(true);
        touch(stars.findViewById(R.id.button_enter));
        assertEquals("四星/高档 ", text(hotels, R.id.tv_hotel_price));
        hotels.findViewById(R.id.tv_hotel_city).performClick();
        // The city picker is never run. HotelActivity is handed a RESULT_OK intent carrying city
        // 杭州市 against the intent it started, as if CityActivity had answered.
        Intent pick = nextScreen(hotels);
        assertEquals(CityActivity.class.getName(), pick.getComponent().getClassName());
        Shadows.shadowOf(hotels).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "杭州市"));
        RecyclerView list = hotels.findViewById(R.id.rv_scenic_main);
        // With the dates, the four-star filter and 杭州市 applied, exactly one hotel is expected in
        // the list.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(Ui.row(list, 0)).contains("西湖湖滨酒店"));

        Ui.row(list, 0).performClick();
        HotelDetailsActivity detail = next(hotels, HotelDetailsActivity.class);
        RecyclerView rooms = detail.findViewById(R.id.rv_hotel_rooms);
        waitFor(() -> rooms.getAdapter().getItemCount() == 2);
        // The detail screen keeps the 2-night span picked on the list screen.
        assertTrue(texts(detail.getWindow().getDecorView()).contains("共2晚"));
        Ui.row(rooms, 0).performClick();
        RoomDetailActivity room = next(detail, RoomDetailActivity.class);
        List<String> shown = texts(room.getWindow().getDecorView());
        // The shown texts are passed as the message, so a failure prints what the room screen
        // actually displayed.
        assertTrue(shown.toString(), shown.contains("湖景大床房") && shown.contains("2份早餐"));
    }

    /**
     * Checks that the search runs on the keyboard's action key rather than on each change to the
     * text.
     */
    @Test
    public void searchesTheKeywordTypedOnTheKeyboard() {
        // The search screen takes its stay span from the intent, as epoch millis from day 1 to day
        // 2.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotelSearchActivity.class)
                .putExtra("startDate", day(1).getTimeInMillis()).putExtra("overDate", day(2).getTimeInMillis());
        HotelSearchActivity search = Robolectric.buildActivity(HotelSearchActivity.class, open).setup().get();
        RecyclerView list = search.findViewById(R.id.rv_hotel_search_main);
        // Waiting for more than one row first proves the unfiltered list has loaded, so the later
        // drop to one row comes from the keyword.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        EditorInfo info = new EditorInfo();
        // Text goes in through the field's own InputConnection, the path a soft keyboard uses, so
        // the editor-action listener receives a real IME action.
        InputConnection keyboard = search.findViewById(R.id.et_hotel_keyword).onCreateInputConnection(info);
        keyboard.commitText("西湖", 1);
        // Masking imeOptions with IME_MASK_ACTION gives the action the field declares, which is
        // what the keyboard's action key sends.
        keyboard.performEditorAction(info.imeOptions & EditorInfo.IME_MASK_ACTION);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(Ui.row(list, 0)).contains("西湖湖滨酒店"));
    }

    /**
     * Books two rooms and checks that guests are required, then tries two payments that both leave
     * the order unpaid and finds that order in My Orders.
     */
    @Test
    public void bookChecksGuestsThenPaymentsAnswerUnpaidAndTheOrderIsInMyOrders() {
        signIn("13911112222");
        // Opens a stay from day 1 to day 3, which is two nights.
        HotelDetailsActivity detail = openHotel3002(3);
        RecyclerView rooms = detail.findViewById(R.id.rv_hotel_rooms);
        // navigation to the hotel starts from a fix at West Lake, about 1.4 km away
        System.setProperty("location.lat", "30.259");
        System.setProperty("location.lng", "120.148");
        detail.findViewById(R.id.image_navigation).performClick();
        NavActivity nav = next(detail, NavActivity.class);
        waitFor(() -> "距目的地约 1 公里".equals(text(nav, R.id.tv_nav_info)));
        // Row 1 is the second room type, and the first goods entry of that room is booked.
        Ui.row(rooms, 1).performClick();
        RoomDetailActivity room = next(detail, RoomDetailActivity.class);
        Ui.row(room.findViewById(R.id.rv_room_goods), 0).findViewById(R.id.ll_good_ding).performClick();
        HotelOrderActivity form = next(room, HotelOrderActivity.class);

        ((EditText) form.findViewById(R.id.et_hotel_phone)).setText("13911112222");
        // Submitting with only the phone filled is refused with the empty-guest toast 入住人不能为空.
        form.findViewById(R.id.button_order_push).performClick();
        assertEquals("入住人不能为空", toast());
        // Choosing the second entry of rv_room_num gives two rooms, and the guest list then shows
        // two name fields.
        touch(Ui.row(form.findViewById(R.id.rv_room_num), 1));
        RecyclerView guests = form.findViewById(R.id.rv_people_name);
        assertEquals(2, guests.getAdapter().getItemCount());
        ((EditText) Ui.row(guests, 0).findViewById(R.id.et_room_person_name)).setText("张三");
        ((EditText) Ui.row(guests, 1).findViewById(R.id.et_room_person_name)).setText("李四");
        form.findViewById(R.id.button_order_push).performClick();
        // A successful submission finishes the form and starts HotelPayActivity.
        waitFor(form::isFinishing);
        HotelPayActivity pay = next(form, HotelPayActivity.class);
        // The first stored row of hotelOrders is taken as the order just created.
        JsonObject created = server.store().table("hotelOrders").get(0);
        String orderId = created.get("orderId").getAsString();
        // The guest names are stored joined by commas in row order.
        assertEquals("张三,李四", created.get("personNames").getAsString());
        List<String> shown = texts(pay.getWindow().getDecorView());
        // totalPrice is shown as ¥ plus integer division by 100. For example, 45800 shows as ¥458,
        // and 45850 also shows as ¥458 because the remainder is dropped.
        assertTrue(shown.toString(), shown.contains("¥" + created.get("totalPrice").getAsInt() / 100)
                && shown.contains("标准双床房-无早 2间"));

        ((RadioButton) pay.findViewById(R.id.rb_alipay)).setChecked(true);
        pay.findViewById(R.id.button_hotel_order_push).performClick();
        // Paying with Alipay here ends in the failure toast and leaves the order unpaid.
        waitFor(() -> "支付宝支付失败".equals(toast()));
        ((RadioButton) pay.findViewById(R.id.rb_wechat)).setChecked(true);
        pay.findViewById(R.id.button_hotel_order_push).performClick();
        // Waiting for pay type 3 makes sure the WeChat payment has started before a response is
        // delivered.
        waitFor(() -> MyApp.getInstance().getPayType() == 3);
        Activity answer = weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付已取消", toast());
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The screen that handled the cancelled WeChat response starts an intent, which is given
        // to a fresh MainActivity through newIntent to reach My Orders.
        main.newIntent(nextScreen(answer));
        MeOrderActivity mine = next(main.get(), MeOrderActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_me_order_content);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(Ui.row(list, 0)).contains("创建订单"));
        Ui.row(list, 0).performClick();
        HotelOrderDetailActivity shownOrder = next(mine, HotelOrderDetailActivity.class);
        waitFor(() -> texts(shownOrder.getWindow().getDecorView()).contains(orderId));
        assertEquals("创建订单", text(shownOrder, R.id.tv_order_state));
        // A stored orderStatus of 10 goes with the 创建订单 label, so the cancelled payment changed
        // nothing.
        assertEquals(10, order(orderId).get("orderStatus").getAsInt());
    }

    /** A booking the server holds as paid and confirmed (status 21) for the account of that mobile. */
    static void paidOrder(String mobile, String orderId) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", orderId);
        // The uid is the uniqueId of the stored user with this mobile, so that user must exist
        // already and the order shows only in that account.
        o.addProperty("uid", server.store().userByMobile(mobile).get("uniqueId").getAsString());
        o.addProperty("hotelId", "3002");
        o.addProperty("goodsId", "30020101");
        o.addProperty("poiName", "西湖湖滨酒店");
        o.addProperty("roomNum", 1);
        // Check-in is five days ahead, written as yyyy-MM-dd in the default time zone.
        o.addProperty("checkinDate", new SimpleDateFormat("yyyy-MM-dd").format(day(5).getTime()));
        // cancelRule is stored as a JSON string inside the order, not as a nested object.
        o.addProperty("cancelRule", "{\"cancelType\":1,\"aheadCancelDays\":1,\"deductType\":0,\"aheadCancelHours\":\"18:00:00\"}");
        o.addProperty("orderStatus", 21);
        o.addProperty("mtOrderId", 7000001L);
        server.store().add("hotelOrders", o);
    }

    /**
     * Cancels one of two paid orders from the list and checks that only the pressed row changed,
     * both in the store and in its detail screen.
     */
    @Test
    public void myHotelOrdersByTypeCancelTheRowPressedAndShowItsDetail() {
        signIn("13933334444");
        paidOrder("13933334444", "H900001");
        paidOrder("13933334444", "H900002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        touch(main.findViewById(R.id.rl_hotel_order));
        MeOrderActivity mine = next(main, MeOrderActivity.class);
        RecyclerView list = mine.findViewById(R.id.rv_me_order_content);
        // Both seeded status-21 orders are expected under the 待使用 tab.
        clickText(mine.findViewById(R.id.tab_title), "待使用");
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        List<String> second = texts(Ui.row(list, 1));
        assertTrue(second.contains("预定成功"));
        // Row order is not assumed. Whichever id row 1 shows is the one pressed, and the other
        // order must stay at status 21.
        String pressed = second.contains("订单号:H900002") ? "H900002" : "H900001";
        String other = pressed.equals("H900002") ? "H900001" : "H900002";
        clickText(Ui.row(list, 1), "申请退款");
        // Requesting a refund moves only the pressed order to status 30.
        waitFor(() -> order(pressed).get("orderStatus").getAsInt() == 30);
        assertEquals(21, order(other).get("orderStatus").getAsInt());
        clickText(mine.findViewById(R.id.tab_title), "退款/售后");
        // Under 退款/售后 only the order in cancellation is listed, and its detail reads 取消中.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        Ui.row(list, 0).performClick();
        HotelOrderDetailActivity detail = next(mine, HotelOrderDetailActivity.class);
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains(pressed));
        assertEquals("取消中", text(detail, R.id.tv_order_state));
    }

    /**
     * Checks that the form shows a sign-in refusal and a price-mismatch refusal, and stays open
     * after both.
     */
    @Test
    public void aBookingTheServerRefusesIsToldOnTheForm() throws Exception {
        signIn("13955556666");
        // The stay runs from day 1 to day 2, one night.
        HotelDetailsActivity detail = openHotel3002(2);
        RecyclerView rooms = detail.findViewById(R.id.rv_hotel_rooms);
        Ui.row(rooms, 0).performClick();
        RoomDetailActivity room = next(detail, RoomDetailActivity.class);
        Ui.row(room.findViewById(R.id.rv_room_goods), 0).findViewById(R.id.ll_good_ding).performClick();
        HotelOrderActivity form = next(room, HotelOrderActivity.class);
        ((EditText) form.findViewById(R.id.et_hotel_phone)).setText("13955556666");
        ((EditText) Ui.row(form.findViewById(R.id.rv_people_name), 0).findViewById(R.id.et_room_person_name)).setText("王五");

        // Signing out while the form is open makes the submission answer 请先登录 instead of placing
        // an order.
        UserLoginManager.getInstance().setLoggedin(false, null);
        form.findViewById(R.id.button_order_push).performClick();
        waitFor(() -> "请先登录".equals(toast()));
        signIn("13955556666");
        // Idling the main looper runs the pending UI work before the form is submitted again.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        form.findViewById(R.id.button_order_push).performClick();
        // the price goes up after the check was answered and before the order is placed
        for (long end = System.currentTimeMillis() + 30000; Shadows.shadowOf(Looper.getMainLooper()).isIdle()
                && System.currentTimeMillis() < end; ) Thread.sleep(10);
        // Polling until the main looper has work, for at most 30 s, catches the first answer being
        // posted back. The stored price of the first goods of the first room of hotel 3002 is then
        // edited in place.
        JsonObject goods = server.store().find("hotels", "hotelId", "3002").getAsJsonArray("roomInfos").get(0)
                .getAsJsonObject().getAsJsonArray("goodsInfoVos").get(0).getAsJsonObject();
        goods.addProperty("averagePrice", goods.get("averagePrice").getAsInt() + 100);
        waitFor(() -> toast().startsWith("订单金额不符"));
        // The refused order leaves the form open so the user can submit again.
        assertFalse(form.isFinishing());
        // Taking the 100 back restores the stored hotel record.
        goods.addProperty("averagePrice", goods.get("averagePrice").getAsInt() - 100);
    }

    /**
     * Checks that a refused cancel shows a toast, and that a pull-to-refresh that fails because
     * the user is signed out returns the refresh layout to None.
     */
    @Test
    public void aRefusedCancelIsToldAndAFailedRefreshEnds() {
        signIn("13966667777");
        paidOrder("13966667777", "H900003");
        // The detail screen finds its order through the mOrderId extra.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotelOrderDetailActivity.class).putExtra("mOrderId", "H900003");
        HotelOrderDetailActivity detail = Robolectric.buildActivity(HotelOrderDetailActivity.class, open).setup().get();
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("H900003"));
        // The stored status is changed only after the screen shows the order, so the cancel
        // request is the one refused with 该订单不能取消.
        order("H900003").addProperty("orderStatus", 30);
        detail.findViewById(R.id.button_hotel_order_push).performClick();
        waitFor(() -> "该订单不能取消".equals(toast()));

        MeOrderActivity mine = Robolectric.buildActivity(MeOrderActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_me_order_content);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Once signed out, the next page request fails with 请先登录. The layout must then leave the
        // refreshing state.
        UserLoginManager.getInstance().setLoggedin(false, null);
        SmartRefreshLayout refresh = mine.findViewById(R.id.refreshLayout_me_order);
        refresh.autoRefresh();
        // the screen asks for page 1 twice as it opens; a late answer to that ends a pull before
        // its request is made, and then the user pulls again
        waitFor(() -> {
            // Each pass restarts a pull that ended without the sign-in toast, so the wait ends
            // only after a pull has failed on its own request and the layout is idle.
            if (refresh.getState() == RefreshState.None && !"请先登录".equals(toast())) refresh.autoRefresh();
            return "请先登录".equals(toast()) && refresh.getState() == RefreshState.None;
        });
    }

    /** Opens hotel 3002 from tomorrow to the given day and waits for its two rooms. */
    private HotelDetailsActivity openHotel3002(int checkoutDay) {
        // hotelId goes in as an int extra and the dates as epoch millis. A checkoutDay of 3 gives
        // two nights.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HotelDetailsActivity.class).putExtra("hotelId", 3002)
                .putExtra("checkinDate", day(1).getTimeInMillis()).putExtra("checkoutDate", day(checkoutDay).getTimeInMillis());
        HotelDetailsActivity detail = Robolectric.buildActivity(HotelDetailsActivity.class, open).setup().get();
        RecyclerView rooms = detail.findViewById(R.id.rv_hotel_rooms);
        // Hotel 3002 has two room types, so a count of 2 means its rooms have loaded.
        waitFor(() -> rooms.getAdapter().getItemCount() == 2);
        return detail;
    }
}
