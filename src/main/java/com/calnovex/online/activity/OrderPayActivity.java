/*
 * Shows an order summary taken from the "SceneryOrder" intent extra and lets the user submit it
 * for payment. The submit button asks SceneryPresenter to create the payment and shows a loading
 * overlay. callBackPayBean then hides the overlay and sends a WeChat PayReq through IWXAPI, while
 * callErrorInfo shows a toast and hides it. Two radio buttons are kept mutually exclusive by their
 * listeners.
 */
package com.calnovex.online.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.bean.CalendarBean;
import com.calnovex.online.bean.SceneryDetailBean;
import com.calnovex.online.bean.SceneryListBean;
import com.calnovex.online.bean.TicketBean;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.bean.order.SceneryOrder;
import com.calnovex.online.contract.SceneryContract;
import com.calnovex.online.presenter.SceneryPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class OrderPayActivity extends BaseMVPActivity<SceneryPresenter> implements SceneryContract.View, View.OnClickListener {

    private static final String TAG = "OrderPayActivity";
    private ImageView image_default_black;
    private TextView tv_default_title;
    private RadioButton rb_wechat;
    private RadioButton rb_alipay;
    private RelativeLayout main_loading;
    private RelativeLayout rl_order_pay_head;
    private Button button_order_push;
    private TextView tv_order_total_price;
    private TextView tv_order_name;
    private TextView tv_order_date;
    SceneryOrder sceneryOrder;

    private int time = 1200;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected SceneryPresenter createPresenter() {
        return new SceneryPresenter();
    }

    @Override
    protected void initView() {

    }

    /**
     * Formats seconds as zero-padded minutes and seconds with unit characters: 1200 gives
     * "20分00秒", 65 gives "01分05秒". Minutes are not capped, so 6000 gives "100分00秒".
     */
    public static String secToTime(int time) {
        StringBuilder timeStr = new StringBuilder();
        Integer minute = (time / 60);
        Integer second = (time % 60);
        if (minute < 10) {
            timeStr.append("0");
        }
        timeStr.append(minute);
        timeStr.append("分");
        if (second < 10) {
            timeStr.append("0");
        }
        timeStr.append(second);
        timeStr.append("秒");
        return timeStr.toString();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_order_total_price = findViewById(R.id.tv_order_total_price);
        tv_order_name = findViewById(R.id.tv_order_name);
        main_loading = findViewById(R.id.main_loading);
        tv_order_date = findViewById(R.id.tv_order_date);


        button_order_push = findViewById(R.id.button_order_push);
        button_order_push.setOnClickListener(this);

        //默认头部
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("订单支付");
        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);

        rb_wechat = findViewById(R.id.rb_wechat);
        rb_alipay = findViewById(R.id.rb_alipay);


        rl_order_pay_head = findViewById(R.id.rl_order_pay_head);
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_order_pay_head);
        StatusBarUtil.setLightMode(this);

        // Checking one button unchecks the other. Unchecking sets off no further change, so the
        // two listeners do not trigger each other endlessly.
        rb_wechat.setOnCheckedChangeListener((new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_alipay.setChecked(false);
                }
            }
        }));
        rb_alipay.setOnCheckedChangeListener((new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb_wechat.setChecked(false);
                }
            }
        }));
    }

    @Override
    protected void initData() {
        super.initData();
        // The extra is required, because the next three lines read from it without a null check.
        sceneryOrder = getIntent().getParcelableExtra("SceneryOrder");
        tv_order_total_price.setText(String.format("应付金额:%s", sceneryOrder.getMoney()));
        tv_order_name.setText(sceneryOrder.getTitle());
        tv_order_date.setText(sceneryOrder.getTravelDate());
        // Created here and stored in api, which callBackPayBean uses to send the payment request.
        api = WXAPIFactory.createWXAPI(OrderPayActivity.this, "YOUR_WECHAT_APP_ID");
    }

    private IWXAPI api;

    @Override
    public void onClick(View v) {

        // Back closes the screen. The submit branch below is skipped for this id.
        if (v.getId() == R.id.image_default_black) {
            finish();
        }

        // The loading overlay stays visible until callBackPayBean or callErrorInfo hides it.
        if (v.getId() == R.id.button_order_push) {
            // The overlay is shown only when a request is actually sent, which happens only if an
            // order was loaded.
            if (sceneryOrder != null) {
                presenter.sceneryOrderCreate(sceneryOrder.getOrderId());
                main_loading.setVisibility(View.VISIBLE);
            }
        }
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

    }

    @Override
    public void callSceneryList(List<SceneryListBean> bean) {

    }

    @Override
    public void callErrorInfo(String info) {
        // Clears the overlay that onClick showed, so the user can submit again.
        ToastUtils.get().shortToast(info);
        main_loading.setVisibility(View.GONE);
    }

    @Override
    public void callValidateSuccess() {

    }

    @Override
    public void callSceneryOrderSuccess(SceneryOrder bean) {

    }

    @Override
    public void callBackPayBean(PayBean payBean) {
        // The overlay is hidden before the null check, so even a null PayBean leaves the screen
        // usable.
        main_loading.setVisibility(View.GONE);

        if (payBean != null) {
            // Records pay type 4 on the app singleton before the WeChat request is sent.
            MyApp.getInstance().setPayType(4);
            try {
                // Each PayReq field is copied one-to-one from the server's PayBean, so the server
                // must supply every value.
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
                Log.e("PAY_GET", "异常：" + e.getMessage());
                ToastUtils.get().shortToast("异常：" + e.getMessage());
            }
        }
    }

    @Override
    public void callBackCity(ArrayList<String> bean) {

    }
}
