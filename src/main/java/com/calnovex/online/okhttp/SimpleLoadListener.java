/*
 * Implements every OnLoadListener callback as a no-op, so subclasses override only the events they
 * handle.
 */
package com.calnovex.online.okhttp;

public abstract class SimpleLoadListener implements OnLoadListener {
    @Override
    public void onStart() {}

    @Override
    public void onSuccess(HttpResponse response,String result) {}

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(int code, String error) {
    }
}
