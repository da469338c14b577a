/*
 * Events a task reports: start, success with body text, cancel, error with code.
 */
package com.calnovex.online.okhttp;

/**
 * 网络请求回调接口
 */
public interface OnLoadListener {
    void onStart();
    void onSuccess(HttpResponse response, String result);
    void onCancel();
    void onError(int code, String error);
}
