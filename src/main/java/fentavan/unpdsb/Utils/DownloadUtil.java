/*
 * Fetches one URL in the background with a shared OkHttp client and streams the body into a file.
 * Progress, success and failure are passed to a Callback through a main-looper Handler. OkHttp's
 * worker thread does the reading and writing, and only the callback calls are posted to the main
 * thread, so listeners can touch views. Each download call is independent and shares only the
 * static client and the instance's handler.
 */
package fentavan.unpdsb.Utils;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one URL into a file over OkHttp. The callback runs on the main thread.
 */
public class DownloadUtil {
    /**
     * Shared by every DownloadUtil instance, so all downloads reuse one connection pool. A read
     * that stalls for 20 seconds fails, either in onFailure or in the IOException branch below.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper, so each post below runs the callback on the UI thread, whatever
     * thread OkHttp uses.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSuccess(File file);

        /**
         * Percent received, 0 to 100; only reported when the server sends the length.
         */
        void onProgress(int progress);

        void onError(Throwable e);
    }

    /**
     * Saves url as dir/fileName. tag marks the request. A failed download leaves no file behind,
     * so a later look-up does not take a partial file for a finished one.
     */
    public void download(String tag, final File dir, final String fileName, String url, final Callback callback) {
        Request request = new Request.Builder().url(url).tag(tag).build();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callback.onError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File file = new File(dir, fileName);
                try {
                    if (!response.isSuccessful()) {
                        // A non-2xx answer becomes an IOException so it takes the same path as a
                        // read error: the file is deleted and onError runs.
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    ResponseBody body = response.body();
                    long total = body.contentLength();
                    long done = 0;
                    int lastProgress = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int len;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            if (total > 0) {
                                // Worked example: 4096 of 10000 bytes gives 409600 / 10000 = 40. A
                                // post happens only when this whole percent changes, not once per
                                // 8 KB buffer.
                                final int progress = (int) (done * 100 / total);
                                if (progress != lastProgress) {
                                    lastProgress = progress;
                                    handler.post(() -> callback.onProgress(progress));
                                }
                            }
                        }
                    }
                    // Runs after try-with-resources has closed the output stream, so the file is
                    // complete when onSuccess receives it.
                    handler.post(() -> callback.onSuccess(file));
                } catch (IOException e) {
                    // The file may be partly written or may not exist yet; delete handles both
                    // cases.
                    file.delete();
                    handler.post(() -> callback.onError(e));
                } finally {
                    // Releases the response on every path, including after a thrown error.
                    response.close();
                }
            }
        });
    }
}
