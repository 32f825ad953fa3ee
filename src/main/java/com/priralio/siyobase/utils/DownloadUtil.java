/*
 * Streams one URL into a file using a shared OkHttp client. enqueue runs the request on OkHttp's
 * worker threads, and the body is copied in 8 KB chunks. Every progress, success and failure call
 * is posted back through a main-looper Handler.
 */
package com.priralio.siyobase.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file in the background; the listener is called on the main thread.
 */
public class DownloadUtil {
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Synchronized so that concurrent first calls share one instance, and with it one OkHttp
     * client.
     */
    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void download(String url, String savePath, OnDownloadListener listener) {
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(listener::onDownloadFailed);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the file, stream and response on every path before
                // either the failure or the success call is posted.
                try (Response r = response; InputStream is = r.body().byteStream();
                     OutputStream os = new FileOutputStream(new File(savePath))) {
                    if (!r.isSuccessful()) {
                        // A non-2xx status becomes an IOException, so it ends in the same failure
                        // path as a network error.
                        throw new IOException("HTTP " + r.code());
                    }
                    long total = r.body().contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        os.write(buf, 0, len);
                        sum += len;
                        // contentLength is -1 when the size is unknown, which gives 0 here.
                        // Otherwise the math is done in long: 4096 of 16384 bytes gives 409600 /
                        // 16384 = 25.
                        int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        mainHandler.post(() -> listener.onDownloading(progress));
                    }
                } catch (IOException e) {
                    mainHandler.post(listener::onDownloadFailed);
                    return;
                }
                // Reached only when the try finished without an exception, because the catch
                // returns first.
                mainHandler.post(listener::onDownloadSuccess);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
