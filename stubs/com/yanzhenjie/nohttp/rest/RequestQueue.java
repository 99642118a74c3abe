// Stand-in for NoHttp's RequestQueue (com.yanzhenjie.nohttp.rest.RequestQueue): sends requests on
// background threads with HttpURLConnection and delivers the callbacks on the main thread.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private static final int TIMEOUT = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "NoHttp");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Request<?>> requests = new ArrayList<>();
    private volatile boolean stopped;

    public RequestQueue() {
    }

    /**
     * Sends the request in the background. On the main thread the listener gets onStart, then
     * onSucceed (2xx) or onFailed (other status or no response), then onFinish. A request canceled
     * before it starts gets no callbacks; one canceled while running gets only onStart and onFinish.
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        if (stopped) return;
        synchronized (requests) {
            requests.add(request);
        }
        executor.execute(() -> {
            if (request.isCanceled()) {
                synchronized (requests) {
                    requests.remove(request);
                }
                return;
            }
            mainHandler.post(() -> listener.onStart(what));
            boolean succeeded;
            String body;
            try {
                HttpURLConnection connection = send(request);
                int code = connection.getResponseCode();
                succeeded = code >= 200 && code < 300;
                body = read(succeeded ? connection.getInputStream() : connection.getErrorStream());
                connection.disconnect();
            } catch (IOException | RuntimeException e) {
                succeeded = false;
                body = null;
            }
            @SuppressWarnings("unchecked")
            Response<T> response = new Response<>((T) body);
            boolean ok = succeeded;
            mainHandler.post(() -> {
                synchronized (requests) {
                    requests.remove(request);
                }
                if (!request.isCanceled()) {
                    if (ok) listener.onSucceed(what, response);
                    else listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }

    public void cancelBySign(Object sign) {
        synchronized (requests) {
            for (Request<?> request : requests) {
                if (sign == null ? request.cancelSign() == null : sign.equals(request.cancelSign())) {
                    request.cancel();
                }
            }
        }
    }

    public void cancelAll() {
        synchronized (requests) {
            for (Request<?> request : requests) {
                request.cancel();
            }
        }
    }

    /**
     * Stops the queue: requests not yet started are dropped and later adds are ignored.
     */
    public void stop() {
        stopped = true;
        executor.shutdownNow();
    }

    private static HttpURLConnection send(Request<?> request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.url()).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        connection.setRequestMethod(request.method().name());
        for (String[] header : request.headers) {
            connection.addRequestProperty(header[0], header[1]);
        }
        boolean multipart = false;
        for (Object[] param : request.params) {
            if (param[1] instanceof File) multipart = true;
        }
        // Every method sends the params as a request body here, whereas NoHttp puts them in the
        // URL query for methods that allow no body, such as GET.
        connection.setDoOutput(true);
        if (multipart) {
            String boundary = "----NoHttpBoundary" + System.nanoTime();
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            try (OutputStream out = connection.getOutputStream()) {
                for (Object[] param : request.params) {
                    out.write(("--" + boundary + "\r\n").getBytes("UTF-8"));
                    if (param[1] instanceof File) {
                        File file = (File) param[1];
                        String type = URLConnection.guessContentTypeFromName(file.getName());
                        out.write(("Content-Disposition: form-data; name=\"" + param[0] + "\"; filename=\""
                                + file.getName() + "\"\r\nContent-Type: "
                                + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes("UTF-8"));
                        try (InputStream in = new FileInputStream(file)) {
                            copy(in, out);
                        }
                    } else {
                        out.write(("Content-Disposition: form-data; name=\"" + param[0] + "\"\r\n\r\n"
                                + param[1]).getBytes("UTF-8"));
                    }
                    out.write("\r\n".getBytes("UTF-8"));
                }
                out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
            }
        } else {
            StringBuilder form = new StringBuilder();
            for (Object[] param : request.params) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode((String) param[0], "UTF-8")).append('=')
                        .append(URLEncoder.encode((String) param[1], "UTF-8"));
            }
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
        }
        return connection;
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) return null;
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(input, bytes);
            return bytes.toString("UTF-8");
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
