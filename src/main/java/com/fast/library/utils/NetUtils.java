/*
 * Reports whether the device has an active, connected network, using the Application held by
 * FastFrame.
 */
package com.fast.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fast.library.FastFrame;

/**
 * 网络状态
 */
public class NetUtils {

    private NetUtils() {
    }

    public static boolean isNetConnected() {
        ConnectivityManager manager = (ConnectivityManager) FastFrame.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager there is nothing to ask, so the answer is false.
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network also counts as not connected.
        return info != null && info.isConnected();
    }
}
