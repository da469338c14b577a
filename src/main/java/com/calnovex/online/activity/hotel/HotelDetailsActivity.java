/*
 * Shows one hotel's details for the stay dates passed in by the caller, and lets the user change
 * those dates and open a room or the map navigation screen. initData reads the hotel id and the
 * check-in and check-out milliseconds from the intent, builds the room list and asks the presenter
 * for the detail; the presenter answers through callBackHotelDetail or callBackError.
 * callBackHotelDetail fills the text, banner, rooms and facilities. Picking new dates in the
 * calendar popup overwrites the shared date fields, shows the loading overlay and asks again. The
 * room and image lists are handed to the room adapter once and refilled in place on each response.
 */
package com.calnovex.online.activity.hotel;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.NavActivity;
import com.calnovex.online.adapter.decoration.GridSpaceItemDecoration;
import com.calnovex.online.adapter.hotel.FacilitiesAdapter;
import com.calnovex.online.adapter.hotel.RoomListAdapter;
import com.calnovex.online.bean.hotel.HotelCity;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.bean.hotel.HotelListBean;
import com.calnovex.online.contract.HotelContract;
import com.calnovex.online.presenter.HotelPresenter;
import com.calnovex.online.utils.HotelFacilitiesUtils;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.utils.Util;
import com.calnovex.online.widget.GlideImageLoader;
import com.calnovex.online.widget.PopupCalendar;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HotelDetailsActivity extends BaseMVPActivity<HotelPresenter> implements HotelContract.View{
    private static final String TAG = "HotelDetailsActivity";
    /**
     * Stay bounds come from the intent in initData and are replaced by calendar picks; room clicks
     * forward them as epoch milliseconds.
     */
    private Date checkinDate;
    private Date checkoutDate;
    /**
     * Stays -1 when the intent has no "hotelId", and that value is still sent to the presenter as
     * the string "-1".
     */
    private int hotelId = -1;
    private Banner banner_hotel_details;
    private RelativeLayout rl_hotel_detail_head;
    private ScrollView sv_hotel_details;
    private ImageView image_top;
    private RoomListAdapter roomListAdapter;
    private RelativeLayout main_loading;
    private TextView tv_checkInInfo;
    private TextView tv_checkOutInfo;
    private TextView tv_total_day;
    private RelativeLayout rl_select_day;
    private TextView tv_hotel_title;
    private TextView tv_hotel_phone;
    private TextView tv_hotel_address;
    private TextView tv_hotel_type;
    private RecyclerView rv_hotel_rooms;
    private RecyclerView rv_hotel_facilities;
    private TextView tv_hotel_facilities;
    private FacilitiesAdapter facilitiesAdapter;
    private ImageView image_navigation;
    private ImageView image_hotel_detail_back;
    /**
     * Latest detail response, null until the first callBackHotelDetail; the room click checks it
     * before adding the hotel name.
     */
    private HotelDetail hotelDetail;
    private ArrayList<String> facilitiesList = new ArrayList<String>();
    /**
     * The adapter keeps this same list object from initSearchView on, so it must be cleared and
     * refilled in place, never reassigned, or the rooms shown would go stale.
     */
    ArrayList<HotelDetail.RoomInfosBean> allRoomList = new ArrayList<>(); //房型列表总数据
    /**
     * Shared with the room adapter in the same way, and sent whole to the room screen as the
     * "Images" extra.
     */
    ArrayList<HotelDetail.PoiImagesBean> poiImagesBeans= new ArrayList<>(); //房间图片

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotel_detail;
    }

    @Override
    protected void initView() {
        main_loading = findViewById(R.id.main_loading);
        tv_hotel_title = findViewById(R.id.tv_hotel_title);
        tv_hotel_phone = findViewById(R.id.tv_hotel_phone);
        tv_hotel_address = findViewById(R.id.tv_hotel_address);
        tv_checkInInfo = findViewById(R.id.tv_checkInInfo);
        tv_checkOutInfo = findViewById(R.id.tv_checkOutInfo);
        tv_total_day = findViewById(R.id.tv_total_day);
        tv_hotel_type = findViewById(R.id.tv_hotel_type);
        rl_select_day = findViewById(R.id.rl_select_day);
        image_navigation = findViewById(R.id.image_navigation);
        image_top = findViewById(R.id.image_top);
        image_hotel_detail_back = findViewById(R.id.image_hotel_detail_back);
        // Lets the top image draw under a fully transparent status bar (alpha 0); the scroll
        // listener restores this state when scrolling back up.
        StatusBarUtil.setTranslucentForImageView(this, 0, image_top);
        banner_hotel_details = findViewById(R.id.banner_hotel_details);
        rv_hotel_rooms = findViewById(R.id.rv_hotel_rooms);
        rv_hotel_facilities = findViewById(R.id.rv_hotel_facilities);
        tv_hotel_facilities = findViewById(R.id.tv_hotel_facilities);
        rl_hotel_detail_head = findViewById(R.id.rl_hotel_detail_head);
        sv_hotel_details = findViewById(R.id.sv_hotel_details);

        image_hotel_detail_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Runs on every scroll event, so the header style follows the current offset rather than
        // the direction of travel.
        sv_hotel_details.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e(TAG, "-----scrollY:" + scrollY);

                // Switch point of 600 px: at scrollY 650 the header turns white, the status bar
                // goes light and the arrow turns dark; back at 599 the header is transparent again
                // with a white arrow.
                if(scrollY >= 600){
                    rl_hotel_detail_head.setBackgroundColor(getResources().getColor(R.color.white));
                    StatusBarUtil.setColor(HotelDetailsActivity.this,getResources().getColor(R.color.white),0);
                    StatusBarUtil.setLightMode(HotelDetailsActivity.this);
                    image_hotel_detail_back.setImageResource(R.drawable.icon_left_arrow);
                }else{
                    rl_hotel_detail_head.setBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setTranslucentForImageView(HotelDetailsActivity.this, 0, image_top);
                    image_hotel_detail_back.setImageResource(R.drawable.icon_left_arrow_white);
                }
            }
        });

    }

    /**
     * The status bar height is applied as the header's top margin each time the window gains
     * focus, so the header sits just below the status bar instead of under it.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            int statusBarHeight = KeyBoardUtils.getStatusBarHeight(this);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_hotel_detail_head.getLayoutParams();
            params.topMargin = statusBarHeight;
            rl_hotel_detail_head.setLayoutParams(params);
        }
    }

    /**
     * Turns the hotel's facility flag map into display names. An entry is kept only when its value
     * is "1" and its key has a non-empty name in the HotelFacilitiesUtils map; for example {a:"1",
     * b:"0"} yields only a's name, and only if a is mapped.
     */
    private void initFacilitiesAdapter() {
        HashMap<String, String> stringStringHashMap = hotelDetail.getExtendInfo().getHotelFacilities();
        // A null map shows nothing, and the facilities title keeps its layout visibility.
        if (stringStringHashMap != null) {
            facilitiesList.clear();
            Iterator<Map.Entry<String, String>> iterator = stringStringHashMap.entrySet().iterator();
            if (iterator != null) {
                while (iterator.hasNext()) {
                    Map.Entry<String, String> next = iterator.next();
                    // 返回与此项对应的键
                    String key = next.getKey();
                    // 返回与此项对应的值
                    String value = next.getValue();
                    System.out.println("Key = " + key + ", Value = " + value);
                    if(value.equals("1")){
                        HotelFacilitiesUtils hotelFacilitiesUtils = new HotelFacilitiesUtils();
                        HashMap<String, String> facilitiesMap = hotelFacilitiesUtils.getFacilitiesMap();
                        String facilities = facilitiesMap.get(key);
                        if(!TextUtils.isEmpty(facilities)){
                            facilitiesList.add(facilities);
                        }
                    }
                }
                // The title is only ever made visible here; an empty result does not hide it
                // again.
                if(facilitiesList.size()>0){
                    tv_hotel_facilities.setVisibility(View.VISIBLE); //显示酒店设施标题
                }
                facilitiesAdapter = new FacilitiesAdapter(facilitiesList, HotelDetailsActivity.this);
                // Three columns with 4 dp gaps between cells.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                rv_hotel_facilities.addItemDecoration(new GridSpaceItemDecoration(3, DensityUtil.dp2px(4), DensityUtil.dp2px(4)));
                rv_hotel_facilities.setLayoutManager(gridLayoutManager);
                rv_hotel_facilities.setAdapter(facilitiesAdapter);
            }
        }
    }


    /**
     * Must run before the first response, because callBackHotelDetail calls
     * roomListAdapter.notifyDataSetChanged; initData calls it before getHotelDetail.
     */
    private void initSearchView() {
        roomListAdapter = new RoomListAdapter(allRoomList, this,poiImagesBeans,checkinDate);

        // Vertical scrolling is turned off so the rooms move with the outer ScrollView instead of
        // scrolling on their own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_hotel_rooms.setLayoutManager(linearLayoutManager);
        rv_hotel_rooms.setAdapter(roomListAdapter);
        roomListAdapter.setRouteListListener(new RoomListAdapter.RouteListListener() {
            @Override
            public void onTypeFocus(int position, boolean hasfocus) {
            }

            @Override
            public void onTypeClick(int position) {
                Intent intent = new Intent(mContext,RoomDetailActivity.class);
                // position indexes allRoomList, the same list the adapter displays.
                intent.putExtra("RoomInfo",allRoomList.get(position));
                intent.putParcelableArrayListExtra("Images",poiImagesBeans);
                intent.putExtra("checkinDate",checkinDate.getTime());
                intent.putExtra("checkoutDate",checkoutDate.getTime());
                if(hotelDetail!=null){
                    intent.putExtra("hotelName",hotelDetail.getPointName());
                }
                mContext.startActivity(intent);
                }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // With the extras missing, the date longs fall back to 0 and both dates become the epoch.
        hotelId = getIntent().getIntExtra("hotelId",-1);
        checkinDate = new Date(getIntent().getLongExtra("checkinDate",0));
        checkoutDate = new Date(getIntent().getLongExtra("checkoutDate",0));
        // The request takes dates as yyyy-MM-dd strings, while the Date objects are kept for
        // display and for room clicks.
        String checkIn = Util.formatDate("yyyy-MM-dd",checkinDate);
        String checkout = Util.formatDate("yyyy-MM-dd",checkoutDate);
        initSearchView();
        // The answer comes back asynchronously through callBackHotelDetail or callBackError.
        presenter.getHotelDetail(String.valueOf(hotelId),checkIn,checkout);
        showDate(checkinDate,checkoutDate);
        rl_select_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup opens with the current stay dates as its initial selection.
                PopupCalendar popupHotel = new PopupCalendar(HotelDetailsActivity.this, false,checkinDate,checkoutDate);
                popupHotel.show(R.id.rl_select_day);

                popupHotel.setOnDateListener(new PopupCalendar.onDateListener() {
                    @Override
                    public void OnMultipleDate(Date firstSelectDate, Date lastSelectDate) {
                        // The fields are updated before the request, so later room clicks forward
                        // the new dates.
                        checkinDate = firstSelectDate;
                        checkoutDate = lastSelectDate;
                        showDate(firstSelectDate,lastSelectDate);
                        String checkIn = Util.formatDate("yyyy-MM-dd",checkinDate);
                        String checkout = Util.formatDate("yyyy-MM-dd",checkoutDate);
                        // The overlay shown here is hidden only by callBackHotelDetail with a
                        // non-null detail or by callBackError.
                        main_loading.setVisibility(View.VISIBLE);
                        presenter.getHotelDetail(hotelId+"",checkIn,checkout);
                    }
                    @Override
                    public void OnSingleDate(Date firstSelectDate) {
                        Log.e(TAG, "OnSingleDate:"+firstSelectDate);
                    }
                });

            }
        });
    }

    /**
     * Fills the check-in, check-out and night-count labels. When the check-in date formats to the
     * same yyyy-MM-dd as the current day, the check-in label shows "今天" instead of the weekday.
     * The count comes from Util.differentDays. Any exception is printed and swallowed, so labels
     * set before the failure keep their new text.
     */
    public void showDate(Date firstSelectDate, Date lastSelectDate) {
        try {
            Date toady = new Date();
            String toadyTime = Util.formatDate("yyyy-MM-dd",toady);
            String firstSelectDateTime = Util.formatDate("yyyy-MM-dd",firstSelectDate);

            Log.e(TAG, "OnMultipleDate:"+firstSelectDate+","+lastSelectDate);
            String startDay= Util.formatDate("MM月dd",firstSelectDate);
            String  startDayWeek = Util.dateToWeek(firstSelectDate);
            String  overDayWeek = Util.dateToWeek(lastSelectDate);
            String  overDay = Util.formatDate("MM月dd",lastSelectDate);
            Log.e(TAG, "startDay:"+startDay+",startDayWeek:"+startDayWeek);
            Log.e(TAG, "overDay:"+overDay+",overDayWeek:"+overDayWeek);
            tv_checkInInfo.setText(startDay);

            if(TextUtils.equals(toadyTime,firstSelectDateTime)){
                tv_checkInInfo.setText(startDay+ " 今天");
            }else{
                tv_checkInInfo.setText(startDay+ " " +startDayWeek);
            }
            tv_checkOutInfo.setText(overDay+ " " +overDayWeek);
            tv_total_day.setText("共"+ Util.differentDays(firstSelectDate,lastSelectDate)+"晚");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected HotelPresenter createPresenter() {
        return new HotelPresenter();
    }

    /**
     * The loading callbacks are empty; this screen drives main_loading directly instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The city and hotel-list callbacks belong to the shared contract and do nothing on this
     * screen.
     */
    @Override
    public void callBackCityData(List<HotelCity> data) {

    }

    @Override
    public void callBackHotelList(List<HotelListBean> data) {

    }

    @Override
    public void callBackHotelDetail(HotelDetail detail) {
        // A null detail leaves the loading overlay visible and the screen unchanged.
        if(detail!=null){
            main_loading.setVisibility(View.GONE);
            hotelDetail = detail;
            Log.e(TAG, "detail:"+ detail);
            allRoomList.clear();
            try {
                tv_hotel_title.setText(detail.getPointName());
                tv_hotel_phone.setText(detail.getPhone());
                // The three parts are joined with no separator.
                tv_hotel_address.setText(detail.getCityName()+detail.getLocationName()+detail.getAddress());
                // Re-registered on every response, so the listener uses the coordinates from the
                // latest detail.
                image_navigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(detail!=null){
                            String latitude = detail.getLatitude();
                            String longitude = detail.getLongitude();
                            Log.e(TAG, "latitude:"+ latitude+",longitude:"+longitude);
                            if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)){
                                try{
                                    Intent i = new Intent(mContext, NavActivity.class);
                                    // Coordinates arrive as millionths of a degree: "39908692"
                                    // gives 39.908692. A value that is not a number throws into
                                    // the catch and shows the same toast as missing coordinates.
                                    double lat = Double.parseDouble(latitude)/1e6;
                                    double Long = Double.parseDouble(longitude)/1e6;
                                    i.putExtra("target", new LatLng(lat,Long));
                                    i.putExtra("type", 0);
                                    mContext.startActivity(i);
                                }catch (Exception e){
                                    e.printStackTrace();
                                    ToastUtils.get().shortToast("暂无位置信息");
                                }
                            }else{
                                ToastUtils.get().shortToast("暂无位置信息");
                            }
                        }else{
                            ToastUtils.get().shortToast("暂无位置信息");
                        }

                    }
                });

                String hotelStarText = "";
                // Stays -1 when any link of the getter chain throws; -1 matches no case, so the
                // label is empty.
                int hotelLevel  = -1;
                try{
                    hotelLevel = detail.getExtendInfo().getPoiExtInfo().getHotelStar();
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Levels 0 to 7 each get a label, and any other value leaves the empty string.
                switch (hotelLevel){
                    case 0:
                        hotelStarText = "五星级";
                        break;
                    case 1:
                        hotelStarText = "豪华型";
                        break;
                    case 2:
                        hotelStarText = "四星级";
                        break;
                    case 3:
                        hotelStarText = "高档型";
                        break;
                    case 4:
                        hotelStarText = "三星级";
                        break;
                    case 5:
                        hotelStarText = "舒适型";
                        break;
                    case 6:
                        hotelStarText = "经济型";
                        break;
                    case 7:
                        hotelStarText = "低档型";
                        break;
                }

                tv_hotel_type.setText(hotelStarText);

                List<String> images = new ArrayList<>();
                // Cleared on each response so images don't pile up when the dates change and the
                // detail is loaded again.
                poiImagesBeans.clear();
                // A null image list adds nothing, so the banner stays empty while the room list
                // and the facilities still load for this response.
                if(detail.getPoiImages()!=null){
                    poiImagesBeans.addAll(detail.getPoiImages());
                }
                if(poiImagesBeans!=null){
                    for (HotelDetail.PoiImagesBean poiImagesBean : poiImagesBeans) {
                        // Only images with type id 34 or 19 go into the banner; every image is
                        // still kept in poiImagesBeans for the room screens.
                        if(poiImagesBean.getTypeId()==34 || poiImagesBean.getTypeId()==19){
                            images.add(poiImagesBean.getUrl());
                        }
                    }
                }
                // The banner is set up again and restarted on each response, rotating every 5000
                // ms.
                banner_hotel_details.setImageLoader(new GlideImageLoader());
                banner_hotel_details.setImages(images);
                banner_hotel_details.setDelayTime(5000);
                banner_hotel_details.start();

                // Rooms with no goods entries are left out. A null room list would throw into the
                // catch below, skipping the adapter refresh and the facilities.
                for (HotelDetail.RoomInfosBean roomInfosBean : detail.getRoomInfos()) {
                    if(roomInfosBean.getGoodsInfoVos()!=null && roomInfosBean.getGoodsInfoVos().size()>0){
                        allRoomList.add(roomInfosBean);
                    }
                }
                roomListAdapter.notifyDataSetChanged();
                initFacilitiesAdapter();
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void callBackError(int errorCode, String errorInfo) {
        // The server message is shown and the overlay hidden, and the data from earlier responses
        // stays on screen.
        ToastUtils.get().shortToast(errorInfo);
        main_loading.setVisibility(View.GONE);
    }
}
