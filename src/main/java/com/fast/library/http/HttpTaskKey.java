/*
 * Implemented by an owner of requests to hand back the string that its requests are tagged with.
 */
package com.fast.library.http;

/**
 * 网络请求的key，用于按页面取消请求
 */
public interface HttpTaskKey {
    String getHttpTaskKey();
}
