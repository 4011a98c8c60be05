/*
 * Streams a GET reply into a file through the shared OkHttp client and reports progress, success
 * or failure to the listener given for that call. get() hands out one lazily made instance;
 * download only enqueues the call, and the callback then checks the status, creates the directory,
 * copies the body in 8 KB chunks and calls onDownloadSuccess only after the streams have closed.
 */
package com.briterel.heshanghui.myhttp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a file with a GET into saveDir/fileName. The listener is called on the download
 * thread; onDownloading gets the percentage (0-100) of the reply's Content-Length, and nothing
 * when the length is unknown.
 */
public class DownloadUtil {
    /**
     * Lazily created singleton; get() is synchronized so two threads can't each create their own
     * instance.
     */
    private static DownloadUtil downloadUtil;

    public static synchronized DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /**
     * Returns at once, the work runs in the enqueued callback; a network error, an HTTP error, a
     * directory that can't be made or a stream IOException each end in onDownloadFailed.
     */
    public void download(String url, final String saveDir, final String fileName, final OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        OkHttpManager.getInstance().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(saveDir);
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx reply counts as a failure before the file is opened, so an
                        // error page is never written to disk.
                        throw new IOException("HTTP " + response.code());
                    }
                    // mkdirs also creates missing parent folders; it is only tried when saveDir is
                    // not already a directory.
                    if (!dir.isDirectory() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    long total = body.contentLength();
                    long sum = 0;
                    byte[] buf = new byte[8192];
                    try (InputStream is = body.byteStream(); OutputStream fos = new FileOutputStream(file)) {
                        int len;
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                            sum += len;
                            // Example: total 200000 and sum 50000 give 25.0; an unknown length
                            // (-1) or 0 skips progress, which also avoids dividing by zero.
                            if (total > 0) {
                                listener.onDownloading(sum * 100f / total);
                            }
                        }
                    }
                } catch (IOException e) {
                    listener.onDownloadFailed(e);
                    return;
                }
                // Reached only when no IOException was thrown, after try-with-resources has closed
                // both streams and the body.
                listener.onDownloadSuccess(file);
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(float progress);

        void onDownloadFailed(Exception e);
    }
}
