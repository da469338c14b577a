package com.fast.library;

import android.text.TextUtils;

import com.fast.library.http.HttpRequest;
import com.fast.library.http.RequestParams;
import com.fast.library.http.callback.BaseHttpCallBack;
import com.fast.library.http.callback.DownloadCallBack;
import com.fast.library.http.download.FileDownloadTask;

import java.io.File;

/**
 * Description : http请求工具类 <br />
 */
public class HttpUtils {

    /**
     * The private constructor blocks instantiation, since every member is a static forwarder to
     * HttpRequest.
     */
    private HttpUtils() {

    }

    /**
     * http  post请求，无callback回调
     *
     * @param url 请求url
     */
    public static void post(String url, RequestParams params) {
        // The two-argument overloads send the request with no callback, so the caller cannot learn
        // of success or failure. The same holds for get, put, head, delete and patch.
        HttpRequest.post(url, params);
    }

    /**
     * http  post请求
     *
     * @param url 请求url
     * @param cb  http请求回调
     */
    public static void post(String url, final BaseHttpCallBack cb) {
        HttpRequest.post(url, cb);
    }

    /**
     * http post请求
     *
     * @param url    请求url
     * @param params http请求参数
     * @param cb     http请求回调
     */
    public static void post(String url, RequestParams params, BaseHttpCallBack cb) {
        HttpRequest.post(url, params, cb);
    }

    /**
     * http  get请求，无callback回调
     *
     * @param url 请求url
     */
    public static void get(String url, RequestParams params) {
        HttpRequest.get(url, params);
    }

    /**
     * http  get请求
     *
     * @param url 请求url
     * @param cb  http请求回调
     */
    public static void get(String url, final BaseHttpCallBack cb) {
        HttpRequest.get(url, cb);
    }

    /**
     * http get请求
     *
     * @param url    请求url
     * @param params http请求参数
     * @param cb     http请求回调
     */
    public static void get(String url, RequestParams params, BaseHttpCallBack cb) {
        HttpRequest.get(url, params, cb);
    }

    /**
     * http  put请求，无callback回调
     *
     * @param url 请求url
     */
    public static void put(String url, RequestParams params) {
        HttpRequest.put(url, params);
    }

    /**
     * http  put请求
     *
     * @param url 请求url
     * @param cb  http请求回调
     */
    public static void put(String url, final BaseHttpCallBack cb) {
        HttpRequest.put(url, cb);
    }

    /**
     * http put请求
     *
     * @param url    请求url
     * @param params http请求参数
     * @param cb     http请求回调
     */
    public static void put(String url, RequestParams params, BaseHttpCallBack cb) {
        HttpRequest.put(url, params, cb);
    }

    /**
     * http  head请求，无callback回调
     *
     * @param url 请求url
     */
    public static void head(String url, RequestParams params) {
        HttpRequest.head(url, params);
    }

    /**
     * http  head请求
     *
     * @param url 请求url
     * @param cb  http请求回调
     */
    public static void head(String url, final BaseHttpCallBack cb) {
        HttpRequest.head(url, cb);
    }

    /**
     * http head请求
     *
     * @param url    请求url
     * @param params http请求参数
     * @param cb     http请求回调
     */
    public static void head(String url, RequestParams params, BaseHttpCallBack cb) {
        HttpRequest.head(url, params, cb);
    }

    /**
     * http  delete请求，无callback回调
     *
     * @param url 请求url
     */
    public static void delete(String url, RequestParams params) {
        HttpRequest.delete(url, params);
    }

    /**
     * http  delete请求
     *
     * @param url 请求url
     * @param cb  http请求回调
     */
    public static void delete(String url, final BaseHttpCallBack cb) {
        HttpRequest.delete(url, cb);
    }

    /**
     * http delete请求
     *
     * @param url    请求url
     * @param params http请求参数
     * @param cb     http请求回调
     */
    public static void delete(String url, RequestParams params, BaseHttpCallBack cb) {
        HttpRequest.delete(url, params, cb);
    }

    /**
     * http  patch请求，无callback回调
     *
     * @param url 请求url
     */
    public static void patch(String url, RequestParams params) {
        HttpRequest.patch(url, params);
    }

    /**
     * http  patch请求
     *
     * @param url 请求url
     * @param cb  http请求回调
     */
    public static void patch(String url, final BaseHttpCallBack cb) {
        HttpRequest.patch(url, cb);
    }

    /**
     * http patch请求
     *
     * @param url    请求url
     * @param params http请求参数
     * @param cb     http请求回调
     */
    public static void patch(String url, RequestParams params, BaseHttpCallBack cb) {
        HttpRequest.patch(url, params, cb);
    }

    /**
     * 根据tag取消任务
     *
     * @param tag 添加的tag值
     */
    public static void cancel(String tag) {
        HttpRequest.cancel(tag);
    }

    /**
     * 根据key取消任务
     *
     * @param key 对应type或者tag的值
     */
    public static void cancelKey(String key) {
        // cancel() matches only a tag, while cancelKey() matches a value that may be either a type
        // or a tag.
        HttpRequest.cancelKey(key);
    }

    /**
     * 下载文件
     *
     * @param url      需要下载的url地址
     * @param dirPath  文件所在文件夹
     * @param fileName 文件名
     * @param cb       回调
     */
    public static void download(String url, String dirPath, String fileName, DownloadCallBack cb) {
        // The target path is dirPath joined with fileName. This method neither creates the folder
        // nor checks that it exists.
        File file = new File(dirPath, fileName);
        download(url, file, cb);
    }

    public static void download(String url, File file) {
        // Passes a null callback, so the caller gets no progress or result notification for this
        // download.
        download(url, file, null);
    }

    /**
     * 下载文件
     *
     * @param url  需要下载的url地址
     * @param file 文件地址
     * @param cb   回调
     */
    public static void download(String url, File file, DownloadCallBack cb) {
        // An empty or null url, or a null file, is dropped silently: no task is created and the
        // callback, if any, is never invoked.
        if (TextUtils.isEmpty(url) || file == null) return;
        // A new FileDownloadTask is built and started on every call. Nothing here checks for a
        // download of the same url or file that is already running.
        new FileDownloadTask(url, file, cb).execute();
    }
}
