/*
 * Shows a full-screen purchase sheet for one goods item, where the user picks a package (SKU), a
 * quantity and, for dated goods, a day, then hands an order back to a listener. The constructor
 * fills the views and builds the SKU list, then sets the window options. The SKU list's focus
 * callback, the date picker's callback and the quantity buttons all write the shared fields price,
 * amount, forDate, selectSkuId and userQuantity. In dated mode, three maps built once from the SKU
 * list give price, SKU id and user quantity per package value and day, and showPrice reads them.
 * The buy button reads the shared fields, builds an OrderInput and closes the sheet.
 */
package com.calnovex.online.widget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.calnovex.online.R;
import com.calnovex.online.adapter.SkuAdapter;
import com.calnovex.online.bean.GoodDetailBean;
import com.calnovex.online.bean.order.OrderInput;
import com.calnovex.online.utils.ToastUtil;
import com.calnovex.online.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnTouchListener only for the buy button, which setPopupWindow wires to this instance.
 */
public class PopupBuy extends PopupWindow implements View.OnTouchListener
{
    private static final String TAG = "PopupBuy";
    private Activity activity;
    private Button button_buy;
    private RecyclerView rv_good_sku;
    private LinearLayout ll_goto_price;
    private TextView tv_sku_title;
    private TextView tv_good_name, tv_good_price, tv_good_sku, tv_day_info, tv_good_num;
    private ImageView tv_add_good, tv_delete_good, image_good_pic;
    /**
     * Unit price of the current selection. It stays 0 until a package with a parseable price is
     * chosen, so the quantity buttons show ¥0.00 before then.
     */
    private double price;
    /**
     * Quantity to order; the minus button never lets it drop below 1.
     */
    private int amount = 1;
    /**
     * -1 until a package is chosen; then taken from the chosen bean or, in dated mode, from
     * userQuantityMap.
     */
    private int userQuantity = -1;
    private String selectSkuId = null, selectGoodId = null;
    /**
     * Day string in yyyy-MM-dd, the same pattern as the keys of the day maps; null until a day is
     * chosen.
     */
    private String forDate = null;
    SkuAdapter themeAdapter;
    List<GoodDetailBean.SkuListBean> skuListBeans;
    /**
     * One bean per distinct SKU value, used only in dated mode; adapter positions index into this
     * list there.
     */
    List<GoodDetailBean.SkuListBean> newSkuListBeans;
    GoodDetailBean.SkuListBean selectSkuListBean;
    /**
     * Package value mapped to (day → unit price as a string).
     */
    LinkedHashMap<String, LinkedHashMap<String, String>> priceAllMap = new LinkedHashMap<>();
    /**
     * Package value mapped to (day → SKU id).
     */
    LinkedHashMap<String, LinkedHashMap<String, String>> priceSkuIdMap = new LinkedHashMap<>();
    /**
     * Keyed by SKU value and date ("value|yyyy-MM-dd"), like the maps above.
     */
    LinkedHashMap<String, Integer> userQuantityMap = new LinkedHashMap<>();
    private View mPopView;
    private onSelectListener mListener;
    private GoodDetailBean goodDetailBean;

    public interface onSelectListener
    {
        void OnSelectEnter(OrderInput orderInput, double price, int userQuantity);
    }

    /**
     * init must run before setPopupWindow, because setPopupWindow uses mPopView and button_buy,
     * which init assigns.
     */
    public PopupBuy(Activity context, GoodDetailBean detailBeann)
    {
        super(context);
        activity = context;
        goodDetailBean = detailBeann;
        // Sent as the item code of every order this sheet produces.
        selectGoodId = goodDetailBean.getItemCode();
        init(context);
        setPopupWindow();
    }

    private void init(final Activity context)
    {
        mPopView = LayoutInflater.from(context).inflate(R.layout.popup_buy, null);
        button_buy = (Button) mPopView.findViewById(R.id.button_buy);
        tv_good_name = (TextView) mPopView.findViewById(R.id.tv_good_name);
        tv_good_price = (TextView) mPopView.findViewById(R.id.tv_good_price);
        rv_good_sku = (RecyclerView) mPopView.findViewById(R.id.rv_good_sku);
        ll_goto_price = (LinearLayout) mPopView.findViewById(R.id.ll_goto_price);
        tv_good_sku = (TextView) mPopView.findViewById(R.id.tv_good_sku);
        tv_good_num = (TextView) mPopView.findViewById(R.id.tv_good_num);
        tv_day_info = (TextView) mPopView.findViewById(R.id.tv_day_info);
        tv_add_good = (ImageView) mPopView.findViewById(R.id.tv_add_good);
        tv_delete_good = (ImageView) mPopView.findViewById(R.id.tv_delete_good);
        image_good_pic = (ImageView) mPopView.findViewById(R.id.image_good_pic);
        tv_sku_title = (TextView) mPopView.findViewById(R.id.tv_sku_title);
        tv_sku_title.setText(goodDetailBean.getSkuName());
        tv_good_name.setText(goodDetailBean.getTitle());
        tv_good_price.setText(goodDetailBean.getPrice());
        // Runs after the views are bound, since it attaches the adapter to rv_good_sku.
        initSkuAdapter();
        if (goodDetailBean.getShouldChooseDate() == 1)
        {
            ll_goto_price.setVisibility(View.VISIBLE);
        }
        // skipMemoryCache(true) makes Glide bypass its memory cache for this thumbnail.
        Glide.with(activity).load(goodDetailBean.getThumbUrl()).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).skipMemoryCache(true).into(image_good_pic);
        tv_add_good.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // No upper bound. The label shows price × amount, e.g. price 12.5 with amount 3
                // reads ¥37.50.
                amount++;
                button_buy.setText(String.format("¥%.2f 确定", price * amount));
                tv_good_num.setText(String.valueOf(amount));
            }
        });
        tv_delete_good.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (amount > 1)
                {
                    amount--;
                    button_buy.setText(String.format("¥%.2f 确定", price * amount));
                    tv_good_num.setText(String.valueOf(amount));
                }
            }
        });
        ll_goto_price.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The date picker needs a chosen package, because it is given that package's day →
                // price map.
                if (selectSkuListBean == null)
                {
                    ToastUtil.showShort(activity, "请选择套餐！");
                } else
                {
                    final PopupPrice pop = new PopupPrice(activity, priceAllMap.get(selectSkuListBean.getSkuValue()));
                    pop.show(R.id.button_related_packages);
                    pop.setOnDateListener(new PopupPrice.onDateListener()
                    {
                        @Override
                        public void OnSingleDate(Date firstSelectDate)
                        {
                            // Formatting with the default yyyy-MM-dd pattern makes the string
                            // match the day keys that showPrice looks up.
                            forDate = getDateStr(firstSelectDate, null);
                            showPrice();

                        }

                        // Only the single-day result is used; a range pick changes nothing here.
                        @Override
                        public void OnMultipleDate(Date firstSelectDate, Date lastSelectDate)
                        {

                        }
                    });
                }
            }
        });
    }

    /**
     * Resolves price, SKU id and user quantity for the selected SKU value and forDate. Requires
     * selectSkuListBean to be set; if its value has no entry in either map, the SKU id is cleared.
     */
    private void showPrice()
    {
        // Both maps are keyed by package value, so one lookup each gives that package's day maps.
        LinkedHashMap<String, String> priceBeanMap = priceAllMap.get(selectSkuListBean.getSkuValue());
        LinkedHashMap<String, String> skuIdMap = priceSkuIdMap.get(selectSkuListBean.getSkuValue());
        if (priceBeanMap == null || skuIdMap == null)
        {
            selectSkuId = null;
            return;
        }
        // If forDate has no entry, priceName is null and parseDouble throws. The catch swallows
        // it, so price and userQuantity keep their earlier values while selectSkuId becomes null,
        // which blocks buying.
        String priceName = priceBeanMap.get(forDate);
        selectSkuId = skuIdMap.get(forDate);
        try
        {
            price = Double.parseDouble(priceName);
            // Unboxing a missing Integer throws a NullPointerException, which the same catch
            // absorbs, leaving the earlier userQuantity.
            userQuantity = userQuantityMap.get(selectSkuListBean.getSkuValue() + "|" + forDate);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        Log.e(TAG, "userQuantity:" + userQuantity);
        Log.e(TAG, "bean:" + priceName);
        Log.e(TAG, "skuId:" + selectSkuId);
        if (!TextUtils.isEmpty(forDate))
        {
            // %n puts the price on a new line under the day.
            tv_day_info.setText(String.format("%s %n ¥%s", forDate, priceName));
        }
        // The label is only rewritten for a positive price, so a failed parse leaves the previous
        // total on the button.
        if (price > 0)
        {
            button_buy.setText(String.format("¥%.2f 确定", price * amount));
        }
    }

    /**
     * A null or empty pattern falls back to yyyy-MM-dd, the key format of the day maps. A new
     * formatter is built on each call.
     */
    public static String getDateStr(Date date, String dateFormat)
    {
        if (dateFormat == null || dateFormat.isEmpty())
        {
            dateFormat = "yyyy-MM-dd";
        }
        final SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        return formatter.format(date);
    }

    private void initSkuAdapter()
    {
        // Beans are appended to any list already held, not swapped in.
        if (null == skuListBeans)
        {
            skuListBeans = new ArrayList<>();
        }

        if (goodDetailBean != null && goodDetailBean.getSkuList() != null)
        {
            skuListBeans.addAll(goodDetailBean.getSkuList());
        }
        // Dated mode: the same package value can appear once per day, so the rows are grouped by
        // value and indexed by day.
        if (goodDetailBean.getShouldChooseDate() == 1)
        {
            // Keeps one bean per package value. A repeated value keeps the position of its first
            // appearance, but its bean is replaced by the last one seen.
            LinkedHashMap<String, GoodDetailBean.SkuListBean> map = new LinkedHashMap<>();
            for (GoodDetailBean.SkuListBean bean : skuListBeans)
            {
                map.put(bean.getSkuValue(), bean);
                LinkedHashMap<String, String> mdId = priceSkuIdMap.get(bean.getSkuValue());
                String forDate = bean.getForDate();
                String skuId = bean.getSkuId();
                if (!TextUtils.isEmpty(forDate))
                {
                    if (null == mdId)
                    {
                        mdId = new LinkedHashMap<>();
                    }
                    mdId.put(forDate, String.valueOf(skuId));
                    priceSkuIdMap.put(bean.getSkuValue(), mdId);
                    // Quantity key joins value and day with "|", e.g. "A|2" style keys of the form
                    // value|yyyy-MM-dd, matching the lookup in showPrice.
                    userQuantityMap.put(bean.getSkuValue() + "|" + forDate, bean.getUserQuantity());
                }
                LinkedHashMap<String, String> md = priceAllMap.get(bean.getSkuValue());
                String date = bean.getForDate();
                // Bean unit price divided by 100, e.g. 1250 becomes 12.5, stored below as the
                // string "12.5".
                float price = (float) bean.getUnitPrice() / 100;
                if (!TextUtils.isEmpty(date))
                {
                    if (null == md)
                    {
                        md = new LinkedHashMap<>();
                    }
                    // Beans without a date are skipped, so a SKU value whose beans all lack dates
                    // gets no price map, and selecting it later leaves no SKU id to buy.
                    md.put(date, String.valueOf(price));
                    priceAllMap.put(bean.getSkuValue(), md);
                }
            }
            // Walks package values in first-appearance order, so the list rows follow the order
            // the beans arrived in.
            Iterator it = map.keySet().iterator();

            newSkuListBeans = new ArrayList<>();
            while (it.hasNext())
            {
                System.out.println(map);
                String key = it.next().toString();

                newSkuListBeans.add(map.get(key));
            }
            // Dated mode shows one row per package value; the focus callback therefore reads
            // newSkuListBeans.
            themeAdapter = new SkuAdapter(newSkuListBeans, activity);
        } else
        {
            // Undated mode shows every bean, and the callback reads skuListBeans by the same
            // position.
            themeAdapter = new SkuAdapter(skuListBeans, activity);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_good_sku.setLayoutManager(linearLayoutManager);
        rv_good_sku.setAdapter(themeAdapter);
        themeAdapter.setMeListener(new SkuAdapter.MeListener()
        {
            @Override
            public void onTypeClick(int position)
            {

            }

            @Override
            public void onTypeFocus(int position, boolean hasFocus)
            {
                // Dated mode picks a default day for the focused package and then resolves its
                // price.
                if (goodDetailBean.getShouldChooseDate() == 1)
                {
                    selectSkuListBean = newSkuListBeans.get(position);
                    LinkedHashMap<String, String> priceBeanMap = priceAllMap.get(selectSkuListBean.getSkuValue());
                    if (priceBeanMap == null)
                    {
                        priceBeanMap = new LinkedHashMap<>();
                    }
                    Iterator it = priceBeanMap.keySet().iterator();

                    // Formatting today and parsing it back drops the time of day, so a day key
                    // equal to today compares equal instead of before.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date today = new Date();
                    String todayStr = simpleDateFormat.format(today);
                    try
                    {
                        today = simpleDateFormat.parse(todayStr);
                    } catch (ParseException e)
                    {
                        e.printStackTrace();
                    }
                    // Takes the first key in insertion order that is today or later, not
                    // necessarily the earliest such day. If none qualifies, forDate keeps whatever
                    // it held before, which may be a day chosen for another package.
                    while (it.hasNext())
                    {
                        String key = it.next().toString();
                        String value = priceBeanMap.get(key);
                        Log.e(TAG, "key: " + key + ",value:" + value);
                        try
                        {
                            Date date = simpleDateFormat.parse(key);
                            if ((today.equals(date)) || (today.before(date)))
                            {
                                forDate = key;
                                break;
                            }
                        } catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // Still called when no date is found or the map is null; showPrice then clears
                    // the SKU id when the package has no price map.
                    showPrice();
                } else
                {
                    // Undated mode reads id, price and quantity straight from the bean; the price
                    // is the bean unit price divided by 100.
                    selectSkuListBean = skuListBeans.get(position);
                    Log.e(TAG, "selectSkuListBean:" + selectSkuListBean);
                    selectSkuId = selectSkuListBean.getSkuId();
                    price = (float) selectSkuListBean.getUnitPrice() / 100;
                    button_buy.setText(String.format("¥%.2f 确定", price * amount));
                    userQuantity = skuListBeans.get(position).getUserQuantity();
                    Log.e(TAG, "userQuantity:" + userQuantity);
                }
                // Shows the chosen package value in both modes.
                tv_good_sku.setText(String.format("已选套餐：%s", selectSkuListBean.getSkuValue()));
            }
        });
    }

    /**
     * Returns the first inserted entry; on an empty map, next() throws NoSuchElementException.
     */
    public <K extends Object, V extends Object> Map.Entry<K, V> getHead(LinkedHashMap<K, V> map)
    {
        return map.entrySet().iterator().next();
    }

    private void setPopupWindow()
    {
        this.setContentView(mPopView);
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Turning clipping off lets the full-size window extend past the screen bounds.
            setClippingEnabled(false);
        }
        // The translucent black background dims the activity behind the sheet.
        final ColorDrawable dw = new ColorDrawable(0x60000000);
        this.setBackgroundDrawable(dw);
        // A touch listener, not a click listener, so onTouch handles the button's raw events.
        button_buy.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Acts only on ACTION_UP but returns true for every event, so the button gets no normal
        // click or press handling.
        if (event.getAction() == MotionEvent.ACTION_UP)
        {
            final int id = v.getId();
            if (id == R.id.button_buy)
            {
                // An empty selectSkuId means no package, or no priced day for it, has been
                // resolved.
                if (TextUtils.isEmpty(selectSkuId))
                {
                    ToastUtils.get().shortToast("请选择套餐和日期!");
                    return true;
                } else
                {
                    OrderInput orderInput = new OrderInput();
                    OrderInput.OrderInputBean bean = new OrderInput.OrderInputBean();
                    bean.setAmount(amount);
                    // Undated goods never set forDate, so the order carries an empty day string.
                    if (null == forDate)
                    {
                        forDate = "";
                    }
                    bean.setForDate(forDate);
                    bean.setItemCode(selectGoodId);
                    bean.setSkuId(selectSkuId);
                    orderInput.setOrderInput(bean);
                    // Passes the unit price, not price × amount; amount travels inside the order
                    // bean.
                    setResult(orderInput, price);
                    dismiss();
                }
            }
        }
        return true;
    }

    /**
     * The anchor is looked up in the activity's views by id. With MATCH_PARENT height, the sheet
     * covers the screen.
     */
    public void show(int id)
    {
        View v = activity.findViewById(id);
        this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }

    private void setAlpha(float alfa)
    {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alfa;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Every dismissal restores the activity window to full opacity.
     */
    @Override
    public void dismiss()
    {
        super.dismiss();
        setAlpha(1.0f);
    }

    public void setOnSelectListener(onSelectListener listener)
    {
        mListener = listener;
    }

    /**
     * Without a listener, the order is dropped, but the sheet is still dismissed.
     */
    private void setResult(OrderInput orderInput, double price)
    {
        if (mListener != null)
        {
            mListener.OnSelectEnter(orderInput, price, userQuantity);
        }
        dismiss();
    }
}
