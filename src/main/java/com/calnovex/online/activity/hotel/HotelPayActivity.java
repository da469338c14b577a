/*
 * Shows the summary of a hotel order that already exists and lets the user pay it with WeChat or
 * Alipay. initView reads the order, hotel, room and date extras from the launching Intent and
 * fills the labels. It also links the two radio buttons to payMethod. The pay button passes the
 * order id and payMethod to the presenter, which answers through one of the view callbacks. An
 * Alipay order string starts PayTask on a worker thread, and the result comes back through
 * mHandler. A PayBean is turned into a WeChat PayReq and handed to the registered IWXAPI.
 */
package com.calnovex.online.activity.hotel;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.activity.me.HotelOrderDetailActivity;
import com.calnovex.online.bean.hotel.OrderCreate;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.contract.HotelOrderPayContract;
import com.calnovex.online.presenter.HotelOrderPayPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.utils.Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;
import java.util.Date;
import java.util.Map;

public class HotelPayActivity extends BaseMVPActivity<HotelOrderPayPresenter> implements HotelOrderPayContract.View {


    private static final String TAG = "HotelPayActivity";
    /**
     * The what value of the Message posted from the payment thread; mHandler acts only on this
     * value.
     */
    private static final int SDK_PAY_FLAG = 1;
    private TextView tv_order_total_price,tv_hotel_order_name,tv_good_name_info,
            tv_check_date,tv_hotel_order_move_into,tv_hotel_order_detailed;
    private ImageView image_default_black;

    private Button button_hotel_order_push;
    private IWXAPI api; //微信支付

    /**
     * 1 selects WeChat and 2 selects Alipay. It starts at WeChat, the radio button listeners
     * update it, and it is sent with the order id on each pay click.
     */
    private int payMethod = 1;
    private OrderCreate orderCreate;
    private String hotelName;
    private String goodName;
    private Date checkinDate;
    private Date checkoutDate;
    private int currentRoomNum;
    String payInfo = "";

    //radiobutton
    private RadioButton rb_wechat,rb_alipay;


    /**
     * The Handler is created on the activity's thread, so handleMessage runs there and may show
     * toasts and start activities. It receives the result map that the worker thread in payAli
     * posts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Log.e(TAG, "----支付宝支付成功-----");
                        ToastUtils.get().shortToast("支付宝支付成功");
                        // Only a 9000 status opens the order detail, passing the order id and the
                        // isExitHotel flag, and then closes this screen. Any other status just
                        // shows a failure toast and leaves the user here to press pay again.
                        Intent intent = new Intent(HotelPayActivity.this, HotelOrderDetailActivity.class);
                        intent.putExtra("mOrderId",orderCreate.getOrderId());
                        intent.putExtra("isExitHotel", true);
                        startActivity(intent);
                        HotelPayActivity.this.finish();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Log.e(TAG, "----支付宝支付失败-----");
                        ToastUtils.get().shortToast("支付宝支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotel_order_pay;
    }

    @Override
    protected void initView() {
        // The client registered here is the one callBackOrderPayWePay later uses to send the
        // payment request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        orderCreate = (OrderCreate) getIntent().getParcelableExtra("orderCreate");
        hotelName = getIntent().getStringExtra("hotelName");
        goodName = getIntent().getStringExtra("goodName");
        // A missing date extra falls back to 0, which becomes the epoch date rather than null.
        checkinDate = new Date(getIntent().getLongExtra("checkinDate",0));
        checkoutDate = new Date(getIntent().getLongExtra("checkoutDate",0));
        currentRoomNum = getIntent().getIntExtra("currentRoomNum",0);
        tv_order_total_price = (TextView) findViewById(R.id.tv_order_total_price);
        tv_hotel_order_name = (TextView) findViewById(R.id.tv_hotel_order_name);
        tv_good_name_info = (TextView) findViewById(R.id.tv_good_name_info);
        tv_check_date = (TextView) findViewById(R.id.tv_check_date);
        tv_hotel_order_move_into = (TextView) findViewById(R.id.tv_hotel_order_move_into);
        tv_hotel_order_detailed = (TextView) findViewById(R.id.tv_hotel_order_detailed);
        button_hotel_order_push = (Button) findViewById(R.id.button_hotel_order_push);
        image_default_black = (ImageView) findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //radiobutton
        rb_wechat = (RadioButton) findViewById(R.id.rb_wechat);
        rb_alipay = (RadioButton) findViewById(R.id.rb_alipay);

        // When a button becomes checked, its listener unchecks the other one, so only one stays
        // selected and payMethod follows the last choice. Unchecking does nothing, so payMethod is
        // never reset by it.
        rb_wechat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    rb_alipay.setChecked(false);
                    payMethod = 1;
                }
            }
        });
        rb_alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    rb_wechat.setChecked(false);
                    payMethod = 2;
                }
            }
        });

        // Any exception in this block is only printed. The steps after the failing one are
        // skipped, including setting the pay button's listener.
        try {
            // The total is held in hundredths. Whole amounts are shown without decimals; others go
            // through DecimalFormat with two places, so 12850 becomes 128.50 and 12805 becomes
            // 128.05.
            if(orderCreate.getTotalPrice()%100==0){
                tv_order_total_price.setText(String.format("应付金额：%s", orderCreate.getTotalPrice() / 100));
                tv_hotel_order_detailed.setText(String.format("¥%s", orderCreate.getTotalPrice() / 100));
            }else {
                float price = (float)orderCreate.getTotalPrice()/100;
                DecimalFormat fnum  = new DecimalFormat("##0.00");
                String priceFloat = fnum.format(price);
                tv_order_total_price.setText(String.format("应付金额：%s",priceFloat));
                tv_hotel_order_detailed.setText(String.format("¥%s", priceFloat));
            }

            tv_hotel_order_name.setText(hotelName);
            // Appends the room count to the room name, for example a count of 2 shows as the name
            // followed by 2间.
            tv_good_name_info.setText(goodName+ " " +currentRoomNum+"间");
            String startDay = Util.formatDate("MM月dd日",checkinDate);
            String overDay = Util.formatDate("MM月dd日",checkoutDate);
            tv_check_date.setText(startDay+"入住，"+overDay+"离店");
            tv_hotel_order_move_into.setText(orderCreate.getPersonNames());

            button_hotel_order_push.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // payMethod is read at click time, so the last radio button choice wins.
                    presenter.payHotelOrder(orderCreate.getOrderId(),payMethod);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected HotelOrderPayPresenter createPresenter() {
        return new HotelOrderPayPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Receives the Alipay order string from the presenter and starts the payment at once.
     */
    @Override
    public void callBackOrderPay(String data) {
        //data 支付宝订单
        payAli(data);
    }


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * wrapped in an SDK_PAY_FLAG message and handled by mHandler on the activity's thread.
     */
    public void payAli(final String orderInfo) {
        Log.e(TAG, "orderInfo:" + orderInfo);
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(HotelPayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    @Override
    public void callBackOrderPayWePay(PayBean payBean) {
        Log.e(TAG,"---callBackOrderPayWePay---"+payBean);
        // A null PayBean is ignored without any feedback. Otherwise each field of the bean is
        // copied into a PayReq and sent through api, and any exception while building or sending
        // is logged and shown as a toast.
        if(payBean != null){
            //微信支付成功/失败提示跳转
            MyApp.getInstance().setPayType(3);

            try {
                PayReq req = new PayReq();
                req.appId = payBean.getAppId();
                req.partnerId = payBean.getPartnerId();
                req.prepayId = payBean.getPrepayId();
                req.nonceStr = payBean.getNonceStr();
                req.timeStamp = payBean.getTimeStamp();
                req.packageValue = payBean.getPackageValue();
                req.sign = payBean.getSign();
                api.sendReq(req);
            } catch (Exception e) {
                Log.e("PAY_GET", "异常："+e.getMessage());
                ToastUtils.get().shortToast("异常：" + e.getMessage());
            }
        }
    }

    /**
     * Shows the presenter's error text as a toast. The screen stays open, so the user can press
     * pay again.
     */
    @Override
    public void callBackError(String errorInfo) {
        ToastUtils.get().shortToast(errorInfo);
    }
}
