// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry. A small video
// view: a TextureView for the picture, a cover layer, title/back bar, start button and a bottom bar
// with seek bar and full-screen button, all made in code (plus the subclass's own getLayoutId()
// layout). It plays its URL through android.media.MediaPlayer (held by GSYVideoManager) and reports
// its state through mCurrentState, the changeUiTo* hooks and the GSYSampleCallBack.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

/**
 * The picture, controls and state all come from MediaPlayer through GSYVideoManager. The library's
 * base player is built on separate view and controller layers, with touch gestures, orientation
 * handling and a pluggable player kernel, and none of these exist in this stub.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int PROGRESS_INTERVAL = 500;

    protected int mCurrentState = -1;
    protected boolean mIfCurrentIsFullscreen;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mIsTouchWiget = true;

    protected ViewGroup mTextureViewContainer;
    protected RelativeLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected View mStartButton;
    protected ViewGroup mBottomContainer;
    protected SeekBar mProgressBar;
    protected ProgressBar mBottomProgressBar;
    protected ImageView mLockScreen;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mFullscreenButton;

    protected String mUrl;
    protected String mTitle;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected GSYSampleCallBack mVideoAllCallBack;

    private Surface mSurface;
    /** 全屏或小窗时显示播放的那个副本。 */
    private GSYBaseVideoPlayer mCopyPlayer;
    /** 本身是副本时，原来的 player。 */
    private GSYBaseVideoPlayer mOriginPlayer;

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer mp = GSYVideoManager.instance().getPlayer();
            if (mp != null && isCurrentListener() && mCurrentState == CURRENT_STATE_PLAYING) {
                int duration = mp.getDuration();
                int progress = duration > 0 ? (int) (mp.getCurrentPosition() * 100L / duration) : 0;
                mProgressBar.setProgress(progress);
                mBottomProgressBar.setProgress(progress);
                postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected abstract void onClickUiToggle();

    protected abstract void changeUiToNormal();

    protected abstract void changeUiToPreparingShow();

    protected abstract void changeUiToPlayingShow();

    protected abstract void changeUiToPlayingBufferingShow();

    protected void init(Context context) {
        mTextureViewContainer = new FrameLayout(context);
        addView(mTextureViewContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mThumbImageViewLayout = new RelativeLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER_VERTICAL);
        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        top.addView(mBackButton);
        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        top.addView(mTitleTextView);
        addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        ImageView start = new ImageView(context);
        start.setImageResource(android.R.drawable.ic_media_play);
        mStartButton = start;
        addView(mStartButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mLockScreen = new ImageView(context);
        mLockScreen.setImageResource(android.R.drawable.ic_lock_lock);
        mLockScreen.setVisibility(GONE);
        addView(mLockScreen, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_VERTICAL | Gravity.START));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setGravity(Gravity.CENTER_VERTICAL);
        mProgressBar = new SeekBar(context);
        mProgressBar.setMax(100);
        bottom.addView(mProgressBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_crop);
        bottom.addView(mFullscreenButton);
        mBottomContainer = bottom;
        addView(mBottomContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mBottomProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBottomProgressBar.setMax(100);
        addView(mBottomProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        mProgressBar.setOnSeekBarChangeListener(this);
        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    quitCopy();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                quitCopy();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickUiToggle();
            }
        });
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        mThumbImageViewLayout.addView(view, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * The flag is only stored and copied to full-screen copies, and nothing here reads it for
     * touch. In the library it turns on swipe gestures for seek, volume and brightness.
     */
    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(GSYSampleCallBack callBack) {
        mVideoAllCallBack = callBack;
    }

    /**
     * This always returns true and drops cacheWithPlay, so nothing is cached. The library passes
     * the flag to its cache layer for play-while-download.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mTitle = title;
        mTitleTextView.setText(title);
        return true;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /**
     * 正在全屏或小窗时返回那个副本，否则返回自己。
     */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return mCopyPlayer != null ? mCopyPlayer : this;
    }

    /**
     * 回到初始状态；若正在播放本 player 的视频，先停掉。
     */
    public void initUIState() {
        if (isCurrentListener()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void startPlayLogic() {
        if (mUrl == null || mUrl.isEmpty()) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        addTextureView();
        setStateAndUi(CURRENT_STATE_PREPAREING);
        GSYVideoManager.instance().prepare(getContext().getApplicationContext(), mUrl, this);
    }

    public void startAfterPrepared() {
        MediaPlayer mp = GSYVideoManager.instance().getPlayer();
        if (mp != null) {
            mp.start();
        }
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onSurfaceUpdated(Surface surface) {
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * actionBar and statusBar are ignored here. The copy is laid over the content area with the
     * bars left as they are and the screen not rotated, while the library hides the bars as asked
     * and can turn the screen to landscape.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer full = showCopy(context, true,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (full != null && mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /**
     * The small copy here is a fixed box at the bottom end, and both bar flags are ignored. In the
     * library the small window can be dragged.
     */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        return showCopy(getContext(), false,
                new LayoutParams(size.x, size.y, Gravity.BOTTOM | Gravity.END));
    }

    // ---- SeekBar ----

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        MediaPlayer mp = GSYVideoManager.instance().getPlayer();
        if (mp != null && isCurrentListener() && mp.getDuration() > 0) {
            mp.seekTo((int) ((long) seekBar.getProgress() * mp.getDuration() / 100));
        }
    }

    // ---- GSYVideoManager 回调 ----

    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        startAfterPrepared();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START && mCurrentState == CURRENT_STATE_PLAYING) {
            setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
    }

    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    public void onVideoPause() {
        setStateAndUi(CURRENT_STATE_PAUSE);
    }

    public void onVideoResume() {
        setStateAndUi(CURRENT_STATE_PLAYING);
    }

    public void onVideoReset() {
        mTextureViewContainer.removeAllViews();
        releaseSurface();
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    // ---- 内部 ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        removeCallbacks(mProgressTask);
        switch (state) {
            case CURRENT_STATE_NORMAL:
            case CURRENT_STATE_AUTO_COMPLETE:
            case CURRENT_STATE_ERROR:
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                post(mProgressTask);
                break;
            case CURRENT_STATE_PLAYING_BUFFERING_START:
                changeUiToPlayingBufferingShow();
                break;
            case CURRENT_STATE_PAUSE:
                setViewShowState(mStartButton, VISIBLE);
                setViewShowState(mBottomContainer, VISIBLE);
                break;
        }
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(state == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private void clickStartIcon() {
        MediaPlayer mp = GSYVideoManager.instance().getPlayer();
        if (mCurrentState == CURRENT_STATE_PLAYING && mp != null && isCurrentListener()) {
            mp.pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE && mp != null && isCurrentListener()) {
            mp.start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        } else if (mCurrentState != CURRENT_STATE_PREPAREING) {
            startPlayLogic();
        }
    }

    private boolean isCurrentListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    private void addTextureView() {
        mTextureViewContainer.removeAllViews();
        TextureView textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                releaseSurface();
                mSurface = new Surface(texture);
                if (isCurrentListener()) {
                    GSYVideoManager.instance().setDisplay(mSurface);
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                releaseSurface();
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                onSurfaceUpdated(mSurface);
            }
        });
        mTextureViewContainer.addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void releaseSurface() {
        if (mSurface != null) {
            if (isCurrentListener()) {
                GSYVideoManager.instance().setDisplay(null);
            }
            mSurface.release();
            mSurface = null;
        }
    }

    /**
     * 在 Activity 内容区上放一个同类副本，播放交给它显示。
     */
    private GSYBaseVideoPlayer showCopy(Context context, boolean fullscreen, LayoutParams params) {
        Activity activity = findActivity(context);
        if (activity == null || mCopyPlayer != null) {
            return null;
        }
        GSYBaseVideoPlayer copy;
        try {
            copy = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, fullscreen);
        } catch (Exception e) {
            return null;
        }
        copy.mOriginPlayer = this;
        copy.mVideoAllCallBack = mVideoAllCallBack;
        copy.mIsTouchWiget = mIsTouchWiget;
        copy.mNeedLockFull = mNeedLockFull;
        copy.mPlayTag = mPlayTag;
        copy.mPlayPosition = mPlayPosition;
        copy.setUp(mUrl, false, mTitle);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(copy, params);
        mCopyPlayer = copy;
        if (isCurrentListener()) {
            GSYVideoManager.instance().setListener(copy);
            copy.addTextureView();
        }
        copy.setStateAndUi(mCurrentState < 0 ? CURRENT_STATE_NORMAL : mCurrentState);
        return copy;
    }

    /**
     * 副本退出：播放交回原来的 player。
     */
    private void quitCopy() {
        GSYBaseVideoPlayer origin = mOriginPlayer;
        if (origin == null) {
            return;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        origin.mCopyPlayer = null;
        mOriginPlayer = null;
        if (isCurrentListener()) {
            GSYVideoManager.instance().setListener(origin);
            origin.addTextureView();
        }
        origin.setStateAndUi(mCurrentState);
        if (mIfCurrentIsFullscreen && origin.mVideoAllCallBack != null) {
            origin.mVideoAllCallBack.onQuitFullscreen(origin.mUrl, origin.mTitle, origin);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
