package com.fast.library.http;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.calnovex.commonbase.http.ServerSetting;
import com.fast.library.http.callback.BaseHttpCallBack;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 基于OkHttp的http请求。系统属性api.server设置时，请求改发到该服务器（见ServerSetting）。
 * 回调在主线程执行；请求以params的任务key和url打tag，可按key或tag取消。
 */
public class HttpRequest {

    private static final long DEFAULT_TIME_OUT = 15 * 1000L;
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static OkHttpClient sClient;
    private static Handler sHandler;

    private HttpRequest() {
    }

    public static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .readTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .writeTimeout(DEFAULT_TIME_OUT, TimeUnit.MILLISECONDS)
                    .addInterceptor(new ServerSetting())
                    .build();
        }
        return sClient;
    }

    static synchronized Handler handler() {
        if (sHandler == null) {
            sHandler = new Handler(Looper.getMainLooper());
        }
        return sHandler;
    }

    public static void post(String url, BaseHttpCallBack cb) {
        post(url, null, cb);
    }

    public static void post(String url, RequestParams params) {
        post(url, params, null);
    }

    public static void post(String url, RequestParams params, BaseHttpCallBack cb) {
        execute("POST", url, params, cb);
    }

    public static void get(String url, BaseHttpCallBack cb) {
        get(url, null, cb);
    }

    public static void get(String url, RequestParams params) {
        get(url, params, null);
    }

    public static void get(String url, RequestParams params, BaseHttpCallBack cb) {
        execute("GET", url, params, cb);
    }

    public static void put(String url, BaseHttpCallBack cb) {
        put(url, null, cb);
    }

    public static void put(String url, RequestParams params) {
        put(url, params, null);
    }

    public static void put(String url, RequestParams params, BaseHttpCallBack cb) {
        execute("PUT", url, params, cb);
    }

    public static void head(String url, BaseHttpCallBack cb) {
        head(url, null, cb);
    }

    public static void head(String url, RequestParams params) {
        head(url, params, null);
    }

    public static void head(String url, RequestParams params, BaseHttpCallBack cb) {
        execute("HEAD", url, params, cb);
    }

    public static void delete(String url, BaseHttpCallBack cb) {
        delete(url, null, cb);
    }

    public static void delete(String url, RequestParams params) {
        delete(url, params, null);
    }

    public static void delete(String url, RequestParams params, BaseHttpCallBack cb) {
        execute("DELETE", url, params, cb);
    }

    public static void patch(String url, BaseHttpCallBack cb) {
        patch(url, null, cb);
    }

    public static void patch(String url, RequestParams params) {
        patch(url, params, null);
    }

    public static void patch(String url, RequestParams params, BaseHttpCallBack cb) {
        execute("PATCH", url, params, cb);
    }

    /**
     * 按tag取消：tag为请求的url
     */
    public static void cancel(String tag) {
        cancelMatching(tag, false);
    }

    /**
     * 按key取消：key为任务key或url
     */
    public static void cancelKey(String key) {
        cancelMatching(key, true);
    }

    private static void cancelMatching(String value, boolean matchKey) {
        if (TextUtils.isEmpty(value)) return;
        List<Call> calls = new ArrayList<>(client().dispatcher().queuedCalls());
        calls.addAll(client().dispatcher().runningCalls());
        for (Call call : calls) {
            Tag tag = call.request().tag(Tag.class);
            if (tag != null && (value.equals(tag.url) || (matchKey && value.equals(tag.key)))) {
                call.cancel();
            }
        }
    }

    private static final class Tag {
        final String url;
        final String key;

        Tag(String url, String key) {
            this.url = url;
            this.key = key;
        }
    }

    private static void execute(String method, String url, RequestParams params, final BaseHttpCallBack cb) {
        if (params == null) {
            params = new RequestParams();
        }
        final HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (cb != null) {
                        cb.onStart();
                        cb.onFailure(1004, "url error");
                        cb.onFinish();
                    }
                }
            });
            return;
        }
        Request.Builder builder = new Request.Builder().tag(Tag.class, new Tag(url, params.getHttpTaskKey()));
        for (Map.Entry<String, String> header : params.getHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if ("GET".equals(method) || "HEAD".equals(method) || "DELETE".equals(method)) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            builder.url(urlBuilder.build()).method(method, null);
        } else {
            builder.url(httpUrl).method(method, createBody(params));
        }
        OkHttpClient client = client();
        if (params.getTimeOut() > 0) {
            client = client.newBuilder()
                    .connectTimeout(params.getTimeOut(), TimeUnit.MILLISECONDS)
                    .readTimeout(params.getTimeOut(), TimeUnit.MILLISECONDS)
                    .writeTimeout(params.getTimeOut(), TimeUnit.MILLISECONDS)
                    .build();
        }
        if (cb != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    cb.onStart();
                }
            });
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final int code = call.isCanceled() ? 1005 : 1003;
                final String msg = e.getMessage();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            cb.onFailure(code, msg);
                            cb.onFinish();
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final Headers headers = response.headers();
                final int code = response.code();
                final boolean success = response.isSuccessful();
                String text;
                try {
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                final String body = text;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (cb != null) {
                            if (success) {
                                cb.onSuccess(headers, body);
                            } else {
                                cb.onFailure(code, body);
                            }
                            cb.onFinish();
                        }
                    }
                });
            }
        });
    }

    private static RequestBody createBody(RequestParams params) {
        if (params.isJson()) {
            return RequestBody.create(JSON, new Gson().toJson(params.getParams()));
        }
        if (!params.getFiles().isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> param : params.getParams().entrySet()) {
                builder.addFormDataPart(param.getKey(), param.getValue());
            }
            for (Map.Entry<String, File> file : params.getFiles().entrySet()) {
                String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
                builder.addFormDataPart(file.getKey(), file.getValue().getName(),
                        RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file.getValue()));
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.getParams().entrySet()) {
            builder.add(param.getKey(), param.getValue());
        }
        return builder.build();
    }

    static void post(Runnable runnable) {
        handler().post(runnable);
    }
}
