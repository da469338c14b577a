/*
 * Shows the details of one hot activity, picked by an id from a deep-link URI or an intent extra,
 * and lets the user register, cancel a registration, share the activity to WeChat or go back to
 * the main screen. initData asks the presenter for the details, and the presenter answers through
 * the ActivityContract.View callbacks. callBackHotActivityDetail stores the bean in mBean, fills
 * the views, adds the extra content blocks and starts a one-second timer. That timer runs
 * updateTime, which counts down to the registration deadline using the hour, minute and seconds
 * fields that secToTime writes; onStop disposes it and onStart restarts it once mBean is set.
 * Register and cancel clicks go through the presenter, and their success callbacks flip the apply
 * flag on mBean so the next click does the opposite.
 */
package com.calnovex.online.activity.event;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.bean.HotActivityDetailsBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.InfoListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.contract.ActivityContract;
import com.calnovex.online.manager.UserLoginManager;
import com.calnovex.online.manager.WeChatShareManager;
import com.calnovex.online.presenter.ActivityPresenter;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.GlideImageLoader;
import com.calnovex.online.widget.PopupActivity;
import com.calnovex.online.widget.PopupShare;
import com.youth.banner.Banner;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @description 热门活动详情页
 * <p>
 */
public class HotActivityDetails extends BaseMVPActivity<ActivityPresenter> implements ActivityContract.View, View.OnClickListener {

    private final static String TAG = "HotActivityDetails";
    /**
     * Header views: image_top sits under the translucent status bar, while the back and share
     * icons change colour with the scroll position.
     */
    private ImageView image_top, image_activity_type, image_back, image_activity_share;
    private Banner banner_route_details;
    private RelativeLayout rl_activity_detail_head;
    private TextView tv_activity_title, tv_start_end_time, tv_activity_status, tv_activity_day, tv_mileages, tv_peopleNum,
            tv_summary, tv_destination, tv_activity_time, tv_price, tv_gatherPlace, tv_gatherTime, tv_helpline,
            tv_applyDeadline, tv_organizer, tv_captain, tv_cost, tv_cost_not_include,tv_activity_details_time;

    private ScrollView sv_details_of_activity;
    private LinearLayout ll_other_main;
    private Button button_register;
    /**
     * Set only by callBackHotActivityDetail and then changed in place by applySuccess and
     * cancelApplySuccess; while it is null, clicks on register and share do nothing and onStart
     * starts no timer.
     */
    private HotActivityDetailsBean mBean; //热门活动详情Bean
    /**
     * Filled first from the URI query parameter "id"; initData then replaces it with a non-empty
     * "activityId" extra, so the extra wins when both are present.
     */
    private String activityId = null;
    /**
     * Written as a side effect by secToTime and read right after by updateTime on the main thread,
     * so the two calls must stay in that order.
     */
    private long hour, minute, seconds;
    private Disposable mDisposable;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hot_activity_details;
    }

    @Override
    protected void initView() {
    }

    /**
     * Reads the id from a deep link such as a URI carrying ?id=...; when there is no intent or no
     * data URI it only logs and leaves activityId unchanged.
     */
    private void handlerIntent() {
        Intent intent = getIntent();
        if(intent == null){
            System.out.println("intent == null");
            return;
        }

        Uri uri = intent.getData();
        if(uri == null){
            System.out.println("uri == null");
            return;
        }
        activityId = uri.getQueryParameter("id");
    }

    @Override
    protected void initData() {
        super.initData();
        // Must run before the extra is read so that a non-empty extra can override the URI value.
        handlerIntent();
        String id = getIntent().getStringExtra("activityId");
        if(!TextUtils.isEmpty(id)){
            activityId = id;
        }

        // With no id from either source there is nothing to load, so the screen closes at once
        // instead of showing empty views.
        if(!TextUtils.isEmpty(activityId)){
            presenter.getHotActivityDetails(activityId);
        }else{
            finish();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs each time the window gains focus and pushes the header down by the status bar
        // height, so the back and share icons are not drawn under the translucent status bar.
        if (hasFocus) {
            int statusBarHeight = KeyBoardUtils.getStatusBarHeight(this);
            RelativeLayout.LayoutParams layoutParams =
                    (RelativeLayout.LayoutParams) rl_activity_detail_head.getLayoutParams();
            layoutParams.topMargin = statusBarHeight;
            rl_activity_detail_head.setLayoutParams(layoutParams);

        }
    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        image_top = findViewById(R.id.image_top);
        image_activity_type = findViewById(R.id.image_activity_type);
        rl_activity_detail_head = findViewById(R.id.rl_activity_detail_head);
        image_back = findViewById(R.id.image_back);
        image_activity_share = findViewById(R.id.image_activity_share);
        image_back.setOnClickListener(this);
        image_activity_share.setOnClickListener(this);

        // Makes the status bar translucent with zero alpha over image_top; the scroll listener
        // below restores this same state whenever the page scrolls back above the threshold.
        StatusBarUtil.setTranslucentForImageView(this, 0, image_top);

        tv_activity_title= findViewById(R.id.tv_activity_title);
        tv_start_end_time= findViewById(R.id.tv_start_end_time);
        tv_activity_status= findViewById(R.id.tv_activity_status);
        tv_activity_day= findViewById(R.id.tv_activity_day);
        tv_mileages= findViewById(R.id.tv_mileages);
        tv_peopleNum= findViewById(R.id.tv_peopleNum);
        tv_summary= findViewById(R.id.tv_summary);
        tv_destination= findViewById(R.id.tv_destination);
        tv_activity_time= findViewById(R.id.tv_activity_time);
        tv_price= findViewById(R.id.tv_price);
        tv_gatherPlace= findViewById(R.id.tv_gatherPlace);
        tv_gatherTime= findViewById(R.id.tv_gatherTime);
        tv_helpline= findViewById(R.id.tv_helpline);
        tv_applyDeadline= findViewById(R.id.tv_applyDeadline);
        tv_organizer= findViewById(R.id.tv_organizer);
        tv_captain= findViewById(R.id.tv_captain);
        tv_cost= findViewById(R.id.tv_cost);
        tv_cost_not_include = findViewById(R.id.tv_cost_not_include);
        ll_other_main= findViewById(R.id.ll_other_main);
        tv_activity_details_time = findViewById(R.id.tv_activity_details_time);
        banner_route_details = findViewById(R.id.banner_route_details);
        button_register = findViewById(R.id.button_register);
        sv_details_of_activity = findViewById(R.id.sv_details_of_activity);
        button_register.setOnClickListener(this);

        // Called on every scroll change, so the header state is set again on each event rather
        // than only when the threshold is crossed.
        sv_details_of_activity.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(TAG, "-----scrollY:"+scrollY);
                // At 600 px or more of scroll the header turns white with a white, light-mode
                // status bar (dark status icons) and dark icons; below 600, e.g. scrollY 599, it
                // returns to the transparent header with white icons.
                if(scrollY>=600){
                    rl_activity_detail_head.setBackgroundColor(getResources().getColor(R.color.white));
                    StatusBarUtil.setColor(HotActivityDetails.this, getResources().getColor(R.color.white),0);
                    StatusBarUtil.setLightMode(HotActivityDetails.this);
                    image_back.setImageResource(R.drawable.icon_left_arrow);
                    image_activity_share.setImageResource(R.drawable.icon_share_black);
                }else{
                    rl_activity_detail_head.setBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setTranslucentForImageView(HotActivityDetails.this, 0, image_top);
                    image_back.setImageResource(R.drawable.icon_left_arrow_white);
                    image_activity_share.setImageResource(R.drawable.icon_share_white);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Several branches run one after another for the same click, but each checks a different
        // view id, so only one acts.
        if (v.getId() == R.id.button_register) {
            //立即报名事件
            if (UserLoginManager.getInstance().isLoggedin()) {
                if (mBean != null) {
                    // An apply value of 1 means the user is already registered, so this click
                    // cancels whatever the applyStatus is.
                    if (mBean.getApply() == 1) {
                        //取消报名
                        presenter.cancelApplyActivity(mBean.getId());
                    } else  {
                        // Registration is sent only while applyStatus is 1; for in-progress, full
                        // or ended activities the click does nothing.
                        if(mBean.getApplyStatus() == 1){
                            presenter.applyActivity(mBean.getId());
                        }
                    }
                }
            } else {
                UserLoginManager.getInstance().goToLogin(mContext);
            }
        }
        if(v.getId()==R.id.image_back){
            // Back always opens MainActivity and then closes this screen, rather than returning to
            // the previous screen in the task.
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }

        if(v.getId()==R.id.image_activity_share){
            // The share popup is anchored to the back button's id; the chosen share type comes
            // back through OnShareType.
            PopupShare popupShare = new PopupShare(this);
            popupShare.show(R.id.image_back, false);
            popupShare.setShareListener(new PopupShare.onShareListener() {
                @Override
                public void OnShareType(int type) {
                    if (mBean == null) {
                        return;
                    }
                    if (mBean.getImgList() == null || mBean.getImgList().isEmpty()) {
                        return;
                    }

                    // Only the first image is used. The Glide get() blocks,
                    // which is why the map runs on the io scheduler.
                    Observable.just(mBean.getImgList().get(0))
                            .observeOn(Schedulers.io())
                            .map(s -> Glide.with(HotActivityDetails.this)
                                    .asBitmap()
                                    .load(s)
                                    .fitCenter()
                                    .submit(300, 300).get())
                            .subscribe(result -> {
                                // Halves the 300x300-bounded bitmap for the thumbnail, so a
                                // 300x200 image becomes 150x100; load errors only print a stack
                                // trace and nothing is shared.
                                Bitmap thumb = Bitmap.createScaledBitmap(result,
                                        result.getWidth() / 2, result.getHeight() / 2, true);
                                WeChatShareManager weChatShareManager1 = WeChatShareManager.getInstance(mContext);
                                WeChatShareManager.ShareContentWebPage shareContentWebPage =
                                        (WeChatShareManager.ShareContentWebPage) weChatShareManager1.getShareContentWebPage(mBean.getTitle(), null,
                                                "https://share-host.example/share/#/activity/?id=" +
                                                        mBean.getId(),thumb);
                                // The shared page carries the activity title and a URL built from
                                // the activity id, with the halved image as its thumbnail.
                                weChatShareManager1.shareByWebChat(shareContentWebPage, type);

                            }, Throwable::printStackTrace);
                }
            });
        }
    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void callBackToken(OssBean ossBean) {

    }

    @Override
    public void publishSuccess() {

    }

    @Override
    public void publishError(String errorMsg) {
        // Shows the presenter's error text as a short toast; this is the only failure feedback on
        // this screen.
        ToastUtils.get().shortToast(errorMsg);
    }

    @Override
    public void callBackHotActivity(List<HotActivityListBean> listBeans) {

    }

    /***
     * 秒数转时分秒
     * @param time
     * @return
     */
    public String secToTime(long time) {

        StringBuilder stringBuilder = new StringBuilder();

        // Example: 3723 s gives hour 1, minute 2, seconds 3 and the string "01:02:03"; 360000 s
        // gives hour 100, so the hour part grows past two digits.
        hour = time / 3600;
        minute = time / 60 % 60;
        seconds = time % 60;

        if (hour < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(hour);
        stringBuilder.append(":");

        if (minute < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(minute);
        stringBuilder.append(":");

        if (seconds < 10) {
            stringBuilder.append("0");
        }
        stringBuilder.append(seconds);

        return stringBuilder.toString();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm" with the default locale and time zone; when parsing fails it
     * prints the error and returns null.
     */
    public Date getStrDate(String strDate) {
        Date date = null;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            date = formatter.parse(strDate);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return date;
    }


    private void timeCountCD() {

        // interval waits one second before its first tick, so the countdown text first appears one
        // second after the details load; the returned disposable is what onStop disposes.
        mDisposable = Flowable.interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        updateTime();
                    }
                })
                .subscribe();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The timer is disposed on stop and restarted in onStart once details are loaded.
        if(mDisposable != null){
            mDisposable.dispose();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Restarts the countdown only when details exist and no timer is running, so returning to
        // the screen does not stack a second timer.
        if (mBean != null && (mDisposable == null || mDisposable.isDisposed())) {
            timeCountCD();
        }
    }

    private void updateTime() {
        try {

            // A null or unparsable deadline makes d1 null; the resulting exception is caught below
            // and the countdown text keeps its previous value.
            Date d1 = getStrDate(mBean.getApplyDeadline());
            Date d2 = new Date();
            long diff = d1.getTime() - d2.getTime();
            long diff1 = (diff / 1000);
            // The returned string is not used; the branches below read the hour, minute and
            // seconds fields, so the values are shown without zero padding, e.g. 3723 s shows
            // "1:2:3".
            secToTime(diff1);
            // Example: 90061 s gives hour 25, so the text is "1天" (25 / 24 = 1); exactly 24 hours
            // goes to the next branch and shows "24:0:0".
            if (hour > 24) {
                tv_activity_details_time.setText(String.format("%s天", hour / 24));
            } else if(hour > 0) {
                tv_activity_details_time.setText(String.format("%s:%s:%s", hour, minute, seconds));
            } else if (minute > 0) {
                tv_activity_details_time.setText(String.format("%s:%s:%s", "00", minute, seconds));
            } else if (seconds > 0){
                tv_activity_details_time.setText(String.format("%s:%s:%s", "00", "00",seconds));
            }else{
                tv_activity_details_time.setText(String.format("%s:%s:%s", "00", "00","00"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBackHotActivityDetail(HotActivityDetailsBean listBean) {
        mBean = listBean;

        // A null response leaves the views as they are and starts no timer.
        if(mBean == null)return;
        Log.e(TAG, "callBackHotActivityDetail:" + mBean);
        tv_activity_title.setText(mBean.getTitle());
        tv_start_end_time.setText(mBean.getStartTime()+" - "+ mBean.getEndTime());
        tv_activity_day.setText(mBean.getDay()+"");
        tv_mileages.setText(mBean.getMileages());
        tv_peopleNum.setText(mBean.getPeopleNum()+"");
        tv_summary.setText(mBean.getSummary());
        tv_destination.setText(mBean.getDestination());
        tv_activity_time.setText(mBean.getStartTime()+" - "+mBean.getEndTime());
        tv_price.setText(mBean.getPrice());
        tv_gatherPlace.setText(mBean.getGatherPlace());
        tv_gatherTime.setText(mBean.getGatherTime());
        tv_helpline.setText(mBean.getHelpline());
        tv_applyDeadline.setText(mBean.getApplyDeadline());
        tv_organizer.setText(mBean.getOrganizer());
        tv_captain.setText(mBean.getCaptain());
        tv_cost.setText(mBean.getCost());
        tv_cost_not_include.setText(mBean.getCostNotInclude());
        try {
            // Banner setup errors are caught and ignored so that the rest of the page still fills
            // in; images rotate every 5000 ms.
            banner_route_details.setImageLoader(new GlideImageLoader());
            banner_route_details.setImages(mBean.getImgList());

            banner_route_details.setDelayTime(5000);
            banner_route_details.start();
        } catch (Exception e) {

        }


        Log.e(TAG,"getApplyDeadline:"+mBean.getApplyDeadline());
        // Starts the timer on every successful response, whether or not onStart has already
        // started one.
        timeCountCD();
        // applyStatus below 0 shows in progress, 0 shows full, 1 allows registration, and any
        // other value shows ended; only the value 1 gets the active button background, which
        // matches the only state in which onClick sends an apply request.
        if (mBean.getApplyStatus() < 0) {
            image_activity_type.setImageResource(R.drawable.icon_activity_playing);
            button_register.setText("活动进行中");
            button_register.setBackground(mContext.getDrawable(R.drawable.shape_no_register_bg));

        } else if (mBean.getApplyStatus() == 0) {
            image_activity_type.setImageResource(R.drawable.icon_activity_playing);
            button_register.setText("报名人数已满");
            button_register.setBackground(mContext.getDrawable(R.drawable.shape_no_register_bg));
        } else if (mBean.getApplyStatus() == 1) {
            tv_activity_status.setText("未报名");
            image_activity_type.setImageResource(R.drawable.icon_activity_not_registered);
            button_register.setText("立即报名");
            button_register.setBackground(mContext.getDrawable(R.drawable.shape_register_bg));
            // Within the open state, an existing registration overrides the labels so that the
            // same button offers cancellation.
            if (mBean.getApply() == 1) {
                tv_activity_status.setText("已报名");
                button_register.setText("取消报名");
                button_register.setBackground(mContext.getDrawable(R.drawable.shape_register_bg));
            }
        } else {
            image_activity_type.setImageResource(R.drawable.icon_activity_end);
            button_register.setText("活动已结束");
            button_register.setBackground(mContext.getDrawable(R.drawable.shape_no_register_bg));
        }
        // Content blocks are appended in list order to ll_other_main: type 1 is 15sp text, type 2
        // is 12sp text, type 3 is an image whose detail holds the load source; other types are
        // skipped.
        List<InfoListBean> infoListBean = mBean.getInfoList();
        if (infoListBean != null) {
            for (int i = 0; i < infoListBean.size(); i++) {
                int type = infoListBean.get(i).getType();
                if (type == 1) {
                    TextView textView = new TextView(mContext);
                    textView.setText(infoListBean.get(i).getDetail());
                    textView.setTextSize(15);
                    ll_other_main.addView(textView);

                }
                if (type == 2) {
                    TextView textView = new TextView(mContext);
                    textView.setText(infoListBean.get(i).getDetail());
                    textView.setTextSize(12);
                    ll_other_main.addView(textView);
                }
                if (type == 3) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setAdjustViewBounds(true);
                    imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                    // The image is loaded with its memory cache skipped, and the view sizes to the
                    // image because adjustViewBounds is on.
                    Glide.with(mContext).load(infoListBean.get(i).getDetail()).skipMemoryCache(true).into(imageView);
                    ll_other_main.addView(imageView);
                }
            }
        }


    }

    @Override
    public void applySuccess() {
        // Updates only the local bean and views, with no reload; setting apply to 1 makes the next
        // register click call cancelApplyActivity.
        if (mBean != null) {
            PopupActivity popupActivity = new PopupActivity(this);
            popupActivity.show(R.id.button_register, true);
            mBean.setApply(1);
            tv_activity_status.setText("已报名");
            button_register.setText("取消报名");
            button_register.setBackground(mContext.getDrawable(R.drawable.shape_register_bg));
        }
    }

    @Override
    public void cancelApplySuccess() {
        //取消报名
        if (mBean != null) {
            PopupActivity popupActivity = new PopupActivity(this);
            // The popup is shown with false here and with true after registering; setting apply to
            // 0 sends the next click back to the applyStatus check before a new registration.
            popupActivity.show(R.id.button_register, false);
            mBean.setApply(0);
            tv_activity_status.setText("未报名");
            button_register.setText("立即报名");
            button_register.setBackground(mContext.getDrawable(R.drawable.shape_register_bg));
        }
    }
}
