/*
 * Video player view based on StandardGSYVideoPlayer that only changes the look of its progress
 * bars.
 */
package com.calnovex.online.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.calnovex.online.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class SimplePlayer extends StandardGSYVideoPlayer{
    public SimplePlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public SimplePlayer(Context context) {
        super(context);
    }

    public SimplePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        // The parent init creates both progress bars, so their drawables can only be replaced
        // after it returns.
        super.init(context);
        mProgressBar.setProgressDrawable(context.getDrawable(R.drawable.simple_video_seek_progress));
        mBottomProgressBar.setProgressDrawable(context.getDrawable(R.drawable.simple_video_seek_progress));
    }
}
