/*
 * Collects the booking details for one room offer (a guest name per room, an ID card when the
 * offer needs one, a phone number, an arrival hour and a room count) and shows the price and the
 * cancellation deadline. initView reads the offer, room, stay dates, hotel name and images from
 * the Intent and wires the click handlers. initData sums the nightly prices, builds the room-count
 * grid and the guest-name list, and fills the labels. Submitting validates the input and asks the
 * presenter to check the order; callBackOrderCheck, on code 0, builds the create request from the
 * fields the submit handler stored, and callBackOrderCreate opens the pay screen. totalPrice,
 * currentRoomNum and nameList are shared by the adapter callbacks and the submit path.
 */
package com.calnovex.online.activity.hotel;

import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.hotel.RoomNumListAdapter;
import com.calnovex.online.adapter.hotel.RoomPersonListAdapter;
import com.calnovex.online.bean.hotel.HotelCancel;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.bean.hotel.HotelOrder;
import com.calnovex.online.bean.hotel.HotelOrderCheckPush;
import com.calnovex.online.bean.hotel.HotelOrderCreatePush;
import com.calnovex.online.bean.hotel.OrderCheck;
import com.calnovex.online.bean.hotel.OrderCreate;
import com.calnovex.online.contract.HotelOrderContract;
import com.calnovex.online.presenter.HotelOrderPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.utils.Util;
import com.calnovex.online.widget.PopupArrivalTime;
import com.calnovex.online.widget.PopupRoomDetail;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * initData and showInfo read goodBean, roomInfo and the dates that initView sets from the Intent,
 * so initView must run before them.
 */
public class HotelOrderActivity extends BaseMVPActivity<HotelOrderPresenter> implements HotelOrderContract.View {


    private static final String TAG = "HotelOrderActivity";
    /**
     * Offer from the "goodInfo" extra; its price models, booking rule, cancel rule, breakfast and
     * ID-card flag drive most of this screen.
     */
    private HotelDetail.RoomInfosBean.GoodsInfoVoListBean goodBean;
    /**
     * Both stay dates come from long extras holding epoch millis; a missing extra defaults to 0,
     * which is the epoch itself.
     */
    private Date checkinDate;
    private Date checkoutDate;
    private String hotelName;
    private ArrayList<String> images;
    private ImageView image_hotel_order_back;
    private LinearLayout ll_room_type_detail;
    private TextView tv_room_title;
    private HotelDetail.RoomInfosBean roomInfo;
    private EditText et_hotel_card;
    private EditText et_hotel_phone;
    private Button button_order_push;
    private RecyclerView rv_room_num;
    private RecyclerView rv_people_name;
    private RoomNumListAdapter roomNumListAdapter;
    private RoomPersonListAdapter roomPersonListAdapter;
    private RelativeLayout ll_people_card;
    private TextView tv_hotel_room_info;
    private TextView tv_cancel_specification;
    private TextView tv_hotel_room_type;
    private TextView tv_cancel_type;
    private TextView tv_current_room_num;
    private TextView tv_hotel_date;
    private TextView tv_price;
    /**
     * The three contact fields below are set by the submit handler and read again in
     * callBackOrderCheck when the create request is built.
     */
    private String personIdentities;
    private String contactName;
    private String contactPhone;
    /**
     * Comma-joined guest names, rebuilt from nameList on every submit press.
     */
    private String personNames = "";
    /**
     * Sum of salePrice over all price models, so it is one room for the whole stay; the display
     * divides it by 100, so it is held in hundredths of the shown unit.
     */
    private long totalPrice = 0;
    /**
     * One-based room count; the room grid sets it to the focused position plus one.
     */
    private int currentRoomNum = 1;
    private TextView tv_hotel_arrival_time;

    /**
     * The same list object is handed to RoomPersonListAdapter, and its size is kept equal to
     * currentRoomNum, one name per room.
     */
    private ArrayList<String> nameList = new ArrayList<>();
    /**
     * Either the default "HH:00" text or the text picked in the arrival popup; callBackOrderCheck
     * parses it into arriveDate.
     */
    private String arriveDateTime;
    private RelativeLayout ll_people_arrival_time;
    private String arriveDate;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotel_order;
    }

    @Override
    protected HotelOrderPresenter createPresenter() {
        return new HotelOrderPresenter();
    }

    @Override
    protected void initView() {

        // Offer and room arrive as Parcelables; hotelName and images may be null if the extras are
        // absent.
        goodBean = getIntent().getParcelableExtra("goodInfo");
        roomInfo = getIntent().getParcelableExtra("roomInfo");
        checkinDate = new Date(getIntent().getLongExtra("checkinDate", 0));
        checkoutDate = new Date(getIntent().getLongExtra("checkoutDate", 0));
        hotelName = getIntent().getStringExtra("hotelName");
        images = getIntent().getStringArrayListExtra("images");
        ll_room_type_detail = findViewById(R.id.ll_room_type_detail);
        tv_room_title = findViewById(R.id.tv_room_title);
        tv_room_title.setText(hotelName);
        image_hotel_order_back = findViewById(R.id.image_hotel_order_back);
        image_hotel_order_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_hotel_card = findViewById(R.id.et_hotel_card);
        et_hotel_phone = findViewById(R.id.et_hotel_phone);
        button_order_push = findViewById(R.id.button_order_push);
        rv_room_num = findViewById(R.id.rv_room_num);
        rv_people_name = findViewById(R.id.rv_people_name);
        ll_people_card = findViewById(R.id.ll_people_card);

        tv_hotel_room_info = findViewById(R.id.tv_hotel_room_info);
        tv_cancel_specification = findViewById(R.id.tv_cancel_specification);
        tv_hotel_room_type = findViewById(R.id.tv_hotel_room_type);
        tv_cancel_type = findViewById(R.id.tv_cancel_type);
        tv_current_room_num = findViewById(R.id.tv_current_room_num);
        tv_hotel_date = findViewById(R.id.tv_hotel_date);
        tv_price = findViewById(R.id.tv_price);

        tv_hotel_arrival_time = findViewById(R.id.et_hotel_arrival_time);
        ll_people_arrival_time = findViewById(R.id.ll_people_arrival_time);

        ll_room_type_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first image is passed to the room popup; an empty or missing list gives
                // a null url.
                String url = null;
                if (images != null && images.size() > 0) {
                    url = images.get(0);
                }
                PopupRoomDetail popupRoomDetail = new PopupRoomDetail(HotelOrderActivity.this, goodBean, hotelName, checkinDate, checkoutDate, url, roomInfo);
                popupRoomDetail.show(R.id.ll_room_type_detail);
            }
        });

        button_order_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loop keeps going after an empty name, so personNames is still built in full,
                // but the flag then stops the submit.
                boolean isNameNull = false;
                // 判断 姓名 是否为空
                personNames = "";
                for (int i = 0; i < nameList.size(); i++) {
                    String name = nameList.get(i);
                    Log.e(TAG, "--------name:" + name);
                    if (TextUtils.isEmpty(name)) {
                        isNameNull = true;
                    }
                    // Each name gets a trailing comma, for example ["A", "B"] becomes "A,B," and
                    // is trimmed to "A,B" below.
                    personNames += name + ",";
                    // The first guest doubles as the contact name sent with the order.
                    if (i == 0) {
                        contactName = name;
                    }
                }
                if (isNameNull) {
                    ToastUtils.get().shortToast("入住人不能为空");
                    return;
                }
                // Strips the last comma; personNames stays empty if nameList has no entries.
                if (!TextUtils.isEmpty(personNames)) {
                    int length = personNames.length() - 1;
                    personNames = personNames.substring(0, length);
                }
                Log.e(TAG, "personNames:" + personNames);
                // 判断 身份证 是否为空
                if (goodBean.isNeedIdentityCard()) {
                    personIdentities = et_hotel_card.getText().toString();
                    if (TextUtils.isEmpty(personIdentities)) {
                        ToastUtils.get().shortToast("身份证不能为空!");
                        return;
                    }
                }
                // 判断 电话 是否为空
                contactPhone = et_hotel_phone.getText().toString();
                if (TextUtils.isEmpty(contactPhone)) {
                    ToastUtils.get().shortToast("电话不能为空！");
                    return;
                }

                // The check request sends the stay dates as yyyy-MM-dd and the price for all
                // rooms, for example 35800 per room times 2 rooms gives 71600.
                HotelOrderCheckPush hotelOrderCheck = new HotelOrderCheckPush();
                hotelOrderCheck.setHotelId(goodBean.getHotelId());
                hotelOrderCheck.setGoodsId(goodBean.getGoodsId());
                // 入住时间 yyyy-MM-dd
                hotelOrderCheck.setCheckinDate(Util.formatDate("yyyy-MM-dd", checkinDate));
                // 离店时间 yyyy-MM-dd
                hotelOrderCheck.setCheckoutDate(Util.formatDate("yyyy-MM-dd", checkoutDate));
                hotelOrderCheck.setRoomNum(String.valueOf(currentRoomNum));
                hotelOrderCheck.setTotalPrice(totalPrice * currentRoomNum);

                // The flow continues in callBackOrderCheck, which reuses the fields stored above
                // instead of reading the inputs again.
                presenter.checkHotelOrder( hotelOrderCheck);
            }
        });

        // 默认到店时间
        Calendar calendar = new GregorianCalendar();
        // Default arrival: a check-in time before 14:00 becomes 14:00, otherwise one hour after
        // the check-in hour; minutes are dropped, so 09:30 gives "14:00" and 16:10 gives "17:00".
        calendar.setTime(checkinDate);
        if (calendar.get(Calendar.HOUR_OF_DAY) < 14) {
            calendar.set(Calendar.HOUR_OF_DAY, 14);
        } else {
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        arriveDateTime = Util.formatDate("HH", calendar.getTime()) + ":00";
        tv_hotel_arrival_time.setText(arriveDateTime);

        ll_people_arrival_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new popup is built on each tap from the check-in date; the picked text
                // replaces both the label and arriveDateTime, which is parsed again later.
                PopupArrivalTime popupArrivalTime = new PopupArrivalTime(HotelOrderActivity.this, checkinDate);
                popupArrivalTime.show(R.id.ll_people_arrival_time);

                popupArrivalTime.setOnItemClickListener(new PopupArrivalTime.onItemClickListener() {
                    @Override
                    public void OnItemClick(String name1) {
                        tv_hotel_arrival_time.setText(name1);
                        arriveDateTime = name1;
                    }
                });
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        Log.e(TAG, "goobBean:" + goodBean);
        // Every step runs inside one try, so any exception is only printed and the labels after
        // the failing step stay unfilled.
        try {
            int num = 0;
            // The room cap comes from the booking rule's roomCountMax; a missing rule or a value
            // of 0 falls back to 8 rooms.
            if (goodBean != null) {
                if (goodBean.getBookRule() != null) {
                    num = goodBean.getBookRule().getRoomCountMax();
                }
                if (goodBean.getPriceModels() != null) {
                    // Prices are summed per night, for example nights at 29900 and 31900 give
                    // totalPrice 61800, shown as "¥ 618".
                    for (HotelDetail.RoomInfosBean.GoodsInfoVoListBean.PriceModelsBean bean : goodBean.getPriceModels()) {
                        totalPrice += bean.getSalePrice();
                    }
                }
            }
            if (num == 0) {
                num = 8;
            }
            initRoomNumListAdapter(num);

            // Adds the single empty name slot that matches the default of one room.
            initRoomPersonListAdapter();

            if (goodBean.isNeedIdentityCard()) {
                ll_people_card.setVisibility(View.VISIBLE);
            } else {
                ll_people_card.setVisibility(View.GONE);
            }

            tv_hotel_room_type.setText(goodBean.getGoodsName());

            long longPrice = totalPrice * currentRoomNum;
            // Whole amounts are shown without decimals; otherwise two decimals are shown, so 61850
            // becomes "618.50".
            if (longPrice % 100 == 0) {
                tv_price.setText(String.format("应付：¥ %s", longPrice / 100));
            } else {
                float price = longPrice / 100f;
                DecimalFormat fnum = new DecimalFormat("##0.00");
                String priceFloat = fnum.format(price);
                tv_price.setText(String.format("应付：¥ %s", priceFloat));
            }

            showDate(checkinDate, checkoutDate);
            showInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a label of the form start day (weekday) end day (weekday) plus the night count; the
     * start day shows "today" instead of its weekday when its yyyy-MM-dd text equals today's.
     */
    public void showDate(Date firstSelectDate, Date lastSelectDate) {
        try {
            Date toady = new Date();
            String toadyTime = Util.formatDate("yyyy-MM-dd", toady);
            String firstSelectDateTime = Util.formatDate("yyyy-MM-dd", firstSelectDate);
            Log.e(TAG, "OnMultipleDate:" + firstSelectDate + "," + lastSelectDate);
            String startDay = Util.formatDate("MM月dd日", firstSelectDate);
            String startDayWeek = Util.dateToWeek(firstSelectDate);
            String overDayWeek = Util.dateToWeek(lastSelectDate);
            String overDay = Util.formatDate("MM月dd日", lastSelectDate);
            Log.e(TAG, "startDay:" + startDay + ",startDayWeek:" + startDayWeek);
            Log.e(TAG, "overDay:" + overDay + ",overDayWeek:" + overDayWeek);

            String dayInfo = startDay;
            if (TextUtils.equals(toadyTime, firstSelectDateTime)) {
                dayInfo += "(今天) ";
            } else {
                dayInfo += "(" + startDayWeek + ") ";
            }

            dayInfo += overDay;
            dayInfo += "(" + overDayWeek + ") ";
            // The night count comes from Util.differentDays on the two dates.
            dayInfo += "共" + Util.differentDays(firstSelectDate, lastSelectDate) + "晚";

            tv_hotel_date.setText(dayInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInfo() {
        Date today = new Date();
        try {
            // The deadline starts as now, so if no deadline is parsed the past-deadline test
            // compares now with itself and never fires.
            Date cancelOrderDay = today;
            if (goodBean.getCancelRule() != null) {
                HotelDetail.RoomInfosBean.GoodsInfoVoListBean.CancelRuleBean cancelRuleBean = goodBean.getCancelRule();
                // Cancel type 0 means no cancellation; type 1 allows it up to a number of days
                // before check-in; any other type leaves tv_cancel_type untouched.
                if (cancelRuleBean.getCancelType() == 0) {
                    tv_cancel_type.setText("不可取消");
                } else if (cancelRuleBean.getCancelType() == 1) {
                    int aheadCancelDays = cancelRuleBean.getAheadCancelDays();
                    // The days ahead are negated before being passed to Util.cancelDate as the
                    // offset from the check-in date.
                    aheadCancelDays = -aheadCancelDays;
                    Log.e(TAG, "getAheadCancelDays:" + aheadCancelDays);
                    Date cancelDay = Util.cancelDate(checkinDate, aheadCancelDays);
                    Log.e(TAG, "getAheadCancelDays:" + cancelDay);
                    Log.e(TAG, "getAheadCancelDays:" + Util.formatDate("MM月dd日", cancelDay));
                    String cancelDayString = Util.formatDate("MM月dd日", cancelDay);
                    // A deadline that falls on the current day is labelled "today" instead of its
                    // month and day.
                    if (DateUtils.isToday(cancelDay.getTime())) {
                        cancelDayString = "今日";
                    }
                    // With deduct type 0, aheadCancelHours is shown as given and appended to the
                    // deadline date for parsing; if parsing fails, the deadline stays at now.
                    if (cancelRuleBean.getDeductType() == 0) {
                        String info = cancelDayString + " " + cancelRuleBean.getAheadCancelHours() + "前 可以取消";
                        tv_cancel_specification.setText(String.format("取消规格：本订单%s", info));
                        tv_cancel_type.setText(info);

                        // 可以取消的截止时间
                        String cancelDayText = Util.formatDate("yyyy-MM-dd", cancelDay);

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            cancelOrderDay = simpleDateFormat.parse(cancelDayText + " " + cancelRuleBean.getAheadCancelHours());

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (cancelRuleBean.getDeductType() == 1) {
                        // With deduct type 1, aheadCancelHours counts hours before midnight, so
                        // "6" gives 18:00 on the deadline day and the deadline "yyyy-MM-dd
                        // 18:00:00"; non-numeric text throws and is only printed by the outer
                        // catch.
                        int time = 24 - Integer.parseInt(cancelRuleBean.getAheadCancelHours());
                        String info = cancelDayString + " " + time + ":00前 可以取消";
                        tv_cancel_specification.setText(String.format("取消规格：本订单%s", info));
                        tv_cancel_type.setText(info);

                        // 可以取消的截止时间
                        String cancelDayText = Util.formatDate("yyyy-MM-dd", cancelDay);

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            cancelOrderDay = simpleDateFormat.parse(cancelDayText + " " + time + ":00:00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                    // 已过可取消时间
                    if (today.after(cancelOrderDay)) {
                        tv_cancel_type.setText("现已过可取消时间，不可取消");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The room summary joins breakfast, capacity, window and area in that order, with " | "
        // after each non-empty segment except area, for example "含早 | 可住2人 | 有窗 | 25m²"; bedType
        // always stays empty.
        String area = "";
        if (!TextUtils.isEmpty(roomInfo.getUseableArea())) {
            area = roomInfo.getUseableArea() + "m\u00B2";
        }

        String bedType = "";

        String isWindow = "";
        // Window codes 0, 1 and 2 map to window, partial window and no window; any other code adds
        // no segment.
        if (roomInfo.getWindow() == 0) {
            isWindow = "有窗 | ";
        } else if (roomInfo.getWindow() == 1) {
            isWindow = "部分有窗 | ";
        } else if (roomInfo.getWindow() == 2) {
            isWindow = "无窗 | ";
        }

        String capacity = "";
        if (!TextUtils.isEmpty(roomInfo.getCapacity())) {
            capacity = "可住" + roomInfo.getCapacity() + "人 | ";
        }

        String breakfastType = "";
        if (goodBean.getBreakfast() != null) {
            HotelDetail.RoomInfosBean.GoodsInfoVoListBean.BreakfastBean breakfastBean = goodBean.getBreakfast();
            if (breakfastBean.getBreakfastType() == 0) {
                breakfastType = "不含早 | ";
            } else if (breakfastBean.getBreakfastType() == 1) {
                breakfastType = "含早 | ";
            } else if (breakfastBean.getBreakfastType() == 2) {
                breakfastType = "收费早餐 | ";
            }
        }

        tv_hotel_room_info.setText(String.format("%s%s%s%s%s", bedType, breakfastType, capacity, isWindow, area));
    }

    public void initRoomNumListAdapter(int num) {
        // The grid shows num room-count cells in rows of four; only focus changes select a count,
        // while clicks are ignored.
        roomNumListAdapter = new RoomNumListAdapter(num, mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        rv_room_num.setLayoutManager(gridLayoutManager);
        rv_room_num.setAdapter(roomNumListAdapter);
        roomNumListAdapter.setRouteListListener(new RoomNumListAdapter.RouteListListener() {

            @Override
            public void onTypeClick(int position) {
            }

            @Override
            public void onTypeFocus(int position, boolean hasFocus) {
                if (hasFocus) {
                    currentRoomNum = position + 1;

                    // Price is recomputed with the same whole-or-two-decimals rule as in initData.
                    long longPrice = totalPrice * currentRoomNum;
                    if (longPrice % 100 == 0) {
                        tv_price.setText(String.format("应付：¥ %s", longPrice / 100));
                    } else {
                        float price = longPrice / 100f;
                        DecimalFormat fnum = new DecimalFormat("##0.00");
                        String priceFloat = fnum.format(price);
                        tv_price.setText(String.format("应付：¥ %s", priceFloat));
                    }

                    tv_current_room_num.setText(currentRoomNum + "间");
                    // 保留已填写的入住人姓名，按房间数补齐或截断
                    ArrayList<String> names = new ArrayList<>();
                    for (int i = 0; i < currentRoomNum; i++) {
                        String name = "";
                        try {
                            name = nameList.get(i);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        names.add(name);
                    }

                    // The list is cleared and refilled rather than replaced, because the adapter
                    // holds this same object; a new list would not reach the adapter.
                    nameList.clear();

                    nameList.addAll(names);

                    roomPersonListAdapter.notifyDataSetChanged();

                }
            }
        });
    }

    public void initRoomPersonListAdapter() {
        // One empty slot to match the default room count of 1.
        nameList.add("");
        roomPersonListAdapter = new RoomPersonListAdapter(nameList, mContext);
        // The layout manager reports that it cannot scroll vertically, so the name list never
        // scrolls on its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_people_name.setLayoutManager(linearLayoutManager);
        rv_people_name.setAdapter(roomPersonListAdapter);
    }

    /**
     * The loading hooks do nothing, so no progress is shown while the check or create request
     * runs.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackOrderList(List<HotelOrder> hotelOrders) {

    }

    @Override
    public void callBackOrderCheck(OrderCheck orderCheck) {
        // Only code 0 goes on to create the order; any other code shows the response's desc as a
        // toast.
        if (orderCheck.getCode() == 0) {
            Log.e(TAG, "--callBackOrderCheck--");
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(checkinDate);

            // The arrival string is either "HH:00" or "次日HH:00"; the hour is set on the check-in
            // day, and a "次日" value moves the date to the day after.
            // Any other shape throws here when parsing the hour.
            if (arriveDateTime.startsWith("次日")) {
                // For example, "次日01:00" sets hour 1 and moves one day past check-in, giving
                // "yyyy-MM-dd 01:00:00" for the day after check-in.
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(arriveDateTime.split("次日")[1].split(":")[0]));
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            } else {
                calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(arriveDateTime.split(":")[0]));
            }
            arriveDate = Util.formatDate("yyyy-MM-dd HH", calendar.getTime()) + ":00:00";

            // The create request reuses the names, contact, phone and ID stored by the submit
            // handler, and its total matches the one sent in the check.
            HotelOrderCreatePush hotelOrderCreatePush = new HotelOrderCreatePush();
            hotelOrderCreatePush.setGoodsId(goodBean.getGoodsId());
            hotelOrderCreatePush.setHotelId(goodBean.getHotelId());
            hotelOrderCreatePush.setPersonNames(personNames);
            hotelOrderCreatePush.setContactName(contactName);
            hotelOrderCreatePush.setContactPhone(contactPhone);
            // 到店时间 yyyy-MM-dd HH:mm:ss
            hotelOrderCreatePush.setArriveDate(arriveDate);
            // 入住时间 yyyy-MM-dd
            hotelOrderCreatePush.setCheckinDate(Util.formatDate("yyyy-MM-dd", checkinDate));
            // 离店时间 yyyy-MM-dd
            hotelOrderCreatePush.setCheckoutDate(Util.formatDate("yyyy-MM-dd", checkoutDate));
            hotelOrderCreatePush.setRoomNum(currentRoomNum);
            hotelOrderCreatePush.setTotalPrice(totalPrice * currentRoomNum);
            hotelOrderCreatePush.setPersonIdentities(personIdentities);
            // The cancel rule is sent as a JSON string made by Gson from the offer's rule object.
            String modelsBeanString = new Gson().toJson(goodBean.getCancelRule());
            hotelOrderCreatePush.setCancelRule(modelsBeanString);
            hotelOrderCreatePush.setPointName(hotelName);
            hotelOrderCreatePush.setRoomName(roomInfo.getRoomName());

            Log.e(TAG, "hotelOrderCreatePush:" + hotelOrderCreatePush);
            presenter.createHotelOrder(hotelOrderCreatePush);
        } else {
            ToastUtils.get().shortToast(orderCheck.getDesc());
        }

    }

    @Override
    public void callBackOrderCreate(OrderCreate orderCreate) {
        // Passes the created order and the display data on to the pay screen; the dates go back
        // out as epoch millis, the same form this screen received them in.
        Intent intent = new Intent(this, HotelPayActivity.class);
        intent.putExtra("orderCreate", orderCreate);
        intent.putExtra("hotelName", hotelName);
        intent.putExtra("goodName", goodBean.getGoodsName());
        intent.putExtra("checkinDate", checkinDate.getTime());
        intent.putExtra("checkoutDate", checkoutDate.getTime());
        intent.putExtra("currentRoomNum", currentRoomNum);
        startActivity(intent);
        // Finishing closes this screen, so going back from payment does not return to the filled
        // form.
        finish();
    }

    @Override
    public void callBackOrderDetail(HotelOrder hotelOrder) {

    }

    @Override
    public void callBackOrderCancel(HotelCancel hotelCancel) {

    }

    @Override
    public void callBackError(String errorInfo) {
        // Any presenter error is only shown as a short toast; the form stays as it was, so the
        // user can submit again.
        ToastUtils.get().shortToast(errorInfo);
    }
}
