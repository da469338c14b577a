/*
 * Collects the inputs for automatic trip planning: start and end places, must-play spots, theme
 * labels, pace, hotel level and number of days. The start, end and must-play picks come back from
 * SelectPointActivity through onActivityResult and are told apart by three request codes. Radio
 * groups, the theme adapter callback and the day popup write directly into fields. The create
 * button checks that both endpoints are set, copies the fields into an AutoRouteBean and passes it
 * to the presenter. callRouteAuto then opens the map screen with the returned id and closes this
 * one, while callError shows the message as a toast.
 */
package com.calnovex.online.activity.route.create;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.activity.SelectPointActivity;
import com.calnovex.online.activity.route.ItineraryMapMainActivity;
import com.calnovex.online.adapter.MustPlayAdapter;
import com.calnovex.online.adapter.ThemeAdapter;
import com.calnovex.online.bean.AutoRouteBean;
import com.calnovex.online.bean.ScenicSpotBean;
import com.calnovex.online.contract.AutoRouteContract;
import com.calnovex.online.presenter.AutoRoutePresenter;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupDayTime;
import com.calnovex.online.widget.PopupLoading;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 自动规划行程
 */
public class ShowItineraryActivity extends BaseMVPActivity<AutoRoutePresenter> implements AutoRouteContract.View,View.OnClickListener {

    private static final String TAG = "ShowItineraryActivity";
    /**
     * Request code for the end-point pick. onActivityResult routes on this code, RESULT_CODE_START
     * and RESULT_CODE_PLAY, so the three values must stay distinct.
     */
    private static final int RESULT_CODE_END = 801;
    /**
     * 头部布局
     */
    private RelativeLayout rl_itinerary_head;
    private ImageView image_me_back;
    /**
     * 地点添加-起点
     */
    private TextView et_start_address;
    /**
     * 地点添加-终点
     */
    private TextView et_arrive_address;
    /**
     * 地点更换
     */
    private ImageView image_address_transform;
    /**
     * 添加必玩景点
     */
    private CardView add_play_address;
    /**
     * 必玩地点列表
     */
    private RecyclerView rv_auto_route_banner;
    /**
     * 主题风格列表
     */
    private RecyclerView hsv_theme;
    /**
     * 旅游强度
     */
    private RadioGroup rg_strength;
    /**
     * 酒店级别
     */
    private RadioGroup rg_hotel;
    /**
     * 开始规划旅游
     */
    private Button button_create_itinerary;
    private TextView tv_spinner_day;
    private LinearLayout rl_spinner;
    private PopupLoading mLoadingDialog;

    /**
     * Chosen departure place. It is null until picked, and the create button refuses to submit
     * while it or endPoiItem is null.
     */
    private PoiItem startPoiItem;
    /**
     * Chosen arrival place. It is set from the pick result or by the swap button.
     */
    private PoiItem endPoiItem;
    //旅游强度
    private int strength =1;
    //酒店级别
    private int hotelLevel=2;
    //旅游天数
    private int playDayNum = 3;
    //主题标签列表
    private List<String> labelList = new ArrayList<>();
    //提交给后台的标签
    private List<String> pushLabelList = new ArrayList<>();
    //获取必玩景点的code
    private static final int RESULT_CODE_PLAY = 1110;
    private static final int RESULT_CODE_START = 291;
    /**
     * Adapter over mustPlayList. It is notified after every add from onActivityResult and every
     * removal on a card tap.
     */
    private MustPlayAdapter mustPlayAdapter;
    /**
     * Adapter over the four fixed theme labels. It reports the selection as an index-to-boolean
     * map.
     */
    private ThemeAdapter themeAdapter;
    //必玩景点列表
    private List<ScenicSpotBean> mustPlayList = new ArrayList<>();
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_itinerary_planning;
    }

    @Override
    protected void initView() {

    }
    @Override
    protected void initData() {
        super.initData();
        initRV();
        initMustPlayAdapter();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        rl_itinerary_head = findViewById(R.id.rl_itinerary_head);
        StatusBarUtil.setTranslucentForImageView(this, 0, rl_itinerary_head);
        StatusBarUtil.setLightMode(this);

        button_create_itinerary = findViewById(R.id.button_create_itinerary);

        tv_spinner_day = findViewById(R.id.tv_spinner_day);
        // Shows the default of 3 days before the popup is ever used.
        tv_spinner_day.setText(String.valueOf(playDayNum));
        
        rl_spinner = findViewById(R.id.rl_spinner);
        et_start_address = findViewById(R.id.et_start_address);
        et_arrive_address = findViewById(R.id.et_arrive_address);
        add_play_address = findViewById(R.id.add_play_address);
        image_address_transform = findViewById(R.id.image_address_transform);
        rv_auto_route_banner = findViewById(R.id.rv_auto_route_banner);
        image_me_back = findViewById(R.id.image_me_back);
        image_me_back.setOnClickListener(this);

        hsv_theme = findViewById(R.id.hsv_theme);
        rg_strength = findViewById(R.id.rg_strength);
        // Maps the checked button to strength 1, 2 or 3. Any other id leaves the current value
        // unchanged.
        rg_strength.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id){
                    case R.id.rb_relaxed:
                        strength=1;
                        break;
                    case R.id.rb_comfort:
                        strength=2;
                        break;
                    case R.id.rb_compact:
                        strength =3;
                        break;
                }
            }
        });
        rg_hotel  = findViewById(R.id.rg_hotel);
        // Maps the checked button to hotel level 2 for economy or 3 to 5 for the star buttons,
        // with 2 as the starting value. Unknown ids change nothing.
        rg_hotel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id){
                    case R.id.rv_economics:
                        hotelLevel = 2;
                        break;
                    case R.id.rb_three_stars:
                        hotelLevel=3;
                        break;
                    case R.id.rb_four_stars:
                        hotelLevel =4;
                        break;
                    case R.id.rb_five_stars:
                        hotelLevel=5;
                        break;
                }
            }
        });
        button_create_itinerary.setOnClickListener(this);
        rl_spinner.setOnClickListener(this);
        et_start_address.setOnClickListener(this);
        et_arrive_address.setOnClickListener(this);
        add_play_address.setOnClickListener(this);
        image_address_transform.setOnClickListener(this);
    }

    private void initMustPlayAdapter() {
        mustPlayAdapter = new MustPlayAdapter(mustPlayList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_auto_route_banner.setLayoutManager(linearLayoutManager);
        rv_auto_route_banner.setAdapter(mustPlayAdapter);
        mustPlayAdapter.setPushRouteBannerListener(new MustPlayAdapter.PushRouteBannerListener() {
            @Override
            public void onTypeClick(int postion) {
                Log.e(TAG, "postion:"+postion );
                // Tapping a must-play card removes it. A full refresh keeps the positions of the
                // later cards consistent with the list.
                mustPlayList.remove(postion);
                mustPlayAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTypeFocus(int postion, boolean isFocus) {
            }
        });
    }

    private void initRV() {
        labelList.clear();
        // The position of each label in this list is the key the adapter uses in selectMap.
        labelList.add("自然风光");
        labelList.add("畅玩乐园");
        labelList.add("名胜人文");
        labelList.add("休闲娱乐");
        themeAdapter = new ThemeAdapter(labelList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        hsv_theme.setLayoutManager(linearLayoutManager);
        hsv_theme.setAdapter(themeAdapter);
        themeAdapter.setMeListener(new ThemeAdapter.MeListener() {
            @Override
            public void onTypeClick(HashMap<Integer, Boolean> selectMap) {
                // Rebuilds the submitted labels from scratch on every tap. For each label index, a
                // missing key makes get return null, the unboxing throws, and the catch leaves
                // setOne false. For example, with selectMap {0:true, 2:false} only the label at
                // index 0 is sent.
                pushLabelList.clear();
                boolean setOne;
                for (int i = 0; i < labelList.size(); i++) {
                    setOne = false;
                    try {
                        setOne = selectMap.get(i);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    if (setOne) {
                        pushLabelList.add(labelList.get(i));
                    }
                }
            }

            @Override
            public void onTypeFocus(int postion, boolean isFocus) {
            }
        });
    }

    @Override
    protected AutoRoutePresenter createPresenter() {
        return new AutoRoutePresenter();
    }


    @Override
    public void callRouteAuto(String userRouteId) {
        // Passes the server's route id as "userRouteId" and finishes, so pressing back from the
        // map does not return to this form.
        Intent intent = new Intent(this, ItineraryMapMainActivity.class);
        intent.putExtra("userRouteId", userRouteId);
        startActivity(intent);
        finish();
    }

    @Override
    public void callError(int errorCode, String errorInfo) {
        ToastUtils.get().shortToast(errorInfo);
    }

    /**
     * 显示加载框
     */
    @Override
    public void showLoading() {
        // The dialog is created once and reused. The isShowing check avoids showing it again while
        // it is already up.
        if (mLoadingDialog == null) {
            mLoadingDialog = new PopupLoading(this);
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show(R.id.button_create_itinerary);
        }
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * 获取选择的地点
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch also requires RESULT_OK, so a cancelled pick keeps the previous selection
        // and label.
        if (requestCode == RESULT_CODE_START && resultCode == RESULT_OK) {
            startPoiItem = data.getParcelableExtra("poiItem");
            if (startPoiItem!=null){
                et_start_address.setText(startPoiItem.getTitle());
            }
        }
        else if (requestCode == RESULT_CODE_END && resultCode == RESULT_OK) {
            endPoiItem = data.getParcelableExtra("poiItem");
            if (endPoiItem!=null){
                et_arrive_address.setText(endPoiItem.getTitle());
            }
        }
        else if (requestCode == RESULT_CODE_PLAY && resultCode == RESULT_OK) {
            // The must-play result arrives under "mScenicSpotBean" and is always appended, so
            // picking the same spot twice adds it twice.
            ScenicSpotBean tempPoiItem = data.getParcelableExtra("mScenicSpotBean");
            if (tempPoiItem!=null){
                mustPlayList.add(tempPoiItem);
                mustPlayAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Dispatches on the clicked view's id. Each id matches at most one branch, so the order of the
     * if blocks does not matter.
     */
    @Override
    public void onClick(View v) {
         //返回按钮
        if (R.id.image_me_back==v.getId()){
         finish();
        }
        //    规划旅游行程 自动获取信息
        if (R.id.button_create_itinerary == v.getId()) {
            // Only the two endpoints are required. Must-play spots and themes may be empty.
            if(startPoiItem==null||endPoiItem==null) {
                ToastUtils.get().shortToast("出发达到地点不能为空！");
                return;
            }
            // Only each spot's location and suggested play time are sent, not the whole
            // ScenicSpotBean.
            List<AutoRouteBean.MustPlayListBean> pushMustPlayList = new ArrayList<>();
            AutoRouteBean.MustPlayListBean mustPlayListBean;
            for (ScenicSpotBean scenicSpotBean:mustPlayList){
                mustPlayListBean = new AutoRouteBean.MustPlayListBean();
                mustPlayListBean.setLocation(scenicSpotBean.getLocation());
                mustPlayListBean.setPlayTimeSuggest(scenicSpotBean.getPlayTimeSuggest());
                pushMustPlayList.add(mustPlayListBean);
            }
            AutoRouteBean autoRouteBean = new AutoRouteBean();
            autoRouteBean.setStrength(strength);
            autoRouteBean.setHotelLevel(hotelLevel);
            autoRouteBean.setThemeList(pushLabelList);
            autoRouteBean.setMustPlayList(pushMustPlayList);
            // A day count of 0 means the "任意" choice from the popup, so the count is left unset on
            // the bean.
            if (playDayNum!=0) {
                autoRouteBean.setPlayDayNum(playDayNum);
            }
            // Coordinates are packed as [longitude, latitude]. For example, latitude 30.5 and
            // longitude 114.3 become [114.3, 30.5]; the start point below uses the same order.
            Double[] endDouble = {endPoiItem.getLatLonPoint().getLongitude(),endPoiItem.getLatLonPoint().getLatitude()};
            autoRouteBean.setEnd(endPoiItem.getTitle());
            autoRouteBean.setEndLoc(Arrays.asList(endDouble));
            Double[] startDouble = {startPoiItem.getLatLonPoint().getLongitude(),startPoiItem.getLatLonPoint().getLatitude()};
            autoRouteBean.setOutset(startPoiItem.getTitle());
            autoRouteBean.setOutsetLoc(Arrays.asList(startDouble));
            Log.e(TAG, "autoRouteBean:"+autoRouteBean );
            presenter.publishAutoRoute(autoRouteBean);
        }
        //地点添加-起点
        if (R.id.et_start_address == v.getId()) {
            Intent intent = new Intent(this,SelectPointActivity.class);
            startActivityForResult(intent, RESULT_CODE_START);
        }
        //地点添加-终点
        if (R.id.et_arrive_address == v.getId()) {
            Intent intent = new Intent(this,SelectPointActivity.class);
            startActivityForResult(intent, RESULT_CODE_END);
        }
        //添加必玩景点
        if (R.id.add_play_address == v.getId()) {
            Intent intent = new Intent(this,SelectPointActivity.class);
            // Flags this pick with isPlayAddress=true and uses RESULT_CODE_PLAY, whose result is
            // read as a ScenicSpotBean rather than a PoiItem.
            intent.putExtra("isPlayAddress",true);
            startActivityForResult(intent, RESULT_CODE_PLAY);
        }
        //地点更换
        if (R.id.image_address_transform == v.getId()) {
            // Swaps the endpoints through temporaries. For example, start A and end B become start
            // B and end A, and a label is rewritten only when its new value is non-null.
            PoiItem tempStart = endPoiItem;
            PoiItem tempEnd = startPoiItem;

            if (tempStart!=null) {
                et_start_address.setText(tempStart.getTitle());
            }
            if (tempEnd!=null) {
                et_arrive_address.setText(tempEnd.getTitle());
            }
            startPoiItem = tempStart;
            endPoiItem = tempEnd;
        }

        //选择规划时间 设置规划时间
        if (R.id.rl_spinner == v.getId()) {
            // Creates a new popup on every tap. The selected day count goes to playDayNum, where 0
            // is displayed as "任意" and later omitted from the request.
            PopupDayTime popupDayTime = new PopupDayTime(this);
            popupDayTime.show(R.id.rl_spinner,true);
            popupDayTime.setOnDateListener(new PopupDayTime.onDateListener() {
                @Override
                public void OnSelectDate(int dayNum) {
                    playDayNum = dayNum;
                    Log.e(TAG, "playDayNum:"+playDayNum );
                    if (playDayNum==0){
                        tv_spinner_day.setText("任意");
                    }else {
                        tv_spinner_day.setText(String.valueOf(playDayNum));
                    }
                }
            });
        }
    }
}
