// Stand-in for NoHttp's Request (com.yanzhenjie.nohttp.rest.Request): a POST with headers and
// form fields; a File field makes it multipart/form-data. RequestQueue sends it.
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.RequestMethod;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Request<T> {
    private final String url;
    private final RequestMethod method;
    /** Header pairs {name, value}, in the order they were added. */
    final List<String[]> headers = new ArrayList<>();
    /** Field pairs {key, String or File}, in the order they were added. */
    final List<Object[]> params = new ArrayList<>();
    private Object cancelSign;
    private volatile boolean canceled;

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public Request<T> addHeader(String key, String value) {
        headers.add(new String[]{key, value});
        return this;
    }

    public Request<T> add(String key, String value) {
        params.add(new Object[]{key, value == null ? "" : value});
        return this;
    }

    public Request<T> add(String key, int value) {
        return add(key, String.valueOf(value));
    }

    public Request<T> add(String key, long value) {
        return add(key, String.valueOf(value));
    }

    public Request<T> add(String key, double value) {
        return add(key, String.valueOf(value));
    }

    public Request<T> add(String key, boolean value) {
        return add(key, String.valueOf(value));
    }

    public Request<T> add(String key, File file) {
        params.add(new Object[]{key, file});
        return this;
    }

    /**
     * Adds every entry: a File value as a file part, anything else as its string form.
     */
    public Request<T> add(Map<String, ?> params) {
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof File) {
                add(entry.getKey(), (File) value);
            } else {
                add(entry.getKey(), value == null ? null : value.toString());
            }
        }
        return this;
    }

    public Request<T> setCancelSign(Object sign) {
        cancelSign = sign;
        return this;
    }

    /**
     * A canceled request is not sent if it has not started, and its result is not delivered.
     */
    public void cancel() {
        canceled = true;
    }

    String url() {
        return url;
    }

    RequestMethod method() {
        return method;
    }

    Object cancelSign() {
        return cancelSign;
    }

    boolean isCanceled() {
        return canceled;
    }
}
