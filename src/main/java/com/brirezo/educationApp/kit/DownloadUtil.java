/*
 * Downloads one file over HTTP on the calling thread, writing it into saveDir and reporting
 * whole-percent progress to an RxJava emitter. The caller creates the Observable and calls
 * download from inside it, so the subscriber's scheduler decides which thread does the work.
 * Progress is sent only when the percentage changes, then onComplete. Any failure, including a
 * non-2xx status, reaches the subscriber as an error.
 */
package com.brirezo.educationApp.kit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.ObservableEmitter;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a file, emitting its progress in percent as it changes, then completing.
 */
public class DownloadUtil {
    /**
     * One shared instance, created by get on first use and reused with its client afterwards.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient client = new OkHttpClient();

    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    /** Runs on the calling thread; any failure goes to the emitter as an error. */
    public void download(String url, String saveDir, String fileName, ObservableEmitter<Integer> emitter) {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                // Thrown inside the try, so the catch below turns a failed status such as 404 into
                // an emitter error.
                throw new java.io.IOException("HTTP " + response.code());
            }
            File dir = new File(saveDir);
            dir.mkdirs();
            // Content length is -1 when the server sends none, so progress stays 0 and is emitted
            // once.
            long total = response.body().contentLength();
            long sum = 0;
            int last = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = response.body().byteStream();
                 OutputStream out = new FileOutputStream(new File(dir, fileName))) {
                int len;
                while (!emitter.isDisposed() && (len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                    sum += len;
                    // Computed in long so large files don't overflow. Example: total 200000, first
                    // 8192 bytes gives 819200 / 200000 = 4.
                    int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                    if (progress != last) {
                        last = progress;
                        emitter.onNext(progress);
                    }
                }
            }
            // Also reached when the loop stops because the subscriber disposed; the emitter
            // ignores onComplete then.
            emitter.onComplete();
        } catch (Exception e) {
            // tryOnError drops the error if the subscriber is gone, instead of sending it to the
            // global RxJava handler.
            emitter.tryOnError(e);
        }
    }
}
