/*
 * Collects the second step of publishing an event (organizer, captain, helpline, gathering place,
 * price, application deadline and gathering time) and forwards the event bean to
 * EventCostActivity. The bean arrives as a Serializable extra under "publishHotActivity", is
 * filled in when the next button is released, and is sent on under the same key. Releasing a touch
 * on the deadline or gathering-time label opens a calendar popup whose callback rewrites that
 * label as "yyyy-MM-dd HH:mm". The address row starts SelectPointActivity for a result, and
 * onActivityResult copies the picked point's title and coordinates back. createPresenter returns
 * null, so this screen issues no presenter calls.
 */
package com.calnovex.online.activity.event;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;
import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.mvp.IPresenter;
import com.calnovex.online.R;
import com.calnovex.online.activity.SelectPointActivity;
import com.calnovex.online.bean.PublishHotActivity;
import com.calnovex.online.utils.ToastUtils;
import com.calnovex.online.widget.PopupCalendarTime;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

public class EventDetailsActivity extends BaseMVPActivity implements View.OnTouchListener,View.OnClickListener {
    private static final String TAG = "EventDetailsActivity";
    /**
     * Request code given to startActivityForResult for the map picker and matched again in
     * onActivityResult; it is compared with requestCode, not resultCode.
     */
    private static final int RESULT_CODE_END = 801;

    private TextView tv_default_title;
    private ImageView image_default_black, image_default_full;
    private Button button_push_next;
    private TextView deadline;

    private EditText et_organizer, et_hotline, et_captain;//主办方，领队，救援电话
    private EditText et_gather_place, et_event_price;//集合地点，活动费用
    private TextView tv_gather_time;
    private RelativeLayout rl_publish_event_head;



    /**
     * Last point returned by the map picker; written and read only in onActivityResult.
     */
    private PoiItem endPoiItem;

    /**
     * Event under construction, received from the previous screen and mutated in place before
     * being forwarded, so every field set here travels on to EventCostActivity.
     */
    private PublishHotActivity currentBean;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_event_details;
    }

    @Override
    protected IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.image_default_black) {
            finish();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("发布活动");

        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        // The key must match both the sender's key and the one put on the intent to
        // EventCostActivity.
        currentBean = (PublishHotActivity) getIntent().getSerializableExtra("publishHotActivity");
        Log.e(TAG, "currentBean:" + currentBean);
        button_push_next = findViewById(R.id.button_push_next);
        deadline = findViewById(R.id.tv_dead_line);

        et_captain = findViewById(R.id.et_captain);
        et_organizer = findViewById(R.id.et_organizer);
        et_hotline = findViewById(R.id.et_hotline);


        et_gather_place = findViewById(R.id.et_gather_place);
        et_event_price = findViewById(R.id.et_event_price);
        tv_gather_time = findViewById(R.id.tv_gather_time);
        rl_publish_event_head = findViewById(R.id.rl_publish_event_head);
        image_default_full = findViewById(R.id.image_default_full);
        StatusBarUtil.setTranslucentForImageView(EventDetailsActivity.this, 0, image_default_full);
        StatusBarUtil.setLightMode(EventDetailsActivity.this);
        // These views use touch listeners, not click listeners; onTouch reacts only to ACTION_UP
        // and returns true for every event, so each view consumes the whole gesture.
        button_push_next.setOnTouchListener(this);
        findViewById(R.id.ll_route_address).setOnTouchListener(this);
        deadline.setOnTouchListener(this);
        tv_gather_time.setOnTouchListener(this);
        // Both labels start at the current time, so submitting without opening a calendar sends
        // the moment the screen was built, formatted with the default pattern.
        deadline.setText(getDateStr(new Date(), null));
        tv_gather_time.setText(getDateStr(new Date(), null));

    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * A null or empty pattern falls back to "yyyy-MM-dd HH:mm"; a new SimpleDateFormat is built
     * per call, using the default locale and time zone.
     */
    public static String getDateStr(Date date, String patternResult) {
        String currentPattern = patternResult != null ? patternResult : "yyyy-MM-dd HH:mm";
        if (patternResult == null || patternResult.isEmpty()) {
            currentPattern = "yyyy-MM-dd HH:mm";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(currentPattern);
        String dateString = sdf.format(date);
        return dateString;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            if (view.getId() == R.id.button_push_next) {
                String placeStr = et_gather_place.getText().toString();
                // The gathering place is the only required field; every other field is copied even
                // when it is an empty string.
                if (TextUtils.isEmpty(placeStr)) {
                    ToastUtils.get().shortToast("集合地点不能为空！");
                    return true;
                } else {
                    // The dates are stored as the label text, so the bean carries formatted
                    // strings rather than Date objects.
                    currentBean.setApplyDeadline(deadline.getText().toString());
                    currentBean.setGatherTime(tv_gather_time.getText().toString());

                    currentBean.setGatherPlace(et_gather_place.getText().toString());
                    currentBean.setPrice(et_event_price.getText().toString());

                    currentBean.setHelpline(et_hotline.getText().toString());
                    currentBean.setOrganizer(et_organizer.getText().toString());
                    currentBean.setCaptain(et_captain.getText().toString());

                    Intent intent = new Intent(this, EventCostActivity.class);
                    intent.putExtra("publishHotActivity", currentBean);
                    startActivity(intent);
                    return true;
                }
            }
            if (view.getId() == R.id.tv_dead_line) {
                PopupCalendarTime calendarPopUp = new PopupCalendarTime(this);
                calendarPopUp.show(R.id.image_calendar);
                calendarPopUp.setOnDateListener(new PopupCalendarTime.onDateListener() {
                    @Override
                    public void OnSelectDate(Date firstSelectDate,int hour,int minute) {
                        // The deprecated setters change the Date the popup passed in, in the local
                        // time zone, before it is formatted into the label.
                        firstSelectDate.setHours(hour);
                        firstSelectDate.setMinutes(minute);
                        deadline.setText(getDateStr(firstSelectDate,null));
                        Log.e(TAG, "firstSelectDate:" + firstSelectDate+",hour:"+hour+",minute:"+minute);
                    }
                });
                return true;
            }
            if (view.getId() == R.id.tv_gather_time) {
                PopupCalendarTime calendarPopUp = new PopupCalendarTime(this);
                calendarPopUp.show(R.id.image_calendar);
                calendarPopUp.setOnDateListener(new PopupCalendarTime.onDateListener() {
                    @Override
                    public void OnSelectDate(Date firstSelectDate,int hour,int minute) {
                        firstSelectDate.setHours(hour);
                        firstSelectDate.setMinutes(minute);
                        tv_gather_time.setText(getDateStr(firstSelectDate,null));
                        Log.e(TAG, "firstSelectDate:" + firstSelectDate+",hour:"+hour+",minute:"+minute);
                    }
                });
                return true;
            }
            // The gathering-place row opens the map picker.
            if (view.getId() == R.id.ll_route_address) {
                Intent intent = new Intent(this, SelectPointActivity.class);
                // The result comes back through onActivityResult under RESULT_CODE_END.
                startActivityForResult(intent, RESULT_CODE_END);

            }
        }
        // Returning true here also swallows DOWN and MOVE events, and releases on any other view.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves both the text field and the bean unchanged.
        if (requestCode == RESULT_CODE_END && resultCode == RESULT_OK) {
            PoiItem poiItem = data.getParcelableExtra("poiItem");
            endPoiItem = poiItem;
            if (endPoiItem != null) {
                // The title only pre-fills the editable field; the gather place saved on submit is
                // whatever text is in the field then, while the coordinates stay those of the
                // picked point.
                et_gather_place.setText(poiItem.getTitle());
                // Longitude comes first, then latitude: a point at latitude 30, longitude 120 is
                // stored as [120.0, 30.0].
                Double[] endDouble = {endPoiItem.getLatLonPoint().getLongitude(), endPoiItem.getLatLonPoint().getLatitude()};
                currentBean.setGatherLocation(Arrays.asList(endDouble));
            }

        }
    }
}
