/*
 * Rewrites request addresses according to the api.server system property, either inside OkHttp as
 * an interceptor or through the static rewrite methods. The property is read on every call, so
 * changing it affects the next request without rebuilding the client.
 */
package com.calnovex.commonbase.http;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 服务器设置：系统属性 api.server（如 http://127.0.0.1:8080）不为空时，
 * 把请求 scheme://HOST[:port]/path?query 改发到 ${api.server}/HOST/path?query，
 * 原主机名作为第一段路径保留；未设置时地址不变。
 * 既是 OkHttp 拦截器，也提供静态的 rewrite 供其他客户端复用。
 */
public class ServerSetting implements Interceptor {

    public static final String KEY = "api.server";

    /**
     * 按 api.server 改写地址；未设置或设置无法解析时原样返回
     */
    public static HttpUrl rewrite(HttpUrl url) {
        String server = System.getProperty(KEY);
        if (server == null || server.trim().isEmpty()) {
            return url;
        }
        HttpUrl base = HttpUrl.parse(server.trim());
        if (base == null) {
            return url;
        }
        // Example: base B and a request to host H with path /a/b and query x=1 give B/H/a/b?x=1.
        // substring(1) drops the leading slash of the path before its segments are appended.
        return base.newBuilder()
                .addPathSegment(url.host())
                .addEncodedPathSegments(url.encodedPath().substring(1))
                .encodedQuery(url.encodedQuery())
                .encodedFragment(url.encodedFragment())
                .build();
    }

    /**
     * 字符串形式的 rewrite，无法解析的地址原样返回
     */
    public static String rewrite(String url) {
        // A null or unparsable string is returned as it came in, instead of throwing.
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        return httpUrl == null ? url : rewrite(httpUrl).toString();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = rewrite(request.url());
        // The identity comparison works because rewrite returns the same HttpUrl object when no
        // server is set, so unchanged requests are not rebuilt.
        if (url != request.url()) {
            request = request.newBuilder().url(url).build();
        }
        return chain.proceed(request);
    }
}
