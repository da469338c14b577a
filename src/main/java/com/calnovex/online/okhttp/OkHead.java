/*
 * HEAD-request task, built only through create since the constructor is private. Parameters go
 * into the URL's query string, not a body. Each lifecycle event is passed to the OnLoadListener
 * when one is set.
 */
package com.calnovex.online.okhttp;

import androidx.lifecycle.Lifecycle;

import okhttp3.Request;

public class OkHead extends OkHttpTask {

    private OkHead(Lifecycle lifecycle, String url) {
        super(lifecycle, url);
    }

    public static OkHead create(Lifecycle lifecycle, String url) {
        return new OkHead(lifecycle, url);
    }

    @Override
    public Request.Builder createRequestBuilder() {
        // The tag is the bare URL, while the request URL carries the query that Utils.getFullUrl
        // builds, encoded or raw.
        return new Request.Builder()
                .tag(getUrl())
                .headers(mRequestParams.getHeaders())
                .head()
                .url(Utils.getFullUrl(getUrl(), mRequestParams.getParams(), mRequestParams.isUrlEncoder()));
    }

    @Override
    public void onStartTask() {
        if (mOnLoadListener != null) {
            mOnLoadListener.onStart();
        }
    }

    @Override
    protected void doCancelTask() {
        // The base cancel runs first, so the Call is aborted before onCancel is reported.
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
        if (mOnLoadListener != null) {
            mOnLoadListener.onError(code, e.getMessage());
        }
    }
}
