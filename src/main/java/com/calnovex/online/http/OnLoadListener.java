/*
 * Callback target for a request. CommonApi calls onStart and onFinish around the request, stores
 * the converted response before onSuccess, and calls onError from failure handling. Every callback
 * except onSuccess defaults to doing nothing.
 */
package com.calnovex.online.http;

public abstract class OnLoadListener<T> {

    // 成功
    public abstract void onSuccess(String message, T t);

    /**
     * Filled with the converted response just before onSuccess, so it is current inside onSuccess.
     */
    protected CommonResponse mResponse;

    //成功/成功的结果+信息正文
    public void setCommonResponse(CommonResponse data) {
        mResponse = data;
    }

    // 失败
    public void onError(int code, String message) {
    }

    // 开始
    public void onStart() {
    }

    // 结束
    public void onFinish() {
    }

    /**
     * Return false to suppress error toasts. The re-login toast for codes 401 and -1 is shown
     * regardless.
     */
    public boolean showToastError() {
        return true;
    }
}
