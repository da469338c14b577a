// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: owns the one
// android.media.MediaPlayer and the player view currently showing it, as the real manager does.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The library's manager plays through a pluggable player kernel with proxy caching and player
 * options, and this stub has neither. Callbacks from a MediaPlayer reach the current listener only
 * while it is still the one made by the latest prepare.
 */
public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private MediaPlayer mPlayer;
    private GSYBaseVideoPlayer mListener;
    private boolean mNeedMute;
    private boolean mPausedByManager;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
        applyVolume();
    }

    public static void onPause() {
        GSYVideoManager m = instance();
        if (m.mPlayer != null && m.mPlayer.isPlaying()) {
            m.mPlayer.pause();
            m.mPausedByManager = true;
            if (m.mListener != null) {
                m.mListener.onVideoPause();
            }
        }
    }

    public static void onResume() {
        GSYVideoManager m = instance();
        if (m.mPlayer != null && m.mPausedByManager) {
            m.mPausedByManager = false;
            m.mPlayer.start();
            if (m.mListener != null) {
                m.mListener.onVideoResume();
            }
        }
    }

    public static void releaseAllVideos() {
        instance().releaseMediaPlayer();
    }

    /**
     * 为 player 准备 url：先放掉之前的播放，结果回调到 player。
     */
    public void prepare(Context context, String url, final GSYBaseVideoPlayer player) {
        releaseMediaPlayer();
        mListener = player;
        final MediaPlayer mp = new MediaPlayer();
        mPlayer = mp;
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                if (mp == mPlayer && mListener != null) {
                    applyVolume();
                    mListener.onPrepared();
                }
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                if (mp == mPlayer && mListener != null) {
                    mListener.onAutoCompletion();
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                if (mp == mPlayer && mListener != null) {
                    mListener.onError(what, extra);
                }
                return true;
            }
        });
        mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer p, int what, int extra) {
                if (mp == mPlayer && mListener != null) {
                    mListener.onInfo(what, extra);
                }
                return false;
            }
        });
        try {
            mp.setDataSource(context, Uri.parse(url));
            mp.prepareAsync();
        } catch (Exception e) {
            player.onError(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void releaseMediaPlayer() {
        MediaPlayer mp = mPlayer;
        GSYBaseVideoPlayer listener = mListener;
        mPlayer = null;
        mListener = null;
        mPausedByManager = false;
        if (mp != null) {
            mp.release();
        }
        if (listener != null) {
            listener.onVideoReset();
        }
    }

    public MediaPlayer getPlayer() {
        return mPlayer;
    }

    public GSYBaseVideoPlayer listener() {
        return mListener;
    }

    /**
     * 全屏/小窗时换成另一个 player 显示同一个播放。
     */
    public void setListener(GSYBaseVideoPlayer listener) {
        mListener = listener;
    }

    public void setDisplay(Surface surface) {
        if (mPlayer != null) {
            mPlayer.setSurface(surface);
        }
    }

    private void applyVolume() {
        if (mPlayer != null) {
            float v = mNeedMute ? 0f : 1f;
            mPlayer.setVolume(v, v);
        }
    }
}
