/*
 * POST-request task built through create: the URL is used as given, and parameters and files
 * travel in the body from mRequestParams.getRequestBody(). Listener callbacks fire only when a
 * listener has been set.
 */
package com.calnovex.online.okhttp;

import androidx.lifecycle.Lifecycle;

import okhttp3.Request;

public class OkPost extends OkHttpTask {

    private OkPost(Lifecycle lifecycle, String url) {
        super(lifecycle, url);
    }

    public static OkPost create(Lifecycle lifecycle, String url) {
        return new OkPost(lifecycle, url);
    }

    @Override
    public Request.Builder createRequestBuilder() {
        return new Request.Builder()
                .url(getUrl())
                .tag(getUrl())
                .headers(mRequestParams.getHeaders())
                .post(mRequestParams.getRequestBody());
    }

    @Override
    public void onStartTask() {
        if (mOnLoadListener != null) {
            mOnLoadListener.onStart();
        }
    }

    @Override
    protected void doCancelTask() {
        super.doCancelTask();
        if (mOnLoadListener != null) {
            mOnLoadListener.onCancel();
        }
    }

    @Override
    public void onSuccessTask(HttpResponse result) {
        if (mOnLoadListener != null) {
            mOnLoadListener.onSuccess(result, result.getResult());
        }
    }

    @Override
    public void onErrorTask(int code, Exception e) {
        // Only the exception's message reaches the listener, along with the code.
        if (mOnLoadListener != null) {
            mOnLoadListener.onError(code, e.getMessage());
        }
    }
}
