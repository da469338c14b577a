package com.calnovex.online.shop;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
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
import com.calnovex.online.bean.UserInfoBean;
import com.calnovex.online.fragment.ShoppingFragment;
import com.calnovex.online.manager.UserLoginManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1000dp")
public class ShopTest extends AppTestBase {

    /** A finger lifted on the view (these screens act on ACTION_UP in their touch listeners). */
    public static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** The root view of the window shown last (a popup). */
    public static View topWindow() {
        Object global = ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(View.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance");
        List<View> views = ReflectionHelpers.getField(global, "mViews");
        return views.get(views.size() - 1);
    }

    /** Signs the app in as the server's user with this mobile, as the login screens do. */
    public static JsonObject signIn(String mobile) {
        server.store().login(mobile);
        JsonObject user = server.store().userByMobile(mobile);
        UserLoginManager.getInstance().setLoggedin(true, new Gson().fromJson(user, UserInfoBean.class));
        return user;
    }

    /** Waits for the activity to start another screen, then starts that one. */
    public static <T extends android.app.Activity> T await(android.app.Activity from, Class<T> type) {
        waitFor(() -> Shadows.shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    @Test
    public void collectionShowsItsGoodsAndItemBannerOpensTheItem() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.vp_main)).setCurrentItem(2);
        View shop = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShoppingFragment) shop = f.getView();
        }
        View page = shop;
        waitFor(() -> page.findViewById(R.id.rv_article_hot) != null
                && ((RecyclerView) page.findViewById(R.id.rv_article_hot)).getChildCount() > 0);
        assertTrue(texts(page).containsAll(java.util.Arrays.asList("# 雪山", "雪山一日游特惠", "专题推荐")));

        ((RecyclerView) page.findViewById(R.id.rv_article_hot)).getChildAt(0).performClick();
        SpecialActivity special = next(main, SpecialActivity.class);
        RecyclerView goods = special.findViewById(R.id.rv_hot_special_content);
        waitFor(() -> goods.getChildCount() == 1);
        assertEquals(java.util.Arrays.asList("玉龙雪山一日游（含索道）", "398"), texts(goods));
        goods.getChildAt(0).performClick();
        assertEquals("G1001", ((com.calnovex.online.bean.GoodDetailBean) Shadows.shadowOf(special)
                .getNextStartedActivity().getSerializableExtra("goodDetailBean")).getItemCode());

        ViewPager banner = (ViewPager) ((android.view.ViewGroup) page.findViewById(R.id.banner)).getChildAt(0);
        banner.getChildAt(0).performClick();
        Intent item = nextScreen(main);
        assertEquals(GoodDetailActivity.class.getName(), item.getComponent().getClassName());
        assertEquals("G1001", item.getStringExtra("goodId"));
    }

    @Test
    public void twoOfOneSkuMakeAnUnpaidOrderOfTheirTotalOnceTravellersAreNamed() {
        JsonObject user = signIn("13900000011");
        GoodDetailActivity detail = Robolectric.buildActivity(GoodDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodDetailActivity.class).putExtra("goodId", "G1001"))
                .setup().get();
        TextView title = detail.findViewById(R.id.tv_good_title);
        waitFor(() -> title.getText().toString().equals("玉龙雪山一日游（含索道）"));
        tap(detail.findViewById(R.id.button_related_packages));
        View popup = topWindow();
        waitFor(() -> ((TextView) popup.findViewById(R.id.tv_good_sku)).getText().toString().equals("已选套餐：成人"));
        popup.findViewById(R.id.tv_add_good).performClick();
        assertEquals("¥796.00 确定", ((TextView) popup.findViewById(R.id.button_buy)).getText().toString());
        tap(popup.findViewById(R.id.button_buy));

        GoodOrderActivity order = await(detail, GoodOrderActivity.class);
        System.out.println(texts(order.getWindow().getDecorView()));
        String orderId = ((TextView) order.findViewById(R.id.tv_order_id)).getText().toString();
        assertEquals("小计： 796.0", ((TextView) order.findViewById(R.id.text_total_price)).getText().toString());
        ((EditText) order.findViewById(R.id.et_contact_name)).setText("张三");
        ((EditText) order.findViewById(R.id.et_contact_phone)).setText("13900000011");
        ((EditText) order.findViewById(R.id.et_contact_card)).setText("110101199001011234");
        order.findViewById(R.id.button_order_push).performClick();
        assertEquals("出行人信息不能为空", ShadowToast.getTextOfLatestToast());

        RecyclerView travellers = order.findViewById(R.id.rv_add_user_info);
        assertEquals(2, travellers.getChildCount());
        ((EditText) travellers.getChildAt(0).findViewById(R.id.et_name)).setText("张三");
        ((EditText) travellers.getChildAt(1).findViewById(R.id.et_name)).setText("李四");
        order.findViewById(R.id.button_order_push).performClick();
        waitFor(() -> order.findViewById(R.id.main_loading).getVisibility() == View.GONE);
        assertEquals(2, MyApp.getInstance().getPayType());
        JsonObject saved = server.store().find("goodsOrders", "orderId", orderId);
        assertEquals("unpaid", saved.get("status").getAsString());
        assertEquals(user.get("uniqueId").getAsString(), saved.get("uid").getAsString());
        assertEquals(79600, saved.getAsJsonObject("itemInfo").get("totalFee").getAsInt());
        assertEquals(2, saved.getAsJsonArray("extraUserInfo").size());
    }
}
