/*
 * Shows short or long toasts through a lazily created singleton. It reuses a single Toast built on
 * FastFrame.getApplication(), so a new message replaces the current one rather than stacking.
 */
package com.calnovex.online.utils;

import com.fast.library.utils.StringUtils;
import com.fast.library.utils.UIUtils;
import android.widget.Toast;

public class ToastUtils {
    private Toast mToast;
    private static ToastUtils inject;

    private ToastUtils() {

    }

    /**
     * Checks inject once without the lock and again inside it, so the lock is taken only while no
     * instance exists yet.
     */
    public static ToastUtils get() {
        if (inject == null) {
            synchronized (ToastUtils.class) {
                if (inject == null) {
                    inject = new ToastUtils();
                }
            }
        }
        return inject;
    }

    public Toast shortToast(String text) {
        return showToast(text, Toast.LENGTH_SHORT);
    }

    /**
     * The resource id is turned into text with UIUtils.getString, and the string path then runs.
     */
    public Toast shortToast(int resourceId) {
        return shortToast(UIUtils.getString(resourceId));
    }

    /**
     * Text and duration are updated even when the text is empty, but the toast is shown only when
     * StringUtils.isEmpty returns false. The Toast is returned in either case.
     */
    private Toast showToast(String text, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(FastFrame.getApplication(), text, duration);
        } else {//防止多个Toast同时弹出
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        if (!StringUtils.isEmpty(text)) { //空内容不显示
            mToast.show();
        }
        return mToast;
    }

    /**
     * Does nothing before the first toast has been built.
     */
    public void cancelToast(){
        if(mToast != null){
            mToast.cancel();
        }
    }

    public Toast longToast(String text) {
        return showToast(text, Toast.LENGTH_LONG);
    }

    public Toast longToast(int resourceId) {
        return longToast(UIUtils.getString(resourceId));
    }
}
