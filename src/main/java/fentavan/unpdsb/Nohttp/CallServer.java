package fentavan.unpdsb.Nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * <p>描述：网络请求的管家</p>
 * 1，对请求队列和下载队列进行管理<br>
 * 2，对请求Request进行封装<br>
 * 3，对请求结果Response进行分发<br>
 * <p>
 * 1，单一模式返回CallServer<br>
 * 2，对nohttp的请求队列RequestQueue进行管理<br>
 * 3，对nohttp的下载队列DownloadQueue进行管理<br>
 * 4，并可通过add方法，对请求和结果进行分发管理<br>
 * <p>
 */
public class CallServer {

    /**
     * The single instance is created lazily by getRequestInstance and shared by every caller, so
     * all requests go through one queue.
     */
    private static CallServer callServer;//单一实例
    private RequestQueue requestQueue;//请求队列
    private static DownloadQueue downloadQueue;//下载队列

    //用构造方法初始化请求队列
    private CallServer() {
        //创建默认的请求队列
        requestQueue = NoHttp.newRequestQueue();
    }

    /**
     * 单例模式
     *
     * @return
     */
    public synchronized static CallServer getRequestInstance() {

        // The method is synchronized so two threads cannot both see null here and create two
        // request queues.
        if (callServer == null) {
            callServer = new CallServer();
        }
        return callServer;
    }

    /**
     * 下载队列，下载文件的时候使用（这里需要单独使用一个队列）
     *
     * @return
     */
    public static DownloadQueue getDownloadInstance() {
        // Downloads use their own queue, created on the first call and reused after that.
        if (downloadQueue == null)
            downloadQueue = NoHttp.newDownloadQueue();
        return downloadQueue;
    }

    /**
     * 添加一个请求，用户可以取消请求
     *
     * @param context  activity 销毁的时候可以取消dialog
     * @param request  网络请求的request请求
     * @param listener 请求成功的回调接口
     * @param showDig  是否显示dialog
     * @param <T>      相应数据结果的类型
     */
    public <T> void add(Context context, Request<T> request, HttpListener<T> listener, boolean showDig) {

        // This overload always uses what = 0 and always lets the user cancel, so a listener cannot
        // tell apart requests added this way by what.
        requestQueue.add(0, request, new HttpResponseListener<T>(context, request, listener, true, showDig));

    }

    /**
     * @param context  activity 销毁的时候可以取消dialog
     * @param what     multi请求，以便于在listener中进行区分
     * @param request  网络请求的request请求
     * @param listener 请求成功的回调接口
     * @param canceled 用户是否可以取消请求
     * @param showDig  是否显示dialog
     * @param <T>      相应数据结果的类型
     */
    public <T> void add(Context context, int what, Request<T> request, HttpListener<T> listener,
                        boolean canceled, boolean showDig) {

        //和上面的作用一模一样
        requestQueue.add(what, request, new HttpResponseListener<T>(context, request, listener, canceled, showDig));

    }


    /**
     * 请求队列的取消方法：通过标记将一系列请求取消
     */
    public void cancelBySign(Object sign) {
        // This cancels every queued or running request whose sign matches.
        requestQueue.cancelBySign(sign);
    }

    /**
     * 全部取消
     */
    public void cancelAll() {
        requestQueue.cancelAll();
    }

    /**
     * 停止所有的请求
     */
    public void stopAll() {

        // This stops the queue itself, unlike cancelAll, which only cancels the requests in it.
        requestQueue.stop();
    }

}
