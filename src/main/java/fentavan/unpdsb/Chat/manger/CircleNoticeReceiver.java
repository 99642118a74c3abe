package fentavan.unpdsb.Chat.manger;

import android.content.Context;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * Receives the circle notices (who liked, commented on or @-mentioned me) that reach the app as
 * NetEase IM custom notifications, and keeps them as the JSON list that AiteMineActivity reads
 * from prefs "likeOrComment". The IM server can't be had: its notices are asked of the
 * replacement backend, which stands in for that delivery.
 */
public class CircleNoticeReceiver {
    private static final String NOTICES = "business/wangYiYunApi/getCircleNotices";

    public static void receive(Context context) {
        if (!PreferencesUtils.getBoolean(context, "isLogin", false)) return;
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + NOTICES, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(context, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(context, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(context, request, new CustomHttpListener<Object>(context, false, null) {
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                JSONArray notices = object.optJSONArray("resultObj");
                if ("000".equals(resultCode) && notices != null) {
                    PreferencesUtils.putString(context, "likeOrComment", notices.toString());
                }
            }
        }, false);
    }
}
