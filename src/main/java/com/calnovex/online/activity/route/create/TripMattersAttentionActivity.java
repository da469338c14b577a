/*
 * Collects the closing details of a route before publishing: a notes text and an ordered list of
 * custom blocks shown by RouteCustomAdapter. initData fills both from the RouteDraftDetail extra,
 * if there is one, before the adapter is built. Touch-ups on the title and content icons append
 * blank blocks of type 1 and 2. The image icon requests an OSS token through the presenter and
 * opens the Matisse picker; a picked file is uploaded on a background thread, and its URL is
 * appended on the main thread as a type 3 block. The publish button sends the notes, the blocks
 * and the id extra to the presenter, and callRouteStart then picks the next screen from the
 * goBackCurrent extra.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.commonbase.util.EventBusHelper;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.adapter.RouteCustomAdapter;
import com.calnovex.online.bean.InfoListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.publishroute.MeRouteListBean;
import com.calnovex.online.bean.publishroute.RouteDraft;
import com.calnovex.online.bean.publishroute.RouteDraftDetail;
import com.calnovex.online.bean.publishroute.RouteEnd;
import com.calnovex.online.contract.PublishRouteContract;
import com.calnovex.online.event.OnRouteAllEvent;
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
import java.util.List;

/**
 * 行程注意事项
 */
public class TripMattersAttentionActivity extends BaseMVPActivity<PublishRoutePresenter> implements PublishRouteContract.View, View.OnTouchListener, View.OnClickListener {

    private final static String TAG = "TripMattersAttentionActivity";
    private TextView tv_default_title;
    private ImageView image_default_black, image_default_full, image_custom_title, image_custom_content, image_custom_image;
    private RelativeLayout rl_trip_note_head;
    private TextView et_note_context;
    private Button button_push_enter;
    private RecyclerView rv_custom_content;
    private RouteCustomAdapter routeCustomAdapter;
    /**
     * Blocks edited on this screen; the list is changed in place, refreshed through
     * routeCustomAdapter, and sent as the info list on publish.
     */
    private List<InfoListBean> customList = new ArrayList<>();
    /**
     * Route id from the id extra, placed into the RouteEnd on publish.
     */
    String Id;
    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    private static final int CODE_CHOOSE_IMAGE = 25;
    private PopupLoading mLoadingDialog;
    /**
     * Used to post an extra adapter refresh after an image upload.
     */
    private MainHandler mHandler = new MainHandler(this);
    private RouteDraftDetail mRouteDraftDetail;
    /**
     * From the goBackCurrent extra, false by default; it chooses between returning to the previous
     * screen and opening MainActivity after publishing.
     */
    private boolean goBackCurrent;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_trip_matters_attention;
    }

    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = findViewById(R.id.tv_default_title);
        tv_default_title.setText("完善信息");
        image_default_black = findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        rv_custom_content = findViewById(R.id.rv_custom_content);
        image_custom_title = findViewById(R.id.image_custom_title);
        image_custom_content = findViewById(R.id.image_custom_content);
        image_custom_image = findViewById(R.id.image_custom_image);
        button_push_enter = findViewById(R.id.button_push_enter);
        et_note_context = findViewById(R.id.et_note_context);
        image_custom_title.setOnTouchListener(this);
        image_custom_content.setOnTouchListener(this);
        image_custom_image.setOnTouchListener(this);
        button_push_enter.setOnTouchListener(this);
        rl_trip_note_head = findViewById(R.id.rl_trip_note_head);
        image_default_full = findViewById(R.id.image_default_full);
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);

        Id = getIntent().getStringExtra("id");
        mRouteDraftDetail = (RouteDraftDetail) getIntent().getSerializableExtra("mRouteDraftDetail");
        goBackCurrent = getIntent().getBooleanExtra("goBackCurrent", false);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.image_default_black) {
            finish();
        }
    }

    /**
     * Copies the draft's notes and after-info blocks into the view and customList. With no draft
     * both are left as they are, and a draft without after-info leaves the list empty.
     */
    private void setViewInfo() {
        if (mRouteDraftDetail != null) {
            et_note_context.setText(mRouteDraftDetail.getNotes());
            customList.clear();
            if (mRouteDraftDetail.getAfterInfo() != null)
                customList.addAll(mRouteDraftDetail.getAfterInfo());
        }
    }


    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        super.initData();

        // The list must be filled before initCustomAdapter builds the adapter over it.
        setViewInfo();

        initCustomAdapter();

    }

    @Override
    protected PublishRoutePresenter createPresenter() {
        return new PublishRoutePresenter();
    }

    @Override
    public void callRouteStart(String id) {
        // With goBackCurrent set, the draft detail is posted on the event bus and the screen
        // closes; otherwise MainActivity is opened. Both paths finish this screen, and the id
        // argument is not used.
        if (goBackCurrent) {
            EventBusHelper.post(new OnRouteAllEvent(mRouteDraftDetail));
            finish();
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void callRouteDraft(List<RouteDraft> routeDraftList) {
    }

    @Override
    public void callDeleteDraft(int code) {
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
    public void callDeleteRoute() {

    }

    @Override
    public void hideLoading() {
        // Exceptions from dismissing are printed and swallowed, so a dialog problem does not reach
        // the caller.
        try {
            if (mLoadingDialog != null)
                mLoadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showLoading() {
        try {
            // The dialog is created on first use and shown with the publish button's id only when
            // it is not already showing, so repeated calls do not stack dialogs.
            if (mLoadingDialog == null)
                mLoadingDialog = new PopupLoading(this);
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.id.button_push_enter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCustomAdapter() {
        routeCustomAdapter = new RouteCustomAdapter(customList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_custom_content.setLayoutManager(linearLayoutManager);
        rv_custom_content.setAdapter(routeCustomAdapter);

        routeCustomAdapter.setRouteCustomListener(new RouteCustomAdapter.RouteCustomListener() {

            @Override
            public void onTypeClick(int postion) {
                Log.e(TAG, "postion:" + postion);
                // Removes the block at the tapped position and redraws the whole list.
                customList.remove(postion);
                routeCustomAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTypeFocus(int position, boolean isFocus) {

            }
        });

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only ACTION_UP does anything, yet the method returns true for every event, so these
        // views' touch streams are fully consumed here.
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

            if (view.getId() == R.id.image_custom_title) {
                InfoListBean infoListBean = new InfoListBean();
                // Appends an empty block of type 1 at the end of the list; the content icon below
                // does the same with type 2.
                infoListBean.setType(1);
                customList.add(infoListBean);
                routeCustomAdapter.notifyDataSetChanged();
                return true;
            }

            if (view.getId() == R.id.image_custom_content) {
                InfoListBean infoListBean = new InfoListBean();
                infoListBean.setType(2);
                customList.add(infoListBean);
                routeCustomAdapter.notifyDataSetChanged();
                return true;
            }

            if (view.getId() == R.id.image_custom_image) {
                // Allows one item at most; the upload follows in onActivityResult.
                choosePic(1, CODE_CHOOSE_IMAGE);
                return true;
            }

            if (view.getId() == R.id.image_trip_back) {
                finish();
                return true;
            }

            if (view.getId() == R.id.button_push_enter) {

                // Builds the publish payload from the current notes text, the block list and the
                // route id; the presenter reports back through this view's callbacks.
                RouteEnd routeEnd = new RouteEnd();
                routeEnd.setNotes(et_note_context.getText().toString());
                routeEnd.setInfoList(customList);
                routeEnd.setId(Id);
                presenter.publishRouteLast(routeEnd);
                Log.e(TAG, "RouteEnd:" + routeEnd);
                return true;
            }

        }
        return true;
    }


    /**
     * Requests an OSS token first, whose answer arrives in callBackToken and sets up OssHelper. It
     * then opens the Matisse picker for up to mMaxCount items, with the result returned to
     * onActivityResult under REQUEST_PICTURE_SELECTOR.
     */
    private void choosePic(int mMaxCount, int REQUEST_PICTURE_SELECTOR) {
        presenter.getOSSToken();
        // Any media type is offered and camera capture saves through the app's FileProvider.
        // GifSizeFilter receives 320, 320 and 5 × Filter.K × Filter.K, that is 5 × 1024 × 1024 =
        // 5,242,880, and originals are capped at 10 through maxOriginalSize.
        Matisse.from(this)
                .choose(MimeType.ofAll(), false)
                .countable(true)
                .capture(true)
                .captureStrategy(
                        new CaptureStrategy(true, "com.calnovex.online.fileprovider"))
                .maxSelectable(mMaxCount)
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.mm_120))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.85f)
                .imageEngine(new Glide4Engine())
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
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
                .forResult(REQUEST_PICTURE_SELECTOR);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_CHOOSE_IMAGE && resultCode == RESULT_OK) {

            // Only the first picked path is uploaded, matching the one-item limit set in
            // choosePic.
            List<String> lists = Matisse.obtainPathResult(data);
            if (lists != null) {
                PushCoverImg(lists.get(0));
            }
        }
    }

    /**
     * Uploads one image and appends it as a type 3 block holding the returned URL. The object name
     * is the last path segment, so /storage/DCIM/a.jpg gives a.jpg, and route/ is passed as the
     * folder argument. The loading dialog is shown before the worker thread starts and hidden on
     * both success and failure.
     */
    public void PushCoverImg(String imagePath) {
        String[] strings = imagePath.split("/");

        String imageName = strings[strings.length - 1];
        Log.e(TAG, imageName);
        runOnUiThread(() -> showLoading());

        new Thread(new Runnable() {
            @Override
            public void run() {
                OssHelper.upLoadAsyn(imageName, imagePath, new OssHelper.onCallBack() {
                    @Override
                    public void onProgress(long current, long max) {

                    }

                    @Override
                    public void onSuccess(String url) {
                        Log.e(TAG, "upLoadAsyn: onSuccess:" + url);
                        InfoListBean infoListBean = new InfoListBean();
                        infoListBean.setType(3);
                        infoListBean.setDetail(url);
                        // The list is changed on the main thread and the adapter is refreshed
                        // in the same step, so the list and the RecyclerView stay in agreement.
                        runOnUiThread(() -> {
                            customList.add(infoListBean);
                            routeCustomAdapter.notifyDataSetChanged();
                            // Triggers a second refresh through MainHandler after the direct one
                            // above.
                            mHandler.sendEmptyMessage(mHandler.MSG_UPDARE);
                            hideLoading();
                        });

                    }

                    @Override
                    public void onFailure() {
                        // On failure nothing is added; the dialog is closed and a toast shown on
                        // the main thread.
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
     * Sets up OssHelper on a worker thread with the key id, secret and security token returned for
     * the request made in choosePic.
     */
    @Override
    public void callBackToken(OssBean ossBean) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OssHelper.initOss(TripMattersAttentionActivity.this, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
            }
        }).start();
    }

    /**
     * Holds the activity only weakly, so a queued message does not keep a finished activity
     * reachable; messages that arrive after it is collected are dropped.
     */
    private static class MainHandler extends Handler {

        WeakReference<TripMattersAttentionActivity> weakReference;
        /**
         * Message id for a list refresh; handleMessage ignores any other what value.
         */
        final int MSG_UPDARE = 0x212;

        public MainHandler(TripMattersAttentionActivity mainActivity) {
            weakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            TripMattersAttentionActivity mainActivity = weakReference.get();
            if (mainActivity == null) {
                return;
            }
            if (msg.what == MSG_UPDARE) {
                mainActivity.routeCustomAdapter.notifyDataSetChanged();
            }
        }
    }
}
