package com.calnovex.online.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 短视频播放页的播放器，一个实例在列表各页之间移动使用。
 */
public class TikTokView extends JzvdStd {

    public TikTokView(Context context) {
        super(context);
    }

    public TikTokView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
