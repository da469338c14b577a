// Stand-in for UMeng share SDK (com.umeng.socialize), not served by any registry: sharing goes through
// the QQ / Weibo / WeChat apps, none of which is installed here, so open() shows no share board and
// reports the error to the listener's onError (on the main thread).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private String text;
    private UMImage media;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private UMShareListener callback;

    /**
     * The activity is not kept; the real action uses it to open the share board.
     */
    public ShareAction(Activity activity) {
    }

    /**
     * Text and media are only stored and nothing reads them, while the real action shares them.
     */
    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        this.media = media;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        this.displayList = list;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        final UMShareListener listener = callback;
        if (listener == null) {
            return;
        }
        final SHARE_MEDIA platform = displayList.length > 0 ? displayList[0] : null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(platform, new Throwable("没有安装应用"));
            }
        });
    }
}
