/*
 * Collects what one request needs: form values, files to upload and headers, plus a task key, a
 * timeout and a JSON-body flag. Every setter returns this, so calls chain. The getters hand back
 * the live maps, so edits made through them change what gets sent. All three maps are
 * LinkedHashMaps, so entries keep the order in which they were first put.
 */
package com.fast.library.http;

import android.text.TextUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数：参数、文件、请求头、任务key与超时。
 * clear()只清参数和文件，请求头、key、超时与json方式保留。
 */
public class RequestParams {

    /**
     * Putting an existing key again replaces its value but leaves the entry at its first position,
     * as LinkedHashMap does.
     */
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    private final LinkedHashMap<String, File> files = new LinkedHashMap<>();
    private final LinkedHashMap<String, String> headers = new LinkedHashMap<>();
    private String httpTaskKey;
    private int timeOut;
    private boolean applicationJson;

    /**
     * A null or empty key is dropped without error. A null value is stored as "", so the map never
     * holds null values.
     */
    public RequestParams put(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            params.put(key, value == null ? "" : value);
        }
        return this;
    }

    public RequestParams put(String key, int value) {
        // Stored as decimal text, e.g. 42 becomes "42".
        return put(key, String.valueOf(value));
    }

    /**
     * 上传文件，有文件时以multipart方式提交
     */
    public RequestParams put(String key, File file) {
        if (!TextUtils.isEmpty(key) && file != null) {
            files.put(key, file);
        }
        return this;
    }

    public RequestParams putHeader(String key, String value) {
        if (!TextUtils.isEmpty(key)) {
            headers.put(key, value == null ? "" : value);
        }
        return this;
    }

    /**
     * A null array does nothing, and keys that are not present are ignored.
     */
    public RequestParams removeHeader(String... keys) {
        if (keys != null) {
            for (String key : keys) {
                headers.remove(key);
            }
        }
        return this;
    }

    /**
     * 以application/json方式提交参数
     */
    public RequestParams isApplicationJson() {
        applicationJson = true;
        return this;
    }

    public boolean isJson() {
        return applicationJson;
    }

    public void clear() {
        params.clear();
        files.clear();
    }

    public RequestParams setHttpTaskKey(String httpTaskKey) {
        this.httpTaskKey = httpTaskKey;
        return this;
    }

    public String getHttpTaskKey() {
        return httpTaskKey;
    }

    /**
     * 超时，单位毫秒，0为默认
     */
    public RequestParams setTimeOut(int timeOut) {
        this.timeOut = timeOut;
        return this;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public Map<String, File> getFiles() {
        return files;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
