/*
 * Android screen that searches hotels by city, stay dates, keyword and star filter, and shows them
 * in a paged list. initView sets a default stay of today to tomorrow and wires the views,
 * pull-to-refresh and load-more. initData asks the presenter for the city list; callBackCityData
 * fills a city-name-to-id map and then starts a location lookup whose result picks the city and
 * sends the first list request. Every request is built from the same shared fields (pageNo,
 * currentCityCode, keyWord, mStar, the two dates, position), and callBackHotelList replaces the
 * rows when pageNo is 1 and appends them otherwise. City ids resolve only after the city list has
 * arrived.
 */
package com.calnovex.online.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.model.LatLng;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.activity.common.CityActivity;
import com.calnovex.online.adapter.HotelListAdapter;
import com.calnovex.online.bean.hotel.HotelCity;
import com.calnovex.online.bean.hotel.HotelDetail;
import com.calnovex.online.bean.hotel.HotelListBean;
import com.calnovex.online.contract.HotelContract;
import com.calnovex.online.helper.AMapLocationHelper;
import com.calnovex.online.presenter.HotelPresenter;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.utils.Util;
import com.calnovex.online.widget.PopupCalendar;
import com.calnovex.online.widget.PopupHotel;
import com.calnovex.online.widget.PopupLoading;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class HotelActivity extends BaseMVPActivity<HotelPresenter> implements HotelContract.View, View.OnClickListener {

    private static final String TAG = "HotelActivity";
    /**
     * Moment the screen was built; showDate compares its day with the check-in day to label
     * check-in as today.
     */
    private Date toady;
    /**
     * One-based page number shared by every request and read by callBackHotelList to choose
     * between replacing and appending rows.
     */
    private int pageNo = 1;
    private String currentCity = null;
    /**
     * Server id of the selected city, taken from cityMap; it stays 0 until a city name resolves.
     */
    private int currentCityCode = 0;
    /**
     * Search text; it is set only by the search button, so it is null before the first search and
     * an empty string after a blank one.
     */
    private String keyWord = null;
    /**
     * Check-in and check-out days as Date objects; they are formatted as yyyy-MM-dd each time a
     * request is sent.
     */
    private Date startDayString, endDayString;
    //初始化
    private boolean isInit = true;
    /**
     * Request code for the city picker, matched again in onActivityResult.
     */
    private static final int RESULT_CODE_CITY = 833;
    /**
     * Star filter sent with each request; null until the filter popup is used, and an empty string
     * once it is cleared.
     */
    private String mStar;
    private PopupLoading mLoadingDialog;
    ImageView image_hotel_back;

    /**
     * City name to server id, filled from the city list; lookups use the name exactly as returned,
     * before any trimming.
     */
    private HashMap<String, Integer> cityMap = new HashMap<>();
    /**
     * Backing list handed to the adapter, so it is changed in place and then the adapter is
     * notified.
     */
    List<HotelListBean> allHotelList = new ArrayList<>();
    /**
     * Longitude and latitude joined as "lon,lat" from the last location fix; set to null when a
     * city is picked by hand.
     */
    private String position;
    HotelListAdapter hotelListAdapter;
    ImageView image_location_city;
    TextView tv_hotel_city;
    TextView tv_hotel_city_aoi;
    Button button_select_hotel;
    RecyclerView rv_scenic_main;
    SmartRefreshLayout srl_scenic_main;
    EditText et_hotel_keyword;
    RelativeLayout rl_hotel_day, rl_hotel_head;

    TextView tv_start_day;
    TextView tv_over_day;
    TextView tv_start_week;
    TextView tv_over_week;
    TextView tv_total_day;
    TextView tv_hotel_price;
    RelativeLayout main_loading;

    /**
     * Location results kept so the "nearby" label can return if the user later picks the same city
     * again.
     */
    private String locationAoiName;
    private String locationCity;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hotel;
    }

    @Override
    protected void initView() {
        toady = new Date();
        //根据日期算日历对象
        Date firstSelectDate = toady;
        // The end day is one calendar day after today, so the default stay shows as one night.
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(toady);
        calendar.add(Calendar.DATE, 1);//日期加上一个天数
        Date lastSelectDate = calendar.getTime();
        startDayString = firstSelectDate;
        endDayString = lastSelectDate;
        rl_hotel_day = findViewById(R.id.rl_hotel_day);
        rl_hotel_head = findViewById(R.id.rl_hotel_head);
        tv_hotel_price = findViewById(R.id.tv_hotel_price);
        main_loading = findViewById(R.id.main_loading);
        button_select_hotel = findViewById(R.id.button_select_hotel);

        tv_start_day = findViewById(R.id.tv_start_day);
        tv_over_day = findViewById(R.id.tv_over_day);
        tv_start_week = findViewById(R.id.tv_start_week);
        tv_over_week = findViewById(R.id.tv_over_week);
        tv_total_day = findViewById(R.id.tv_total_day);
        et_hotel_keyword = findViewById(R.id.et_hotel_keyword);

        image_hotel_back = findViewById(R.id.image_hotel_back);
        image_hotel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_hotel_city = findViewById(R.id.tv_hotel_city);
        tv_hotel_city_aoi = findViewById(R.id.tv_hotel_city_aoi);
        image_location_city = findViewById(R.id.image_location_city);
        image_location_city.setOnClickListener(this);
        tv_hotel_city.setOnClickListener(this);
        rv_scenic_main = findViewById(R.id.rv_scenic_main);
        srl_scenic_main = findViewById(R.id.srl_scenic_main);
        ClassicsFooter footer = new ClassicsFooter(this);
        srl_scenic_main.setRefreshFooter(footer);
        srl_scenic_main.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo is raised before each request, so the last page fetched is 31 (after page
                // 30 has loaded). With 20 rows per page that caps the list at 620 rows. Both
                // indicators are finished here because no reply will come to stop them.
                if (pageNo > 30) {
                    srl_scenic_main.finishLoadMore();
                    srl_scenic_main.finishRefresh();
                    return;
                }
                // Raised before the request so that callBackHotelList sees a page other than 1 and
                // appends the new rows.
                pageNo++;
                presenter.getHotelList(currentCityCode, pageNo, 20,
                        keyWord, mStar,
                        Util.formatDate("yyyy-MM-dd", startDayString),
                        Util.formatDate("yyyy-MM-dd", endDayString), position);
            }
        });
        srl_scenic_main.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so that the reply replaces all current rows.
                pageNo = 1;
                presenter.getHotelList(currentCityCode, pageNo, 20,
                        keyWord, mStar,
                        Util.formatDate("yyyy-MM-dd", startDayString),
                        Util.formatDate("yyyy-MM-dd", endDayString), position);
            }
        });
        rl_hotel_day.setOnClickListener(this);
        button_select_hotel.setOnClickListener(this);
        tv_hotel_price.setOnClickListener(this);
    }

    @Override
    protected HotelPresenter createPresenter() {
        //MVP-绑定
        return new HotelPresenter();
    }

    @Override
    public void showLoading() {
        // The popup is created lazily and reused; the isShowing check keeps a second tap from
        // showing it twice.
        if (mLoadingDialog == null) mLoadingDialog = new PopupLoading(this);
        if (!mLoadingDialog.isShowing())
            mLoadingDialog.show(R.id.et_hotel_keyword);
    }

    @Override
    public void hideLoading() {
        // Safe to call before any popup exists, as callBackError and callBackHotelList may do.
        if (mLoadingDialog != null) mLoadingDialog.dismiss();
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the load chain: the city reply triggers location, and location triggers the first
        // hotel request.
        presenter.getCityData(null);
        showDate(toady, startDayString, endDayString);
        initSearchView();
    }

    private void initSearchView() {
        hotelListAdapter = new HotelListAdapter(allHotelList, HotelActivity.this);
        // Vertical scrolling is turned off in the layout manager, so the list does not scroll on
        // its own.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(HotelActivity.this) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_scenic_main.setLayoutManager(linearLayoutManager);
        rv_scenic_main.setAdapter(hotelListAdapter);
        hotelListAdapter.setRouteListListener(new HotelListAdapter.RouteListListener() {
            @Override
            public void onTypeClick(int position) {
                // The adapter was built on allHotelList, so the clicked position indexes the same
                // list. The stay dates travel as epoch milliseconds from Date.getTime.
                HotelListBean hotelListBean = allHotelList.get(position);
                Intent hotelIntent = new Intent(mContext, HotelDetailsActivity.class);
                hotelIntent.putExtra("hotelId", hotelListBean.getHotelId());
                hotelIntent.putExtra("checkinDate", startDayString.getTime());
                hotelIntent.putExtra("checkoutDate", endDayString.getTime());
                mContext.startActivity(hotelIntent);
            }

            @Override
            public void onTypeFocus(int position, boolean focus) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick from the city picker is handled; cancelled results are ignored.
        if (requestCode == RESULT_CODE_CITY && resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("city");
            Log.e(TAG, "---city:" + city);
            if (!TextUtils.isEmpty(city)) {
                // The "市" character is removed for display only; the cityMap lookup below still
                // uses the untrimmed name.
                currentCity = city.replace("市", "");
                tv_hotel_city.setText(currentCity);
                // The "nearby" label is shown only when the picked city matches the last located
                // city.
                if (currentCity.equals(locationCity)) {
                    tv_hotel_city_aoi.setText(locationAoiName + "附近");
                } else {
                    tv_hotel_city_aoi.setText("");
                }
                // A hand-picked city drops the old coordinates, so the request is no longer tied
                // to the last location.
                position = null;
                try {
                    // If the name is not in cityMap, get returns null and unboxing it to int
                    // throws. The catch then skips the request and the old rows stay.
                    currentCityCode = cityMap.get(city);
                    // A new city restarts paging so the reply replaces the rows of the old city.
                    pageNo = 1;
                    presenter.getHotelList(currentCityCode, pageNo, 20,
                            keyWord, mStar,
                            Util.formatDate("yyyy-MM-dd", startDayString),
                            Util.formatDate("yyyy-MM-dd", endDayString), position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // These are separate if blocks, but a view has one id, so only one branch runs per click.
        if (view.getId() == R.id.tv_hotel_city) {
            isInit = false;
            Intent cityIntent = new Intent(this, CityActivity.class);
            startActivityForResult(cityIntent, RESULT_CODE_CITY);
        }
        if (view.getId() == R.id.image_location_city) {
            // The placeholder text stays until the location callback replaces it with the city
            // name.
            tv_hotel_city.setText("定位中");
            isInit = false;
            AMapLocationHelper.getInstance(this).start(new AMapLocationHelper.OnLocationCallback() {
                @Override
                public void onCityInfo(String city, String address, String name, LatLng latLng, String aoiName) {
                    Log.e("HotelActivity", "City:" + city + ",Longitude:" + latLng.longitude + ", Latitude:" + latLng.latitude + ", address:" + address);
                    currentCity = city.replace("市", "");
                    tv_hotel_city.setText(currentCity);
                    locationCity = currentCity;
                    locationAoiName = aoiName;
                    tv_hotel_city_aoi.setText(locationAoiName + "附近");
                    position = latLng.longitude + "," + latLng.latitude;
                    Log.e(TAG, "position:" + position);
                    try {
                        // On success this resets to page 1 and asks again with the new
                        // coordinates; a name missing from cityMap ends in the catch with no
                        // request.
                        currentCityCode = cityMap.get(city);
                        pageNo = 1;
                        presenter.getHotelList(currentCityCode, pageNo, 20, keyWord, mStar,
                                Util.formatDate("yyyy-MM-dd", startDayString),
                                Util.formatDate("yyyy-MM-dd", endDayString), position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        if (view.getId() == R.id.tv_hotel_price) {
            PopupHotel popupHotel = new PopupHotel(this);
            popupHotel.show(R.id.tv_hotel_price);
            popupHotel.setOnSelectListener(new PopupHotel.onSelectListener() {
                @Override
                public void OnSelectDate(String type, String selectPosition) {
                    // An empty selection clears the filter, and the button text goes back to its
                    // default label.
                    if (TextUtils.isEmpty(type)) {
                        tv_hotel_price.setText("星级");
                        mStar = "";
                    } else {
                        // The label is everything before the last "|", so type must contain one;
                        // the last character of selectPosition is dropped, so "3,4," would become
                        // "3,4".
                        String substring = type.substring(0, type.lastIndexOf("|"));
                        tv_hotel_price.setText(substring);
                        mStar = selectPosition.substring(0, selectPosition.length() - 1);
                    }
                }
            });
        }

        if (view.getId() == R.id.rl_hotel_day) {
            // The calendar opens on the current stay range.
            PopupCalendar popupHotel = new PopupCalendar(this, false, startDayString, endDayString);
            popupHotel.show(R.id.tv_over_day);
            popupHotel.setOnDateListener(new PopupCalendar.onDateListener() {
                @Override
                public void OnMultipleDate(Date first, Date last) {
                    // A fresh now is taken each time, so the "today" label stays right if the
                    // screen was opened on an earlier day.
                    Date toady = new Date();
                    startDayString = first;
                    endDayString = last;
                    showDate(toady, first, last);
                }

                @Override
                public void OnSingleDate(Date date) {
                    Log.e(TAG, "OnSingleDate:" + date);
                }
            });
        }

        if (view.getId() == R.id.button_select_hotel) {
            // The keyboard is hidden and the loading popup shown before a page-1 request; the
            // popup closes in callBackHotelList or callBackError.
            KeyBoardUtils.hiddenSoftInput(et_hotel_keyword);
            showLoading();
            keyWord = et_hotel_keyword.getText().toString();
            pageNo = 1;
            presenter.getHotelList(currentCityCode, pageNo, 20, keyWord, mStar,
                    Util.formatDate("yyyy-MM-dd", startDayString),
                    Util.formatDate("yyyy-MM-dd", endDayString), position);
        }
    }

    /**
     * Check-in and check-out show as MM/dd with weekday names, and the night count comes from
     * Util.differentDays. Check-in reads "今天" when its yyyy-MM-dd matches today's. Any exception
     * is caught, so the labels may be only partly updated.
     */
    public void showDate(Date toady, Date first, Date last) {
        try {
            String toadyTime = Util.formatDate("yyyy-MM-dd", toady);
            String selectTime = Util.formatDate("yyyy-MM-dd", first);
            Log.e(TAG, "OnMultipleDate:" + first + "," + last);
            String startDay = Util.formatDate("MM/dd", first);
            String startDayWeek = Util.dateToWeek(first);
            String overDayWeek = Util.dateToWeek(last);
            String overDay = Util.formatDate("MM/dd", last);
            Log.e(TAG, "startDay:" + startDay + ",startDayWeek:" + startDayWeek);
            Log.e(TAG, "overDay:" + overDay + ",overDayWeek:" + overDayWeek);
            tv_start_day.setText(startDay);
            if (TextUtils.equals(toadyTime, selectTime)) {
                tv_start_week.setText("今天");
            } else {
                tv_start_week.setText(startDayWeek);
            }
            tv_over_day.setText(overDay);
            tv_over_week.setText(overDayWeek);
            tv_total_day.setText("共" + Util.differentDays(first, last) + "晚");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBackCityData(List<HotelCity> cityBeans) {
        Log.e(TAG, "callBackCityData:" + cityBeans);
        // A null or empty city list leaves cityMap empty and starts no location lookup, so no
        // first request is sent and main_loading stays visible.
        if (cityBeans != null && cityBeans.size() > 0) {
            cityBeans.forEach(item -> {
                cityMap.put(item.getCityName(), item.getId());
            });
            AMapLocationHelper.getInstance(this).start(new AMapLocationHelper.OnLocationCallback() {
                @Override
                public void onCityInfo(String city, String address, String name, LatLng latLng, String aoiName) {
                    Log.e(TAG, "City:" + city + ",Longitude:" + latLng.longitude + ", Latitude:" + latLng.latitude + ", address:" + address);
                    // An empty city from location is ignored, leaving the list unrequested until
                    // the user acts.
                    if (!TextUtils.isEmpty(city)) {
                        currentCity = city.replace("市", "");
                        tv_hotel_city.setText(currentCity);
                        locationCity = currentCity;
                        locationAoiName = aoiName;
                        tv_hotel_city_aoi.setText(locationAoiName + "附近");
                        position = latLng.longitude + "," + latLng.latitude;
                        try {
                            currentCityCode = cityMap.get(city);
                            // pageNo is used as it stands, and it is 1 on the first load, so this
                            // reply fills an empty list.
                            presenter.getHotelList(currentCityCode, pageNo, 20, keyWord, mStar,
                                    Util.formatDate("yyyy-MM-dd", startDayString),
                                    Util.formatDate("yyyy-MM-dd", endDayString), position);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void callBackHotelList(List<HotelListBean> hotelListBeans) {
        // All loading indicators stop first, so they end even when the reply is null.
        hideLoading();
        main_loading.setVisibility(View.GONE);
        srl_scenic_main.finishLoadMore();
        srl_scenic_main.finishRefresh();
        if (hotelListBeans != null) {
            // Page 1 replaces the rows, and any later page appends to them; a null reply leaves
            // the list unchanged.
            if (pageNo == 1) {
                allHotelList.clear();
            }
            allHotelList.addAll(hotelListBeans);
            hotelListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void callBackHotelDetail(HotelDetail hotelDetail) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void callBackError(int code, String msg) {
        // Shows the server message and closes the loading popup.
        ToastUtils.get().shortToast(msg);
        hideLoading();
    }
}
