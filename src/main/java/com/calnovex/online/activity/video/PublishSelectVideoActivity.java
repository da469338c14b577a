/*
 * Lists every video in the device's external media store, newest first, in a three-column grid,
 * uploads the one the user picks to OSS storage, and then hands the uploaded URL to
 * PublishVideoActivity. initData asks the presenter for an OSS token, builds the adapter and then
 * loads the videos; the token comes back through callBackToken, which starts OssHelper with its
 * credentials before any upload can use them. The adapter's focus callback stores the picked
 * video's path and name in currentVideoUrl and currentVideoName, and the touch handler on the next
 * button reads them to start the upload. The upload runs on its own thread, its callbacks post
 * view changes back with runOnUiThread, and on success this screen finishes and opens the publish
 * screen.
 */
package com.calnovex.online.activity.video;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaeger.library.StatusBarUtil;
import com.calnovex.commonbase.base.BaseMVPActivity;
import com.calnovex.online.R;
import com.calnovex.online.adapter.VideoAdapter;
import com.calnovex.online.bean.OssBean;
import com.calnovex.online.bean.VideoBean;
import com.calnovex.online.bean.VideoComment;
import com.calnovex.online.bean.VideoInfo;
import com.calnovex.online.contract.VideoContract;
import com.calnovex.online.helper.OssHelper;
import com.calnovex.online.presenter.VideoPresenter;
import com.calnovex.online.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择上传视频
 */
public class PublishSelectVideoActivity extends BaseMVPActivity<VideoPresenter> implements VideoContract.View, View.OnTouchListener, View.OnClickListener {
    private static final String TAG = "PublishSelectVideoActivity";
    private RelativeLayout rl_publish_video_head;
    private ImageView image_default_full;
    private ImageView image_publish_back;
    private TextView tv_video_next;
    private RecyclerView rv_video_list;
    /**
     * Created in initAllVideoAdapter over mVideoInfos; it must exist before initVideoData runs,
     * because that method calls notifyDataSetChanged on it.
     */
    VideoAdapter videoAdapter ;
    /**
     * Rebuilt in place by initVideoData; the focus callback reads it by the position the adapter
     * reports.
     */
    private List<VideoInfo> mVideoInfos = new ArrayList<>();
    /**
     * Projection for the video query; initVideoData reads each of these columns by name, and
     * getColumnIndex returns -1 for a column left out of the projection, which makes the cursor
     * getter for it fail.
     */
    private static final String[] sLocalVideoColumns = new String[]{
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DATE_ADDED,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.MIME_TYPE,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.ARTIST,
            MediaStore.Video.Media.ALBUM,
            MediaStore.Video.Media.RESOLUTION,
            MediaStore.Video.Media.DESCRIPTION,
            MediaStore.Video.Media.IS_PRIVATE,
            MediaStore.Video.Media.TAGS,
            MediaStore.Video.Media.CATEGORY,
            MediaStore.Video.Media.LANGUAGE,
            MediaStore.Video.Media.LATITUDE,
            MediaStore.Video.Media.LONGITUDE,
            MediaStore.Video.Media.DATE_TAKEN,
            MediaStore.Video.Media.MINI_THUMB_MAGIC,
            MediaStore.Video.Media.BUCKET_ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.BOOKMARK,
    };

    /**
     * Projection for the per-video thumbnail lookup in initVideoData, which runs one query for
     * each video row.
     */
    private static final String[] sLocalVideoThumbnailColumns = new String[]{
            MediaStore.Video.Thumbnails.DATA,
            MediaStore.Video.Thumbnails.VIDEO_ID,
            MediaStore.Video.Thumbnails.KIND,
            MediaStore.Video.Thumbnails.WIDTH,
            MediaStore.Video.Thumbnails.HEIGHT,
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_publish_select_video;
    }

    /**
     * Left empty; the Bundle overload below does the view setup.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the back arrow gets a click listener; the next button gets a touch listener, so its
        // upload logic lives in onTouch rather than onClick.
        super.initView(savedInstanceState);
        rv_video_list = findViewById(R.id.rv_video_list);
        image_publish_back = findViewById(R.id.image_publish_back);
        image_publish_back.setOnClickListener(this);
        tv_video_next = findViewById(R.id.tv_video_next);
        tv_video_next.setOnTouchListener(this);
        rl_publish_video_head = findViewById(R.id.rl_publish_video_head);
        // The loading overlay has to be found here, because onTouch shows it as soon as an upload
        // starts.
        main_loading = findViewById(R.id.main_loading);

        image_default_full = findViewById(R.id.image_default_full);
        // Makes the status bar translucent at zero alpha over image_default_full, and light mode
        // then switches the status bar to light mode.
        StatusBarUtil.setTranslucentForImageView(this, 0,image_default_full);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public void onClick(View v) {

        // image_publish_back is the only view registered for clicks, so every other id falls
        // through to default.
        switch (v.getId()) {
            case R.id.image_publish_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Both hold null until the adapter reports a focused item; onTouch refuses to upload while
     * either is empty.
     */
    String currentVideoUrl;
    String currentVideoName;
    private void initAllVideoAdapter() {
        videoAdapter = new VideoAdapter(mVideoInfos, this);
        // Three columns, scrolling vertically, not reversed.
        GridLayoutManager recyclerViewLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        rv_video_list.setLayoutManager(recyclerViewLayoutManager);
        rv_video_list.setAdapter(videoAdapter);
        videoAdapter.setVideoListener(new VideoAdapter.VideoListener() {
            @Override
            public void onTypeClick(int type) {
            }

            // The selection is taken from focus changes, not clicks; type is used as an index into
            // mVideoInfos, and the hasFocus flag is not checked, so any focus event on an item
            // selects it.
            @Override
            public void onTypeFocus(int type, boolean hasFocus) {
                currentVideoUrl = mVideoInfos.get(type).getData();
                currentVideoName = mVideoInfos.get(type).displayName;
                Log.e(TAG, "currentVideoUrl:" + currentVideoUrl);
                Log.e(TAG, "Video:" + mVideoInfos.get(type));
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // 获取Oss Token
        presenter.getOSSToken();
        // The adapter must be built before initVideoData, which notifies it once loading is done.
        initAllVideoAdapter();
        initVideoData();
    }

    /**
     * 获取本地视频，添加顺序按照时间顺序
     */
    private void initVideoData() {
        // Clearing first keeps repeated loads from adding the same videos twice.
        mVideoInfos.clear();
        // No selection, so every external video is returned, sorted by DATE_ADDED descending; the
        // first row, and so grid position 0, is the newest video.
        Cursor cursor = this.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, sLocalVideoColumns, null, null, MediaStore.Video.Media.DATE_ADDED + " desc");
        // A null or empty cursor leaves the list empty and skips the notify call, so the grid
        // stays blank.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                VideoInfo videoInfo=new VideoInfo();
                int _id = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media._ID));
                String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.SIZE));
                String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TITLE));
                long dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
                long dateModified = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DATE_MODIFIED));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.MIME_TYPE));
                long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ARTIST));
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.ALBUM));
                String resolution = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.RESOLUTION));
                String description = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DESCRIPTION));
                int isPrivate = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.IS_PRIVATE));
                String tags = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.TAGS));
                String category = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.CATEGORY));
                double latitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Video.Media.LATITUDE));
                double longitude = cursor.getDouble(cursor.getColumnIndex(MediaStore.Video.Media.LONGITUDE));
                int dateTaken = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DATE_TAKEN));
                int miniThumbMagic = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.MINI_THUMB_MAGIC));
                String bucketId = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                String bucketDisplayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                int bookmark = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.BOOKMARK));

                // An exception in the thumbnail lookup is caught here, so the video is still
                // added, just without thumbnail fields.
                try {
                    // Asks only for thumbnails whose VIDEO_ID equals this video's _id.
                    Cursor thumbCursor = this.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, sLocalVideoThumbnailColumns, MediaStore.Video.Thumbnails.VIDEO_ID + "=" +_id, null, null);
                    if (thumbCursor != null && thumbCursor.moveToFirst()) {
                        // Each thumbnail row overwrites the same four fields, so the last row
                        // wins; with two rows of different KIND, the second row's path, kind and
                        // size are the ones kept.
                        do{
                            String thumb = thumbCursor.getString( thumbCursor.getColumnIndex( MediaStore.Video.Thumbnails.DATA));
                            int kind = thumbCursor.getInt( thumbCursor.getColumnIndex( MediaStore.Video.Thumbnails.KIND));
                            long width = thumbCursor.getLong( thumbCursor.getColumnIndex( MediaStore.Video.Thumbnails.WIDTH));
                            long height = thumbCursor.getLong( thumbCursor.getColumnIndex( MediaStore.Video.Thumbnails.HEIGHT));

                            videoInfo.thumbnailData = thumb;
                            videoInfo.kind = kind;
                            videoInfo.width = width;
                            videoInfo.height = height;

                        }while (thumbCursor.moveToNext());
                        thumbCursor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The media fields are copied after the thumbnail step, so a failed lookup cannot
                // skip them.
                videoInfo.id=_id;
                videoInfo.data=data;
                videoInfo.size=size;
                videoInfo.displayName=displayName;
                videoInfo.title=title;
                videoInfo.dateAdded=dateAdded;
                videoInfo.dateModified=dateModified;
                videoInfo.mimeType=mimeType;
                videoInfo.duration=duration;
                videoInfo.artist=artist;
                videoInfo.album=album;
                videoInfo.resolution=resolution;
                videoInfo.description=description;
                videoInfo.isPrivate=isPrivate;
                videoInfo.tags=tags;
                videoInfo.category=category;
                videoInfo.latitude=latitude;
                videoInfo.longitude=longitude;
                videoInfo.dateTaken=dateTaken;
                videoInfo.miniThumbMagic=miniThumbMagic;
                videoInfo.bucketId=bucketId;
                videoInfo.bucketDisplayName=bucketDisplayName;
                videoInfo.bookmark=bookmark;
                Log.v(TAG, "videoInfo = " + videoInfo.toString());

                // List order follows cursor order, newest first.
                mVideoInfos.add(videoInfo);
            } while (cursor.moveToNext());
            cursor.close();

            Log.v(TAG, "mVideoInfos size: " + mVideoInfos.size());
            // One notify after all rows are read, rather than one per row.
            videoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected VideoPresenter createPresenter() {
        return new VideoPresenter();
    }

    /**
     * Shown by onTouch when an upload starts and hidden by the upload callbacks; showLoading and
     * hideLoading below do not touch it.
     */
    private RelativeLayout main_loading;
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_UP starts an upload, so one tap starts at most one upload thread.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.tv_video_next:
                    // Both values are set together by the focus callback, so either one being
                    // empty means nothing has been picked yet.
                    if (TextUtils.isEmpty(currentVideoName) || TextUtils.isEmpty(currentVideoUrl)) {
                        ToastUtils.get().shortToast("请先选择视频！");
                        return true;
                    }
                    // The overlay is shown on the main thread before the upload thread starts.
                    main_loading.setVisibility(View.VISIBLE);
                    //OSS上传视频文件
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Passes the file name, the local file path from MediaStore DATA, the
                            // callback and a "travel-video/" string that goes straight to the
                            // helper.
                            OssHelper.upLoadAsyn(currentVideoName, currentVideoUrl, new OssHelper.onCallBack() {
                                @Override
                                public void onProgress(long currentSize, long totalSize) {
                                    // Progress is only logged; the overlay gives no percentage.
                                    Log.e(TAG, "upLoadAsyn: onProgress currentSize:" + currentSize + ",totalSize:" + totalSize);

                                }

                                @Override
                                public void onSuccess(String url) {
                                    Log.e(TAG, "upLoadAsyn: onSuccess");
                                    runOnUiThread(() -> {
                                        try{
                                            main_loading.setVisibility(View.GONE);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    });
                                    Intent intent = new Intent(PublishSelectVideoActivity.this, PublishVideoActivity.class);
                                    // The thumbnail URL is the uploaded URL with an OSS
                                    // video-snapshot processing query appended, so no separate
                                    // image is uploaded; the plain url is passed as videoUrl.
                                    intent.putExtra("thumbnailUrl", url + "?x-oss-process=video/snapshot,t_0,m_fast");
                                    intent.putExtra("videoUrl", url);
                                    startActivity(intent);
                                    // Finishing here means back from the publish screen does not
                                    // return to this picker; the publish screen's change button
                                    // opens a new picker instead.
                                    finish();
                                }

                                @Override
                                public void onFailure() {
                                    // The selection is kept after a failure, so tapping next again
                                    // retries the same video.
                                    runOnUiThread(() -> {
                                        try{
                                            ToastUtils.get().shortToast("视频上传错误");
                                            main_loading.setVisibility(View.GONE);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                    });
                                    Log.e(TAG, "upLoadAsyn: onFailure");
                                }
                            }, "travel-video/");
                        }
                    }).start();
                    break;
                default:
                    break;
            }
            // ACTION_UP is consumed here, whichever view it came from.
            return true;
        }
        // Every other action is consumed too, so the next button gets no default touch handling.
        return true;
    }

    @Override
    public void publishVideoSuccess() {

    }

    @Override
    public void callBackToken(OssBean ossBean) {
        Log.e("TAG", "callBackToken:" + ossBean);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The key id, secret and security token from the token reply are handed to
                // OssHelper.initOss on a new thread; uploads started in onTouch depend on this
                // having run.
                OssHelper.initOss(PublishSelectVideoActivity.this, ossBean.getAccessKeyId(), ossBean.getAccessKeySecret(), ossBean.getSecurityToken());

            }
        }).start();
    }

    @Override
    public void callBackVideoList(List<VideoBean> dataList) {

    }

    @Override
    public void callBackVideo(VideoBean data) {

    }

    @Override
    public void callBackMeVideoList(List<VideoBean> dataList) {

    }

    @Override
    public void callLikeSuccess(boolean type) {

    }

    @Override
    public void callDeleteState(boolean state, String info) {

    }

    @Override
    public void callError(int errorCode, String errorInfo) {

    }

    @Override
    public void callCommentList(List<VideoComment> videoCommentList) {

    }

    @Override
    public void callComment(boolean status, VideoComment comment) {

    }
}
