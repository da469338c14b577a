/*
 * Screen for writing a topic in a club: the user enters text and picks up to nine images or videos
 * with Matisse, and the chosen files are uploaded one at a time through OssHelper before the topic
 * is sent with presenter.pushTopic. Three lists share the work: bannerList holds the local paths
 * shown as thumbnails, imageList is the queue of paths still to upload, and pushImageList collects
 * the returned URLs in upload order. uploadRound marks each new selection so that upload callbacks
 * from an older selection are dropped. On publishSuccess the created topic is returned to the
 * caller and the screen closes.
 */
package com.calnovex.online.activity.club;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.PushRouteBannerAdapter;
import com.calnovex.online.bean.ClubDetailBean;
import com.calnovex.online.bean.ClubListBean;
import com.calnovex.online.bean.ClubPushTopicBean;
import com.calnovex.online.bean.ClubTopicBean;
import com.calnovex.online.bean.ClubTopicListBean;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.TopicCommentListBean;
import com.calnovex.online.contract.ClubContract;
import com.calnovex.online.helper.OssHelper;
import com.calnovex.online.presenter.ClubPresenter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 发布话题
 */
public class PublishTopicActivity extends BaseMVPActivity<ClubPresenter> implements ClubContract.View, View.OnClickListener {

    private static final String TAG = "PublishTopicActivity";
    /**
     * Request code that lets onActivityResult recognise the picker's result.
     */
    private static final int CODE_CHOOSE_BANNER = 24;
    private EditText et_content;
    private CardView rv_add_banner;
    private RecyclerView rv_push_topic_banner;
    private Button button_publish;
    private PushRouteBannerAdapter pushRouteBannerAdapter;
    private ImageView image_publish_back;
    /**
     * Upload queue of local paths. Its head is the file being uploaded, and the list only empties
     * when every upload has succeeded or one has failed, so a non-empty list blocks publishing.
     */
    private List<String> imageList = new ArrayList<>();
    /**
     * The same list instance is handed to the adapter, so changing it and then calling
     * notifyDataSetChanged is what refreshes the thumbnails.
     */
    private List<String> bannerList = new ArrayList<>();
    /**
     * URLs of finished uploads, in the order they completed. This list is sent as the topic's
     * images.
     */
    private List<String> pushImageList = new ArrayList<>();
    /**
     * Generation counter for selections. Upload callbacks read it from other threads, which is why
     * it is volatile.
     */
    private volatile int uploadRound;
    private PopupLoading mLoadingDialog;
    private String clubId;
    private ClubPushTopicBean clubPushTopicBean;
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_club_puhlish_topic;
    }

    @Override
    protected ClubPresenter createPresenter() {
        return new ClubPresenter();
    }

    /**
     * The Bundle overload below does the real setup.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        //通过findViewById初始化组件
        et_content = findViewById(R.id.et_content);
        rv_add_banner = findViewById(R.id.rv_add_banner);
        rv_push_topic_banner = findViewById(R.id.rv_push_topic_banner);
        button_publish = findViewById(R.id.button_publish);
        image_publish_back = findViewById(R.id.image_publish_back);

        //通过setOnClickListener设置按钮的监听器
        rv_add_banner.setOnClickListener(this);
        button_publish.setOnClickListener(this);
        image_publish_back.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // 获取从上个页面传递过来的id
        Intent intent = getIntent();
        // Stored as given, even if null, and copied into the bean at publish time.
        clubId = intent.getStringExtra("clubId");
        clubPushTopicBean = new ClubPushTopicBean();
        addBanner();
    }

    /**
     * 重写OnClick方法
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // The checks run in order: empty text first, then uploads still pending, then no uploaded
        // URL at all. For example, if three images are picked and one has uploaded, imageList
        // still holds two, so the "uploading, please wait" toast is shown.
        if (v.getId() == R.id.button_publish) { // 点击发布按钮的逻辑处理
            //设置帖子内容和图片地址调用发布帖子接口
            String content = et_content.getText().toString();
            // 判空逻辑
            if (TextUtils.isEmpty(content)) {
                ToastUtils.get().shortToast("内容不能为空");
                return;
            }
            if (imageList.size() > 0) {
                ToastUtils.get().shortToast("图片正在上传，请稍候！");
                return;
            }
            // This case is reached once the queue is empty but nothing uploaded, such as after a
            // first upload failed or after every thumbnail was deleted.
            if (pushImageList.size() == 0) {
                ToastUtils.get().shortToast("图片不能为空");
                return;
            }
            // 给对象设置数据
            clubPushTopicBean.setClubId(clubId);
            clubPushTopicBean.setContent(content);
            clubPushTopicBean.setImgList(pushImageList);
            presenter.pushTopic(clubPushTopicBean);
        }
        if (v.getId() == R.id.rv_add_banner) { // 点击添加图片按钮的逻辑处理
            // Lets the user pick up to 9 items at once. A new pick replaces the whole previous
            // selection.
            choosePic(9, CODE_CHOOSE_BANNER);
        }
        if (v.getId() == R.id.image_publish_back) {
            finish();
        }
    }

    private void addBanner() {
        // The adapter reads bannerList directly and reports delete taps through the listener
        // below.
        pushRouteBannerAdapter = new PushRouteBannerAdapter(bannerList, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rv_push_topic_banner.setLayoutManager(linearLayoutManager);
        rv_push_topic_banner.setAdapter(pushRouteBannerAdapter);
        pushRouteBannerAdapter.setPushRouteBannerListener(new PushRouteBannerAdapter.PushRouteBannerListener() {
            @Override
            public void onTypeClick(int position) {
                //删除操作
                Log.e(TAG, "postion:" + position);
                // Deleting a thumbnail also drops its uploaded URL, if it has one.
                if (position < pushImageList.size()) {
                    pushImageList.remove(position);
                }
                // Example: three thumbnails are shown and one URL is uploaded. Deleting position 2
                // only removes the thumbnail, while deleting position 0 removes both the thumbnail
                // and the first URL.
                bannerList.remove(position);
                pushRouteBannerAdapter.notifyDataSetChanged();
            }

            @Override
            public void onTypeFocus(int position, boolean hasFocus) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CODE_CHOOSE_BANNER && resultCode == RESULT_OK) {
            // The result holds local file paths, which are used both for display and as upload
            // sources.
            List<String> lists = Matisse.obtainPathResult(data);
            if (lists != null) {
                // A new selection replaces what is shown and the upload queue. Callbacks still due
                // from an earlier selection are ignored.
                uploadRound++;
                bannerList.clear();
                bannerList.addAll(lists);
                pushRouteBannerAdapter.notifyDataSetChanged();
                imageList.clear();
                imageList.addAll(lists);
                pushImageList.clear();
                // Starts the upload chain with the first path in the new queue.
                PushImage();
            }
            // Logs whether the "original" option was ticked in the picker.
            Log.e("OnActivityResult ", String.valueOf(Matisse.obtainOriginalState(data)));
        }
    }

    /**
     * 逐张上传待上传列表中的图片，全部完成后关闭加载框
     */
    public void PushImage() {
        // Captured for this upload step. The callbacks compare it with the current value to tell
        // whether a newer selection has replaced this one.
        final int round = uploadRound;
        // An empty queue ends the chain. This method is also reached from upload callbacks, so the
        // dialog is hidden on the UI thread.
        if (imageList.size() == 0) {
            runOnUiThread(() -> {
                hideLoading();
            });
            return;
        }

        try {
            // The object name is the last path segment, so "/sdcard/DCIM/a.jpg" becomes "a.jpg".
            String[] nameList = imageList.get(0).split("/");
            String name = nameList[nameList.length - 1];
            Log.e(TAG, name);
            runOnUiThread(() -> {
                showLoading();
            });
            // The upload call is started off the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Always uploads the current head of the queue. The head is removed only after
                    // it succeeds.
                    OssHelper.upLoadAsyn(name, imageList.get(0), new OssHelper.onCallBack() {
                        @Override
                        public void onSuccess(String url) {
                            Log.e(TAG, "upLoadAsyn: onSuccess:" + url);
                            if (round != uploadRound) {
                                return;
                            }
                            // After adding the URL, the head is removed and PushImage runs again
                            // for the next path. With three paths, this repeats three times and
                            // the fourth call finds the queue empty.
                            pushImageList.add(url);
                            imageList.remove(0);
                            PushImage();
                        }

                        @Override
                        public void onFailure() {
                            // A failure ends the chain and drops the paths not yet uploaded. The
                            // URLs already in pushImageList are kept.
                            if (round != uploadRound) {
                                return;
                            }
                            // The thumbnails and the remaining queue are cleared. The toast and
                            // the adapter refresh run on the UI thread because this callback may
                            // come from another thread.
                            bannerList.clear();
                            imageList.clear();
                            runOnUiThread(() -> {
                                hideLoading();
                                ToastUtils.get().shortToast("图片上传错误");
                                pushRouteBannerAdapter.notifyDataSetChanged();
                            });
                            Log.e(TAG, "upLoadAsyn: onFailure");
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize) {

                        }
                    }, "event/");
                }
            }).start();
        } catch (Exception e) {
            // Errors while preparing the upload are only printed. The chain does not continue.
            e.printStackTrace();
        }
    }

    private void choosePic(int num, int requestCode) {
        // Asks the presenter for upload credentials before the picker opens. They arrive through
        // callBackToken, which initialises OssHelper.
        presenter.getOSSToken();
        Matisse.from(this)
                .choose(MimeType.ofAll(), false) //图片类型
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .capture(true)//选择照片时，是否显示拍照
                .captureStrategy(new CaptureStrategy(true, "com.calnovex.online.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同
                .maxSelectable(num)//最大选择数量
                .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K)) //图像过滤器
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.mm_120))//列表中显示的图像大小
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置拍照时屏幕方向
                .thumbnailScale(0.85f)//预览图的比例
                .imageEngine(new Glide4Engine())//图片加载引擎
                .setOnSelectedListener(new OnSelectedListener() {
                    @Override
                    public void onSelected(@NonNull List<Uri> uriList, @NonNull List<String> pathList) {
                        Log.e("onSelected", "onSelected: pathList=" + pathList);
                    }
                })
                .originalEnable(true)//是否显示原图选择按钮
                .maxOriginalSize(10)//最大的原图文件大小
                .setOnCheckedListener(new OnCheckedListener() {
                    @Override
                    public void onCheck(boolean isChecked) {
                        Log.e("isChecked", "onCheck: isChecked=" + isChecked);
                    }
                })
                .forResult(requestCode);

    }

    /**
     * Contract callbacks that this screen does not use are left empty.
     */
    @Override
    public void callBackClubList(List<ClubListBean> data) {

    }

    @Override
    public void callBackClubDetail(ClubDetailBean data) {

    }

    @Override
    public void callBackJoinOrQuit() {

    }

    @Override
    public void callBackTopicList(List<ClubTopicListBean> data) {

    }

    @Override
    public void showLoading() {
        try {
            // The dialog is created lazily and then reused.
            if (mLoadingDialog == null) {
                mLoadingDialog = new PopupLoading(this);
            }
            // Each upload step calls showLoading, so the isShowing check keeps the dialog from
            // being shown twice.
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.show(R.id.button_publish);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void hideLoading() {
        try {
            // Does nothing if the dialog was never created.
            if (mLoadingDialog != null) {
                mLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void callBackToken(OssBean ossBean) {
        Log.e(TAG, "callBackToken");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The OSS client is initialised with the temporary credentials from the token, on
                // a background thread.
                OssHelper.initOss(PublishTopicActivity.this, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());
            }
        }).start();
    }

    @Override
    public void publishSuccess(ClubTopicListBean bean) {
        // The created topic goes back to the opening screen under the key "ClubTopicListBean",
        // together with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("ClubTopicListBean", bean);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void callBackTopicDetail(ClubTopicBean bean) {

    }

    @Override
    public void callBackLike(boolean isSuccess) {

    }

    @Override
    public void callBackTopicCommentList(List<TopicCommentListBean> data) {

    }

    @Override
    public void callBackComment(TopicCommentListBean data) {

    }

    /**
     * Presenter errors are not shown on this screen.
     */
    @Override
    public void callBackError(String errorInfo) {

    }

    @Override
    public void callBackDelete(boolean flag) {

    }

    @Override
    public void callBackCommentDelete(boolean flag) {

    }
}
