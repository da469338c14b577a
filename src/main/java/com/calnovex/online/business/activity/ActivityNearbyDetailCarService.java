/*
 * Shows the detail page for one nearby place of the car-service kinds. It reads the place id and
 * type from the launching intent and fetches the place through Api.nearbyDetailCarSer. onInitStart
 * registers a view provider for each row class, wires the in-list tab row to scroll the layout
 * manager, and then calls getdata. getdata builds a flat Items list whose rows depend on mType: a
 * tab row only for types 4 and 7, a fee text block for type 5, and a car-park section for type 4.
 * The tab listener reads commSize, which getdata sets, so its offsets match the last list built; a
 * REFRESH_COMM event reruns getdata.
 */
package com.calnovex.online.business.activity;

import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.fast.frame.event.EventCenter;
import com.fast.frame.ui.activity.ContentView;
import com.fast.library.adapter.multi.Items;
import com.fast.library.adapter.multi.MultiTypeAdapter;
import com.calnovex.online.R;
import com.calnovex.online.business.provider.NearbyDetailProvider;
import com.calnovex.online.http.Api;
import com.calnovex.online.http.OnLoadListener;
import com.calnovex.online.item.pojo.NearDetailBeanCarSer;
import com.calnovex.online.item.pojo.NearDetailBeanFood;
import com.calnovex.online.ui.ActivityCommon;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:附近页详情页
 */
@ContentView(R.layout.activity_nearyby_detail)
public class ActivityNearbyDetailCarService extends ActivityCommon {
    @BindView(R.id.rv_near_detail)
    RecyclerView rvNearDetail;
    @BindView(R.id.ll_fake)
    RelativeLayout llFake;
    @BindView(R.id.tab)
    TabLayout tabFake;
    private MultiTypeAdapter mAdapter;
    /**
     * Place id from the "Id" intent extra; it is sent with the request and handed to the
     * more-comments row.
     */
    private String mID;
    /**
     * 商铺类型，5 为充电桩
     */
    String mType;
    /**
     * Kept as a field because the tab listener scrolls through it directly by adapter position.
     */
    private LinearLayoutManager mLayoutManager;

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        mID = getIntent().getStringExtra("Id");
        mType = getIntent().getStringExtra("Type");
        // The adapter starts empty; rows appear only after getdata succeeds.
        mAdapter = new MultiTypeAdapter(new Items());
        // Every row class that getdata can add must be registered here. Car-park items from the
        // response go into the list unchanged, so their own class,
        // NearDetailBeanCarSer.CarParkBean, is registered.
        mAdapter.register(NearbyDetailProvider.Banner.class, new NearbyDetailProvider.BannerProvider());
        mAdapter.register(NearbyDetailProvider.InfoBean.class, new NearbyDetailProvider.InfoProvider(activity()));
        mAdapter.register(NearbyDetailProvider.Title.class, new NearbyDetailProvider.TitleProvider(activity()));
        mAdapter.register(NearbyDetailProvider.DesBean.class, new NearbyDetailProvider.DesProvider());
        mAdapter.register(NearbyDetailProvider.TextBean.class, new NearbyDetailProvider.TextProvider());
        mAdapter.register(NearbyDetailProvider.CommentBean.class, new NearbyDetailProvider.CommentProvider());
        mAdapter.register(NearbyDetailProvider.FoodBean.class, new NearbyDetailProvider.FoodProvider());
        mAdapter.register(NearDetailBeanCarSer.CarParkBean.class, new NearbyDetailProvider.CarParkProvider(activity()));
        mAdapter.register(NearbyDetailProvider.MoreCommBean.class, new NearbyDetailProvider.MoreComProvider(this));
        mAdapter.register(NearbyDetailProvider.GoCommBean.class, new NearbyDetailProvider.GoCommProvider(activity()));
        mLayoutManager = new LinearLayoutManager(activity(), LinearLayoutManager.VERTICAL, false);
        NearbyDetailProvider.TabProvider tabProvider = new NearbyDetailProvider.TabProvider();
        tabProvider.setOnTabSelectListener(new NearbyDetailProvider.TabProvider.OnSelect() {
            @Override
            public void select(TabLayout.Tab tab) {
                // Tabs are matched by their text, and each one jumps to a fixed adapter position.
                // For types 4 and 7 the list is 0 banner, 1 title, 2 tab row, 3 info. Type 4 with
                // car parks then adds a header at 4 followed by the car parks, and the comment
                // entry row comes after that. "商家信息" goes to 2 and "停车场" goes to the header at 4.
                switch (tab.getText().toString()) {
                    case "商家信息":
                        mLayoutManager.scrollToPositionWithOffset(2, 0);
                        break;
                    case "点评":
                        //如果有停车场
                        int pos = 4;
                        // With no car parks the comment entry row sits at 4. With car parks it
                        // comes after the header and those rows; for example, commSize 3 puts the
                        // header at 4, the car parks at 5 to 7 and the comment row at 4 + 3 + 1 =
                        // 8.
                        if (commSize != 0) {
                            pos = 4 + commSize + 1;
                        }
                        mLayoutManager.scrollToPositionWithOffset(pos, 0);
                        break;
                    case "停车场":
                        mLayoutManager.scrollToPositionWithOffset(4, 0);
                        break;
                }
            }
        });
        mAdapter.register(NearbyDetailProvider.TabBean.class, tabProvider);
        rvNearDetail.setLayoutManager(mLayoutManager);
        rvNearDetail.setAdapter(mAdapter);
        // Called last, once the list has its layout manager and adapter, so the response can be
        // shown as soon as it arrives.
        getdata();
    }

    /**
     * Number of car-park rows in the last type 4 response. It stays 0 for other types and when the
     * response has no car-park list, and the tab listener uses it to locate the comment rows.
     */
    int commSize = 0;

    /**
     * 获取数据
     */
    private void getdata() {
        // Only onSuccess is overridden here, so nothing in this class reacts to a failed load.
        Api.nearbyDetailCarSer(getHttpTaskKey(), mType, mID, new OnLoadListener<NearDetailBeanCarSer>() {
            @Override
            public void onSuccess(String tag, NearDetailBeanCarSer data) {
                Log.d("onSuccess", "onSuccess: ");
                Items items = new Items();
                // The banner row takes a list of FoodsBean, so the place's single image is wrapped
                // as the picture of a one-element list.
                NearbyDetailProvider.Banner items0 = new NearbyDetailProvider.Banner();
                List<NearDetailBeanFood.FoodsBean> foodsBeans = new ArrayList<>();
                NearDetailBeanFood.FoodsBean foodsBean = new NearDetailBeanFood.FoodsBean();
                foodsBean.setPicUrl(data.getImage());
                foodsBeans.add(foodsBean);
                items0.setFoods(foodsBeans);
                items.add(items0);
                NearbyDetailProvider.Title title1 = new NearbyDetailProvider.Title();
                title1.setName(data.getName());
                title1.setRate(data.getRate());
                title1.setTag(data.getType());
                //充电桩是地址
                if ("5".equals(mType)) {
                    title1.setAddress(data.getAddress());
                    title1.setLatlng(data.getLocation());
                }
                items.add(title1);
                // Only types 4 and 7 get a tab row at position 2. Types 5, 6 and any other type
                // leave it out, so the following rows move up by one.
                switch (mType) {
                    case "6":
                        break;
                    case "7": {
                        NearbyDetailProvider.TabBean items2 = new NearbyDetailProvider.TabBean();
                        List<String> list = new ArrayList<>();
                        list.add("商家信息");
                        list.add("点评");
                        items2.setTitles(list);
                        items.add(items2);
                    }
                    break;
                    case "5":
                        break;
                    case "4": {
                        NearbyDetailProvider.TabBean items2 = new NearbyDetailProvider.TabBean();
                        List<String> list = new ArrayList<>();
                        list.add("商家信息");
                        // The car-park tab is listed only when the response has a car-park list.
                        // It sits between the info and comment tabs to match the row order.
                        if (data.getCarPark() != null) {
                            list.add("停车场");
                        }
                        list.add("点评");
                        items2.setTitles(list);
                        items.add(items2);
                    }
                    break;
                    default:
                        break;
                }
                // Type 5 shows one text block of six lines, ending with the opening time and no
                // trailing newline. Every other type shows the structured info row instead.
                if ("5".equals(mType)) {
                    NearbyDetailProvider.DesBean items4 = new NearbyDetailProvider.DesBean();
                    StringBuilder sb1 = new StringBuilder();
                    sb1.append(data.getNormalCharge()).append("\n");
                    sb1.append("支付方式 : ").append(data.getPayMethod()).append("\n");
                    sb1.append("充电费 : ").append(data.getChargeFee()).append("\n");
                    sb1.append("服务费 : ").append(data.getServiceFee()).append("\n");
                    sb1.append("停车费 : ").append(data.getParkingFee()).append("\n");
                    sb1.append("开放时间 : ").append(data.getOpeningTime());
                    items4.setDes(sb1.toString());
                    items.add(items4);
                } else {
                    NearbyDetailProvider.InfoBean items3 = new NearbyDetailProvider.InfoBean();
                    items3.setPlaceType(data.getPlaceType());
                    items3.setOpeningTime(data.getOpeningTime());
                    items3.setAddress(data.getAddress());
                    items3.setTel(data.getTel());
                    items3.setLocation(data.getLocation());
                    items3.setDes(data.getLightspot());
                    items3.setPrice(data.getPrice());
                    items.add(items3);
                }
                // The car-park section is added only for type 4 with a non-empty list: a TextBean
                // header, then every car-park item. The tab offsets above assume this layout.
                if ("4".equals(mType) && data.getCarPark() != null) {
                    commSize = data.getCarPark().size();
                    if (commSize > 0) {
                        items.add(new NearbyDetailProvider.TextBean());
                        items.addAll(data.getCarPark());
                    }
                }
                // The comment entry row always follows the info row or the car-park rows, and it
                // carries the place id.
                NearbyDetailProvider.GoCommBean goComm = new NearbyDetailProvider.GoCommBean();
                goComm.setId(data.getId());
                items.add(goComm);
                // Each response comment is copied field by field into a CommentBean row, with the
                // comment's uid used as the row id.
                for (NearDetailBeanFood.CommentsBean commentBean : data.getComments()) {
                    NearbyDetailProvider.CommentBean item6 = new NearbyDetailProvider.CommentBean();
                    item6.setComment(commentBean.getComment());
                    item6.setId(commentBean.getUid());
                    item6.setPicUrl(commentBean.getPicUrl());
                    item6.setRate(commentBean.getRate());
                    item6.setUser(commentBean.getUser());
                    item6.setCreatedTime(commentBean.getCreatedTime());
                    items.add(item6);
                }

                // The more-comments row is added only when exactly 10 comments came back; 9 or 11
                // show none.
                if (data.getComments().size() == 10) {
                    items.add(new NearbyDetailProvider.MoreCommBean(mID));
                }
                // Each load starts from a new, empty Items list and passes the whole list to the
                // adapter at once.
                mAdapter.refresh(items);
            }
        });

    }

    @Override
    public void onHandleEvent(String eventName, EventCenter object) {
        super.onHandleEvent(eventName, object);
        switch (eventName) {
            // On REFRESH_COMM the page is fetched and rebuilt again, which also recomputes
            // commSize.
            case "REFRESH_COMM":
                getdata();
                break;
        }

    }

    @Override
    public String bindTitleBarText() {
        // A single space as the title text leaves the title bar visibly empty.
        return " ";
    }

    @Override
    public boolean isShowTitleBar() {
        return true;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return true;
    }
}
