/*
 * Shows another user's card for the loginid that start() puts in the intent. The id is shown
 * straight from the extra. getUserDetail then fills in the nickname and avatar from the server.
 * The add button posts a friend request for that id, and the chat button opens a NimUIKit
 * one-to-one session with it. Both requests are built by newRequest, which adds the current
 * login's headers.
 */
package fentavan.unpdsb.Chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import fentavan.netease.nim.uikit.api.NimUIKit;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * Another user's card: avatar, nickname and id from user/getUserInfoByUserid, with buttons to
 * add the user as a friend and to start a chat.
 */
public class UserDetailActivity extends BaseActivity {
    /**
     * The extra key used both by start() and by onCreate.
     */
    private static final String EXTRA_LOGINID = "loginid";

    private String loginid;
    private ImageView ivAvatar;
    private TextView tvName;

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so Android needs the given context to be an Activity.
     */
    public static void start(Context context, String loginid) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra(EXTRA_LOGINID, loginid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        changeTitle("用户详情", true);
        loginid = getIntent().getStringExtra(EXTRA_LOGINID);
        ivAvatar = findViewById(R.id.iv_avatar);
        tvName = findViewById(R.id.tv_name);
        TextView tvId = findViewById(R.id.tv_id);
        // The text is set before any reply and does not depend on it. A missing extra shows as
        // "ID：null" through string concatenation.
        tvId.setText("ID：" + loginid);
        findViewById(R.id.btn_add).setOnClickListener(v -> addFriend());
        findViewById(R.id.btn_chat).setOnClickListener(v -> NimUIKit.startP2PSession(this, loginid));
        getUserDetail();
    }

    private Request<String> newRequest(String path) {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + path, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        return request;
    }

    private void getUserDetail() {
        Request<String> request = newRequest(BaseUrl.USERDETAIL);
        // This endpoint takes the id under "userID", while the friend request uses
        // "friendloginid".
        request.add("userID", loginid);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object data, String code) {
                // The cast assumes the listener passes the parsed resultObj as a JSONObject.
                // optString gives "" for missing keys, and the deer image stands in while the
                // avatar loads and when it fails.
                JSONObject user = (JSONObject) data;
                tvName.setText(user.optString("nickname"));
                Glide.with(UserDetailActivity.this).load(user.optString("headimg"))
                        .apply(new RequestOptions().placeholder(R.mipmap.deer).error(R.mipmap.deer)).into(ivAvatar);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    private void addFriend() {
        Request<String> request = newRequest(BaseUrl.ADDYIYUNFRIEND);
        request.add("friendloginid", loginid);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // One toast covers both outcomes: the fixed success text on "000", and otherwise
                // the server's message.
                showToast("000".equals(resultCode) ? "已添加为好友" : message);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }
}
