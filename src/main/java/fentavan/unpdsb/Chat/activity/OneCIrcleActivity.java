/*
 * Lists every moment that one user posted. The user is the loginid extra, or the logged-in user
 * when that extra is missing or empty. circleList is the same list object the adapter was built
 * with, so it is cleared and refilled in place and the adapter is then notified. getCircleList
 * runs on create and again on every onRestart. A successful delete also triggers another load.
 * mRequest is overwritten by each request.
 */
package fentavan.unpdsb.Chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.CircleAdapter;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Model.AdCircleData;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * 个人动态: every moment one user posted to the circle (extra loginid; without it, the logged-in
 * user's own). A moment opens its detail; the user's own moments can be deleted.
 */
public class OneCIrcleActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private String loginid;
    private CircleAdapter adapter;
    /**
     * Handed to CircleAdapter in onCreate. Replacing this reference instead of changing its
     * contents would leave the adapter showing a stale list.
     */
    private List<AdCircleData.ResultObjBean> circleList = new ArrayList<>();
    private Request<String> mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_circle);
        ButterKnife.bind(this);
        tvTitle.setText("个人动态");
        // When the extra is blank the stored login id fills in, so with no extra the screen shows
        // the current user's own moments.
        loginid = getIntent().getStringExtra("loginid");
        if (CommonUtil.isEmpty(loginid)) {
            loginid = PreferencesUtils.getString(this, "loginId");
        }
        adapter = new CircleAdapter(circleList);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(adapter);
        // A tap on the whole row and a tap on a child view both open the same detail screen, using
        // the id of the moment at that position.
        adapter.setOnItemClickListener((a, view, position) ->
                CircleDetailActivity.start(this, circleList.get(position).getId()));
        adapter.setOnItemChildClickListener((a, view, position) ->
                CircleDetailActivity.start(this, circleList.get(position).getId()));
        // The adapter hands back the moment id, and deleteCircle posts it as dynamicid.
        adapter.setDeleteClickListener(this::deleteCircle);
        // The value from the image tap goes straight to UserDetailActivity.start as the loginid.
        adapter.setImageClickListener(val -> UserDetailActivity.start(this, val));
        getCircleList();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getCircleList();
    }

    /**
     * userCircleFriends/getCircleList with loginid; resultObj is the list of moments.
     */
    private void getCircleList() {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.USERALLCIRCLE, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("loginid", loginid);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // The list is cleared before the result is checked. A failed reply or one without
                // a resultObj array therefore leaves the list empty rather than keeping old
                // moments.
                circleList.clear();
                // optJSONArray gives null when resultObj is missing or is not an array, so such a
                // reply adds nothing.
                if ("000".equals(resultCode) && object.optJSONArray("resultObj") != null) {
                    List<AdCircleData.ResultObjBean> list = new Gson().fromJson(object.optJSONArray("resultObj").toString(),
                            new TypeToken<List<AdCircleData.ResultObjBean>>() {
                            }.getType());
                    circleList.addAll(list);
                } else if (!"000".equals(resultCode) && !"100".equals(resultCode)) {
                    showToast(message);
                }
                // The adapter is refreshed on every reply, including the case where the list was
                // only emptied.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    /**
     * userCircleFriends/delCircleFriends with dynamicid, then the list is loaded again.
     */
    private void deleteCircle(String dynamicid) {
        // Reuses the mRequest field, so the load request that follows also replaces this one
        // there.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.delCircleFriends, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("dynamicid", dynamicid);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                if ("000".equals(resultCode)) {
                    showToast("删除成功");
                    // After a successful delete, the list is loaded again from the server instead
                    // of removing the row locally.
                    getCircleList();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
