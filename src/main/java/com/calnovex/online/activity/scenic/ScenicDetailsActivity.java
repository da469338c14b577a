/*
 * Shows one scenic spot with its pictures, address, opening hours and tickets. initView binds the
 * views and touch handlers. initData adds the single ticket tab, sets up the ticket list and asks
 * SceneryPresenter for the spot's detail. callSceneryDetail fills the header and banner and then
 * requests tickets for that spot's id. callTicket copies them into ticketBeans, the list the
 * adapter reads. The loading overlay is hidden when the spot id is 0, when a ticket list arrives,
 * or on an error.
 */
package com.calnovex.online.activity.scenic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.androidkun.xtablayout.XTabLayout;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.NavActivity;
import com.calnovex.online.adapter.ScenicSpotDetailsTicketAdapter;
import com.calnovex.online.bean.CalendarBean;
import com.calnovex.online.bean.SceneryDetailBean;
import com.calnovex.online.bean.SceneryListBean;
import com.calnovex.online.bean.TicketBean;
import com.calnovex.online.bean.order.PayBean;
import com.calnovex.online.bean.order.SceneryOrder;
import com.calnovex.online.contract.SceneryContract;
import com.calnovex.online.presenter.SceneryPresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.GlideImageLoader;
import com.calnovex.online.widget.PopupPurchaseNotes;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ScenicDetailsActivity extends BaseMVPActivity<SceneryPresenter> implements SceneryContract.View, View.OnTouchListener {

    private static final String TAG = "ScenicDetailsActivity";
    private Banner banner_route_details;
    private TextView tv_scenic_title;
    private TextView tv_scenic_address;
    private TextView tv_business_hours;
    private RecyclerView rv_scenic_details;
    private RelativeLayout rl_go_back_head;
    private ScrollView sv_scenic_details;
    private ImageView image_top;
    private ImageView image_navigation;
    private ImageView image_no_context;
    private TextView tv_notice;
    ScenicSpotDetailsTicketAdapter scenicSpotDetailsAdapter;
    List<TicketBean> ticketBeans;
    private XTabLayout tab_title;
    /**
     * Only one tab title is defined, so the ticket list is never filtered by tab.
     */
    private final String[] mTicketTitles = {"全部"};
    private SceneryDetailBean sceneryDetailBean;
    private RelativeLayout main_loading;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scenic_details;
    }

    /**
     * Left empty; the views are bound in the Bundle overload below.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The base class runs first, before any views are looked up.
        super.initView(savedInstanceState);
        sv_scenic_details = findViewById(R.id.sv_scenic_details);
        main_loading = findViewById(R.id.main_loading);
        banner_route_details = findViewById(R.id.banner_route_details);
        tv_scenic_title = findViewById(R.id.tv_scenic_title);
        tv_scenic_address = findViewById(R.id.tv_scenic_address);
        tv_business_hours = findViewById(R.id.tv_business_hours);
        image_navigation = findViewById(R.id.image_navigation);
        image_no_context = findViewById(R.id.image_no_context);
        // These views use touch listeners, and onTouch decides what each one does.
        image_navigation.setOnTouchListener(this);
        //详情页跳转订购须知页
        tv_notice = findViewById(R.id.tv_notice);
        tv_notice.setOnTouchListener(this);
        rl_go_back_head = findViewById(R.id.rl_go_back_head);
        rl_go_back_head.setOnTouchListener(this);

        rv_scenic_details = findViewById(R.id.rv_scenic_details);
        image_top = findViewById(R.id.image_top);
        StatusBarUtil.setTranslucentForImageView(this, 0, image_top);

        tab_title = findViewById(R.id.tab_title);
        tab_title.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                Log.e(TAG, "onTabSelected:" + tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });

        // At scrollY 600 or more the status bar becomes opaque white with dark icons; at 599 or
        // less it turns translucent over the top image again. This is re-applied on every scroll
        // change.
        sv_scenic_details.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(TAG, "-----scrollY:" + scrollY);
                if (scrollY >= 600) {
                    StatusBarUtil.setColor(ScenicDetailsActivity.this, getResources().getColor(R.color.white), 0);
                    StatusBarUtil.setLightMode(ScenicDetailsActivity.this);
                } else {
                    StatusBarUtil.setTranslucentForImageView(ScenicDetailsActivity.this, 0, image_top);
                }
            }

        });
    }

    private void initHotActivityAdapter() {
        // The adapter keeps this same list; callTicket changes it in place, so the cast holds
        // because the list is created as an ArrayList.
        ticketBeans = new ArrayList<>();
        scenicSpotDetailsAdapter = new ScenicSpotDetailsTicketAdapter((ArrayList<TicketBean>) ticketBeans, this);

        // Vertical scrolling is switched off so the ticket list does not scroll on its own inside
        // the ScrollView; the whole page scrolls instead.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        rv_scenic_details.setLayoutManager(linearLayoutManager);
        rv_scenic_details.setAdapter(scenicSpotDetailsAdapter);

        scenicSpotDetailsAdapter.setRouteListListener(new ScenicSpotDetailsTicketAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                Log.e(TAG, "onTypeClick:" + position);
                PopupPurchaseNotes popupPurchaseNotes = new PopupPurchaseNotes(ScenicDetailsActivity.this);
                popupPurchaseNotes.show(R.id.button_related_packages, ticketBeans.get(position).getTicketPriceRemark(), ticketBeans.get(position).getTicketName());
            }

            @Override
            public void onTypeFocus(int position, boolean focus) {
                Log.e(TAG, "onTypeFocus:" + position);
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        for (String tab : mTicketTitles) {
            tab_title.addTab(tab_title.newTab().setText(tab));
        }
        initHotActivityAdapter();

        // A non-zero int extra wins: meSceneryId 12 becomes "12" and replaces any string extra. A
        // value of 0 falls back to the "sceneryId" string.
        int meSceneryId = getIntent().getIntExtra("meSceneryId", 0);
        Log.e(TAG, "meSceneryId:" + meSceneryId);
        String sceneryId = getIntent().getStringExtra("sceneryId");
        Log.e(TAG, "sceneryId:" + sceneryId);
        if (meSceneryId != 0) {
            sceneryId = String.valueOf(meSceneryId);
        }
        presenter.getSceneryDetail(sceneryId);
    }

    @Override
    protected SceneryPresenter createPresenter() {
        return new SceneryPresenter();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only the finger lifting triggers an action, and all events are consumed by returning
        // true.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.tv_notice) {
                Intent intent = new Intent(ScenicDetailsActivity.this, ScenicNoticeActivity.class);
                // Passes whatever detail has arrived so far, which is null before
                // callSceneryDetail runs.
                intent.putExtra("sceneryDetailBean", sceneryDetailBean);
                ScenicDetailsActivity.this.startActivity(intent);
                return true;
            }

            if (v.getId() == R.id.image_navigation) {
                // The same message is shown in three cases: no detail yet, an empty coordinate, or
                // a coordinate that does not parse.
                if (sceneryDetailBean != null) {
                    String latitude = sceneryDetailBean.getSceneryLatitude();
                    String longitude = sceneryDetailBean.getSceneryLongitude();
                    Log.e(TAG, "latitude:" + latitude + ",longitude:" + longitude);
                    if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
                        try {
                            Intent navIntent = new Intent(mContext, NavActivity.class);
                            // A non-numeric coordinate makes parseDouble throw a
                            // NumberFormatException, which the catch turns into the no-location
                            // message.
                            double latitudeD = Double.parseDouble(latitude);
                            double longitudeD = Double.parseDouble(longitude);
                            navIntent.putExtra("target", new LatLng(latitudeD, longitudeD));
                            navIntent.putExtra("type", 0);
                            mContext.startActivity(navIntent);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.get().shortToast("暂无位置信息");
                        }

                    } else {
                        ToastUtils.get().shortToast("暂无位置信息");
                    }

                } else {
                    ToastUtils.get().shortToast("暂无位置信息");
                }

                return true;
            }
            if (v.getId() == R.id.rl_go_back_head) {
                finish();
                return true;
            }

        }
        return true;
    }

    @Override
    public void callSceneryDetail(SceneryDetailBean bean) {
        Log.e(TAG, "callSceneryDetail:" + bean);
        // Kept for the notice screen and for navigation in onTouch.
        sceneryDetailBean = bean;
        List<String> images = new ArrayList<>();
        List<SceneryDetailBean.PictureListInfoBean> pictureListInfoBeans = bean.getPictureListInfo();
        // With no picture list, the banner gets an empty image list.
        if (pictureListInfoBeans != null) {
            for (SceneryDetailBean.PictureListInfoBean itemBean : pictureListInfoBeans) {
                images.add(itemBean.getSceneryImgPath());
            }
        }
        tv_scenic_title.setText(bean.getSceneryName());
        tv_scenic_address.setText(bean.getSceneryAddress());
        SceneryDetailBean.UserNotesBean userNotesBean = bean.getUserNotes();
        // Opening hours are only set when user notes exist; otherwise the text view keeps its
        // layout value.
        if (userNotesBean != null) {
            tv_business_hours.setText(userNotesBean.getBusinessHours());
        }

        banner_route_details.setImageLoader(new GlideImageLoader());
        banner_route_details.setImages(images);
        // Each banner image stays for 5000 ms before the next one.
        banner_route_details.setDelayTime(5000);
        banner_route_details.start();

        // A spot id of 0 means no ticket request is made, so the overlay is hidden here; otherwise
        // callTicket or callErrorInfo hides it later.
        if (bean.getSceneryId() == 0) {
            main_loading.setVisibility(View.GONE);
        } else {
            presenter.getTicket(bean.getSceneryId());
        }
    }

    @Override
    public void callCalendar(List<CalendarBean> bean) {

    }

    @Override
    public void callTicket(List<TicketBean> bean) {
        // A null list is ignored, and nothing on screen changes.
        if (bean != null) {
            Log.e(TAG, "callTicket:" + bean);
            main_loading.setVisibility(View.GONE);
            // An empty list hides the tab (INVISIBLE keeps its space) and shows the no-content
            // image instead.
            if (bean.size() > 0) {
                image_no_context.setVisibility(View.GONE);
                tab_title.setVisibility(View.VISIBLE);
                // The contents are replaced in place so the adapter, which holds this list, sees
                // the new tickets.
                ticketBeans.clear();
                ticketBeans.addAll(bean);
                scenicSpotDetailsAdapter.notifyDataSetChanged();
            } else {
                tab_title.setVisibility(View.INVISIBLE);
                image_no_context.setVisibility(View.VISIBLE);

            }

        }
    }

    @Override
    public void callSceneryList(List<SceneryListBean> bean) {

    }

    @Override
    public void callErrorInfo(String info) {
        // The info text is not shown; the user gets a generic network-or-unknown-error message.
        main_loading.setVisibility(View.GONE);
        ToastUtils.get().shortToast("网络或未知错误!");
    }

    @Override
    public void callValidateSuccess() {

    }

    @Override
    public void callSceneryOrderSuccess(SceneryOrder bean) {

    }

    @Override
    public void callBackPayBean(PayBean payBean) {

    }

    @Override
    public void callBackCity(ArrayList<String> cityList) {

    }
}
