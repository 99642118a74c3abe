// Stand-in for NoHttp's Response (com.yanzhenjie.nohttp.rest.Response): carries the response body.
package com.yanzhenjie.nohttp.rest;

public class Response<T> {
    private final T result;

    Response(T result) {
        this.result = result;
    }

    /**
     * The response body, or null when no body was received.
     */
    public T get() {
        return result;
    }
}
