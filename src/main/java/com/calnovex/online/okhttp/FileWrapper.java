/*
 * Pairs a file to upload with its okhttp MediaType. getFileName returns an empty string instead of
 * failing when the file is null.
 */
package com.calnovex.online.okhttp;

import java.io.File;

import okhttp3.MediaType;

/**
 * 待上传的文件及其媒体类型
 */
public class FileWrapper {

    private final File file;
    private final MediaType mediaType;

    public FileWrapper(File file, MediaType mediaType) {
        this.file = file;
        this.mediaType = mediaType;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return file == null ? "" : file.getName();
    }

    public MediaType getMediaType() {
        return mediaType;
    }
}
