/*
 * Lets the user pick skills from a two-level list loaded from the server, and returns the choice
 * to the calling activity. onCreate reads the "single" flag, builds the list in initView, then
 * getuserSkill posts a request with login headers and appends the returned groups to mList. Each
 * tap rebuilds the comma-joined skillids and skillLabels from the checked children. In single mode
 * only the tapped child stays checked; otherwise a tap that would make more than three is undone.
 * isrider is recomputed after each tap, and the commit button hands all three values back through
 * setResult.
 */
package fentavan.unpdsb.Mine.UserSkill;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Mine.adapter.UserSkillOneAdapter;
import fentavan.unpdsb.Model.UserSkillM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;

import org.json.JSONObject;

public class UserSkillActivity extends BaseActivity {
    @BindView(R.id.rl_userSkill)
    RecyclerView rlUserSkill;
    /**
     * Created once in initView; getuserSkill and the tap handler later refresh it with mList.
     */
    private UserSkillOneAdapter adapter;
    /**
     * True means exactly one child may be checked; false allows up to three.
     */
    private boolean single = false;
    /**
     * Top-level skill groups, each with a child list; the same list instance is given to the
     * adapter and filled by getuserSkill.
     */
    List<UserSkillM.ResultObjBean.UserskillListBean> mList = new ArrayList<>();
    public Request<String> mRequest;
    /**
     * Comma-joined ids of checked children in list order; empty means nothing is selected, which
     * blocks commit.
     */
    private String skillids = "";
    /**
     * Labels kept parallel to skillids, with the same order and separators, so index i of each
     * split matches.
     */
    private String skillLabels = "";
    /**
     * True when a checked child has isrider "1".
     */
    private boolean isrider=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_skill);
        ButterKnife.bind(this);
        // A missing extra falls back to multi-select.
        single = getIntent().getBooleanExtra("single",false);
        // initView must run before getuserSkill so the adapter exists when the response calls
        // adapter.updateData.
        initView();
        getuserSkill();
    }

    @OnClick(R.id.btn_commit)
    public void onViewClicked() {
        // Nothing checked: shows a toast and leaves the activity open with no result set.
        if (CommonUtil.isEmpty(skillids)){
            showToast("请选择技能");
            return;
        }
        // The caller reads the selection under these three extra keys.
        Intent intent = new Intent();
        intent.putExtra("skillids",skillids);
        intent.putExtra("skillLabels",skillLabels);
        intent.putExtra("isrider",isrider);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void initView() {
        changeTitle("选择技能", true);
        adapter = new UserSkillOneAdapter(this,mList);
        rlUserSkill.setAdapter(adapter);
        rlUserSkill.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new UserSkillOneAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final List<UserSkillM.ResultObjBean.UserskillListBean> mList, int Lposition, int Tposition) {
                // Both strings are rebuilt from the check flags of every child, so they follow
                // list order, not tap order; e.g. checked children with ids 5 then 9 give "5,9".
                skillids = "";
                skillLabels = "";
                for (int i = 0; i < mList.size(); i++) {
                    List<UserSkillM.ResultObjBean.UserskillListBean.UserTwoSkillListBean> userTwoSkillList =
                            mList.get(i).getUserTwoSkillList();
                    for (int j = 0; j < userTwoSkillList.size(); j++) {
                        if (userTwoSkillList.get(j).isCheck()) {
                            // The first match gets no leading comma.
                            if (skillids.equals("")) {
                                skillids += userTwoSkillList.get(j).getId();
                                skillLabels += userTwoSkillList.get(j).getLabel();
                            } else {
                                skillids += "," + userTwoSkillList.get(j).getId();
                                skillLabels += "," + userTwoSkillList.get(j).getLabel();
                            }
                        }
                    }
                }

                // An empty skillids still splits into one empty element, so length is 1 and the
                // cap check below does not fire.
                String[] split = skillids.split(",");
                String[] split1 = skillLabels.split(",");


                // The tapped child becomes the only selection: every child is cleared, then only
                // the tapped one is checked again, and the strings are replaced by its id and
                // label alone.
                if (single) {
                    skillids = mList.get(Lposition).getUserTwoSkillList().get(Tposition).getId();
                    skillLabels = mList.get(Lposition).getUserTwoSkillList().get(Tposition).getLabel();
                    for (int i = 0; i < mList.size(); i++) {
                        List<UserSkillM.ResultObjBean.UserskillListBean.UserTwoSkillListBean> userTwoSkillList =
                                mList.get(i).getUserTwoSkillList();
                        for (int j = 0; j < userTwoSkillList.size(); j++) {
                            userTwoSkillList.get(j).setCheck(false);
                        }
                        mList.get(i).setUserTwoSkillList(userTwoSkillList);
                    }
                    mList.get(Lposition).getUserTwoSkillList().get(Tposition).setCheck(true);
                    adapter.updateData(mList);
                } else {
                    // The multi-select cap is three. The tapped child is unchecked and its id is
                    // dropped, so the three earlier selections are kept in list order.
                    if (split.length > 3) {
                        showToast("最多选择三个技能");
                        skillids = "";
                        skillLabels = "";
                        // Example: with 3, 7 and 8 checked, tapping 9 gives four ids; 9 is skipped
                        // and skillids returns to "3,7,8".
                        String tappedId = mList.get(Lposition).getUserTwoSkillList().get(Tposition).getId();
                        for (int i = 0; i < split.length; i++) {
                            if (split[i].equals(tappedId)) {
                                continue;
                            }
                            if (skillids.equals("")) {
                                skillids += split[i];
                                skillLabels += split1[i];
                            } else {
                                skillids += "," + split[i];
                                skillLabels += "," + split1[i];
                            }
                        }
                        // Unchecking the tapped child keeps the list state in step with the
                        // trimmed strings.
                        mList.get(Lposition).getUserTwoSkillList().get(Tposition).setCheck(false);
                        adapter.updateData(mList);
                    }
                }

                // Reset first so an earlier rider selection that was since unchecked no longer
                // counts.
                isrider = false;
                for (int i = 0; i < mList.size(); i++) {
                    List<UserSkillM.ResultObjBean.UserskillListBean.UserTwoSkillListBean> userTwoSkillList =
                            mList.get(i).getUserTwoSkillList();
                    for (int j = 0; j < userTwoSkillList.size(); j++) {
                        if (userTwoSkillList.get(j).isCheck() && "1".equals(userTwoSkillList.get(j).getIsrider())) {
                            isrider = true;
                            // Returns from the handler at the first match, so the refresh below
                            // runs only when no checked child is a rider skill.
                            return;
                        }
                    }
                }

                adapter.updateData(mList);
            }
        });


    }

    /**
     * POSTs to the skill endpoint with loginid and ticket read from preferences plus the terminal
     * header; the work happens in onFinally.
     */
    public void getuserSkill() {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getUserSkill, RequestMethod.POST);
        mRequest .addHeader("loginid", PreferencesUtils.getString(this, "loginId")).addHeader("ticket", PreferencesUtils.getString(this, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(UserSkillActivity.this, mRequest, new CustomHttpListener<Object>(this, false,
                String.class) {
            @Override
            public void doWork(Object result, String msg) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                // On failure only a toast is shown and mList stays as it was.
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject response, String status, String info) {
                super.onFinally(response, status, info);
                // Only status "000" is handled; any other status leaves the list unchanged.
                if (status.equals("000")) {
                    UserSkillM userSkillM = new Gson().fromJson(response.toString(), UserSkillM.class);
                    List<UserSkillM.ResultObjBean.UserskillListBean> mlist = userSkillM.getResultObj().getUserskillList();
                    // A null group list from the server leaves the list empty.
                    if (mlist != null){
                        // Appends rather than replaces, so each successful call adds its groups to
                        // whatever mList already holds.
                        mList.addAll(mlist);
                        adapter.updateData(mList);
                    }
                }
            }
        }, false);
    }
}
