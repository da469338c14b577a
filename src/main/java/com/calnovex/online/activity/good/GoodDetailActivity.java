/*
 * Shows one product's detail page. initData either asks the presenter to load the product by id or
 * takes a ready bean from the intent, and showContext then fills the banner, tags, attributes and
 * detail images. A scroll listener switches the header between a transparent style and a white
 * style, and one touch listener handles the buy, back, customer service and share taps. Confirming
 * the purchase popup stores the quantity and asks the presenter to create an order. The presenter
 * answers through callBackCreateOrder or callBackError, which hide the loading overlay and then
 * open the order screen or show the message.
 */
package com.calnovex.online.activity.good;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.bean.GoodDetailBean;
import com.calnovex.online.bean.SpecialBean;
import com.calnovex.online.bean.order.CreateOrder;
import com.calnovex.online.bean.order.OrderInput;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.contract.GoodDetailContract;
import com.calnovex.online.dialog.DialogCenter;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.manager.WeChatShareManager;
import com.calnovex.online.presenter.GoodDetailPresenter;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.GlideImageLoader;
import com.calnovex.online.widget.PopupBuy;
import com.calnovex.online.widget.PopupShare;
import com.youth.banner.Banner;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GoodDetailActivity extends BaseMVPActivity<GoodDetailPresenter> implements GoodDetailContract.View, View.OnTouchListener {
    private static final String TAG = "GoodDetailActivity";
    private ScrollView sv_good_details;
    private RelativeLayout rl_good_detail_head;
    private RelativeLayout main_loading;
    private Banner banner_good_details;
    private LinearLayout ll_customer_service;
    private ImageView image_route_map_back;
    private TextView tv_good_title;
    private TextView tv_good_detail_des;
    private TextView tv_good_price;
    private LinearLayout ll_good_tags;
    private Button button_related_packages;
    private TextView tv_good_original_price;
    private LinearLayout ll_add_good_info;
    private LinearLayout ll_add_good_image;
    private ImageView image_good_share;
    /**
     * Null until the detail arrives from the presenter or is read from the intent, so the buy,
     * share and order paths check it before use.
     */
    private GoodDetailBean goodDetailBean;
    private ImageView image_top;
    /**
     * Stays -1 until the purchase popup is confirmed, and is then forwarded to the order screen as
     * the chosen quantity.
     */
    private int userQuantity = -1;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_good_detail;
    }

    /**
     * Left empty; all view setup happens in the Bundle overload below.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        sv_good_details = findViewById(R.id.sv_good_details);
        rl_good_detail_head = findViewById(R.id.rl_good_detail_head);
        main_loading = findViewById(R.id.main_loading);
        ll_good_tags = findViewById(R.id.ll_good_tags);
        image_top = findViewById(R.id.image_top);
        // Makes the status bar translucent over image_top, so the top image shows beneath it while
        // the page is scrolled to the top.
        StatusBarUtil.setTranslucentForImageView(this, 0, image_top);
        // The back and share icons are looked up further down in this method, but the listener can
        // only fire after initView returns, so both fields are set by then.
        sv_good_details.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(TAG, "-----scrollY:" + scrollY);
                // Past 600 px of scroll the header turns white with dark icons and a light status
                // bar; for example, scrollY 650 gives the white style and 599 restores the
                // transparent one.
                if (scrollY >= 600) {
                    rl_good_detail_head.setBackgroundColor(getResources().getColor(R.color.white));
                    StatusBarUtil.setColor(GoodDetailActivity.this,getResources().getColor(R.color.white), 0);
                    StatusBarUtil.setLightMode(GoodDetailActivity.this);
                    image_route_map_back.setImageResource(R.drawable.icon_left_arrow);
                    image_good_share.setImageResource(R.drawable.icon_share_black);
                } else {
                    rl_good_detail_head.setBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setTranslucentForImageView(GoodDetailActivity.this, 0, image_top);
                    image_route_map_back.setImageResource(R.drawable.icon_left_arrow_white);
                    image_good_share.setImageResource(R.drawable.icon_share_white);
                }
            }
        });
        banner_good_details = findViewById(R.id.banner_good_details);
        ll_customer_service = findViewById(R.id.ll_customer_service);
        tv_good_title = findViewById(R.id.tv_good_title);//商品标题
        tv_good_detail_des = findViewById(R.id.tv_good_detail_des);//商品详情描述
        tv_good_price = findViewById(R.id.tv_good_price);//商品价格
        tv_good_original_price = findViewById(R.id.tv_good_original_price);//商品原价
        ll_add_good_info = findViewById(R.id.ll_add_good_info);
        ll_add_good_image = findViewById(R.id.ll_add_good_image);

        button_related_packages = findViewById(R.id.button_related_packages);
        image_route_map_back = findViewById(R.id.image_route_map_back);
        image_good_share = findViewById(R.id.image_good_share);

        // All four views share one listener, and onTouch tells them apart by view id.
        button_related_packages.setOnTouchListener(this);
        image_good_share.setOnTouchListener(this);
        image_route_map_back.setOnTouchListener(this);
        ll_customer_service.setOnTouchListener(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The status bar height is read once the window has focus, and the header is pushed down
        // by it because the translucent status bar lets content draw underneath it.
        if (hasFocus) {
            // 标题栏下移状态栏高度
            int topHeight = KeyBoardUtils.getStatusBarHeight(GoodDetailActivity.this);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_good_detail_head.getLayoutParams();
            layoutParams.topMargin = topHeight;
            rl_good_detail_head.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only ACTION_UP triggers an action, but the method returns true for every event, which
        // also consumes ACTION_DOWN so the view keeps receiving the rest of the gesture.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.button_related_packages) { //立即抢购
                if (UserLoginManager.getInstance().isLoggedin()) {
                    // The popup opens only for status 1 (on sale); for other statuses a logged-in
                    // tap does nothing beyond consuming the event.
                    if (goodDetailBean != null && goodDetailBean.getStatus() == 1) {
                        PopupBuy popupBuy = new PopupBuy(GoodDetailActivity.this, goodDetailBean);
                        popupBuy.show(R.id.button_related_packages);
                        popupBuy.setOnSelectListener(new PopupBuy.onSelectListener() {
                            @Override
                            public void OnSelectEnter(OrderInput orderInput, double price, int quantity) {
                                //创建订单
                                main_loading.setVisibility(View.VISIBLE);
                                // Kept until the order callback, which copies it into the intent
                                // for the order screen.
                                userQuantity = quantity;
                                // The overlay shown just above stays visible until
                                // callBackCreateOrder or callBackError hides it.
                                presenter.createGoodOrder(orderInput);
                            }
                        });
                    }
                } else {
                    // A user who is not logged in is sent to login instead of seeing the purchase
                    // popup.
                    UserLoginManager.getInstance().goToLogin(mContext);
                }
                return true;
            }
            if (view.getId() == R.id.image_route_map_back) {//返回
                finish();
                return true;
            }
            if (view.getId() == R.id.ll_customer_service) {//客服
                // The phone is dialled only when the dialog's confirm button is clicked.
                DialogCenter.showCallPhone("客服 (早9:30 - 晚18:00)", GoodDetailActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.e(TAG, "---确定退出----");
                        callPhone("4001234567");
                    }
                }).showSelected();
                return true;
            }
            if (view.getId() == R.id.image_good_share) { // 分享
                if (goodDetailBean != null) {
                    String detailPage = goodDetailBean.getDetailPage();
                    // Sharing needs a non-empty detail page path, because that path is what the
                    // share call sends.
                    if (!TextUtils.isEmpty(detailPage)) {
                        PopupShare popupShare = new PopupShare(GoodDetailActivity.this);
                        popupShare.show(R.id.image_good_share, true);
                        popupShare.setShareListener(new PopupShare.onShareListener() {
                            @Override
                            public void OnShareType(int type) {
                                // The thumbnail is fetched on an IO thread, where submit().get()
                                // blocks until the bitmap loads. With no later observeOn, the
                                // share call also runs on that thread, and any load error is only
                                // printed.
                                Observable.just(goodDetailBean.getThumbUrl())
                                        .observeOn(Schedulers.io())
                                        .map(s -> Glide.with(mContext).asBitmap().load(s).fitCenter().submit().get())
                                        .subscribe(result -> {
                                            WeChatShareManager shareManager = WeChatShareManager.getInstance(mContext);
                                            shareManager.shareMiniProgram(detailPage,result);
                                        },error -> error.printStackTrace());

                            }
                        });
                    }
                }
                return true;
            }
        }
        return true;
    }


    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves the call to the user.
     */
    public void callPhone(String phoneNum) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        //拿到商品id
        String id = getIntent().getStringExtra("goodId");
        if (!TextUtils.isEmpty(id)) {
            presenter.getGoodDetail(id);
        } else {
            goodDetailBean = (GoodDetailBean) getIntent().getSerializableExtra("goodDetailBean");
            // If the intent carries neither an id nor a bean, showContext receives null, shows a
            // toast and closes the page.
            showContext();
        }
    }

    @Override
    protected GoodDetailPresenter createPresenter() {
        return new GoodDetailPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 拿到商品信息后，渲染页面
     */
    private void showContext() {
        // Guards both entry paths, the presenter callback and the bean read from the intent.
        if (goodDetailBean == null) {
            ToastUtils.get().shortToast("暂无商品!");
            finish();
            return;
        }
        List<String> tags = goodDetailBean.getTags();
        if (tags != null) {
            // Each tag becomes an 11 sp TextView with a 14 px right margin, added in list order.
            for (String tag : tags) {
                TextView textView = new TextView(mContext);
                textView.setText(tag);
                textView.setTextColor(mContext.getColor(R.color.good_tag));
                LinearLayout.LayoutParams lp;
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                lp.rightMargin = 14;
                textView.setLayoutParams(lp);
                textView.setTextSize(11);
                ll_good_tags.addView(textView);
            }
        }
        // Hides the loading overlay once content is about to be filled in.
        main_loading.setVisibility(View.GONE);
        // Statuses 2 and 3 relabel and grey out the buy button. Status 1 keeps the layout's
        // default, and onTouch separately refuses the popup for any status other than 1.
        if (goodDetailBean.getStatus() == 2) {//1 正常可售，2 已停售状态，3 已售罄状态
            button_related_packages.setText("已停售");
            button_related_packages.setBackground(getDrawable(R.drawable.shape_no_register_bg));
        }
        if (goodDetailBean.getStatus() == 3) {//1 正常可售，2 已停售状态，3 已售罄状态
            button_related_packages.setText("已售罄");
            button_related_packages.setBackground(getDrawable(R.drawable.shape_no_register_bg));
        }
        tv_good_title.setText(goodDetailBean.getTitle());
        tv_good_detail_des.setText(goodDetailBean.getDesc());
        tv_good_price.setText(goodDetailBean.getPrice());
        tv_good_original_price.setText(goodDetailBean.getOriginalPrice());
        // Strikes through the original price so it reads as the price before discount.
        tv_good_original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        //展示标题图片
        try {
            banner_good_details.setImageLoader(new GlideImageLoader());
            banner_good_details.setImages(goodDetailBean.getImageList());
            // Banner pages rotate every 5000 ms.
            banner_good_details.setDelayTime(5000);
            banner_good_details.start();
        }catch (Exception e){
            e.printStackTrace();
        }
        //展示基本信息
        List<GoodDetailBean.AttrListBean> attrListBeans = goodDetailBean.getAttrList();
        if (attrListBeans != null) {
            // Each attribute inflates one row; an empty name or value hides that half of the row
            // rather than showing blank text.
            for (int i = 0; i < attrListBeans.size(); i++) {
                String name = attrListBeans.get(i).getName();
                String value = attrListBeans.get(i).getValue();
                View view = LayoutInflater.from(this).inflate(R.layout.fragment_good_detail_of_info, null);
                TextView custom_title = view.findViewById(R.id.custom_title);
                if (TextUtils.isEmpty(name)) {
                    custom_title.setVisibility(View.GONE);
                } else {
                    custom_title.setText(name);
                }
                TextView custom_context = view.findViewById(R.id.custom_context);
                if (TextUtils.isEmpty(value)) {
                    custom_context.setVisibility(View.GONE);
                } else {
                    custom_context.setText(value);
                }
                ll_add_good_info.addView(view);
            }
        }
        List<String> imageList = goodDetailBean.getDetails();
        if (imageList != null) {
            for (int i = 0; i < imageList.size(); i++) {
                ImageView imageView = (ImageView) getLayoutInflater().inflate(R.layout.inflate_image, null);
                // Detail images skip Glide's memory cache, so a long list of large images is not
                // kept in memory after loading.
                Glide.with(mContext).load(imageList.get(i)).skipMemoryCache(true).into(imageView);
                ll_add_good_image.addView(imageView);
            }
        }
    }

    /**
     * 拿到商品信息后回调
     *
     * @param bean
     */
    @Override
    public void callBackDetail(GoodDetailBean bean) {
        // Stores the loaded bean first, because showContext and the later buy and share taps read
        // it from this field.
        goodDetailBean = bean;
        showContext();
    }

    @Override
    public void callBackCollectionDetail(SpecialBean ossBean) {

    }

    @Override
    public void callBackCreateOrder(CreateOrder createOrder) {
        Log.e(TAG, "createOrder:" + createOrder);
        // Hides the overlay that was shown when the purchase popup was confirmed.
        main_loading.setVisibility(View.GONE);
        Intent intent = new Intent(this, GoodOrderActivity.class);
        intent.putExtra("CreateOrder", createOrder);
        // The two policy extras are added only when the bean is present; the order and the
        // quantity are always passed.
        if (goodDetailBean != null) {
            intent.putExtra("contactInfoPolicy", goodDetailBean.getContactInfoPolicy());
            intent.putExtra("userInfoPolicy", goodDetailBean.getUserInfoPolicy());
        }
        intent.putExtra("userQuantity", userQuantity);
        startActivity(intent);
    }

    @Override
    public void callBackPayBean(PayBean payBean) {

    }

    @Override
    public void callBackError(String errorInfo) {
        // Hides the overlay so a failed load or order request does not leave the spinner covering
        // the page.
        main_loading.setVisibility(View.GONE);
        ToastUtils.get().shortToast(errorInfo);
    }
}
