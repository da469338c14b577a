/*
 * Builds one shared Retrofit instance on first use. Its OkHttp client routes every request through
 * ServerSetting, and BasePresenter gets its service interfaces from it.
 */
package com.calnovex.commonbase.http;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 单例：Gson 解析 + RxJava2 回调。各 ApiService 的地址都是完整地址，
 * baseUrl 只是占位；请求经 ServerSetting 按 api.server 设置改发。
 */
public class RetrofitClient {

    private static final String BASE_URL = "https://api.tripapp.example/";

    /**
     * volatile lets the unlocked first null check see only a fully built instance.
     */
    private static volatile RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient() {
        // The interceptor sits at client level, so every service created from this Retrofit gets
        // the server rewrite.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ServerSetting())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        // Double-checked locking: the inner check stops two threads that both saw null from
        // building two clients.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
