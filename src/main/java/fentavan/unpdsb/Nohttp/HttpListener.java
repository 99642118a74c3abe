package fentavan.unpdsb.Nohttp;

import com.yanzhenjie.nohttp.rest.Response;

/**
 * <p>描述：网络请求结果的回调接口</p>
 */

public interface HttpListener<T> {
    /**
     * 请求成功
     */
    void onSucceed(int what, Response<T> response);

    /**
     * 请求失败
     */
    void onFailed(int what, Response<T> response);
}
