/*
 * This is the cost step of publishing an event. It receives a PublishHotActivity through the
 * "publishHotActivity" extra, collects the included and not-included cost text, and builds a list
 * of InfoListBean blocks shown by RouteCustomAdapter. The list gets type 1 from the title icon,
 * type 2 from the content icon and type 3 for uploaded images. Images are picked with Matisse and
 * uploaded one at a time through OssHelper: PushImage calls itself after each success until the
 * queue is empty, then appends the resulting URLs and refreshes the list through MainHandler.
 * Publishing fills the bean and passes it to ActivityPresenter; success opens MainActivity and
 * finishes, while an error shows a toast.
 */
package com.calnovex.online.activity.event;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.activity.MainActivity;
import com.calnovex.online.adapter.RouteCustomAdapter;
import com.calnovex.online.bean.HotActivityDetailsBean;
import com.calnovex.online.bean.HotActivityListBean;
import com.calnovex.online.bean.InfoListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.PublishHotActivity;
import com.calnovex.online.contract.ActivityContract;
import com.calnovex.online.helper.OssHelper;
import com.calnovex.online.presenter.ActivityPresenter;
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

public class EventCostActivity extends BaseMVPActivity<ActivityPresenter> implements ActivityContract.View, View.OnTouchListener, View.OnClickListener {

    private static final String TAG = "EventCostActivity";
    /**
     * The request code passed to the picker, which onActivityResult checks before handling the
     * picked paths.
     */
    private static final int CODE_CHOOSE_BANNER = 24;

    private ImageView image_default_black;

    private TextView tv_default_title;
    private ImageView image_default_full;

    private RouteCustomAdapter routeCustomAdapter;
    private RecyclerView rv_custom_content;
    /**
     * The same list instance is held by the adapter and changed in place, so every add or remove
     * must be followed by an adapter notification.
     */
    private List<InfoListBean> customList = new ArrayList<>();
    /**
     * 自定义图标
     */

    ImageView image_custom_title;
    ImageView image_custom_content;
    ImageView image_custom_image;

    private EditText et_content_cost;
    private EditText et_content_no_cost;

    private Button button_push_enter;
    private PopupLoading mLoadingDialog;

    /**
     * 当前活动信息
     */
    private PublishHotActivity currentBean;
    private RelativeLayout rl_publish_event_head;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_event_cost;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image_default_black) {
            finish();
        }
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tv_default_title = (TextView) findViewById(R.id.tv_default_title);
        tv_default_title.setText("发布活动");
        image_default_black = (ImageView) findViewById(R.id.image_default_black);
        image_default_black.setOnClickListener(this);
        currentBean = (PublishHotActivity) getIntent().getSerializableExtra("publishHotActivity");

        Log.e(TAG, "currentBean:" + currentBean);
        rv_custom_content = (RecyclerView) findViewById(R.id.rv_custom_content);
        image_custom_title = (ImageView) findViewById(R.id.image_custom_title);
        image_custom_content = (ImageView) findViewById(R.id.image_custom_content);
        image_custom_image = (ImageView) findViewById(R.id.image_custom_image);
        et_content_cost = (EditText)findViewById(R.id.et_content_cost);
        et_content_no_cost = (EditText)findViewById(R.id.et_content_no_cost);
        button_push_enter = (Button)findViewById(R.id.button_push_enter);

        // These icons and the publish button react through onTouch on ACTION_UP rather than
        // through click listeners.
        image_custom_title.setOnTouchListener(this);
        image_custom_content.setOnTouchListener(this);
        image_custom_image.setOnTouchListener(this);
        button_push_enter.setOnTouchListener(this);
        rl_publish_event_head = (RelativeLayout) findViewById(R.id.rl_publish_event_head);
        image_default_full = (ImageView) findViewById(R.id.image_default_full);
        StatusBarUtil.setTranslucentForImageView(this, 0, image_default_full);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void initView() {



    }

    @Override
    protected void initData() {
        super.initData();
        // Requires rv_custom_content to be bound already, which initView does.
        initCustomAdapter();

    }

    @Override
    protected ActivityPresenter createPresenter() {
        return new ActivityPresenter();
    }

    /**
     * The popup is created lazily and shown anchored to the publish button only if it is not
     * already showing. Exceptions, such as showing while the window is not attached, are
     * swallowed.
     */
    @Override
    public void showLoading() {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new PopupLoading(this);
            }
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.id.button_push_enter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void hideLoading() {
        try {
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initCustomAdapter() {
        routeCustomAdapter = new RouteCustomAdapter(customList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_custom_content.setLayoutManager(linearLayoutManager);
        rv_custom_content.setAdapter(routeCustomAdapter);

        // Clicking an item removes the block at that position and redraws the whole list.
        routeCustomAdapter.setRouteCustomListener(new RouteCustomAdapter.RouteCustomListener() {
            @Override
            public void onTypeFocus(int postion, boolean hasFoucus) {

            }

            @Override
            public void onTypeClick(int postion) {
                Log.e(TAG, "postion:" + postion);
                customList.remove(postion);
                routeCustomAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Returns true for every event, including ACTION_DOWN, so all touches on these views are
     * consumed. The actions themselves run only on ACTION_UP.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (v.getId() == R.id.button_push_enter) {
                currentBean.setCost(et_content_cost.getText().toString());
                currentBean.setCostNotInclude(et_content_no_cost.getText().toString());
                // The bean receives the same customList instance the screen is editing.
                currentBean.setInfoList(customList);
                Log.e(TAG, "currentBean:" + currentBean);
                presenter.publishHotActivity(currentBean);
                return true;
            }
            if (v.getId() == R.id.image_custom_title) {
                InfoListBean infoListBean = new InfoListBean();
                infoListBean.setType(1);
                customList.add(infoListBean);
                routeCustomAdapter.notifyDataSetChanged();
                return true;
            }
            if (v.getId() == R.id.image_custom_content) {
                InfoListBean infoListBean = new InfoListBean();
                infoListBean.setType(2);
                customList.add(infoListBean);
                routeCustomAdapter.notifyDataSetChanged();
                return true;
            }
            if (v.getId() == R.id.image_custom_image) {
                // The token request and the picker are started together. Uploading begins only
                // after the picker returns to onActivityResult.
                presenter.getOSSToken();
                choosePic(1, CODE_CHOOSE_BANNER);
                return true;
            }
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful pick replaces the upload queue with the chosen paths and clears earlier
        // upload results. The upload chain then starts. A null result leaves everything unchanged.
        if (requestCode == CODE_CHOOSE_BANNER && resultCode == RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            if (result != null) {
                imageList.clear();
                imageList.addAll(result);
                pushImageList.clear();
                PushImage();
            }
            Log.e(TAG, String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }



    /**
     * The queue of local paths still to upload. The head is the one in flight and is removed only
     * after it succeeds.
     */
    List<String> imageList = new ArrayList<>();
    /**
     * Uploaded URLs collected in the same order as the queue.
     */
    List<String> pushImageList = new ArrayList<>();
    private MainHandler mHandler = new MainHandler(this);

    @Override
    public void callBackToken(OssBean ossBean) {

    }

    @Override
    public void publishSuccess() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void applySuccess() {

    }

    @Override
    public void cancelApplySuccess() {

    }

    @Override
    public void callBackHotActivity(List<HotActivityListBean> listBeans) {

    }

    @Override
    public void callBackHotActivityDetail(HotActivityDetailsBean listBeans) {

    }

    @Override
    public void publishError(String errorMsg) {
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastUtils.get().shortToast(errorMsg);
        }
    }

    /**
     * Works through imageList recursively, one file per call. For example, with picked paths [a,
     * b], a is uploaded and its URL stored, a is dropped and the method recurses; b follows the
     * same way. With the queue empty, two type-3 blocks are added. The first call comes from
     * onActivityResult, and later calls come from the upload success callback.
     */
    public void PushImage() {
        Log.e(TAG, "imageList:" + imageList);

        if (imageList.size() == 0) {
            // The runnable works on a snapshot, so the appended URLs stay fixed even if
            // pushImageList is cleared by a new pick before it runs.
            final List<String> uploadedUrls = new ArrayList<>(pushImageList);
            // customList is changed on the UI thread. The adapter is notified afterwards on the
            // main thread, via the handler.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    for (int i = 0; i < uploadedUrls.size(); i++) {
                        InfoListBean infoListBean = new InfoListBean();
                        infoListBean.setType(3);
                        infoListBean.setDetail(uploadedUrls.get(i));
                        customList.add(infoListBean);
                    }
                    hideLoading();
                }
            });
            // The handler runs on the main looper behind the runnable above, or after it if the
            // runnable ran inline on the main thread. Either way the items are added before the
            // adapter is notified.
            mHandler.sendEmptyMessage(mHandler.MSG_UPDARE);
            Log.e(TAG, "notifyDataSetChanged:" + uploadedUrls.size());
            return;
        }
        String urlName = imageList.get(0);
        // The upload name is the last path segment; for example, "/sdcard/DCIM/img.jpg" gives
        // "img.jpg".
        String[] split = urlName.split("/");
        String name = split[split.length - 1];
        Log.e(TAG, name);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading();
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                OssHelper.upLoadAsyn(name, imageList.get(0), new OssHelper.onCallBack() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {

                    }

                    @Override
                    public void onSuccess(String url) {
                        Log.e(TAG, "upLoadAsyn: onSuccess:" + url);
                        pushImageList.add(url);
                        imageList.remove(0);
                        PushImage();
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(() -> {
                            hideLoading();
                            ToastUtils.get().shortToast("图片上传错误");
                        });
                        Log.e(TAG, "upLoadAsyn: onFailure");
                    }
                }, "event/");
            }
        }).start();
    }

    /**
     * A weak reference lets a pending message arrive after the activity is gone without keeping it
     * alive; in that case the message is ignored. The no-argument Handler constructor binds to the
     * looper of the thread that creates the activity's fields.
     */
    private static class MainHandler extends Handler {

        WeakReference<EventCostActivity> weakReference;
        final int MSG_UPDARE = 530;

        public MainHandler(EventCostActivity mainActivity) {
            weakReference = new WeakReference<>(mainActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            EventCostActivity mainActivity = weakReference.get();
            if (mainActivity != null) {
                switch (msg.what) {
                    case MSG_UPDARE:
                        // This is the only message acted on; it refreshes the list after the
                        // uploaded image blocks have been appended.
                        mainActivity.routeCustomAdapter.notifyDataSetChanged();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The parameter shadows the constant of the same name and becomes the request code returned to
     * onActivityResult. The picker allows all media types and camera capture through the app's
     * file provider, up to maxSelectable items, portrait only, with the original-file option
     * enabled. Its selection and check listeners only log.
     */
    private void choosePic(int maxSelectable, int CODE_CHOOSE_BANNER) {

        Matisse.from(this).choose(MimeType.ofAll(), false).countable(true).capture(true).captureStrategy(new CaptureStrategy(true, "com.calnovex.online" + ".fileprovider")).maxSelectable(maxSelectable).addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K)).gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.mm_120)).restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).thumbnailScale(.85f).imageEngine(new Glide4Engine()).setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                Log.e("onSelected", "onSelected: pathList=" + pathList);
            }
        }).originalEnable(true).maxOriginalSize(10).setOnCheckedListener(new OnCheckedListener() {
            @Override
            public void onCheck(boolean isChecked) {
                Log.e("isChecked", "onCheck: isChecked=" + isChecked);
            }
        }).forResult(CODE_CHOOSE_BANNER);
    }

}
