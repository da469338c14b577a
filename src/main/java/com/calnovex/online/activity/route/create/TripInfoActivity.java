/*
 * Lets the user fill in one place of a route day and publish the updated day. The form is
 * pre-filled from a map point passed in the intent, from an existing place entry, or from both.
 * The user picks a place type, adds title, text and image blocks, and picks carousel images. Each
 * picked image is uploaded through OssHelper on its own thread, after the presenter has been asked
 * for an upload token. On submit the form becomes a PlaceListBean that is added to or replaces an
 * entry in the day's place list. The screen closes once the presenter reports the publish through
 * callRouteStart.
 */
package com.calnovex.online.activity.route.create;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.util.EventBusHelper;
import com.calnovex.online.R;
import com.calnovex.online.adapter.PushRouteBannerAdapter;
import com.calnovex.online.adapter.RouteCustomAdapter;
import com.calnovex.online.bean.InfoListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.publishroute.MeRouteListBean;
import com.calnovex.online.bean.publishroute.PlaceListBean;
import com.calnovex.online.bean.publishroute.RouteDay;
import com.calnovex.online.bean.publishroute.RouteDraft;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;
import com.calnovex.online.contract.PublishRouteContract;
import com.calnovex.online.event.OnRouteEvent;
import com.calnovex.online.helper.OssHelper;
import com.calnovex.online.presenter.PublishRoutePresenter;
import com.calnovex.online.utils.GifSizeFilter;
import com.calnovex.online.utils.Glide4Engine;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupLoading;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as the presenter's view and handles its own touch and click events. bannerList, imageList,
 * pushImageList and customList are changed from both the UI thread and upload callbacks.
 */
public class TripInfoActivity extends BaseMVPActivity<PublishRoutePresenter> implements PublishRouteContract.View, View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "TripInfoActivity";

    /**
     * These request codes go to Matisse forResult and are matched in onActivityResult: 24 is the
     * carousel pick (up to nine images) and 25 is a single image for a custom block.
     */
    private static final int CODE_CHOOSE_BANNER = 24;
    private static final int CODE_CHOOSE_IMAGE = 25;
    private TextView tv_default_title;

    /**
     * The field has the same name as its class, so in expressions such as
     * PushRouteBannerAdapter.notifyDataSetChanged() the simple name resolves to this field,
     * because Java lets a variable obscure a type name.
     */
    private PushRouteBannerAdapter PushRouteBannerAdapter;

    CardView  rv_add_banner;
    private RecyclerView rv_push_route_banner;
    ImageView image_custom_title,image_custom_content,image_custom_image;
    private LinearLayout ll_trip_info_one;

    private ImageView image_default_black;
    private ImageView image_default_full;

    private RelativeLayout rl_trip_info_head;

    /**
     * Custom content blocks of the place: type 1 is added by the title button, type 2 by the
     * content button, and type 3 carries an uploaded image URL in its detail.
     */
    private List<InfoListBean> customList = new ArrayList<>();

    private RecyclerView rv_custom_content;
    private RouteCustomAdapter routeCustomAdapter;

    EditText et_address_name;
    EditText et_address;
    EditText et_time;
    EditText et_price;
    EditText et_telephone;
    EditText et_Introduction;
    EditText et_describe;

    Button button_push_enter;

    RadioGroup rg_strength;
    RadioButton rb_trip_scenic;
    RadioButton rb_trip_hotel;
    RadioButton rb_trip_food;
    RadioButton rb_trip_talk;

    /**
     * Intent data: poiItem is a picked map point, routeDay is the day being edited and replaces
     * this default instance in initView, and placeListBean is an existing place to edit.
     */
    PoiItem poiItem ;
    RouteDay routeDay = new RouteDay();
    PlaceListBean placeListBean;

    /**
     * Place type sent on submit: 1 scenic spot, 2 lodging, 3 food, 4 on the road, as set by the
     * radio group listener.
     */
    private int mTypeId = 1;

    /**
     * A value of -1 means submit appends a new place; any other value is the index in the day's
     * place list that submit overwrites.
     */
    private int indexNum = -1;

    /**
     * bannerList holds what the carousel shows: local paths just picked, or URLs loaded from
     * placeListBean. imageList is the queue of local paths still to upload, taken from its head.
     * pushImageList collects the uploaded URLs in upload order.
     */
    List<String> bannerList = new ArrayList<>();
    List<String> imageList = new ArrayList<>();
    List<String> pushImageList = new ArrayList<>();
    /**
     * Holds the activity only weakly, so queued messages do not keep a finished screen alive.
     */
    private MainHandler mHandler = new MainHandler(this);
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trip_info;
    }

    /**
     * The no-argument overload does nothing; all setup happens in the Bundle overload below.
     */
    @Override
    protected void initView() {

    }

    /**
     * Only the back arrow is handled as a click; the other controls use onTouch.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_default_black) {
            finish();
        }

    }
    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("完善信息");

        image_default_black =  findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);

        // Reads the intent extras under these keys; focusPosition defaults to -1, which selects
        // append mode.
        poiItem = getIntent().getParcelableExtra("poiItem");
        routeDay = (RouteDay) getIntent().getSerializableExtra("routeDay");
        placeListBean = (PlaceListBean) getIntent().getSerializableExtra("mPlaceListBean");
        indexNum = getIntent().getIntExtra("focusPosition", -1);
        Log.e(TAG, "poiItem:" + poiItem);
        rv_add_banner =  findViewById(R.id.rv_add_banner);

        rv_push_route_banner =  findViewById(R.id.rv_push_route_banner);

        rv_custom_content =  findViewById(R.id.rv_custom_content);

        image_custom_title =  findViewById(R.id.image_custom_title);
        image_custom_content =  findViewById(R.id.image_custom_content);
        image_custom_image =  findViewById(R.id.image_custom_image);

        ll_trip_info_one = findViewById(R.id.ll_trip_info_one);

        rg_strength = findViewById(R.id.rg_strength);
        rb_trip_scenic = findViewById(R.id.rb_trip_scenic);
        rb_trip_hotel = findViewById(R.id.rb_trip_hotel);
        rb_trip_food = findViewById(R.id.rb_trip_food);
        rb_trip_talk = findViewById(R.id.rb_trip_talk);

        image_custom_title.setOnTouchListener(this);
        image_custom_content.setOnTouchListener(this);
        image_custom_image.setOnTouchListener(this);
        // These controls, and later the submit button, act on ACTION_UP in onTouch instead of
        // click listeners.
        rv_add_banner.setOnTouchListener(this);

        rl_trip_info_head = findViewById(R.id.rl_trip_info_head);

        image_default_full =  findViewById(R.id.image_default_full);
        // Makes the status bar translucent over the header image and switches it to dark icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);

        // Keeps mTypeId in step with the checked button. Only type 4 hides ll_trip_info_one; the
        // other three show it again.
        rg_strength.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_trip_scenic: //景点
                        mTypeId = 1;
                        ll_trip_info_one.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_trip_hotel: //住宿
                        mTypeId = 2;
                        ll_trip_info_one.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_trip_food: //餐饮
                        mTypeId = 3;
                        ll_trip_info_one.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_trip_talk: //路上
                        mTypeId = 4;
                        ll_trip_info_one.setVisibility(View.GONE);
                        break;
                }
            }
        });

        et_address_name =  findViewById(R.id.et_address_name);
        et_address =  findViewById(R.id.et_address);
        et_time =  findViewById(R.id.et_time);
        et_price =  findViewById(R.id.et_price);
        et_telephone =  findViewById(R.id.et_telephone);

        et_describe =  findViewById(R.id.et_describe);
        et_Introduction =  findViewById(R.id.et_Introduction);
        // Fills name, address and phone from the map point.
        if(poiItem != null){
            //地点名称：
            et_address_name.setText(poiItem.getTitle());
            //地址：
            et_address.setText(poiItem.getSnippet());
            //联系电话
            et_telephone.setText(poiItem.getTel());
        }
        // Runs after the poiItem block, so when both extras are present these values win. For
        // example, the name comes from placeListBean rather than from the point's title.
        if(placeListBean != null){
            //地点名称：
            et_address_name.setText( placeListBean.getName());
            //地址：
            et_address.setText(placeListBean.getAddress());
            //联系电话
            et_telephone.setText(placeListBean.getTel());
            //建议游玩时间
            et_time.setText(placeListBean.getPlayTime());
            //消费参考价格
            et_price.setText(placeListBean.getPrice());
            //简洁描述
            et_describe.setText(placeListBean.getDescription());
            //推荐攻略
            et_Introduction.setText(placeListBean.getStrategy());
            // Any exception while copying the stored blocks or carousel images is swallowed, and
            // the form keeps whatever was copied before it.
            try {
                if(placeListBean.getInfoList() != null){
                    customList.addAll(placeListBean.getInfoList());
                }
                if(placeListBean.getCarouselImg() != null){
                    bannerList.addAll(placeListBean.getCarouselImg());
                }
            }catch (Exception e){

            }
            // clearCheck fires the listener with -1, which matches no case. The setChecked call
            // that follows then fires it again, so mTypeId and the visibility of ll_trip_info_one
            // match the stored type. A type outside 1 to 4 leaves nothing checked and mTypeId at
            // 1.
            rg_strength.clearCheck();
            if(placeListBean.getType() == 1){
                rb_trip_scenic.setChecked(true);
            }else if(placeListBean.getType() == 2){
                rb_trip_hotel.setChecked(true);
            }else if(placeListBean.getType() == 3){
                rb_trip_food.setChecked(true);
            }else if(placeListBean.getType() == 4){
                rb_trip_talk.setChecked(true);
            }
        }
        // Submit is handled in onTouch on ACTION_UP.
        button_push_enter =  findViewById(R.id.button_push_enter);
        button_push_enter.setOnTouchListener(this);

    }

    @Override
    protected PublishRoutePresenter createPresenter() {
        return new PublishRoutePresenter();
    }

    /**
     * Created on first use and reused for every upload and hide.
     */
    private PopupLoading mLoadingDialog;
    @Override
    public void showLoading() {
        // Shows the loading popup against the submit button only if it is not already showing, so
        // nested calls during queued uploads do not stack it. Exceptions are printed, not thrown.
        try{
            if(mLoadingDialog == null) {
                mLoadingDialog = new PopupLoading(this);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.id.button_push_enter);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try{
            // Safe to call before any show because of the null check; errors are printed.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds both list adapters over the same list objects that initView may have filled from
     * placeListBean.
     */
    @Override
    protected void initData() {
        super.initData();

        addBanner();

        initCustomAdapter();
    }

    /**
     * Shows the carousel images in a horizontal list. Tapping an item's control removes it.
     */
    private void addBanner() {

        PushRouteBannerAdapter = new PushRouteBannerAdapter(bannerList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_push_route_banner.setLayoutManager(linearLayoutManager);
        rv_push_route_banner.setAdapter(PushRouteBannerAdapter);

        PushRouteBannerAdapter.setPushRouteBannerListener(new PushRouteBannerAdapter.PushRouteBannerListener() {
            @Override
            public void onTypeFocus(int postion, boolean isHasFocus) {

            }

            @Override
            public void onTypeClick(int position) {
                Log.e(TAG,"postion:"+position);
                // This removes by adapter position and then redraws the whole list. An already
                // uploaded URL at the same position is dropped too; imageList is not changed.
                bannerList.remove(position);
                // pushImageList can be shorter than bannerList while uploads are still running or
                // after a failure, so it is only trimmed when it holds that position.
                if(position < pushImageList.size()){
                    pushImageList.remove(position);
                }
                PushRouteBannerAdapter.notifyDataSetChanged();

            }
        });
    }
    /**
     * Shows the custom blocks in a vertical list. Tapping an item's control removes the block at
     * that adapter position.
     */
    private void initCustomAdapter() {
        routeCustomAdapter = new RouteCustomAdapter(customList,this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_custom_content.setLayoutManager(linearLayoutManager);
        rv_custom_content.setAdapter(routeCustomAdapter);

        routeCustomAdapter.setRouteCustomListener(new RouteCustomAdapter.RouteCustomListener() {
            @Override
            public void onTypeFocus(int postion, boolean isHasFocus) {

            }

            @Override
            public void onTypeClick(int position) {
                Log.e(TAG,"postion:"+position);

                customList.remove(position);
                routeCustomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Acts only on ACTION_UP, but returns true for every event, so these views never get their own
     * touch handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_UP){
            if(v.getId() == R.id.image_custom_title){
                // Adds an empty title block (type 1) that the adapter lets the user fill in.
                InfoListBean bean = new InfoListBean();
                bean.setType(1);
                customList.add(bean);
                routeCustomAdapter.notifyDataSetChanged();
                return true;
            }
            if(v.getId() == R.id.image_custom_content){
                // Adds an empty text block (type 2).
                InfoListBean bean = new InfoListBean();
                bean.setType(2);
                customList.add(bean);
                routeCustomAdapter.notifyDataSetChanged();
                return true;
            }
            if(v.getId() == R.id.image_custom_image){
                // Picks one image. Its URL becomes a type 3 block only after PushCoverImg finishes
                // uploading it.
                choosePic(1,CODE_CHOOSE_IMAGE);
                return true;
            }
            if(v.getId() == R.id.rv_add_banner){
                // Picks up to nine carousel images; onActivityResult replaces the current carousel
                // with them.
                choosePic(9,CODE_CHOOSE_BANNER);
                return true;
            }
            if(v.getId() == R.id.button_push_enter){
                // Starts from the day's existing place list, or from a new list when the day has
                // none yet.
                List<PlaceListBean> placeListBeans = routeDay.getDay().getPlaceList();
                if(placeListBeans == null){
                    placeListBeans = new ArrayList<>();
                }
                PlaceListBean newPlaceListBean = new PlaceListBean();
                //详情地址：
                newPlaceListBean.setAddress(et_address.getText().toString());

                newPlaceListBean.setInfoList(customList);
                // Uploaded URLs take priority; otherwise the displayed list is sent. For example,
                // when editing a place with three stored carousel URLs and no new pick,
                // pushImageList is empty, so those three URLs carry over unchanged.
                if(pushImageList.size() > 0) {
                    newPlaceListBean.setCarouselImg(pushImageList);
                }else{
                    newPlaceListBean.setCarouselImg(bannerList);
                }
                //游玩建议时间
                newPlaceListBean.setPlayTime(et_time.getText().toString());
                //更多描述
                newPlaceListBean.setDescription(et_describe.getText().toString());
                //攻略
                newPlaceListBean.setStrategy(et_Introduction.getText().toString());
                //地点名
                newPlaceListBean.setName(et_address_name.getText().toString());
                // City and location start from the edited place so they survive an edit without a
                // new map point.
                if(placeListBean != null) {
                    newPlaceListBean.setCity(placeListBean.getCity());
                    newPlaceListBean.setLocation(placeListBean.getLocation());
                }
                // A map point overrides them. Its location is stored as longitude then latitude,
                // e.g. [120.1, 30.2].
                if(poiItem != null) {
                    //自动获取市区名称
                    newPlaceListBean.setCity(poiItem.getCityName());
                    if(poiItem.getLatLonPoint() != null){
                        Double[] location = {poiItem.getLatLonPoint().getLongitude(),poiItem.getLatLonPoint().getLatitude()};
                        newPlaceListBean.setLocation(Arrays.asList(location));
                    }
                }
                //消费参考价
                newPlaceListBean.setPrice(et_price.getText().toString());
                //联系电话
                newPlaceListBean.setTel(et_telephone.getText().toString());
                newPlaceListBean.setType(mTypeId);
                // If the day has two places and indexNum is -1, the new place goes in at index 2
                // and indexNum becomes 2. A second submit then replaces index 2 instead of adding
                // a duplicate.
                if(indexNum== -1){
                    placeListBeans.add(newPlaceListBean);
                    indexNum = placeListBeans.size() - 1;
                }else{
                    placeListBeans.set(indexNum,newPlaceListBean);
                }
                routeDay.getDay().setPlaceList(placeListBeans);
                Log.e(TAG,"routeDay:" + routeDay);
                // On success the presenter calls back callRouteStart, which closes this screen.
                presenter.publishRouteDay(routeDay);
                return true;
            }
        }


        return true;
    }

    /**
     * The second argument is used as the request code, not a result code. An upload token is
     * requested first, so callBackToken can initialise OssHelper while the user picks. The picker
     * accepts all media types and camera capture through the app's file provider. It filters GIFs
     * through GifSizeFilter(320, 320, 5 * K * K) and allows originals with a maximum size setting
     * of 10.
     */
    private void choosePic(int maxSelectable,int resultCode) {
        presenter.getOSSToken();
        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, "com.calnovex.online.fileprovider"))
                .maxSelectable(maxSelectable)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.mm_120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)
                .maxOriginalSize(10)
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(resultCode);

    }

    /**
     * Uploads the queued carousel images one at a time. Each success appends the URL, drops the
     * head of imageList and calls this method again. Once the queue is empty the loading popup is
     * hidden. With three picked paths this runs four times, and pushImageList ends with three URLs
     * in the same order as bannerList.
     */
    public void PushCarouselImg(){
        if(imageList.size() == 0) {
            runOnUiThread(() -> {
                hideLoading();
            });
            return;
        }
        // The upload name is the last path segment, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg".
        final String[] printName = imageList.get(0).split("/");
        final String name = printName[printName.length - 1];
        Log.e(TAG, name);
        runOnUiThread(this::showLoading);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //这里需要注意，OssHelper 的initOss()必须在使用前调用
                OssHelper.upLoadAsyn(name, imageList.get(0),
                        new OssHelper.onCallBack() {
                            @Override
                            public void onProgress(long currentSize, long totalSize) {

                            }

                            @Override
                            public void onSuccess(String imgUrl) {
                                Log.e(TAG, "upLoadAsyn: onSuccess:" + imgUrl);
                                pushImageList.add(imgUrl);
                                imageList.remove(0);
                                PushCarouselImg();
                            }

                            @Override
                            public void onFailure() {
                                // One failure drops the whole displayed banner selection and the
                                // URLs already uploaded, so submit does not use them.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        bannerList.clear();
                                        pushImageList.clear();
                                        hideLoading();
                                        ToastUtils.get().shortToast("图片上传错误");
                                        PushRouteBannerAdapter.notifyDataSetChanged();
                                    }
                                });
                                Log.e(TAG, "upLoadAsyn: onFailure");
                            }
                        }, "route/");
            }
        }).start();
    }

    /**
     * Both branches act only on RESULT_OK, so a cancelled picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_CHOOSE_BANNER && resultCode == RESULT_OK) {
            List<String> lists = Matisse.obtainPathResult(data);
            if(lists != null) {
                // A new carousel pick replaces everything: the display list, the upload queue and
                // any URLs already uploaded. Then the sequential upload starts.
                bannerList.clear();
                bannerList.addAll(lists);
                imageList.clear();
                imageList.addAll(lists);
                pushImageList.clear();
                PushCarouselImg();
                PushRouteBannerAdapter.notifyDataSetChanged();
            }
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
        if (requestCode == CODE_CHOOSE_IMAGE && resultCode == RESULT_OK) {
            List<String> lists = Matisse.obtainPathResult(data);
            if(lists != null) {
                // Only the first path is used, matching the single-image limit set in choosePic.
                PushCoverImg(lists.get(0));
            }
        }
    }

    /**
     * Uploads one image and, on success, appends a type 3 block whose detail is the returned URL.
     * On failure it hides the popup and shows a toast, leaving the blocks unchanged.
     */
    public void PushCoverImg(final String imgpath){
        Log.e(TAG,"imageList:" + imageList);
        final String[] printName = imgpath.split("/");
        final String name = printName[printName.length - 1];
        Log.e(TAG, name);
        runOnUiThread(() -> {
            showLoading();
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                //这里需要注意，OssHelper 的initOss()必须在使用前调用
                OssHelper.upLoadAsyn(name, imgpath,
                        new OssHelper.onCallBack() {
                            @Override
                            public void onProgress(long currentSize, long totalSize) {

                            }

                            @Override
                            public void onSuccess(String imgUrl) {
                                Log.e(TAG, "upLoadAsyn: onSuccess:" + imgUrl);

                                InfoListBean bean = new InfoListBean();
                                bean.setType(3);
                                bean.setDetail(imgUrl);
                                // The list is changed on the UI thread and the adapter is refreshed
                                // in the same step, because this callback may not run on it.
                                runOnUiThread(() -> {
                                    customList.add(bean);
                                    routeCustomAdapter.notifyDataSetChanged();
                                    // Posts MSG_UPDARE, whose handler runs one more
                                    // notifyDataSetChanged on the custom list after this one.
                                    mHandler.sendEmptyMessage(mHandler.MSG_UPDARE);
                                    hideLoading();
                                });

                            }

                            @Override
                            public void onFailure() {
                                runOnUiThread(() -> {
                                    hideLoading();
                                    ToastUtils.get().shortToast("图片上传错误");
                                });
                                Log.e(TAG, "upLoadAsyn: onFailure");
                            }
                        }, "route/");
            }
        }).start();
    }

    /**
     * 上传前要初始化 OSSClient，这是使用OSS的关键所在。
     *
     * @param ossBean
     */
    @Override
    public void callBackToken(OssBean ossBean) {
        Log.e(TAG, "callBackToken:" + ossBean);
        // Passes the key id, secret and security token from the presenter's reply to
        // OssHelper.initOss on a background thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //这里需要注意，OssHelper 的initOss()必须在使用前调用
                OssHelper.initOss(TripInfoActivity.this,
                        ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
            }
        }).start();
    }

    /**
     * The draft, delete and list callbacks of the contract are not used on this screen and do
     * nothing.
     */
    @Override
    public void callRouteDraft(List<RouteDraft> routeDrafts) {

    }

    @Override
    public void callRouteStart(String rid) {
        // Runs after publishRouteDay succeeds. It posts an OnRouteEvent carrying the updated
        // routeDay through EventBusHelper, then closes the screen.
        Log.e(TAG,"----------callRouteStart----------");
        EventBusHelper.post(new OnRouteEvent(routeDay));
        finish();
    }

    @Override
    public void callDeleteDraft(int position) {

    }

    @Override
    public void callDraftDetail(RouteDraftDetail routeDraftDetail) {

    }

    @Override
    public void callDeleteDay() {

    }

    @Override
    public void callMeRouteList(List<MeRouteListBean> meRouteListBeanList) {

    }

    @Override
    public void callDeleteRoute() { }

    /**
     * 通过一个内部类Handler来进行UI刷新的处理，通过
     * 弱引用的方式来引用Activity,避免内存泄漏
     */
    private static class MainHandler extends Handler {
        /**
         * Message code for refreshing the custom block list; it is sent from PushCoverImg.
         */
        final int MSG_UPDARE = 530;
        WeakReference<TripInfoActivity> weakReference;

        public MainHandler(TripInfoActivity mainActivity) {
            weakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            // The reference is null once the activity has been collected, and the message is then
            // ignored.
            TripInfoActivity mainActivity = weakReference.get();
            if (mainActivity != null) {
                switch (msg.what) {
                    case MSG_UPDARE:
                        mainActivity.routeCustomAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
