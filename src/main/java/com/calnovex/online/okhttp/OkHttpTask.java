/*
 * Base for tasks backed by OkHttp: subclasses supply a request builder, and doInBackground builds
 * it, runs it synchronously and wraps the outcome in an HttpResponse. Parameters, files and
 * headers collect in one HttpRequestParams through chainable put methods, and start() then hands
 * the task to HttpTaskManager. The running Call is kept in a field so doCancelTask can abort it. A
 * timeout other than the 10-second default derives a separate client; otherwise the shared client
 * from HttpConfig is used.
 */
package com.calnovex.online.okhttp;

import androidx.lifecycle.Lifecycle;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Request;

public abstract class OkHttpTask extends AbstractHttpTask {

    protected HttpRequestParams mRequestParams;          // 请求参数
    private Call mCall;                                  // 用于同步请求的Call
    protected OnLoadListener mOnLoadListener;
    /**
     * In milliseconds; 10 * 1000L also marks, in doInBackground, that the shared client is used
     * unchanged.
     */
    private long timeOut = 10 * 1000L;

    public OkHttpTask(Lifecycle lifecycle, String url) {
        super(lifecycle, url);
        mRequestParams = new HttpRequestParams();
    }

    public OkHttpTask setOnLoadListener(OnLoadListener loadListener) {
        mOnLoadListener = loadListener;
        return this;
    }

    /**
     * The int widens to the long field; doInBackground reads it when it runs.
     */
    public OkHttpTask setTimeOut(int timeOutMill) {
        doSetTimeOut(timeOutMill);
        return this;
    }

    @Override
    public IHttpTask start() {
        HttpTaskManager.get().addTask(this);
        return this;
    }

    protected void doSetTimeOut(long timeOutMill) {
        timeOut = timeOutMill;
    }

    /**
     * Builds the request and executes it synchronously; a non-default timeout
     * uses a derived client.
     */
    @Override
    protected HttpResponse doInBackground() {
        Request.Builder builder = createRequestBuilder();
        // A subclass that returns null skips the network call and gets whatever the base class
        // returns.
        if (builder == null) {
            return super.doInBackground();

        }
        Request request = builder.build();
        printRequestParams();
        try {
            // Example: setTimeOut(10000) keeps the shared client; setTimeOut(5000) builds a copy
            // with 5000 ms connect, read and write timeouts for this call only.
            if (timeOut == (10 * 1000L)) {
                mCall = HttpConfig.get().client().newCall(request);
            } else {
                mCall = HttpConfig.get().client()
                        .newBuilder()
                        .connectTimeout(timeOut, TimeUnit.MILLISECONDS)
                        .readTimeout(timeOut, TimeUnit.MILLISECONDS)
                        .writeTimeout(timeOut, TimeUnit.MILLISECONDS)
                        .build()
                        .newCall(request);
            }
            return HttpResponse.response(mCall.execute());
        } catch (Exception e) {
            Utils.eLog(e);
            // A SocketTimeoutException, or an InterruptedException whose lowercased message is
            // "timeout", becomes a timeout response; any other exception becomes the unknown
            // response.
            if (e instanceof SocketTimeoutException
                    || (e instanceof InterruptedException && "timeout".equals(e.getMessage().toLowerCase()))) {
                return HttpResponse.timeOut(e);
            } else {
                return HttpResponse.unkown(e);
            }
        }
    }

    @Override
    protected void doCancelTask() {
        super.doCancelTask();
        // mCall stays null until doInBackground reaches newCall, so an earlier cancel runs only
        // the base cancel; an exception from cancel is printed, not rethrown.
        if (mCall != null && !mCall.isCanceled()) {
            try {
                mCall.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    abstract public Request.Builder createRequestBuilder();

    protected void printRequestParams() {
        Utils.vLog(String.format("url = %s", getUrl()));
        Utils.vLog(String.format("header = %s", mRequestParams.getHeaders().toString()));
    }

    /**
     * Each put method passes the value to mRequestParams and returns this for chaining.
     */
    public OkHttpTask putParams(String key, int value) {
        mRequestParams.putParams(key, value);
        return this;
    }

    public OkHttpTask putParams(String key, double value) {
        mRequestParams.putParams(key, value);
        return this;
    }

    public OkHttpTask putParams(String key, boolean value) {
        mRequestParams.putParams(key, value);
        return this;
    }

    public OkHttpTask putParams(String key, long value) {
        mRequestParams.putParams(key, value);
        return this;
    }

    public OkHttpTask putParams(String key, String value) {
        mRequestParams.putParams(key, value);
        return this;
    }

    public OkHttpTask putFile(String key, File file) {
        mRequestParams.putFile(key, file);
        return this;
    }

    public OkHttpTask putFile(String key, File file, String mediaType) {
        mRequestParams.putFile(key, file, mediaType);
        return this;
    }

    public OkHttpTask putFiles(String key, List<File> files) {
        mRequestParams.putFiles(key, files);
        return this;
    }

    public OkHttpTask putHeader(String key, int value) {
        mRequestParams.putHeader(key, value);
        return this;
    }

    public OkHttpTask putHeader(String key, double value) {
        mRequestParams.putHeader(key, value);
        return this;
    }

    public OkHttpTask putHeader(String key, String value) {
        mRequestParams.putHeader(key, value);
        return this;
    }

    public OkHttpTask putHeader(String key) {
        mRequestParams.putHeader(key);
        return this;
    }

    public HttpRequestParams getRequestParams() {
        return mRequestParams;
    }
}
