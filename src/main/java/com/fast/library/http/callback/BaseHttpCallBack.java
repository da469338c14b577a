/*
 * Every hook is empty, so a subclass overrides only the steps it cares about and the others do
 * nothing.
 */
package com.fast.library.http.callback;

import okhttp3.Headers;

/**
 * http请求回调，均在主线程执行：onStart -> onSuccess/onFailure -> onFinish
 */
public abstract class BaseHttpCallBack {

    public void onStart() {
    }

    public void onSuccess(Headers headers, String result) {
    }

    public void onFailure(int code, String msg) {
    }

    public void onFinish() {
    }
}
