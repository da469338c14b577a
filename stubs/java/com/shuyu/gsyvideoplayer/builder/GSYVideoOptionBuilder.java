// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), not served by any registry: collects the
// options and hands them to a player in build(). Caching, auto-rotation, landscape lock and the
// full-screen animation do not exist in the stand-in player and are only kept.
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Unlike the library's builder, build() never passes rotateViewAuto, lockLand or showFullAnimation
 * to the player, so setting them changes nothing.
 */
public class GSYVideoOptionBuilder {

    private boolean isTouchWiget = true;
    private View thumbImageView;
    private String url;
    private String videoTitle;
    private boolean cacheWithPlay;
    private boolean rotateViewAuto = true;
    private boolean lockLand;
    private String playTag = "";
    private boolean showFullAnimation = true;
    private boolean needLockFull;
    private int playPosition = -22;
    private GSYSampleCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        this.isTouchWiget = isTouchWiget;
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View view) {
        this.thumbImageView = view;
        return this;
    }

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        this.cacheWithPlay = cacheWithPlay;
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        this.rotateViewAuto = rotateViewAuto;
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
        return this;
    }

    public GSYVideoOptionBuilder setPlayTag(String playTag) {
        this.playTag = playTag;
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        this.showFullAnimation = showFullAnimation;
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        this.needLockFull = needLockFull;
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(GSYSampleCallBack callBack) {
        this.videoAllCallBack = callBack;
        return this;
    }

    public void build(StandardGSYVideoPlayer player) {
        if (thumbImageView != null) {
            player.setThumbImageView(thumbImageView);
        }
        player.setIsTouchWiget(isTouchWiget);
        player.setNeedLockFull(needLockFull);
        player.setPlayTag(playTag);
        player.setPlayPosition(playPosition);
        player.setVideoAllCallBack(videoAllCallBack);
        player.setUp(url, cacheWithPlay, videoTitle);
    }
}
