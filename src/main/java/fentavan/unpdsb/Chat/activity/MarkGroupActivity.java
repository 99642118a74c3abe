/*
 * Shows one mark group and lets the user rename it. The group's id, name, the names already taken
 * ("nameList") and its entries ("infoList") all arrive as intent extras and are read once in
 * onCreate. save() checks the trimmed name locally and only then posts the rename. A "000" reply
 * sets RESULT_OK and closes the screen, and any other reply shows the server's message.
 */
package fentavan.unpdsb.Chat.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONObject;

import java.util.ArrayList;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

/**
 * One mark group: its name, which can be changed to one that no other group ("nameList") has,
 * and how many entries it holds ("infoList"). A saved change returns RESULT_OK so the caller
 * reloads its groups.
 */
public class MarkGroupActivity extends BaseActivity {
    private String groupId;
    private String groupName;
    private ArrayList<String> nameList;
    private EditText etName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mark_group);
        Bundle extras = getIntent().getExtras();
        // The id extra may be of any type, so String.valueOf turns it into text, e.g. an Integer
        // 12 becomes "12". With no extras at all it is "", and with extras but no "id" key
        // String.valueOf(null) yields "null".
        groupId = extras == null ? "" : String.valueOf(extras.get("id"));
        groupName = getIntent().getStringExtra("name");
        nameList = getIntent().getStringArrayListExtra("nameList");
        ArrayList<Parcelable> infoList = getIntent().getParcelableArrayListExtra("infoList");
        // The name may be absent, so the title gets "" instead of null.
        changeTitle(groupName == null ? "" : groupName, true);
        etName = findViewById(R.id.et_name);
        etName.setText(groupName);
        TextView tvCount = findViewById(R.id.tv_count);
        // The count is the size of the infoList extra, or 0 when that extra is missing.
        tvCount.setText("共" + (infoList == null ? 0 : infoList.size()) + "人");
        findViewById(R.id.btn_save).setOnClickListener(v -> save());
    }

    private void save() {
        // Trimming makes " Work " and "Work" the same name for the checks below.
        String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入分组名称");
            return;
        }
        // An unchanged name closes the screen without a request and without RESULT_OK, so the
        // caller does not reload.
        if (name.equals(groupName)) {
            finish();
            return;
        }
        // The match is exact and case-sensitive. The group's own unchanged name never reaches this
        // check because the step above returns first.
        if (nameList != null && nameList.contains(name)) {
            showToast("该分组名称已存在");
            return;
        }
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.ALTERFRIENDGROUP, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("id", groupId).add("name", name);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // Only "000" counts as saved. Any other code keeps the screen open with the
                // server's message.
                if ("000".equals(resultCode)) {
                    setResult(RESULT_OK);
                    finish();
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
}
