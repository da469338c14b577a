/*
 * Collects a scenic ticket order: the TicketBean from the Intent supplies the name, price id and
 * real-name/ID-card flags, the presenter loads a price calendar starting today, and the user picks
 * a day, a ticket count from 1 to 5 and fills traveller rows. Submitting first sends
 * sceneryValidate with the first traveller's details; the presenter answers through
 * callValidateSuccess, which builds and sends the full order, or through callErrorInfo, and
 * callSceneryOrderSuccess opens the payment screen with the returned order. currentAgentAmount and
 * selectDate, set only when a day with a calendar entry is picked, gate ticket changes and
 * submission. The same realBookInfoBeans list object is handed to the adapter and later to the
 * order input.
 */
package com.calnovex.online.activity.scenic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.activity.OrderPayActivity;
import com.calnovex.online.adapter.RealBookInfoAdapter;
import com.calnovex.online.bean.CalendarBean;
import com.calnovex.online.bean.SceneryDetailBean;
import com.calnovex.online.bean.SceneryListBean;
import com.calnovex.online.bean.TicketBean;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.bean.order.SceneryOrder;
import com.calnovex.online.bean.order.SceneryOrderInput;
import com.calnovex.online.bean.order.SceneryValidateInput;
import com.calnovex.online.contract.SceneryContract;
import com.calnovex.online.presenter.SceneryPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupPrice;
import com.calnovex.online.widget.PopupPurchaseNotes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScenicOrderFillingActivity   extends BaseMVPActivity<SceneryPresenter> implements SceneryContract.View,View.OnTouchListener, View.OnClickListener{
    private static final String TAG = "ScenicOrderFillingActivity";

    private TextView tv_default_title;

    private ImageView image_default_black;
    /**
     * Read in initView(Bundle) and used afterwards without null checks, so this screen needs a
     * "TicketBean" extra in its Intent.
     */
    TicketBean ticketBean;
    private TextView tv_ticket_name;
    private TextView tv_ticker_num;
    /**
     * Ticket count kept between 1 and 5 by onTouch; for real-name tickets it also equals the
     * number of traveller rows.
     */
    private int currentTicketNum = 1;
    private ImageView image_add_ticket;
    private ImageView image_delete_ticket;
    private RelativeLayout rl_filling_head;
    private ImageView image_default_full;
    private TextView tv_day_info;
    private TextView tv_price;
    private LinearLayout ll_goto_price;
    private Button button_order_push;
    private RecyclerView rv_add_user_info;
    private RealBookInfoAdapter realBookInfoAdapter;
    /**
     * Traveller rows; starts with one empty row and is never reduced below one, so the get(0)
     * calls in onClick and callValidateSuccess always find a row.
     */
    private List<SceneryOrderInput.RealBookInfoBean> realBookInfoBeans;
    private RelativeLayout main_loading;
    private TextView text_pay_info;

    /**
     * Reset to false at each submit and set when any row has an empty ID card, name or mobile.
     */
    private boolean isNull = false;
    SceneryValidateInput sceneryValidateInput = new SceneryValidateInput();
    SceneryOrderInput sceneryOrderInput = new SceneryOrderInput();
    /**
     * Per-ticket agent price of the picked day; it stays 0 until a day is picked, and 0 is what
     * blocks ticket changes and submission.
     */
    private double currentAgentAmount = 0;
    /**
     * Travel date in yyyy-MM-dd form, set together with currentAgentAmount when a day with a
     * calendar entry is picked.
     */
    private String selectDate = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scenic_order_filling;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        text_pay_info = findViewById(R.id.text_pay_info);
        text_pay_info.setOnClickListener(this);
        main_loading = findViewById(R.id.main_loading);

        tv_default_title.setText("订单填写");
        image_default_black  = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        Intent intent = getIntent();
        ticketBean =(TicketBean) intent.getSerializableExtra("TicketBean");
        rl_filling_head = findViewById(R.id.rl_filling_head);
        image_default_full = findViewById(R.id.image_default_full);
        StatusBarUtil.setTranslucentForImageView(this, 0,image_default_full);
        StatusBarUtil.setLightMode(this);
        tv_ticket_name = findViewById(R.id.tv_ticket_name);
        tv_ticket_name.setText(ticketBean.getTicketName());
        tv_ticker_num = findViewById(R.id.tv_ticker_num);
        tv_ticker_num.setText(String.valueOf(currentTicketNum));

        image_add_ticket = findViewById(R.id.image_add_ticket);
        image_delete_ticket = findViewById(R.id.image_delete_ticket);
        image_add_ticket.setOnTouchListener(this);
        image_delete_ticket.setOnTouchListener(this);

        tv_day_info = findViewById(R.id.tv_day_info);
        tv_price = findViewById(R.id.tv_price);
        ll_goto_price = findViewById(R.id.ll_goto_price);
        ll_goto_price.setOnTouchListener(this);

        button_order_push = findViewById(R.id.button_order_push);
        button_order_push.setOnClickListener(this);

        rv_add_user_info = findViewById(R.id.rv_add_user_info);
        realBookInfoBeans = new ArrayList<>();
        // currentTicketNum is still 1 here, so the list starts with exactly one empty row.
        for (int i = 0; i < currentTicketNum; i++) {
            SceneryOrderInput.RealBookInfoBean realBookInfoBean = new SceneryOrderInput.RealBookInfoBean();
            realBookInfoBeans.add(realBookInfoBean);
        }

    }

    /**
     * 初始化游客列表
     * @param context
     */
    public void initRealBookInfoAdapter(Context context ){
        // The adapter is given the shared row list plus the ticket's real-name and ID-card flags;
        // rows added or removed in onTouch are shown after notifyDataSetChanged.
        realBookInfoAdapter = new RealBookInfoAdapter( realBookInfoBeans ,context , ticketBean.isRealName() ,ticketBean.isNeedIdCard());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);//创建布局管理
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_add_user_info.setLayoutManager(linearLayoutManager);
        //将创建的适配器注册到RecyclerView中
        rv_add_user_info.setAdapter(realBookInfoAdapter);

        /**
         * 初始化数据后 执行
         */
        realBookInfoAdapter.setMeListener(new RealBookInfoAdapter.MeListener() {
            @Override
            public void onTypeClick(int position) {

            }

            @Override
            public void onTypeFocus(int position, boolean hasFocus) {

            }
        });
    }

    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.button_order_push) {
            // currentAgentAmount is still 0 when no priced day has been picked, so this stands for
            // "no date chosen".
            if (currentAgentAmount == 0) {
                ToastUtils.get().shortToast("请选择日期!");
                return;
            }
            /**
             * 订单下单时候判空
             */
            isNull = false;
            // Every row must have an ID card, name and mobile, whatever ID-card flag the adapter
            // was given; the first empty field found stops the loop.
            for (SceneryOrderInput.RealBookInfoBean realBookInfoBean : realBookInfoBeans) {
                if (TextUtils.isEmpty(realBookInfoBean.getIdCard())) {
                    isNull = true;
                    break;
                }
                if (TextUtils.isEmpty(realBookInfoBean.getName())) {
                    isNull = true;
                    break;
                }
                if (TextUtils.isEmpty(realBookInfoBean.getMobile())) {
                    isNull = true;
                    break;
                }
            }
            if (isNull) {
                ToastUtils.get().shortToast("出行人信息不能为空");
                return;
            }

            // Validation sends the price id, count, date and only the first traveller's ID card,
            // mobile and name; the full row list is sent later in callValidateSuccess.
            try {
                sceneryValidateInput.setPriceId(ticketBean.getTicketPriceId());                    //	是	票种ID
                sceneryValidateInput.setTickets(currentTicketNum);                            //	是	预定票数
                sceneryValidateInput.setTravelDate(selectDate);                           //	是	出行日期
                sceneryValidateInput.setTravelerIdCardNo(realBookInfoBeans.get(0).getIdCard());
                sceneryValidateInput.setTravelerMobile(realBookInfoBeans.get(0).getMobile());
                sceneryValidateInput.setTravelerName(realBookInfoBeans.get(0).getName());

                presenter.sceneryValidate(sceneryValidateInput);
                // The overlay stays visible until callErrorInfo or callSceneryOrderSuccess hides
                // it.
                main_loading.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Plain ifs rather than else-if; each view id can match only one branch, so at most one
        // action runs per click.
        if (view.getId() == R.id.image_default_black) {
            finish();
        }
        if (view.getId() == R.id.text_pay_info) {
            PopupPurchaseNotes popupPurchaseNotes = new PopupPurchaseNotes(this);
            // Opens the purchase-notes popup anchored to the tapped text, with the ticket's price
            // remark and name.
            popupPurchaseNotes.show(R.id.text_pay_info,ticketBean.getTicketPriceRemark(),ticketBean.getTicketName());
        }
    }

    /**
     * Filled by callCalendar. priceMap maps a yyyy-MM-dd date to a "¥"-prefixed price string for
     * the date popup, and priceBeanMap maps the same key to the full entry used when a day is
     * picked.
     */
    List<CalendarBean> calendarBeans ;
    HashMap<String,String> priceMap = new HashMap<>();
    HashMap<String,CalendarBean> priceBeanMap  = new HashMap<>();

    @Override
    protected void initData() {
        super.initData();
        // Asks for calendar prices starting from today's date formatted as yyyy-MM-dd; prices
        // arrive later through callCalendar.
        presenter.getCalendar(ticketBean.getTicketPriceId(),getDateStr(new Date(),null),4);
        // The traveller list is shown at once, before any calendar data arrives.
        initRealBookInfoAdapter(this);
    }
    /**
     * Formats a date with the given pattern, falling back to yyyy-MM-dd when the pattern is null
     * or empty; this is the same form as the calendar keys, so a day picked in the popup can be
     * looked up in priceBeanMap.
     */
    public static String getDateStr(Date date, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        String dateString = formatter.format(date);
        return dateString;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Acts only on ACTION_UP so that one tap counts once; since every event returns true,
        // these views consume their whole touch stream.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.image_add_ticket) {
                if (currentAgentAmount != 0) {
                    // Upper bound of 5. For example, at a price of 80 going from 2 to 3 tickets
                    // shows 应付：¥240.0, because the double product is printed through %s.
                    if (currentTicketNum < 5) {
                        ++currentTicketNum;
                        tv_ticker_num.setText(String.valueOf(currentTicketNum));
                        tv_price.setText(String.format("应付：¥%s", currentAgentAmount * currentTicketNum));

                        // Rows are added only for real-name tickets; otherwise the list keeps its
                        // single row whatever the count.
                        if (ticketBean.isRealName()) {
                            SceneryOrderInput.RealBookInfoBean realBookInfoBean = new SceneryOrderInput.RealBookInfoBean();
                            realBookInfoBeans.add(realBookInfoBean);
                            realBookInfoAdapter.notifyDataSetChanged();
                        }

                    }
                }else{
                    ToastUtils.get().shortToast("请选择日期！");
                }
                return true;
            }
            if (view.getId() == R.id.image_delete_ticket) {
                if (currentAgentAmount != 0) {
                    // Lower bound of 1; for real-name tickets the last row is dropped so that the
                    // row count keeps matching the ticket count.
                    if (currentTicketNum > 1) {
                        --currentTicketNum;
                        tv_ticker_num.setText(String.valueOf(currentTicketNum));
                        tv_price.setText(String.format("应付：¥%s", currentAgentAmount * currentTicketNum));

                        if (ticketBean.isRealName()) {

                            realBookInfoBeans.remove(realBookInfoBeans.size() - 1);
                            realBookInfoAdapter.notifyDataSetChanged();
                        }
                    }
                }
                return true;
            }
            if (view.getId() == R.id.ll_goto_price) {
                // The popup shows priceMap as filled so far; before callCalendar has run, the map
                // is empty.
                PopupPrice popupPrice =  new PopupPrice(this, priceMap);
                popupPrice.show(R.id.ll_goto_price);
                popupPrice.setOnDateListener(new PopupPrice.onDateListener() {
                    @Override
                    public void OnSingleDate(Date firstSelectDate) {
                        // Formatted with the default pattern so that it matches the priceBeanMap
                        // keys built from calendar dates.
                        String date = getDateStr(firstSelectDate,null);
                        Log.e(TAG,"firstSelectDate:"+date);
                        CalendarBean bean = priceBeanMap.get(date);
                        Log.e(TAG,"bean:"+bean);
                        // bean is null if the chosen day has no calendar entry; the earlier
                        // selection is then kept.
                        if (bean == null) {
                            return;
                        }
                        selectDate = date;
                        // %n puts the price on a new line under the date.
                        tv_day_info.setText(String.format("%s %n ¥%s",bean.getDate(),bean.getAgentAmount()));
                        currentAgentAmount= bean.getAgentAmount();
                        // Shows the picked day's agent amount as the amount due; the count-based
                        // total is computed in the add and delete branches above.
                        tv_price.setText(String.format("应付：¥%s", bean.getAgentAmount()));
                    }

                    @Override
                    public void OnMultipleDate(Date firstSelectDate, Date lastSelectDate) {

                    }
                });
            }
        }
        // Touches on all three registered views are consumed here, including other actions such as
        // ACTION_DOWN.
        return true;
    }

    @Override
    protected SceneryPresenter createPresenter() {
        // Results of getCalendar, sceneryValidate and sceneryOrder come back through the
        // SceneryContract.View callbacks below.
        return new SceneryPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callSceneryDetail(SceneryDetailBean bean) {

    }

    @Override
    public void callTicket(List<TicketBean> bean) {

    }

    @Override
    public void callCalendar(List<CalendarBean> bean) {
        // Created on first use; only this method fills the calendar list and the two maps.
        if (calendarBeans == null) {
            calendarBeans = new ArrayList<>();
        }
        Log.e(TAG,"callCalendar:"+bean);
        // A null response leaves the earlier maps in place; a date that arrives again overwrites
        // its entry, and dates not in the new response stay in the maps.
        if (bean != null) {
            calendarBeans.clear();
            calendarBeans.addAll(bean);
            for (CalendarBean calendarBean:bean) {
                priceMap.put(calendarBean.getDate(),"¥"+calendarBean.getAgentAmount());
                priceBeanMap.put(calendarBean.getDate(),calendarBean);
            }
        }


    }

    @Override
    public void callSceneryList(List<SceneryListBean> bean) {

    }

    @Override
    public void callErrorInfo(String info) {
        // Shows the message and hides the overlay, ending a submit started in onClick whichever
        // request failed.
        ToastUtils.get().shortToast(info);
        main_loading.setVisibility(View.GONE);
    }

    @Override
    public void callValidateSuccess() {
        try {
            // Built fresh on each success so that nothing from an earlier attempt carries over;
            // the count, date and rows are read now, after validation, and the whole row list goes
            // with the order.
            sceneryOrderInput = new SceneryOrderInput();
            sceneryOrderInput.setPriceId(ticketBean.getTicketPriceId());                    //	是	票种ID
            sceneryOrderInput.setTickets(currentTicketNum);                            //	是	预定票数
            sceneryOrderInput.setTravelDate(selectDate);                           //	是	出行日期
            sceneryOrderInput.setTravelerMobile(realBookInfoBeans.get(0).getMobile());
            sceneryOrderInput.setTravelerIdCardNo(realBookInfoBeans.get(0).getIdCard());
            sceneryOrderInput.setRealBookInfo(realBookInfoBeans);
            presenter.sceneryOrder(sceneryOrderInput);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callSceneryOrderSuccess(SceneryOrder bean) {
        // Hides the overlay before the payment screen opens; this activity stays on the back
        // stack.
        main_loading.setVisibility(View.GONE);
        Intent intent =new Intent(this, OrderPayActivity.class);
        //SceneryOrder是要传递的数据名，bean是这个数据值
        intent.putExtra("SceneryOrder",bean);
        startActivity(intent);
    }

    @Override
    public void callBackPayBean(PayBean payBean) {

    }

    @Override
    public void callBackCity(ArrayList<String> cityList) {

    }
}
