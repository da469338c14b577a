/*
 * Standard GSYVideoPlayer with a custom layout that adds a cover image and a mute toggle. The
 * cover layer can only be shown through setViewShowState and is hidden directly once the video
 * surface updates, so it stays until frames arrive. byStartedClick records whether the user has
 * tapped the player or touched the seek bar. Until then, the playing and buffering states keep the
 * bottom controls and start button hidden; returning to the normal state clears the flag. The
 * full-screen copy is a new instance, so the cover URL is reloaded into it.
 */
package com.calnovex.online.ui.video;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.bumptech.glide.Glide;
import com.calnovex.online.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * 视频播放基类+自定义播放UI
 * ivSound 声音静音
 */
public class SampleCoverVideo extends StandardGSYVideoPlayer {

    /**
     * True after a user tap or seek-bar touch; reset by changeUiToNormal.
     */
    protected boolean byStartedClick;

    ImageView mCoverImage;
    String mCoverOriginUrl;
    /**
     * Stored so the full-screen copy receives it together with the URL.
     */
    int mDefaultRes;
    private ImageView ivSound; //声音控制
    /**
     * Starts false and flips on each tap of ivSound, so the first tap unmutes.
     */
    boolean isSound = false; //声音开关
    public SampleCoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SampleCoverVideo(Context context) {
        super(context);
    }

    public SampleCoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }


    /**
     * 控制声音开关
     */
    @Override
    protected void init(Context context) {
        super.init(context);
        mCoverImage = (ImageView) findViewById(R.id.thumbImage);
        ivSound = findViewById(R.id.iv_sound);
        // The cover shows for state -1 and for the normal and error states.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }
        ivSound.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isSound){
                    // Mute is set on the shared GSYVideoManager instance, so it applies to
                    // playback through that manager, not to this view alone.
                    GSYVideoManager.instance().setNeedMute(true);
                    isSound = false;
                    ivSound.setImageResource(R.drawable.icon_sound_no);
                }else {
                    GSYVideoManager.instance().setNeedMute(false);
                    ivSound.setImageResource(R.drawable.icon_sound);
                    isSound = true;
                }
            }
        });
    }

    public void loadCoverImage(String url, int res) {
        mCoverOriginUrl = url;
        mDefaultRes = res;
        // The application context keeps the Glide load from being tied to this view's activity.
        Glide.with(getContext().getApplicationContext())
                .load(url)
                .into(mCoverImage);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.startWindowFullscreen(context, actionBar, statusBar);
        // The full-screen player is a separate instance, so the cover is loaded into it again.
        sampleCoverVideo.loadCoverImage(mCoverOriginUrl, mDefaultRes);
        return sampleCoverVideo;
    }

    @Override
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The small window shows no start button; the reference is cleared after hiding it.
        sampleCoverVideo.mStartButton.setVisibility(GONE);
        sampleCoverVideo.mStartButton = null;
        return sampleCoverVideo;
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Sets visibility directly because setViewShowState refuses to hide the cover layer.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    /**
     * 封面层只允许设为可见
     * @param view
     * @param visibility
     */
    @Override
    protected void setViewShowState(View view, int visibility) {
        // Any request to hide the cover layer is dropped; other views pass through unchanged.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    protected void onClickUiToggle() {
        // With the full screen locked, a tap only shows the lock button and does not count as a
        // user tap.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        byStartedClick = true;
        super.onClickUiToggle();
    }

    /**
     * 恢复初始状态时的UI
     */
    @Override
    protected void changeUiToNormal() {
        super.changeUiToNormal();
        byStartedClick = false;
    }

    /**
     * 准备播放
     */
    @Override
    protected void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    /**
     * 播放缓冲中
     */
    @Override
    protected void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        // Unless the user has tapped, buffering keeps the controls hidden; after a tap they stay
        // as the base class set them.
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    protected void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        if (!byStartedClick) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }


    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        // Once playback starts after preparation, only the thin bottom progress bar is shown.
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }


    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging the seek bar counts as user interaction, so later playing and buffering states
        // leave the controls as the base class set them.
        byStartedClick = true;
        super.onStartTrackingTouch(seekBar);
    }
}
