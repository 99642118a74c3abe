/*
 * Adapts a String-body HttpListener into a typed callback: onSucceed parses the body as JSON, and
 * only when its resultCode is "000" passes doWork one of two things. With isGson set and dataM
 * non-null it gets a Gson object of class dataM; otherwise it gets a JSONObject. After any body
 * that parses, onFinally receives the parsed object, its resultCode and its message, while a body
 * that does not parse goes to onFailed instead. The parsed object is kept in a field so that the
 * finally block can read it.
 */
package fentavan.unpdsb.Nohttp;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装一层Http的结果监听，然后再自己处理一次
 */
public abstract class CustomHttpListener<T> implements HttpListener<String> {

    /**
     * Gson target class; the cast to T is unchecked, so T must match it.
     */
    private Class<?> dataM;
    private boolean isGson;
    /**
     * The last parsed response, shared between the try block and the finally block of onSucceed.
     */
    private JSONObject object;
    private Context context;

    public CustomHttpListener(Context context, boolean isGson, Class<?> dataM) {
        this.context = context;
        this.isGson = isGson;
        this.dataM = dataM;
    }

    /**
     * 对服务器返回的重新封装处理
     */
    public abstract void doWork(T objetG, String resultCode);

    /**
     * No-op hook called after every response that parsed, whatever its resultCode, once doWork has
     * run or been skipped.
     */
    public void onFinally(JSONObject object, String resultCode, String message) {

    }

    @Override
    public void onSucceed(int what, Response<String> response) {
        try {
            // Clears the previous response, because one listener can serve many responses; the
            // catch below tests for null to recognise an unparseable body.
            object = null;
            object = new JSONObject(response.get());
            Log.e("onSucceed", "请求成功：" + "\n" + object.toString());
            Logger.json(object.toString());
            if (dataM != null || "000".equals(object.getString("resultCode"))) {
                if ("000".equals(object.getString("resultCode"))) {//服务器的返回值需要为000，才去做逻辑处理
                    if (isGson && dataM != null) {
                        Gson gson = new Gson();
                        doWork((T) gson.fromJson(object.toString(), dataM), object.getString("resultCode"));
                        Log.e("isGo", "true");
                    } else {
                        if ("000".equals(object.getString("resultCode"))) {
                            if (!object.isNull("resultObj")) {
                                // A resultObj that is present but not a JSON object throws
                                // JSONException here; object is already set, so onFailed is not
                                // called and onFinally still runs.
                                JSONObject resultObj = object.getJSONObject("resultObj");
                                doWork((T) resultObj, object.getString("resultCode"));
                            } else {
                                doWork((T) object, object.getString("resultCode"));
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (object == null) {
                // The body is no JSON: the caller hears of it as of a failed request.
                onFailed(what, response);
            }
        } catch (Exception e) {
            // Any other exception, such as one thrown from doWork, is printed and swallowed, and
            // the finally block still runs.
            e.printStackTrace();
        } finally {
            try {
                if ("100".equals(object.getString("resultCode")) || !isGson) { //100 表示无数据


                }

                onFinally(object, object.getString("resultCode"), object.getString("message"));

            } catch (JSONException e) {
                e.printStackTrace();
                // Reached when resultCode or message is missing: resultCode becomes empty and the
                // whole JSON text is passed as the message.
                onFinally(object, "", object.toString());


            } catch (NullPointerException e) {
                // object is null if this response did not parse, which onFailed has reported. The
                // exception is caught here, so onFinally is skipped.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onFailed(int what, Response<String> response) {
    }
}
