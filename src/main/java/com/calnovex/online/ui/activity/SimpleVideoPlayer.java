/*
 * A full-screen activity that plays one video. play() starts it through EasyRouter with the url
 * and title as extras, and onInitStart passes them to the SimplePlayer and starts playback. The
 * lifecycle callbacks pause, resume and release through the shared GSYVideoManager.
 */
package com.calnovex.online.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.calnovex.online.R;
import com.calnovex.online.router.EasyRouter;
import com.calnovex.online.ui.ActivityCommon;
import com.calnovex.online.ui.view.SimplePlayer;
import com.fast.frame.ui.ActivityFrame;
import com.fast.frame.ui.activity.ContentView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

/**
 * 全屏播放一个视频
 */
@ContentView(R.layout.activity_simple_video_player)
public class SimpleVideoPlayer extends ActivityCommon {

    private static final String URL = "url";
    private static final String TITLE = "title";

    @BindView(R.id.video_player)
    SimplePlayer videoPlayer;

    public static void play(ActivityFrame activity, String url, String title) {
        EasyRouter.of(activity).className(SimpleVideoPlayer.class).with(URL, url).with(TITLE, title).jump();
    }

    @Override
    public boolean isShowTitleBar() {
        return false;
    }

    @Override
    public boolean isShowTitleBarBack() {
        return false;
    }

    @Override
    public void onInitStart(Bundle savedInstanceState) {
        // The url and title are read back under the same keys that play() used to put them in.
        videoPlayer.setUp(getIntent().getStringExtra(URL), true, getIntent().getStringExtra(TITLE));
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player's back button behaves like the system back key.
                onBackPressed();
            }
        });
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume();
    }

    @Override
    protected void onDestroy() {
        // Releasing before super.onDestroy frees all videos held by the shared manager, not only
        // the one on this screen.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }
}
