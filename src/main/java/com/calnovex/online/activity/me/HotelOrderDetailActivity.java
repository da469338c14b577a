/*
 * Shows one hotel order fetched by id and lets the user request a refund while the cancellation
 * deadline has not passed. initView reads the order id and an exit flag from the Intent and wires
 * the buttons. initData then asks HotelOrderPresenter for the order. callBackOrderDetail fills the
 * screen, works out the deadline from the order's JSON cancel rule and decides whether to show the
 * refund button. That button calls cancelHotelOrder; callBackOrderCancel switches the screen to a
 * refunding state, and presenter errors appear as toasts.
 */
package com.calnovex.online.activity.me;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.bean.hotel.HotelCancel;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.bean.hotel.HotelOrder;
import com.calnovex.online.bean.hotel.OrderCheck;
import com.calnovex.online.bean.hotel.OrderCreate;
import com.calnovex.online.contract.HotelOrderContract;
import com.calnovex.online.dialog.DialogCenter;
import com.calnovex.online.presenter.HotelOrderPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.utils.Util;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HotelOrderDetailActivity extends BaseMVPActivity<HotelOrderPresenter> implements HotelOrderContract.View {

    private static final String TAG = "OrderDetailActivity";
    private TextView tv_order_hotel_name, tv_hotel_room_name, tv_order_price, tv_order_detail_id, tv_order_detail_room_type, tv_check_name, tv_check_phone, tv_room_num,
            tv_order_time, tv_order_room_info, tv_order_state, tv_cancel_tip;

    private RelativeLayout rl_hotel_order_pay_time;
    private ImageView image_default_full, image_default_black;
    private Button button_hotel_order_push;
    private ImageView image_hotel_cover;
    private String mOrderId;
    /**
     * When true, pressing back also opens MainActivity after this screen closes.
     */
    private boolean isExitHotel;
    private TextView tv_cancel_type;
    private ImageView order_kfu;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotel_order_detail;
    }

    @Override
    protected HotelOrderPresenter createPresenter() {
        return new HotelOrderPresenter();
    }

    @Override
    protected void initView() {
        // The order id is read here because initData sends it to the presenter; a missing extra
        // gives null.
        mOrderId = getIntent().getStringExtra("mOrderId");
        isExitHotel = getIntent().getBooleanExtra("isExitHotel", false);
        tv_order_hotel_name = (TextView) findViewById(R.id.tv_order_hotel_name);
        tv_hotel_room_name = (TextView) findViewById(R.id.tv_hotel_room_name);
        tv_order_price = (TextView) findViewById(R.id.tv_order_price);
        tv_order_detail_id = (TextView) findViewById(R.id.tv_order_detail_id);
        tv_order_detail_room_type = (TextView) findViewById(R.id.tv_order_detail_room_type);
        tv_check_name = (TextView) findViewById(R.id.tv_check_name);
        tv_check_phone = (TextView) findViewById(R.id.tv_check_phone);
        tv_room_num = (TextView) findViewById(R.id.tv_room_num);
        tv_order_time = (TextView) findViewById(R.id.tv_order_time);
        tv_order_room_info = (TextView) findViewById(R.id.tv_order_room_info);
        tv_order_state = (TextView) findViewById(R.id.tv_order_state);
        tv_cancel_tip = (TextView) findViewById(R.id.tv_cancel_tip);
        rl_hotel_order_pay_time = (RelativeLayout) findViewById(R.id.rl_hotel_order_pay_time);
        image_default_full = (ImageView) findViewById(R.id.image_default_full);
        image_default_black = (ImageView) findViewById(R.id.image_default_black);
        button_hotel_order_push = (Button) findViewById(R.id.button_hotel_order_push);
        image_hotel_cover = (ImageView) findViewById(R.id.image_hotel_cover);
        tv_cancel_type = (TextView) findViewById(R.id.tv_cancel_type);
        order_kfu = (ImageView) findViewById(R.id.order_kfu);
        // Makes the status bar fully transparent (alpha 0) over the header image and switches it
        // to dark icons.
        StatusBarUtil.setTranslucentForImageView(HotelOrderDetailActivity.this, 0, image_default_full);
        StatusBarUtil.setLightMode(HotelOrderDetailActivity.this);

        image_default_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        button_hotel_order_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the refund request for this order; the result arrives in
                // callBackOrderCancel or callBackError.
                presenter.cancelHotelOrder(mOrderId);
            }
        });
        order_kfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens a confirmation dialog showing the service hours; the number is dialled
                // only when the user confirms.
                DialogCenter.showCallPhone("客服 (早9:30 - 晚18:00)", HotelOrderDetailActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPhone("4001234567");
                    }
                }).showSelected();

            }
        });

    }


    /**
     * 拨打电话
     * @param phoneNum
     */
    public void callPhone(String phoneNum){
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
       startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        presenter.getOrderDetail(mOrderId);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The list, check and create callbacks belong to the shared contract and do nothing on this
     * screen.
     */
    @Override
    public void callBackOrderList(List<HotelOrder> hotelOrders) {

    }

    @Override
    public void callBackOrderCheck(OrderCheck orderCheck) {

    }

    @Override
    public void callBackOrderCreate(OrderCreate orderCreate) {

    }


    @Override
    public void callBackOrderDetail(HotelOrder hotelOrder) {
        tv_order_hotel_name.setText(hotelOrder.getPoiName());
        tv_room_num.setText(String.valueOf(hotelOrder.getRoomCount()));
        tv_check_phone.setText(hotelOrder.getContactPhone());
        tv_check_name.setText(hotelOrder.getContactName());
        tv_hotel_room_name.setText(hotelOrder.getRoomName());
        tv_order_detail_id.setText(hotelOrder.getOrderId());
        tv_order_detail_room_type.setText(hotelOrder.getRoomName());
        // Prices arrive in the smallest currency unit: 25800 divides evenly and shows as ¥258,
        // while 25850 takes the float branch and shows as ¥258.50.
        if (hotelOrder.getTotalPrice() % 100 == 0) {
            tv_order_price.setText(String.format("¥%s", (hotelOrder.getTotalPrice() / 100) + ""));
        } else {
            float price = hotelOrder.getTotalPrice() / 100f;
            DecimalFormat fnum  =   new  DecimalFormat("##0.00");//保留两位小数
            String priceFloat   =   fnum.format(price);
            tv_order_price.setText(String.format("¥%s", priceFloat));
        }

        // A missing or unparsable date leaves checkIn as null; the summary line below is protected
        // by its own catch.
        Date checkIn = null;
        if (!TextUtils.isEmpty(hotelOrder.getCheckinDate())) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                checkIn = simpleDateFormat.parse(hotelOrder.getCheckinDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        Date checkOut = null;
        if (!TextUtils.isEmpty(hotelOrder.getCheckoutDate())) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            try {
                checkOut = simpleDateFormat.parse(hotelOrder.getCheckoutDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        try {
            // Builds a line of the form MM-dd(入住) - MM-dd(离店) N晚, with N taken from
            // Util.differentDays; any failure leaves the view's previous text.
            tv_order_room_info.setText(Util.formatDate("MM-dd", checkIn) + "(入住)" + " - " + Util.formatDate("MM-dd", checkOut) + "(离店)"
                    + " " + Util.differentDays(checkIn, checkOut) + "晚");
        } catch (Exception e) {
            e.printStackTrace();

        }


        tv_order_time.setText(hotelOrder.getCreateTime());
        // 0不可取消 1可以取消
        Date today = new Date();
        // The deadline starts as the current time. When there is no cancel rule, the rule type is
        // 0, or a parse fails, today.before(cancelOrderDay) below is false and the refund button
        // stays hidden.
        Date cancelOrderDay = today;
        try {
            if (hotelOrder.getCancelRule() != null) {
                Gson gson = new Gson();
                // The rule is stored as JSON text and is decoded into the same CancelRuleBean type
                // the hotel detail uses.
                HotelDetail.RoomInfosBean.GoodsInfoVoListBean.CancelRuleBean cancelRuleBean = gson.fromJson(hotelOrder.getCancelRule(), HotelDetail.RoomInfosBean.GoodsInfoVoListBean.CancelRuleBean.class);
                if (cancelRuleBean.getCancelType() == 0) {
                    tv_cancel_type.setText("不可取消");
                } else if (cancelRuleBean.getCancelType() == 1) {
                    //可以取消
                    int aheadCancelDays = cancelRuleBean.getAheadCancelDays();
                    Log.e(TAG, "getAheadCancelDays:" + -aheadCancelDays);
                    // The ahead-days value is negated before it is passed, so a rule of 2 days
                    // ahead becomes -2.
                    Date cancelDay = Util.cancelDate(checkIn, -aheadCancelDays);
                    Log.e(TAG, "getAheadCancelDays:" + cancelDay);
                    Log.e(TAG, "getAheadCancelDays:" + Util.formatDate("MM月dd日", cancelDay));
                    String cancelDayString = Util.formatDate("MM月dd日", cancelDay);
                    // A deadline on the current calendar day is shown as 今日 instead of a month and
                    // day.
                    if (DateUtils.isToday(cancelDay.getTime())) {
                        //是今天的时间
                        cancelDayString = "今日";
                    }
                    // For deductType 0, the ahead-hours value is treated as a clock time and
                    // appended to the deadline date. It must read like HH:mm:ss for the parse to
                    // succeed; if the parse fails, the deadline stays at the current time.
                    if (cancelRuleBean.getDeductType() == 0) {
                        String cancelDayText = Util.formatDate("yyyy-MM-dd", cancelDay);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            cancelOrderDay = simpleDateFormat.parse(cancelDayText + " " + cancelRuleBean.getAheadCancelHours());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        String info = cancelDayString + " " + cancelRuleBean.getAheadCancelHours() + "前 可以取消";
                        tv_cancel_type.setText(info);
                    } else if (cancelRuleBean.getDeductType() == 1) {
                        // For deductType 1, the value is a whole number of hours before midnight:
                        // "6" gives 24 - 6 = 18, so the deadline is 18:00:00 on the cancel day. A
                        // non-numeric value throws, and the outer catch handles it.
                        int time = 24 - Integer.parseInt(cancelRuleBean.getAheadCancelHours());

                        String info = cancelDayString + " " + time + ":00前 可以取消";
                        String cancelDayText = Util.formatDate("yyyy-MM-dd", cancelDay);
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            cancelOrderDay = simpleDateFormat.parse(cancelDayText + " " + time + ":00:00");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        tv_cancel_type.setText(info);
                    }

                    // Once the current time is past the deadline, this text replaces whichever
                    // message was set above.
                    if (today.after(cancelOrderDay)) {
                        tv_cancel_type.setText("现已过可取消时间，不可取消");
                    }


                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Refunds are offered only for status 20 or 21, and only while the current time is before
        // the computed deadline; every other status hides the button.
        if (hotelOrder.getOrderStatus() == 20 || hotelOrder.getOrderStatus() == 21) {//预定中/预定成功
            if (today.before(cancelOrderDay)) {
                button_hotel_order_push.setClickable(true);
                button_hotel_order_push.setText("申请退款");
                button_hotel_order_push.setVisibility(View.VISIBLE);
            } else {
                //当前时间不可取消
                button_hotel_order_push.setVisibility(View.GONE);
            }
        } else {
            button_hotel_order_push.setVisibility(View.GONE);
        }
        // Status codes not listed leave the layout's default state text; only 30 also reveals the
        // cancel tip.
        switch (hotelOrder.getOrderStatus()) {
            case 10:
                tv_order_state.setText("创建订单");
                break;
            case 20:
                tv_order_state.setText("预定中");
                break;
            case 21:
                tv_order_state.setText("预定成功");
                break;
            case 22:
                tv_order_state.setText("预定失败");
                break;
            case 30:
                tv_order_state.setText("取消中");
                tv_cancel_tip.setVisibility(View.VISIBLE);
                break;
            case 31:
                tv_order_state.setText("已退款");
                break;
            case 32:
                tv_order_state.setText("取消失败");
                break;
            case 50:
                tv_order_state.setText("已入住");
                break;

        }

        // skipMemoryCache makes Glide reload the cover instead of reusing an in-memory copy; the
        // default icon shows while loading and on error.
        Glide.with(mContext).load(hotelOrder.getHotelImage())
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .skipMemoryCache(true)
                .into(image_hotel_cover);

    }

    @Override
    public void callBackOrderCancel(HotelCancel hotelCancel) {
        // A successful refund request only switches the local views to a refunding state and
        // disables the button; the order is not fetched again.
        Log.i(TAG, "hotelCancel:" + hotelCancel);
        //申请退款成功
        tv_order_state.setText("退款中");
        button_hotel_order_push.setText("退款中");
        button_hotel_order_push.setClickable(false);
    }

    @Override
    public void callBackError(String errorInfo) {
        ToastUtils.get().shortToast(errorInfo);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen first; with isExitHotel set, MainActivity is
        // then started so that back lands there.
        super.onBackPressed();
        if (isExitHotel) {
            Intent intent = new Intent(HotelOrderDetailActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
