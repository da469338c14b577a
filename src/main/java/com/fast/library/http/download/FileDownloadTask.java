/*
 * Streams one URL into a local file and reports start, progress, success or failure on the main
 * thread. execute builds a GET request, posts onStart, then queues the call on the client from
 * HttpRequest.client(). The response is read on OkHttp's worker thread, and every report,
 * including each progress step, goes through a Handler bound to the main Looper. An unparseable
 * URL, a network error, a non-2xx or bodiless response, and a read or write error all end in
 * onFailure; a null callback just skips reporting.
 */
package com.fast.library.http.download;

import com.fast.library.http.HttpRequest;
import com.fast.library.http.callback.DownloadCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import android.os.Handler;
import android.os.Looper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 下载文件到指定位置，回调在主线程执行
 */
public class FileDownloadTask {

    private final String url;
    private final File file;
    private final DownloadCallBack cb;
    /**
     * Bound to the main Looper, so callbacks run on the UI thread whichever thread posts them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileDownloadTask(String url, File file, DownloadCallBack cb) {
        this.url = url;
        this.file = file;
        this.cb = cb;
    }

    public void execute() {
        Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a URL it can't parse; that
            // case reports failure without ever posting onStart.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            fail();
            return;
        }
        if (cb != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onStart();
                }
            });
        }
        HttpRequest.client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response must be closed on this early return, because the finally block that
                // closes it later is never reached.
                if (!response.isSuccessful() || response.body() == null) {
                    response.close();
                    fail();
                    return;
                }
                // contentLength is -1 when the server sends no length; it is passed on as 0, the
                // callback's value for unknown.
                final long total = response.body().contentLength();
                long current = 0;
                long start = System.currentTimeMillis();
                File parent = file.getParentFile();
                // Creates missing parent folders so FileOutputStream can open the file, which then
                // replaces any earlier content.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        current += len;
                        // Average speed since the start, with elapsed time floored to whole
                        // seconds and at least 1 so it never divides by zero; e.g. 300000 bytes
                        // after 2.7 s gives 300000 / 2 = 150000 bytes per second.
                        long seconds = Math.max(1, (System.currentTimeMillis() - start) / 1000);
                        progress(current, total < 0 ? 0 : total, current / seconds);
                    }
                } catch (IOException e) {
                    fail();
                    return;
                } finally {
                    // Runs after try-with-resources has closed both streams, on success and on
                    // error alike.
                    response.close();
                }
                // Reached only after the whole body was written without an IOException.
                if (cb != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            cb.onSuccess(file);
                        }
                    });
                }
            }
        });
    }

    private void progress(final long current, final long total, final long speed) {
        if (cb != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onProgress(current, total, speed);
                }
            });
        }
    }

    private void fail() {
        if (cb != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onFailure();
                }
            });
        }
    }
}
