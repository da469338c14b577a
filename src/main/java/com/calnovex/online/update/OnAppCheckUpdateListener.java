/*
 * Callbacks for an update check: start, finish, and the result.
 */
package com.calnovex.online.update;

public interface OnAppCheckUpdateListener {
    void onStart();

    void onFinish();

    void onCheckUpdate(boolean result, UpdateInfo updateInfo);
}
