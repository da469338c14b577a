/*
 * Drives the shop tab and goods screens under Robolectric against the stub server. The tests cover
 * a collection's goods and banner, and buying two of one package through to an unpaid order. They
 * also cover a package without dates being refused, and a contact rejected after submission.
 * packages and awaitScreen take a test from a loaded item to its order screen, with tap, popup and
 * page as the shared helpers. A tall screen is configured so that the tab pages' lists have room
 * to lay out their rows.
 */
package com.calnovex.online.shop;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnovex.online.AppTestBase;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.activity.good.GoodDetailActivity;
import com.calnovex.online.activity.good.GoodOrderActivity;
import com.calnovex.online.activity.good.SpecialActivity;
import com.calnovex.online.bean.GoodDetailBean;
import com.calnovex.online.fragment.ShoppingFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A tall screen, so that the main tabs' generated layouts leave the pages room for their lists. */
@Config(qualifiers = "h1000dp")
public class ShopTest extends AppTestBase {

    /** A finger lifted on the view (these screens act on ACTION_UP in their touch listeners). */
    public static void tap(View v) {
        // Both events use the same time and point (0, 0); only the DOWN-then-UP order matters to
        // listeners that act on ACTION_UP.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The content of the popup window shown last. */
    public static View popup() {
        // The latest popup window recorded for the application, so a popup opened earlier by
        // another step is not returned once a newer one exists.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The view of the main screen's tab page of this type. */
    public static View page(MainActivity main, Class<? extends Fragment> type) {
        // Takes the view of the first attached fragment that is an instance of the type; fails if
        // none is attached yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Waits for the activity to start another screen (after a server answer) and gives its Intent. */
    /** Opens the item's package popup once the item has loaded; its first package is chosen. */
    static View packages(GoodDetailActivity detail) {
        TextView title = detail.findViewById(R.id.tv_good_title);
        // The package popup is opened only after the item's title has loaded, because its packages
        // come with the item.
        waitFor(() -> title.getText().toString().equals("玉龙雪山一日游（含索道）"));
        tap(detail.findViewById(R.id.button_related_packages));
        View buy = popup();
        // The label shows "已选套餐：成人" once the first package is chosen; a caller may then pick
        // another row.
        waitFor(() -> ((TextView) buy.findViewById(R.id.tv_good_sku)).getText().toString().equals("已选套餐：成人"));
        return buy;
    }

    /**
     * Polls nextScreen until the activity has started a screen, which happens only after a server
     * answer; the array carries the Intent out of the lambda.
     */
    public static Intent awaitScreen(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextScreen(from)) != null);
        return started[0];
    }

    @Test
    public void collectionShowsItsGoodsAndAnItemBannerOpensTheItem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(2);
        View shop = page(main, ShoppingFragment.class);
        // The hot-article list may not exist or may have no rows until the tab's data arrives, so
        // both are awaited.
        waitFor(() -> shop.findViewById(R.id.rv_article_hot) != null
                && ((RecyclerView) shop.findViewById(R.id.rv_article_hot)).getChildCount() > 0);
        assertTrue(texts(shop).containsAll(Arrays.asList("# 雪山", "# 自驾装备", "雪山一日游特惠", "应急套装限时价", "专题推荐")));

        ((RecyclerView) shop.findViewById(R.id.rv_article_hot)).getChildAt(0).performClick();
        SpecialActivity special = next(main, SpecialActivity.class);
        RecyclerView goods = special.findViewById(R.id.rv_hot_special_content);
        waitFor(() -> goods.getChildCount() == 1);
        assertEquals(Arrays.asList("玉龙雪山一日游（含索道）", "398"), texts(goods));
        goods.getChildAt(0).performClick();
        // The special's goods row hands the whole item bean to the next screen, not just an id.
        assertEquals("G1001", ((GoodDetailBean) nextScreen(special).getSerializableExtra("goodDetailBean")).getItemCode());

        // The banner widget wraps a ViewPager as its first child; clicking that pager's first page
        // opens the item by "goodId".
        ViewPager banner = (ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        Intent item = nextScreen(main);
        assertEquals(GoodDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("G1001", item.getStringExtra("goodId"));
    }

    @Test
    public void twoOfOneSkuMakeAnUnpaidOrderOfTheirTotalOnceTravellersAreNamed() {
        String uid = signIn("13900000011").getUniqueId();
        // a two-person package on the same date must not change the one-person package's travellers
        JsonObject two = server.store().find("goods", "itemCode", "G1001").getAsJsonArray("skuList").get(0).getAsJsonObject().deepCopy();
        two.addProperty("skuValue", "双人");
        two.addProperty("userQuantity", 2);
        server.store().find("goods", "itemCode", "G1001").getAsJsonArray("skuList").add(two);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", "G1001");
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, open).setup().get();
        View buy = packages(detail);
        buy.findViewById(R.id.tv_add_good).performClick();
        // Adding one more gives two of the ¥398 package, 2 × 398 = ¥796.00.
        assertEquals("¥796.00 确定", ((TextView) buy.findViewById(R.id.button_buy)).getText().toString());
        tap(buy.findViewById(R.id.button_buy));

        GoodOrderActivity order = Robolectric.buildActivity(GoodOrderActivity.class, awaitScreen(detail)).setup().get();
        String orderId = ((TextView) order.findViewById(R.id.tv_order_id)).getText().toString();
        assertEquals("小计： 796.0", ((TextView) order.findViewById(R.id.text_total_price)).getText().toString());
        ((EditText) order.findViewById(R.id.et_contact_name)).setText("张三");
        ((EditText) order.findViewById(R.id.et_contact_phone)).setText("13900000011");
        ((EditText) order.findViewById(R.id.et_contact_card)).setText("110101199001011234");
        order.findViewById(R.id.button_order_push).performClick();
        // The contact is complete but the travellers are unnamed, so submission stops here and the
        // stored order gets no contactInfo.
        assertEquals("出行人信息不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(false, server.store().find("goodsOrders", "orderId", orderId).has("contactInfo"));

        RecyclerView travellers = order.findViewById(R.id.rv_add_user_info);
        // Two traveller rows, one for each ticket of the one-person package; the added two-person
        // package must not raise this count.
        assertEquals(2, travellers.getAdapter().getItemCount());
        ((EditText) travellers.getChildAt(0).findViewById(R.id.et_name)).setText("张三");
        ((EditText) travellers.getChildAt(1).findViewById(R.id.et_name)).setText("李四");
        order.findViewById(R.id.button_order_push).performClick();
        waitFor(() -> order.findViewById(R.id.main_loading).getVisibility() == View.GONE);
        assertEquals(2, MyApp.getInstance().getPayType());
        JsonObject saved = server.store().find("goodsOrders", "orderId", orderId);
        assertEquals("unpaid", saved.get("status").getAsString());
        assertEquals(uid, saved.get("uid").getAsString());
        // The total is stored as an integer in hundredths: 796.00 × 100 = 79600.
        assertEquals(79600, saved.getAsJsonObject("itemInfo").get("totalFee").getAsInt());
        assertEquals("李四", saved.getAsJsonArray("extraUserInfo").get(1).getAsJsonObject().get("name").getAsString());

        // the first row's holder, bound again to the second traveller, shows that traveller
        RecyclerView.ViewHolder holder = travellers.getChildViewHolder(travellers.getChildAt(0));
        // Rebinding a used holder to position 1 shows that the adapter fills each row from its own
        // traveller, not from the holder's old text.
        travellers.getAdapter().bindViewHolder(holder, 1);
        assertEquals("李四", ((EditText) holder.itemView.findViewById(R.id.et_name)).getText().toString());
    }

    @Test
    public void aPackageWithoutDatesIsNotBoughtAsTheDatedPackageChosenBefore() {
        signIn("13900000012");
        // a dated item whose child package has no dates yet
        JsonObject item = server.store().find("goods", "itemCode", "G1001").deepCopy();
        // A copy of G1001 under a new code keeps the dated first package; the added child package
        // has no "forDate".
        item.addProperty("itemCode", "G1009");
        JsonObject child = item.getAsJsonArray("skuList").get(0).getAsJsonObject().deepCopy();
        child.addProperty("skuId", "S100901");
        child.addProperty("skuValue", "儿童");
        child.remove("forDate");
        item.getAsJsonArray("skuList").add(child);
        server.store().add("goods", item);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", "G1009");
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, open).setup().get();
        View buy = packages(detail);

        // Focusing row 1 of the package list selects that package, as the label check shows.
        row(buy, R.id.rv_good_sku, 1).requestFocus();
        assertEquals("已选套餐：儿童", ((TextView) buy.findViewById(R.id.tv_good_sku)).getText().toString());
        tap(buy.findViewById(R.id.button_buy));
        assertEquals("请选择套餐和日期!", ShadowToast.getTextOfLatestToast());
        // With the undated package chosen, no order screen is started.
        assertEquals(null, nextScreen(detail));
    }

    @Test
    public void aRefusedPaymentEndsTheWaitWithTheServersMessage() {
        signIn("13900000013");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", "G1001");
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class, open).setup().get();
        View buy = packages(detail);
        tap(buy.findViewById(R.id.button_buy));

        GoodOrderActivity order = Robolectric.buildActivity(GoodOrderActivity.class, awaitScreen(detail)).setup().get();
        ((EditText) order.findViewById(R.id.et_contact_name)).setText("张三");
        ((EditText) order.findViewById(R.id.et_contact_phone)).setText("1390000001");
        ((EditText) order.findViewById(R.id.et_contact_card)).setText("110101199001011234");
        RecyclerView travellers = order.findViewById(R.id.rv_add_user_info);
        ((EditText) travellers.getChildAt(0).findViewById(R.id.et_name)).setText("张三");
        order.findViewById(R.id.button_order_push).performClick();
        // The loading view hides once the submission round trip ends; only then is the toast
        // checked.
        waitFor(() -> order.findViewById(R.id.main_loading).getVisibility() == View.GONE);
        assertEquals("请填写正确的联系人姓名和手机号", ShadowToast.getTextOfLatestToast());
    }
}
