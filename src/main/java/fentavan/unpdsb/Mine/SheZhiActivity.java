/*
 * Builds a settings screen that shows cache size and version text, keeps a switch in step with the
 * stored "isinterrupt" flag, and hides the logout button unless the stored "isLogin" flag is true.
 * Clicks reach onViewClicked, which opens confirmation dialogs for logout, cache clearing and
 * account cancellation, or opens the password activities. Logout and cancellation both send online
 * state "0" through retrofitService, blank the stored login fields in PreferencesUtils, finish the
 * activities tracked by ActivityContainer and start LoginActivity with Param.Login set to "2".
 * Cancellation does this inside the NoHttp listener's onFinally callback, not in doWork, so it
 * does not depend on the "000" check.
 */
package fentavan.unpdsb.Mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.NormalDialog;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.ActivityContainer;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.DataCleanManager;
import fentavan.unpdsb.Utils.PackageUtils;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.UpdateManager;
import fentavan.unpdsb.api.BaseUrl;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SheZhiActivity extends BaseActivity {
    /**
     * Shows the size string from DataCleanManager; after clearing it is set to a fixed "0.0k"
     * rather than measured again.
     */
    @BindView(R.id.tv_cache)
    TextView tvCache;
    /**
     * Filled from PackageUtils.getVersion, while tVersion below gets UpdateManager.getVersionName
     * behind a fixed prefix.
     */
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.btn_exit)
    Button btnExit;
    /**
     * Mirrors the "isinterrupt" preference, and each toggle writes straight back to it.
     */
    @BindView(R.id.switch1)
    Switch switch1;
    @BindView(R.id.tVersion)
    TextView tVersion;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_she_zhi);
        // Must run before initView, because initView writes to the bound fields, which stay null
        // until SheZhiActivity_ViewBinding assigns them.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("设置",true);
        String versionName = UpdateManager.getVersionName(this);
        tVersion.setText("示例应用"+versionName);
        // getTotalCacheSize may throw; the exception is only printed, so the label keeps its
        // layout text and the screen still opens.
        try {
            tvCache.setText(DataCleanManager.getTotalCacheSize(baseContent));
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvVersion.setText(PackageUtils.getVersion(this));

        // A missing key reads as false, so with no stored login the exit button is hidden.
        boolean isLogin = PreferencesUtils.getBoolean(baseContent,"isLogin",false);
        if (!isLogin){
            btnExit.setVisibility(View.GONE);
        }

        // The switch is set before the listener is attached below, so this first sync does not
        // write the preference back.
        boolean isinterrupt = PreferencesUtils.getBoolean(baseContent,"isinterrupt",false);
        if (isinterrupt){
            switch1.setChecked(true);
        }else {
            switch1.setChecked(false);
        }

        // Stores the new state as given: checked stores true, unchecked stores false.
        switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b==true){
                    PreferencesUtils.putBoolean(baseContent,"isinterrupt",true);
                }else {
                    PreferencesUtils.putBoolean(baseContent,"isinterrupt",false);
                }
            }
        });

    }

    /**
     * Seven ids are bound but the switch handles four; ll_change_phone, ll_version and any other
     * id reach default and do nothing.
     */
    @OnClick({R.id.btn_exit, R.id.ll_cache, R.id.ll_cancel_user, R.id.ll_pay_pwd,R.id.ll_change_phone,R.id.ll_login_pwd,R.id.ll_version})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                ExitApp();
                break;
            case R.id.ll_cache:
                clearCache();
                break;
            case R.id.ll_cancel_user:
                CancelUser();
                break;

            case R.id.ll_pay_pwd:
                goToActivity(SetPayPwdActivity.class);
                break;
        case R.id.ll_login_pwd:
            goToActivity(ChangePwdActivity.class);
            break;

            default:
                break;
        }
    }

    public void CancelUser() {
        BounceTopEnter mBasIn = new BounceTopEnter();
        final NormalDialog dialog = new NormalDialog(baseContent);
        dialog.isTitleShow(false).
                content("您确定要注销此账户?").
                contentGravity(Gravity.CENTER).
                showAnim(mBasIn)
                .show();
        // The first callback only closes the dialog; the second closes it and then sends the
        // cancellation request.
        dialog.setOnBtnClickL(
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();
                    cancelUser();
                }
        );

    }

    public void ExitApp() {
        BounceTopEnter mBasIn = new BounceTopEnter();
        final NormalDialog dialog = new NormalDialog(baseContent);
        dialog.isTitleShow(false).
                content("是否退出登录?").
                contentGravity(Gravity.CENTER).
                showAnim(mBasIn)
                .show();
        dialog.setOnBtnClickL(
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();
                    // The request headers are built during this call, before the lines below blank
                    // the stored login fields.
                    uploadLinestate("0");
                    PreferencesUtils.putBoolean(baseContent, "isLogin", false);
                    PreferencesUtils.putString(baseContent,"loginId","");
                    PreferencesUtils.putString(baseContent,"ticket","");
                    PreferencesUtils.putString(baseContent, "userId", "");
                    PreferencesUtils.putString(baseContent, "userPhone", "");
                    // Ends the tracked activities first, then opens LoginActivity with the same
                    // "2" extra that cancelUser uses.
                    ActivityContainer.getInstance().finishAllActivity();
                    Intent intent = new Intent(baseContent, LoginActivity.class);
                    intent.putExtra(Param.Login, "2");
                    startActivity(intent);
                }
        );
    }

    public void clearCache() {
        BounceTopEnter mBasIn = new BounceTopEnter();
        SlideBottomExit mBasOut = new SlideBottomExit();
        final NormalDialog dialog = new NormalDialog(baseContent);
        dialog.isTitleShow(false).
                content("是否清除缓存？").
                contentGravity(Gravity.CENTER).
                contentTextColor(Color.parseColor("#333333")).
                showAnim(mBasIn).
                dismissAnim(mBasOut)
                .show();
        dialog.setOnBtnClickL(
                () -> dialog.dismiss(),
                () -> {
                    dialog.dismiss();
                    DataCleanManager.clearAllCache(baseContent);
                    // Sets a literal value instead of calling getTotalCacheSize again after
                    // clearing.
                    tvCache.setText("0.0k");
                }
        );
    }

    /**
     * Sends {"onlinestate": state} on an io thread and delivers results on the main thread; the
     * subscription joins mCompositeSubscription from BaseActivity, the body is ignored and errors
     * are only logged, so callers carry on whatever the outcome.
     */
    private void uploadLinestate(String state) {
        Map<String, String> map = new HashMap<>();
        map.put("onlinestate", state);
        mCompositeSubscription.add(
                retrofitService.uploadLineState(CommonUtil.getHeardsMap(this), map)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                Logger.d(e.toString());
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                            }
                        }));
    }
    private void cancelUser() {
        // Left empty, so the POST sends no form fields and the user is identified only by the
        // loginid, ticket and loginTerminal headers.
        HashMap<String, Object> map = new HashMap<>();
        Request<String> statRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/user/CancelUser", RequestMethod.POST);
        statRequest.addHeader("loginid", PreferencesUtils.getString(baseContent,"loginId")).
                addHeader("ticket", PreferencesUtils.getString(baseContent,"ticket")).
                addHeader("loginTerminal", Api.loginTerminal).add(map);
        CallServer.getRequestInstance().add(baseContent, statRequest,
                new CustomHttpListener<Object>(baseContent, false, String.class) {
                    @Override
                    public void doWork(Object responseObj, String msg) {
                        if ("000".equals(msg)){
                        }
                    }

                    @Override
                    public void onFinally(JSONObject jsonObj, String tip, String msg) {
                        super.onFinally(jsonObj, tip, msg);
                        SheZhiActivity.this.showToast(msg);
                        uploadLinestate("0");
                        PreferencesUtils.putBoolean(baseContent,"isLogin",false);
                        PreferencesUtils.putString(baseContent,"loginId","");
                        PreferencesUtils.putString(baseContent,"ticket","");
                        PreferencesUtils.putString(baseContent, "userId", "");
                        PreferencesUtils.putString(baseContent, "userPhone", "");
                        ActivityContainer.getInstance().finishAllActivity();
                        Intent intent = new Intent(baseContent, LoginActivity.class);
                        intent.putExtra(Param.Login, "2");
                        startActivity(intent);
                    }
                    @Override
                    public void onFailed(int what, Response<String> response) {
                        super.onFailed(what, response);
                    }

                }, true);

    }
}
