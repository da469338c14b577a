/*
 * Lets the user compose an event and hands it to EventDetailsActivity for the next step. Images
 * picked through Matisse are shown as a horizontal banner and uploaded one at a time through
 * OssHelper on background threads. The preview paths (bannerList), the upload queue (imageList)
 * and the returned keys (pushImageList) are shared between the UI thread and upload callbacks, and
 * are changed while holding the lock on imageList. uploadRound lets callbacks from an earlier pick
 * be ignored. Touches on the banner card, date row, day-count row and next button are handled in
 * onTouch. The next button validates the form, derives the end date and passes a
 * PublishHotActivity on.
 */
package com.calnovex.online.activity.event;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.PushRouteBannerAdapter;
import com.calnovex.online.bean.HotActivityDetailsBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.PublishHotActivity;
import com.calnovex.online.contract.ActivityContract;
import com.calnovex.online.helper.OssHelper;
import com.calnovex.online.presenter.ActivityPresenter;
import com.calnovex.online.utils.GifSizeFilter;
import com.calnovex.online.utils.Glide4Engine;
import com.calnovex.online.utils.KeyBoardUtils;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupCalendar;
import com.calnovex.online.widget.PopupDayTime;
import com.calnovex.online.widget.PopupLoading;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.listener.OnCheckedListener;
import com.zhihu.matisse.listener.OnSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * Acts as its own click listener for the back arrow and its own touch listener for every other
 * control, dispatching on view id.
 */
public class PublishEventActivity extends BaseMVPActivity<ActivityPresenter> implements ActivityContract.View, View.OnTouchListener, View.OnClickListener {

    private static final String TAG = "PublishEventActivity";
    private ImageView image_default_full;
    private TextView tv_default_title;
    private ImageView image_default_black;
    private CardView rv_add_banner;
    private TextView tv_title_num;
    /**
     * Request code passed to Matisse by choosePic and matched in onActivityResult to take the
     * picked image paths.
     */
    private static final int CODE_CHOOSE_BANNER = 24;
    /**
     * Request code whose result carries a "poiItem" extra, from which the destination title and
     * coordinates are read.
     */
    private static final int RESULT_CODE_END = 801;
    private RecyclerView rv_push_route_banner;
    private Button button_push_next;

    private EditText et_title;
    private EditText et_content;
    private EditText et_address;
    private LinearLayout ll_route_date;
    private TextView et_date;
    private EditText et_people_num;
    private EditText et_mileage;
    private TextView et_day_num;

    /**
     * startDate starts as the current time in initView and is replaced by a single date picked in
     * the calendar popup; endDate is set only when the next button is pressed.
     */
    Date startDate;
    Date endDate;

    /**
     * Default trip length shown in et_day_num; the next button parses the day count back from that
     * label's text, not from this field.
     */
    private int playDayNum = 3;
    private LinearLayout ll_route_address;
    private LinearLayout ll_route_day_num;
    private PopupLoading mLoadingDialog;
    private PushRouteBannerAdapter pushRouteBannerAdapter;
    /**
     * Local paths shown as thumbnails; the adapter holds this same list instance, so it must be
     * changed in place and then notified.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * Queue of local paths not yet uploaded; the head is always the image being uploaded, and the
     * next button refuses to continue while it is non-empty.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * Keys returned by successful uploads, in upload order; banner positions are taken to list
     * these first and then the still-queued paths.
     */
    private List<String> pushImageList = new ArrayList<>();
    /**
     * Incremented once per new pick while holding the lock; each upload captures it so late
     * callbacks from an older pick see a different value and return.
     */
    private volatile int uploadRound;
    private PoiItem endPoiItem;
    /**
     * Holds longitude first, then latitude, as built in onActivityResult.
     */
    private Double[] endDouble;
    private PublishHotActivity publishHotActivity;

    private RelativeLayout rl_publish_event_head;
    String endDataString = null;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_event;
    }

    /**
     * Empty overload; all view setup is done in initView(Bundle).
     */
    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View v) {
        // Only the back arrow uses a click listener; it closes the screen.
        if (v.getId() == R.id.image_default_black) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        image_default_full = findViewById(R.id.image_default_full);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("发布活动");
        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        rv_add_banner = findViewById(R.id.rv_add_banner);
        tv_title_num = findViewById(R.id.tv_title_num);
        button_push_next = findViewById(R.id.button_push_next);
        ll_route_address = findViewById(R.id.ll_route_address);
        ll_route_day_num = findViewById(R.id.ll_route_day_num);
        // These views use touch listeners, and onTouch acts only on ACTION_UP.
        rv_add_banner.setOnTouchListener(this);
        button_push_next.setOnTouchListener(this);
        ll_route_day_num.setOnTouchListener(this);
        rv_push_route_banner = findViewById(R.id.rv_push_route_banner);
        rl_publish_event_head = findViewById(R.id.rl_publish_event_head);
        // Makes the status bar translucent with image_default_full laid out beneath it at alpha 0,
        // and switches the status bar to light mode.
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);

        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        et_address = findViewById(R.id.et_address);
        ll_route_date = findViewById(R.id.ll_route_date);
        ll_route_date.setOnTouchListener(this);
        et_date = findViewById(R.id.et_date);
        et_people_num = findViewById(R.id.et_people_num);
        et_mileage = findViewById(R.id.et_mileage);
        et_day_num = findViewById(R.id.et_day_num);
        // Seeds the labels so the form shows the default day count and today's date before either
        // popup is used.
        et_day_num.setText(String.valueOf(playDayNum));
        startDate = new Date();
        et_date.setText(getDateStr(startDate, null));

        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String context = s.toString();
                // The counter is the character count over 30, e.g. a 12-character title shows
                // "12/30"; when the field is emptied the check skips the update, so the last count
                // stays shown.
                if (!TextUtils.isEmpty(context)) {
                    tv_title_num.setText(String.format("%s/30", context.length()));
                }
            }
        });

        et_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action hides the keyboard; returning false leaves the editor's own
                // handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    KeyBoardUtils.hiddenSoftInput(PublishEventActivity.this);
                }
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // The banner list is wired after the base class has set up data, with empty lists until
        // the first pick.
        addBanner();
    }

    private void addBanner() {

        pushRouteBannerAdapter = new PushRouteBannerAdapter(bannerList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_push_route_banner.setLayoutManager(linearLayoutManager);
        rv_push_route_banner.setAdapter(pushRouteBannerAdapter);
        // Taps on a thumbnail's delete target arrive here with the adapter position.
        pushRouteBannerAdapter.setPushRouteBannerListener(new PushRouteBannerAdapter.PushRouteBannerListener() {
            @Override
            public void onTypeClick(int postion) {
                Log.e(TAG, "postion:" + postion);
                // Removing a thumbnail also drops its uploaded key, or its queued path if it has
                // not been uploaded yet.
                synchronized (imageList) {
                    // Worked example: with 2 uploaded keys and 1 queued path, position 1 removes
                    // pushImageList index 1, while position 2 removes imageList index 2 - 2 = 0.
                    bannerList.remove(postion);
                    if (postion < pushImageList.size()) {
                        pushImageList.remove(postion);
                    } else {
                        imageList.remove(postion - pushImageList.size());
                    }
                }
                // Notified after the lock is released; the callback runs on the UI thread, as
                // adapter updates require.
                pushRouteBannerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTypeFocus(int postion, boolean focus) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_CHOOSE_BANNER && resultCode == RESULT_OK) {
            // Matisse returns local file paths for the picked items.
            List<String> lists = Matisse.obtainPathResult(data);
            if (lists != null) {
                // A new pick replaces the banner preview and both upload lists, and uploads begin
                // at once. Callbacks still due from an earlier pick are ignored.
                synchronized (imageList) {
                    uploadRound++;
                    bannerList.clear();
                    bannerList.addAll(lists);
                    imageList.clear();
                    pushImageList.clear();
                    imageList.addAll(lists);
                }
                // The preview is refreshed first, then the upload chain starts from the head of
                // the new queue.
                pushRouteBannerAdapter.notifyDataSetChanged();
                PushImage();
            }
            // Logs whether the user ticked the original-size option in the picker.
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        } else if (requestCode == RESULT_CODE_END && resultCode == RESULT_OK) {
            endPoiItem = data.getParcelableExtra("poiItem");
            if (endPoiItem != null) {
                et_address.setText(endPoiItem.getTitle());
                // The coordinates are copied from the item's LatLonPoint, longitude before
                // latitude.
                endDouble = new Double[]{endPoiItem.getLatLonPoint().getLongitude(), endPoiItem.getLatLonPoint().getLatitude()};
            }
        }
    }

    // Uploads the queued images one at a time; each success dequeues the head and continues.
    public void PushImage() {
        // Captured before any work so every callback of this upload compares against the pick that
        // started it.
        final int round = uploadRound;
        // An empty queue ends the chain: this is reached after the last success as well as when
        // nothing was queued.
        if (imageList.size() == 0) {
            runOnUiThread(() -> hideLoading());
            return;
        }
        String imagePath = imageList.get(0);
        // The object name is the last path segment, e.g. "/sdcard/DCIM/a.jpg" gives "a.jpg".
        String[] stt = imagePath.split("/");
        String name = stt[stt.length - 1];
        Log.e(TAG, name);
        // PushImage is re-entered from the upload callback's thread, so the dialog is shown on the
        // UI thread.
        runOnUiThread(() -> {
            showLoading();
        });
        // Each image gets its own thread; the next one is started only from the success callback,
        // so uploads never overlap.
        new Thread(new Runnable() {
            @Override
            public void run() {

                OssHelper.upLoadAsyn(name, imagePath, new OssHelper.onCallBack() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        Log.e(TAG, "upLoadAsyn: onSuccess:" + s);
                        synchronized (imageList) {
                            if (round != uploadRound) {
                                return;
                            }
                            // Removal is by value, so if the thumbnail was deleted while
                            // uploading, its path is gone and the returned key is not added.
                            if (imageList.remove(imagePath)) {
                                pushImageList.add(s);
                            }
                        }
                        // Called after the lock is released; the next call reads the new head of
                        // the queue or ends the chain.
                        PushImage();
                    }

                    @Override
                    public void onFailure() {
                        // On failure the preview and both upload lists are cleared, so the next
                        // pick starts afresh.
                        synchronized (imageList) {
                            if (round != uploadRound) {
                                return;
                            }
                            bannerList.clear();
                            imageList.clear();
                            pushImageList.clear();
                        }
                        // The toast, dialog and adapter refresh must run on the UI thread, since
                        // this callback may not.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoading();
                                ToastUtils.get().shortToast("图片上传错误");
                                pushRouteBannerAdapter.notifyDataSetChanged();
                            }
                        });
                        Log.e(TAG, "upLoadAsyn: onFailure");
                    }
                }, "event/");

            }
        }).start();

    }

    @Override
    protected ActivityPresenter createPresenter() {
        // The presenter built here is the one choosePic asks for an OSS token.
        return new ActivityPresenter();
    }

    @Override
    public void showLoading() {
        try {
            // The dialog is created lazily on first use and reused; it is shown only if not
            // already showing, anchored to the next button's view.
            if (mLoadingDialog == null) {
                mLoadingDialog = new PopupLoading(this);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.id.button_push_next);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Dismissing is skipped if the dialog was never created, which happens when an empty
            // pick ends the chain at once.
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Only the finger-up event triggers an action; every event returns true, so these views
        // consume their whole touch stream.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.rv_add_banner) {
                // Allows up to 9 items per pick; each new pick replaces the previous set.
                choosePic(9, CODE_CHOOSE_BANNER);
                return true;
            } else if (v.getId() == R.id.button_push_next) {

                // The day count comes from the label, which is only ever set from playDayNum, so
                // it holds digits.
                int day = Integer.parseInt(et_day_num.getText().toString());
                String peopleNum = et_people_num.getText().toString();
                String title = et_title.getText().toString();
                String summary = et_content.getText().toString();
                String address = et_address.getText().toString();
                String mileage = et_mileage.getText().toString();
                // Checks run in order title, summary, destination, people count; the first empty
                // field shows its toast and stops. Mileage is not checked.
                if (TextUtils.isEmpty(title)) {
                    ToastUtils.get().shortToast("活动主题不能为空！");
                    return true;
                }
                if (TextUtils.isEmpty(summary)) {
                    ToastUtils.get().shortToast("活动简介不能为空！");
                    return true;
                }
                if (TextUtils.isEmpty(address)) {
                    ToastUtils.get().shortToast("目的地不能为空！");
                    return true;
                }
                if (TextUtils.isEmpty(peopleNum)) {
                    ToastUtils.get().shortToast("活动人数不能为空！");
                    return true;
                }
                // Blocks until every queued image has uploaded, so the key list passed on is
                // complete.
                if (!imageList.isEmpty()) {
                    ToastUtils.get().shortToast("图片正在上传，请稍候！");
                    return true;
                }
                // End date is start date plus the day count, e.g. a start on the 1st with 3 days
                // gives the 4th.
                Calendar calendar = new GregorianCalendar();
                calendar.setTime(startDate);
                calendar.add(Calendar.DATE, day);
                endDate = calendar.getTime();
                endDataString = getDateStr(endDate, null);
                publishHotActivity = new PublishHotActivity();
                publishHotActivity.setTitle(title);
                publishHotActivity.setSummary(summary);
                publishHotActivity.setDestination(et_address.getText().toString());
                publishHotActivity.setPeopleNum(Integer.parseInt(peopleNum));
                // The start time is the label text, which getDateStr writes as yyyy-MM-dd, the
                // same format as the end time.
                publishHotActivity.setStartTime(et_date.getText().toString());
                publishHotActivity.setEndTime(endDataString);
                publishHotActivity.setDay(day);
                // The unit text is appended to whatever was typed, including an empty entry.
                publishHotActivity.setMileages(mileage + "公里");
                // A copy of the uploaded keys is passed. Next waits above until the upload queue
                // is empty.
                publishHotActivity.setImgList(new ArrayList<>(pushImageList));
                Intent intent = new Intent(this, EventDetailsActivity.class);
                intent.putExtra("publishHotActivity", publishHotActivity);
                startActivity(intent);
                return true;
            } else if (v.getId() == R.id.ll_route_date) {
                PopupCalendar popupHotel = new PopupCalendar(this, true, null, null);
                popupHotel.show(R.id.ll_route_date);
                // Only a single-date pick changes the start date; a multiple-date pick is just
                // logged.
                popupHotel.setOnDateListener(new PopupCalendar.onDateListener() {
                    @Override
                    public void OnMultipleDate(Date startDate, Date endDate) {
                        Log.e(TAG, "OnMultipleDate:" + startDate + "," + endDate);
                    }

                    @Override
                    public void OnSingleDate(Date startDate) {
                        Log.e(TAG, "OnSingleDate:" + startDate);
                        // The qualified name is needed because the parameter shadows the field of
                        // the same name.
                        PublishEventActivity.this.startDate = startDate;
                        et_date.setText(getDateStr(startDate, null));
                    }
                });
                return true;
            } else if (v.getId() == R.id.ll_route_day_num) {
                PopupDayTime popupDayTime = new PopupDayTime(this);
                // The popup is shown against the day-count icon's view id rather than the touched
                // row.
                popupDayTime.show(R.id.image_event_day_num, false);
                popupDayTime.setOnDateListener(new PopupDayTime.onDateListener() {
                    @Override
                    public void OnSelectDate(int num) {
                        // The field and label are updated together, so the value parsed on next
                        // matches what is shown.
                        playDayNum = num;
                        et_day_num.setText(String.valueOf(playDayNum));
                        Log.e(TAG, "playDayNum:" + playDayNum);
                    }
                });
                return true;
            }
        }
        return true;
    }

    public static String getDateStr(Date date, String format) {
        // A null or empty format falls back to yyyy-MM-dd; a new SimpleDateFormat is built on each
        // call with the default locale.
        String newFormat = "yyyy-MM-dd";
        if (format != null && !format.isEmpty()) {
            newFormat = format;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(newFormat);
        String ctime = formatter.format(date);
        return ctime;
    }

    private void choosePic(int limited, int requestCode) {
        // Asks the presenter for an OSS token before the picker opens; callBackToken initialises
        // OssHelper with such a token on a background thread.
        presenter.getOSSToken();
        Matisse.from(PublishEventActivity.this)
                .choose(MimeType.ofAll(), false)
                .countable(true)//显示选择的图片数量
                .capture(true)//是否启用拍照
                .captureStrategy(//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同，用于适配7.0 FileProvider
                        new CaptureStrategy(true, "com.calnovex.online.fileprovider"))
                .maxSelectable(limited)//设置可选择的数量 1表示单选 9表示多选
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))//表示 过滤规则，如过滤大于5M的图片
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.mm_120)) //表示 必须，设置列表中图片的大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) //表示 必须，屏幕的方向
                .thumbnailScale(0.85f) //缩小系数
                .imageEngine(new Glide4Engine()) //Glide图片加载引擎
                .setOnSelectedListener(new OnSelectedListener() {
                    // Selection changes are only logged; the final paths are read in
                    // onActivityResult.
                    @Override
                    public void onSelected(
                            @NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)//是否原图
                .maxOriginalSize(10)//最大原图大小 ，单位M
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(requestCode); //设置 作为标记的请求码 ，若有使用该框架中的Activity或fragment，且同时使用了onActivityResult，则需要进行设置该标记用于识别
    }

    /**
     * This and the next four contract callbacks are left empty on this screen.
     */
    @Override
    public void publishSuccess() {

    }

    @Override
    public void callBackHotActivity(List<HotActivityListBean> bean) {

    }

    @Override
    public void callBackHotActivityDetail(HotActivityDetailsBean detailBean) {

    }

    @Override
    public void applySuccess() {

    }

    @Override
    public void cancelApplySuccess() {

    }

    @Override
    public void callBackToken(final OssBean ossBean) {
        Log.e(TAG, "callBackToken");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Initialises OssHelper off the UI thread with the key id, secret and security
                // token from the response.
                OssHelper.initOss(PublishEventActivity.this, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
            }
        }).start();
    }

    @Override
    public void publishError(String errorMsg) {
        // Presenter errors are shown to the user as a short toast.
        ToastUtils.get().shortToast(errorMsg);
    }
}
