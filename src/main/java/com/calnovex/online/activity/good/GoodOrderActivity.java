/*
 * Order confirmation screen that shows an order passed in through the Intent, collects contact
 * details and one entry per traveller, and submits them for payment. initData reads the
 * CreateOrder and two policy strings, hides the contact rows that the contact policy does not use,
 * and sizes the traveller list that initGoodOrderUserAdapter binds to the RecyclerView. Tapping
 * submit checks the inputs against both policies, fills the shared GoodPayInput and asks the
 * presenter to create the payment. The presenter answers through callBackPayBean, which copies the
 * returned fields into a PayReq for the WeChat SDK, or through callBackError, and both clear the
 * loading overlay.
 */
package com.calnovex.online.activity.good;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.MyApp;
import com.calnovex.online.R;
import com.calnovex.online.adapter.GoodOrderUserAdapter;
import com.calnovex.online.bean.GoodDetailBean;
import com.calnovex.online.bean.SpecialBean;
import com.calnovex.online.bean.order.CreateOrder;
import com.calnovex.online.bean.order.GoodPayInput;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.contract.GoodDetailContract;
import com.calnovex.online.presenter.GoodDetailPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单确认页面
 */
public class GoodOrderActivity extends BaseMVPActivity<GoodDetailPresenter> implements GoodDetailContract.View, View.OnClickListener {

    private static final String TAG = "GoodOrderActivity";

    private ImageView image_default_black;
    private TextView tv_default_title;
    private TextView tv_order_id;
    private TextView tv_order_info;
    private TextView tv_good_order_price;
    private ImageView image_order_pic; //商品图片
    private TextView text_total_amount; //共多少件商品
    private TextView text_total_price; //共多少价格
    private TextView tv_order_amount; //选中的商品数量
    private Button button_order_push;
    private Button button_order_cancel;
    private RelativeLayout rl_order_info_head;
    private RelativeLayout main_loading;
    private EditText et_contact_name;
    private EditText et_contact_phone;
    private EditText et_contact_card;
    private EditText et_contact_address;
    private EditText et_desc;
    private LinearLayout ll_name;
    private LinearLayout ll_phone;
    private LinearLayout ll_card;
    private LinearLayout ll_address;
    private RecyclerView rv_add_user_info;

    /**
     * Total fee read from the order's item info, kept as a raw double; initData divides it by 100
     * only for display.
     */
    private double price;
    private GoodOrderUserAdapter goodOrderUserAdapter;
    /**
     * Request body built in two stages: initData sets the order id and payment method, and the
     * submit click adds contact, travellers and description before handing it to the presenter.
     */
    GoodPayInput goodPayInput;
    GoodPayInput.ContactInfoInputBean contactInfoInputBean;
    /**
     * Created in initData and used only by callBackPayBean to send the pay request.
     */
    private IWXAPI api;
    /**
     * One entry per traveller slot, sized in initData; the same list object is given to the
     * adapter and later put into goodPayInput, so the submit click checks and sends these entries.
     */
    List<GoodPayInput.ExtraUserInfoInput> extraUserInfoInputList = null;

    /**
     * Intent extras compared against fixed codes: the contact policy decides which contact rows
     * are shown and required, and the user policy decides whether traveller rows are shown and
     * whether their ID number is required.
     */
    String contactInfoPolicy = null;
    String userInfoPolicy = null;
    private boolean isHideCard =false; //是否隐藏证件号码

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_good_order;
    }

    @Override
    protected GoodDetailPresenter createPresenter() {
        return new GoodDetailPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rl_order_info_head = findViewById(R.id.rl_order_info_head);
        image_order_pic = findViewById(R.id.image_order_pic);
        text_total_price = findViewById(R.id.text_total_price);
        main_loading = findViewById(R.id.main_loading);
        text_total_amount = findViewById(R.id.text_total_amount);
        tv_order_amount = findViewById(R.id.tv_order_amount);
        button_order_push = findViewById(R.id.button_order_push);
        button_order_cancel = findViewById(R.id.button_order_cancel);
        //输入框布局
        et_contact_name = findViewById(R.id.et_contact_name);
        et_contact_phone = findViewById(R.id.et_contact_phone);
        et_contact_card = findViewById(R.id.et_contact_card);
        et_contact_address = findViewById(R.id.et_contact_address);
        et_desc = findViewById(R.id.et_desc);

        ll_name = findViewById(R.id.ll_name);
        ll_phone = findViewById(R.id.ll_phone);
        ll_card = findViewById(R.id.ll_card);
        ll_address = findViewById(R.id.ll_address);


        StatusBarUtil.setTranslucentForImageView(this, 0, rl_order_info_head);
        StatusBarUtil.setLightMode(this);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("订单确认");
        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);

        tv_order_id = findViewById(R.id.tv_order_id);
        tv_order_info = findViewById(R.id.tv_order_info);
        tv_good_order_price = findViewById(R.id.tv_good_order_price);

        rv_add_user_info = findViewById(R.id.rv_add_user_info);

        button_order_push.setOnClickListener(this);
        button_order_cancel.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        goodPayInput = new GoodPayInput();
        contactInfoInputBean = new GoodPayInput.ContactInfoInputBean();
        //联系人的下单需要补充的信息
        contactInfoPolicy = getIntent().getStringExtra("contactInfoPolicy");
        //出行人需要补充的信息
        userInfoPolicy = getIntent().getStringExtra("userInfoPolicy");

        // Contact policy to visible rows: DELIVERY hides the ID card row, CONTACT hides ID card
        // and address, and CONTACT_IDCARDNO hides address. DELIVERY_IDCARDNO, null or any other
        // value leaves every row shown. Each field that onClick requires under a policy stays
        // visible here.
        if (TextUtils.equals(contactInfoPolicy, "DELIVERY")) {
            ll_card.setVisibility(View.GONE);
        }

        if (TextUtils.equals(contactInfoPolicy, "CONTACT")) {
            ll_card.setVisibility(View.GONE);
            ll_address.setVisibility(View.GONE);
        }

        if (TextUtils.equals(contactInfoPolicy, "CONTACT_IDCARDNO")) {
            ll_address.setVisibility(View.GONE);
        }

        //获取下单信息
        CreateOrder createOrder = getIntent().getParcelableExtra("CreateOrder");
        // The item info is read without a null check, so the Intent must carry a CreateOrder
        // extra.
        int amount = createOrder.getItemInfo().getAmount(); //获取传过来的预定件数

        // A missing extra gives -1, and only a count above 1 multiplies. Example: amount 2 with
        // userQuantity 3 gives 6 traveller slots, while 0, 1 or -1 keep 2.
        int userQuantity = getIntent().getIntExtra("userQuantity", -1); //已选择人数
        if(userQuantity > 1){
            amount = amount * userQuantity;
        }
        extraUserInfoInputList = new ArrayList<>();
        // Blank entries are created before the adapter is bound, so it has one row for each slot.
        for (int i = 0; i < amount; i++) {
            //每次添加一个
            GoodPayInput.ExtraUserInfoInput extraUserInfoInput = new GoodPayInput.ExtraUserInfoInput();
            extraUserInfoInputList.add(extraUserInfoInput);
        }
        initGoodOrderUserAdapter(this);

        Glide.with(mContext)
                .load(createOrder.getItemInfo().getThumbUrl())
                .placeholder(R.mipmap.icon_default)
                .error(R.mipmap.icon_default)
                .skipMemoryCache(true)
                .into(image_order_pic);

        tv_order_id.setText(createOrder.getOrderId());
        tv_order_info.setText(createOrder.getItemInfo().getSkuName());
        price = createOrder.getItemInfo().getTotalFee();
        text_total_amount.setText(String.format("共 %s 件商品", createOrder.getItemInfo().getAmount()));
        // The unit price is the total divided by 100 and then by the item amount. Example:
        // totalFee 5000 with amount 2 shows ￥ 25.0, and the subtotal line shows 50.0, because
        // price is a double and %s prints its default form.
        tv_good_order_price.setText(String.format("￥ %s", price / 100 / createOrder.getItemInfo().getAmount()));
        text_total_price.setText(String.format("小计： %s", price / 100));
        tv_order_amount.setText(String.format("x %s", createOrder.getItemInfo().getAmount()));
        goodPayInput.setOrderId(createOrder.getOrderId());
        goodPayInput.setPaymentMethod(1); //1:微信支付
    }


    /**
     * Only NAME sets isHideCard, which is passed to the adapter. A policy of NONE skips building
     * the adapter, so the RecyclerView gets none, while null or any other value builds it.
     */
    public void initGoodOrderUserAdapter(Context mContext) {
        if (TextUtils.equals(userInfoPolicy, "NAME")) {
            isHideCard = true;
        }
        if (!TextUtils.equals(userInfoPolicy, "NONE")) {
            goodOrderUserAdapter = new GoodOrderUserAdapter(extraUserInfoInputList, mContext,isHideCard);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rv_add_user_info.setLayoutManager(linearLayoutManager);
            rv_add_user_info.setAdapter(goodOrderUserAdapter);

            // Both callbacks are empty, so row clicks and focus changes do nothing on this screen.
            goodOrderUserAdapter.setMeListener(new GoodOrderUserAdapter.MeListener() {
                @Override
                public void onTypeClick(int position) {

                }

                @Override
                public void onTypeFocus(int position, boolean hasFocus) {

                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_default_black) {
            //回退
            finish();
        }

        if (v.getId() == R.id.button_order_cancel) {
            //取消按钮
            finish();
        }

        // Checks run in order and stop at the first failure with a toast: name, then phone, then
        // ID card (only for DELIVERY_IDCARDNO or CONTACT_IDCARDNO), then address (only for
        // DELIVERY or DELIVERY_IDCARDNO).
        if (v.getId() == R.id.button_order_push) {
            //联系人信息
            String contact_name = et_contact_name.getText().toString();
            String contact_phone = et_contact_phone.getText().toString();
            String contact_card = et_contact_card.getText().toString();
            String contact_address = et_contact_address.getText().toString();

            if (TextUtils.isEmpty(contact_name)) {
                ToastUtils.get().shortToast("联系人名字不能为空");
                return;
            }
            if (TextUtils.isEmpty(contact_phone)) {
                ToastUtils.get().shortToast("联系人手机不能为空");
                return;
            }
            if ((TextUtils.equals(contactInfoPolicy, "DELIVERY_IDCARDNO")
                    || TextUtils.equals(contactInfoPolicy, "CONTACT_IDCARDNO"))
                    && TextUtils.isEmpty(contact_card)) {
                ToastUtils.get().shortToast("联系人身份证不能为空");
                return;
            }
            if ((TextUtils.equals(contactInfoPolicy, "DELIVERY")
                    || TextUtils.equals(contactInfoPolicy, "DELIVERY_IDCARDNO"))
                    && TextUtils.isEmpty(contact_address)) {
                ToastUtils.get().shortToast("联系人地址不能为空");
                return;
            }

            // All four values are set whatever the policy is, so a hidden row is sent with its
            // current text.
            contactInfoInputBean.setName(contact_name);
            contactInfoInputBean.setPhone(contact_phone);
            contactInfoInputBean.setIdCardNo(contact_card);
            contactInfoInputBean.setAddress(contact_address);

            //获取出行人
            Log.e(TAG, "extraUserInfoInputList:" + extraUserInfoInputList);
            // Reset on every submit. The loop stops at the first traveller missing a name, or
            // missing an ID number when the policy is NAME_IDCARDNO.
            isNull = false;
            for (GoodPayInput.ExtraUserInfoInput extraUserInfoInput : extraUserInfoInputList) {
                if (TextUtils.equals(userInfoPolicy, "NAME_IDCARDNO")
                        && TextUtils.isEmpty(extraUserInfoInput.getIdCardNo())) {
                    isNull = true;
                    break;
                }
                if (TextUtils.isEmpty(extraUserInfoInput.getName())) {
                    isNull = true;
                    break;
                }
            }
            // Under NONE the flag is ignored, so blank entries pass and are still sent.
            if (!TextUtils.equals(userInfoPolicy, "NONE") && isNull) {
                ToastUtils.get().shortToast("出行人信息不能为空");
                return;
            }

            String desc = et_desc.getText().toString();
            goodPayInput.setContactInfoInput(contactInfoInputBean);
            goodPayInput.setExtraUserInfoInput(extraUserInfoInputList);

            // An empty description is not set, so a description stored by an earlier submit stays
            // in goodPayInput.
            if(!TextUtils.isEmpty(desc)){
                goodPayInput.setDescInput(desc);
            }

            Log.e(TAG, "goodPayInput:" + goodPayInput);

            presenter.createGoodPay(goodPayInput);
            // The loading overlay stays up until callBackPayBean or callBackError hides it.
            main_loading.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Kept as a field, not a local; onClick clears it before each scan.
     */
    private boolean isNull = false;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackDetail(GoodDetailBean bean) {

    }

    @Override
    public void callBackCollectionDetail(SpecialBean bean) {

    }

    @Override
    public void callBackCreateOrder(CreateOrder bean) {

    }

    @Override
    public void callBackPayBean(PayBean payBean) {
        // The overlay is cleared first, so it goes away whether or not a pay request can be built.
        main_loading.setVisibility(View.GONE);
        Log.e(TAG, "payBean:" + payBean);
        if (payBean != null) {
            MyApp.getInstance().setPayType(2);
            try {
                // The server's fields are copied unchanged into the SDK request. Any exception
                // while building or sending is shown as a toast, and the user stays on this
                // screen.
                PayReq request = new PayReq();
                request.appId = payBean.getAppId();
                request.partnerId = payBean.getPartnerId();
                request.prepayId = payBean.getPrepayId();
                request.nonceStr = payBean.getNonceStr();
                request.timeStamp = payBean.getTimeStamp();
                request.packageValue = payBean.getPackageValue();
                request.sign = payBean.getSign();
                api.sendReq(request);

            } catch (Exception e) {
                Log.e("PAY_GET", "异常：" + e.getMessage());
                ToastUtils.get().shortToast("异常：" + e.getMessage());
            }
        }
    }

    @Override
    public void callBackError(String errorInfo) {
        // Hides the overlay shown at submit and displays the presenter's message as is.
        main_loading.setVisibility(View.GONE);
        ToastUtils.get().shortToast(errorInfo);
    }
}
