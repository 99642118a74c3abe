/*
 * Builds one multipart POST from form fields and files, then wraps it in ProgressRequestBody so
 * that each write reports upload progress. It adds the headers from CommonUtil.getHeardsMap and
 * sends the request with a shared OkHttp client. The ResultCallback and the ProgressListener both
 * run on OkHttp threads rather than the main thread, so callers must switch threads before
 * touching views. upload is static and works without getInstance.
 */
package fentavan.unpdsb.Utils;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import fentavan.unpdsb.Appliaction.App;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Multipart uploads over OkHttp, with progress and the app's login headers. The result comes
 * back on OkHttp's worker thread.
 */
public class OkHttpManager {
    private static OkHttpManager instance;
    /**
     * Shared by all uploads. The 60-second write timeout leaves room for large files on slow
     * links.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build();

    public enum State {
        SUCCESS, FAILURE, NETWORK_FAILURE
    }

    public interface ProgressListener {
        /**
         * @param currentBytes  bytes sent so far
         * @param contentLength bytes in all
         * @param done          whether everything is sent
         * @param progress      percent sent, 0 to 100
         */
        void onProgress(long currentBytes, long contentLength, boolean done, int progress);
    }

    public interface ResultCallback {
        /**
         * SUCCESS with the response body for an HTTP 2xx answer, FAILURE with the body for any
         * other answer, NETWORK_FAILURE with the error text when no answer came.
         */
        void onCallBack(State state, String result);
    }

    private OkHttpManager() {
    }

    /**
     * Creates the single instance on first call; upload itself needs no instance.
     */
    public static synchronized OkHttpManager getInstance() {
        if (instance == null) {
            instance = new OkHttpManager();
        }
        return instance;
    }

    /**
     * Posts the files (files[i] under the form name fileKeys[i]) and the other fields as one
     * multipart form.
     */
    public static void upload(String url, File[] files, String[] fileKeys, Map<String, String> params,
                              ProgressListener progressListener, final ResultCallback callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null value is sent as an empty field.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                File file = files[i];
                // The MIME type is guessed from the file extension, so photo.png gives image/png.
                // Unknown extensions fall back to application/octet-stream.
                String type = URLConnection.guessContentTypeFromName(file.getName());
                MediaType mediaType = MediaType.parse(type == null ? "application/octet-stream" : type);
                // fileKeys must have at least as many entries as files, because it is indexed by
                // the same i.
                builder.addFormDataPart(fileKeys[i], file.getName(), RequestBody.create(mediaType, file));
            }
        }
        Request.Builder request = new Request.Builder()
                .url(url)
                .post(new ProgressRequestBody(builder.build(), progressListener));
        // Headers come from CommonUtil with the application context, so each upload carries the
        // current login headers.
        for (Map.Entry<String, String> header : CommonUtil.getHeardsMap(App.context).entrySet()) {
            request.addHeader(header.getKey(), header.getValue());
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // No answer arrived, so the exception's message, which may be null, goes back as
                // the result.
                callback.onCallBack(State.NETWORK_FAILURE, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body after it is read, which releases the
                // connection.
                try (ResponseBody body = response.body()) {
                    // string() reads the whole response into memory.
                    String result = body == null ? "" : body.string();
                    callback.onCallBack(response.isSuccessful() ? State.SUCCESS : State.FAILURE, result);
                }
            }
        });
    }

    /**
     * Reports how much of the wrapped body has been written.
     */
    private static class ProgressRequestBody extends RequestBody {
        private final RequestBody delegate;
        private final ProgressListener listener;

        ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
            this.delegate = delegate;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once before writing, so every progress report compares against the same total.
            final long total = contentLength();
            // Counts bytes as they reach the real sink. The count lives in this anonymous class,
            // so each writeTo call starts again from zero.
            Sink counting = new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (listener != null) {
                        // Example: 300 of 1200 bytes gives 30000 / 1200 = 25. When the length is 0
                        // or less, progress stays at 0.
                        int progress = total > 0 ? (int) (written * 100 / total) : 0;
                        listener.onProgress(written, total, written == total, progress);
                    }
                }
            };
            // The delegate writes into a buffer over the counting sink, so progress moves in the
            // chunks the buffer passes on rather than part by part.
            BufferedSink bufferedSink = Okio.buffer(counting);
            delegate.writeTo(bufferedSink);
            // Without this flush, the last bytes would stay in bufferedSink, never reach the real
            // sink, and the final report with done true would not be made.
            bufferedSink.flush();
        }
    }
}
