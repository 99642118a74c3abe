/*
 * Shows and resubmits the technician's skill certification. onCreate fetches the current record,
 * maps its status code to a label, and joins its skills into a comma-separated id string kept in
 * userskill and a label line shown on screen. Tapping the skill line opens UserSkillActivity, and
 * its result replaces both values. The commit button posts userskill alone; on success it
 * broadcasts Login_Update_UI over EventBus and closes the screen.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Mine.UserSkill.UserSkillActivity;
import fentavan.unpdsb.Model.IdentifyMajorM;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.UserSkilAuthlM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The technician's skill application: shows the state of the last one (getUserSkillAuth) and its
 * skills, lets the user choose skills in UserSkillActivity and submits them (UserSkillAuthNew).
 */
public class IdentifySkillActivity extends BaseActivity {

    private TextView tvStatus;
    private TextView tvSkill;
    private Button btnCommit;
    /**
     * Comma-separated skill ids such as "5,9". It stays empty until the fetch or the picker fills
     * it, and postData refuses to submit while it is empty.
     */
    private String userskill = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_skill);
        changeTitle("技能认证", true);
        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvSkill = (TextView) findViewById(R.id.tv_skill);
        btnCommit = (Button) findViewById(R.id.btn_commit);
        tvSkill.setOnClickListener(v -> {
            Intent intent = new Intent(baseContent, UserSkillActivity.class);
            // single=false is passed to UserSkillActivity; the reply comes back in
            // onActivityResult under Param.selectSkill.
            intent.putExtra("single", false);
            startActivityForResult(intent, Param.selectSkill);
        });
        btnCommit.setOnClickListener(v -> postData());
        getUserSkillAuth();
    }

    /**
     * Every request built here carries the loginid and ticket headers saved at login, plus
     * loginTerminal.
     */
    private Request<String> newRequest(String path) {
        Request<String> request = NoHttp.createStringRequest(Api.baseUrl + path, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        return request;
    }

    private void getUserSkillAuth() {
        CallServer.getRequestInstance().add(baseContent, newRequest(Api.getUserSkillAuth), new CustomHttpListener<UserSkilAuthlM>(baseContent, true, UserSkilAuthlM.class) {
            @Override
            public void doWork(UserSkilAuthlM userSkilAuthlM, String resultCode) {
                UserSkilAuthlM.ResultObjBean bean = userSkilAuthlM.getResultObj();
                // A null resultObj leaves both the status and the skill line as the layout set
                // them.
                if (bean == null) {
                    return;
                }
                // 1 under review, 2 certified, 3 refused (the message says why).
                if ("1".equals(bean.getStatus())) {
                    tvStatus.setText("审核中");
                } else if ("2".equals(bean.getStatus())) {
                    tvStatus.setText("认证成功");
                } else if ("3".equals(bean.getStatus())) {
                    // Any status other than "1", "2" or "3" leaves tvStatus unchanged.
                    tvStatus.setText(CommonUtil.isEmpty(userSkilAuthlM.getMessage()) ? "认证失败" : userSkilAuthlM.getMessage());
                }
                List<UserSkilAuthlM.ResultObjBean.UserskillListBean> skills = bean.getUserskill();
                // The comma goes before each item after the first, so there is no trailing comma.
                // Skills (5,"保洁") and (9,"维修") give userskill "5,9" and the label "保洁,维修". An
                // empty or missing list keeps any earlier value.
                if (skills != null && skills.size() > 0) {
                    StringBuilder ids = new StringBuilder();
                    StringBuilder labels = new StringBuilder();
                    for (int i = 0; i < skills.size(); i++) {
                        if (i > 0) {
                            ids.append(",");
                            labels.append(",");
                        }
                        ids.append(skills.get(i).getId());
                        labels.append(skills.get(i).getLabel());
                    }
                    userskill = ids.toString();
                    tvSkill.setText(labels.toString());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancellations and other request codes are ignored; the picker returns its ids and labels
        // already joined.
        if (resultCode == RESULT_OK && requestCode == Param.selectSkill && data != null) {
            userskill = data.getStringExtra("skillids");
            tvSkill.setText(data.getStringExtra("skillLabels"));
        }
    }

    @Override
    public void postData() {
        super.postData();
        // userskill may still hold the set loaded by the fetch, so the unchanged skills can be
        // submitted again without opening the picker.
        if (CommonUtil.isEmpty(userskill)) {
            showToast("请选择技能");
            return;
        }
        // Disabled until onFinally re-enables it, so a second tap cannot post twice while the
        // request is pending.
        btnCommit.setEnabled(false);
        Request<String> request = newRequest(Api.UserSkillAuthNew);
        request.add("userskill", userskill);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<IdentifyMajorM>(baseContent, true, IdentifyMajorM.class) {
            @Override
            public void doWork(IdentifyMajorM identifyMajorM, String resultCode) {
                showToast(CommonUtil.isEmpty(identifyMajorM.getMessage()) ? "提交成功" : identifyMajorM.getMessage());
                // Login_Update_UI tells other screens listening on EventBus to refresh after the
                // submission.
                EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                finish();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject json, String resultCode, String message) {
                super.onFinally(json, resultCode, message);
                btnCommit.setEnabled(true);
                if (!"000".equals(resultCode)) {
                    showToast(message);
                }
            }
        }, true);
    }
}
