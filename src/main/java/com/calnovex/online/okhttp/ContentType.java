/*
 * Enumerates the media type strings for request bodies; each constant holds the exact header value
 * that getContentType returns.
 */
package com.calnovex.online.okhttp;

/**
 * 请求体的媒体类型
 */
public enum ContentType {
    PNG("image/png"),
    JPEG("image/jpeg"),
    JSON("application/json; charset=utf-8");

    private final String contentType;

    ContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getContentType() {
        return contentType;
    }
}
