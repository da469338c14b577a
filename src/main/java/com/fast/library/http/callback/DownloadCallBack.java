package com.fast.library.http.callback;

import java.io.File;

/**
 * 下载回调，均在主线程执行
 */
public abstract class DownloadCallBack {

    public void onStart() {
    }

    /**
     * @param current      已下载字节数
     * @param total        总字节数，未知时为0
     * @param networkSpeed 每秒字节数
     */
    public void onProgress(long current, long total, long networkSpeed) {
    }

    public abstract void onSuccess(File file);

    public abstract void onFailure();
}
