/*
 * Passes onActivityResult from this Fragment to a single listener that can be set, so the result
 * of an Activity started from here reaches that listener. If no listener is set, the result goes
 * only to the superclass.
 */
package com.calnovex.online.router;

import android.app.Fragment;
import android.content.Intent;

/**
 * 无界面的Fragment：由它启动Activity，结果交给监听而不是宿主Activity
 */
public class ActivityResultFragment extends Fragment {

    private OnActivityResultListener mListener;

    public void setActivityResultListener(OnActivityResultListener listener) {
        mListener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mListener != null) {
            mListener.onReceiveResult(requestCode, resultCode, data);
        }
    }
}
