/*
 * Holds one request parameter that is either a text value or a file. Each constructor sets one of
 * value or fileWrapper and leaves the other null, so callers can tell which kind it is by which
 * getter returns non-null.
 */
package com.calnovex.online.okhttp;

/**
 * 一个请求参数：键值对，或键与文件
 */
public class Part {

    private final String key;
    private final String value;
    private final FileWrapper fileWrapper;

    public Part(String key, String value) {
        this.key = key;
        this.value = value;
        this.fileWrapper = null;
    }

    public Part(String key, FileWrapper fileWrapper) {
        this.key = key;
        this.value = null;
        this.fileWrapper = fileWrapper;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public FileWrapper getFileWrapper() {
        return fileWrapper;
    }
}
