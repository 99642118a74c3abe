package fentavan.unpdsb.Nohttp;

import android.app.Activity;
import android.content.Context;

import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import fentavan.unpdsb.View.WaitDialog;

/**
 * Wraps the caller's HttpListener for the request queue: shows the wait dialog while the request
 * runs (when asked, and only over an activity), cancels the request when the user cancels that
 * dialog, and hands the result on.
 */
public class HttpResponseListener<T> implements OnResponseListener<T> {
    private WaitDialog waitDialog;
    private final Request<T> request;
    private final HttpListener<T> callback;

    public HttpResponseListener(Context context, Request<T> request, HttpListener<T> httpCallback, boolean canCancel, boolean isLoading) {
        this.request = request;
        this.callback = httpCallback;
        if (isLoading && context instanceof Activity) {
            waitDialog = new WaitDialog(context);
            waitDialog.setCancelable(canCancel);
            waitDialog.setOnCancelListener(dialog -> HttpResponseListener.this.request.cancel());
        }
    }

    @Override
    public void onStart(int what) {
        if (waitDialog != null && !waitDialog.isShowing()) waitDialog.show();
    }

    @Override
    public void onSucceed(int what, Response<T> response) {
        if (callback != null) callback.onSucceed(what, response);
    }

    @Override
    public void onFailed(int what, Response<T> response) {
        if (callback != null) callback.onFailed(what, response);
    }

    @Override
    public void onFinish(int what) {
        if (waitDialog != null && waitDialog.isShowing()) waitDialog.dismiss();
    }
}
