/*
 * Turns the two-argument success hook into a one-argument one that receives only the body text and
 * drops the response headers.
 */
package com.fast.library.http.callback;

import okhttp3.Headers;

/**
 * 以字符串取得响应体的回调
 */
public abstract class StringCallBack extends BaseHttpCallBack {

    @Override
    public void onSuccess(Headers headers, String result) {
        onSuccess(result);
    }

    public abstract void onSuccess(String result);
}
