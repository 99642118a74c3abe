/*
 * Signs a user in, either with a phone number and password or through a QQ, WeChat or Sina account
 * authorized by the Umeng share SDK, and stores the returned session in shared preferences. A
 * click on the login button passes through an agreement check into postData, while a
 * social-platform click goes through umengDeleteOauth and getPlatformInfo into umAuthListener and
 * then thirdLogin. Both login paths POST to the same login endpoint and, on success, save the
 * session fields, post a GpsRefreshEvent and either return to the caller or open MainActivity,
 * depending on loginFlag. A third-party account that the server reports with code "110" is sent to
 * BindPhoneActivity instead. The push registration id (channelid) is resolved once in onCreate and
 * sent with every login request.
 */
package fentavan.unpdsb.Login;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.List;
import java.util.Map;

import fentavan.sobot.chat.utils.DateUtil;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Mine.BindPhoneActivity;
import fentavan.unpdsb.Model.GpsRefreshEvent;
import fentavan.unpdsb.Model.LoginM;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.UpLoadUserMessM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Shop.FuWuActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.iv_qq)
    TextView ivQq;
    @BindView(R.id.iv_sina)
    TextView ivSina;
    @BindView(R.id.iv_weixin)
    TextView ivWeixin;
    @BindView(R.id.rb_chose)
    CheckBox rbChoose;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    /**
     * Tracks whether the user has ticked the agreement; the login button does nothing but show a
     * toast while this is false.
     */
    Boolean isSel=false;


    private Request<String> mRequest;
    private UMShareAPI mShareAPI;
    /**
     * Read from the launching intent in initView. "1" means the caller expects the user back after
     * login, "2" means back navigation should open MainActivity, and any other value uses the
     * default behaviour.
     */
    private String loginFlag;
    /**
     * Profile values from the last completed social authorization, sent with thirdLogin and passed
     * on to BindPhoneActivity when the account still needs a phone number.
     */
    String name = "",gender = "",iconurl = "";
    /**
     * Push registration id sent as "channelid"; it stays empty if neither preferences nor the push
     * SDK had one yet.
     */
    private String channelid="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        isSel=false;
        baseContent = LoginActivity.this;
        // A cached id is used first. A fresh id is stored only when it is non-empty, so a launch
        // where the push SDK has not registered yet tries again on the next launch.
        channelid = PreferencesUtils.getString(LoginActivity.this,"getRegistrationID","");
        if(channelid.equals("")){
            channelid= JPushInterface.getRegistrationID(LoginActivity.this);
            if(!CommonUtil.isEmpty(channelid)){
                PreferencesUtils.putString(LoginActivity.this,"getRegistrationID",channelid);
            }

        }
        Log.i("login_channelid", "onCreate: "+channelid );
        UMShareConfig config = new UMShareConfig();
        // Asks the SDK to authorize before returning user info, so getPlatformInfo in
        // onViewClicked yields profile fields such as name, gender and iconurl.
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(this).setShareConfig(config);
        mShareAPI = UMShareAPI.get(this);
        // Views must be bound before initView, and before any click can reach postData, because
        // both read the bound fields.
        ButterKnife.bind(this);
        initView();
    }
    @Override
    public void postData() {
        Log.i("postData", "postData: 123456" );
        super.postData();
        String phone = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        // Phone is checked before password, so with both fields empty only the phone prompt is
        // shown.
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
            return;
        } else if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");
            return;
        }
        // Disabled to block repeat submissions while the request is in flight; onFinally enables
        // it again.
        btnLogin.setEnabled(false);
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.login, RequestMethod.POST);
        // Password login sends the three third-party id fields as empty strings, together with the
        // last known address and the current time.
        mRequest.addHeader("loginTerminal", Api.loginTerminal)
                .add("phone", phone).add("password", pwd)
                .add("wxid", "").add("qqid", "").add("sinaid", "")
                .add("channelid",channelid).add("lastposition", Constans.addressdetail).add("lastminute", DateUtil.getCurrentTime());
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<LoginM>(baseContent, true, LoginM.class) {

            @Override
            public void doWork(LoginM loginM, String message) {
                Log.i("loginactivitys", loginM.toString()+"--"+message);
                // An empty server message is the success case; only then are the in-memory session
                // fields in Constans set.
                if(TextUtils.isEmpty(loginM.getMessage())){
                    Constans.loginid=loginM.getResultObj().getId();
                    Constans.ticket=loginM.getResultObj().getTicket();
                    Constans.loginTerminal=loginM.getResultObj().getLoginTerminal();
                    showToast("登录成功");
                }else {
                    showToast(loginM.getMessage());
                }
                LoginM.ResultObjBean resultObjBean = loginM.getResultObj();
                Logger.d(resultObjBean.getId());
                // Saves the session to preferences, marking it as a non-third-party login;
                // initView reads "isLogin" on later launches to skip this screen.
                PreferencesUtils.putBoolean(baseContent ,"isLogin",  true);
                PreferencesUtils.putBoolean(baseContent ,"isThirdLogin",  false);
                PreferencesUtils.putString(baseContent ,"loginId", resultObjBean.getId());
                PreferencesUtils.putString(baseContent ,"ticket", resultObjBean.getTicket());
                PreferencesUtils.putString(baseContent ,"userId", resultObjBean.getUserid());
                PreferencesUtils.putString(baseContent ,"userType", resultObjBean.getUsertpye());
                PreferencesUtils.putString(baseContent ,"userPhone", resultObjBean.getPhone());
                PreferencesUtils.putString(baseContent ,"token", resultObjBean.getTokenid());
                EventBus.getDefault().post(new GpsRefreshEvent(0));
                // With loginFlag "1" the screen just finishes, and the Login_Update_UI event lets
                // subscribers refresh; any other flag opens MainActivity first.
                if ("1".equals(loginFlag)) {
                    EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                    baseContent.finish();
                } else {
                    goToActivity(MainActivity.class);
                    baseContent.finish();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject json, String code, String message) {
                super.onFinally(json, code, message);
                btnLogin.setEnabled(true);
                // Code "-1" carries a server error text that is shown to the user here.
                if(code.equals("-1")){
                    showToast(message);
                }

            }
        }, true);
    }


    @Override
    public void initView() {
        super.initView();
        loginFlag = getIntent().getStringExtra(Param.Login);
        // Already signed in from an earlier session, so MainActivity is opened immediately; this
        // activity itself is not finished here.
        if (PreferencesUtils.getBoolean(baseContent, "isLogin")) {
            goToActivity(MainActivity.class);
        }


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.btn_login, R.id.tv_register, R.id.tv_forget_pwd, R.id.iv_qq, R.id.iv_weixin, R.id.iv_sina,R.id.rb_chose,R.id.tv_agreement,R.id.tv_agreementtwo,R.id.lSel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The lSel area toggles the flag and pushes the new state to the checkbox. The
            // checkbox case below toggles only the flag, because a click on a CheckBox already
            // flips its own checked state.
            case R.id.lSel:
                isSel=!isSel;
                rbChoose.setChecked(isSel);
                break;
            case R.id.rb_chose:
                isSel=!isSel;
                break;
            case R.id.tv_agreement:
                // The two agreement links open FuWuActivity with different document codes, "3" and
                // "4".
                FuWuActivity.start(this, "3",true );
                break;
            case R.id.tv_agreementtwo:
                FuWuActivity.start(this, "4", true);
                break;
            case R.id.btn_login:
                if(!isSel){
                    Toast.makeText(LoginActivity.this, "请勾选协议", Toast.LENGTH_SHORT).show();
                }else {
                    postData();
                }



                break;
            case R.id.tv_register:
                goToActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget_pwd:
                goToActivity(ForgetPwdActivity.class);
                break;
            case R.id.iv_qq:
                if (isQQClientAvailable(this)) {
                    // Any stored authorization is removed before requesting platform info, so the
                    // user is asked to authorize again and the result arrives in umAuthListener.
                    umengDeleteOauth(SHARE_MEDIA.QQ);
                    mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.QQ, umAuthListener);
                } else {
                    Toast.makeText(LoginActivity.this, "未安装QQ", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_weixin:
                if (isWeiXinClientAvailable(this)) {
                    // On API 23 and above the WeChat login only starts in
                    // onRequestPermissionsResult, which matches this request by code 123.
                    if (Build.VERSION.SDK_INT >= 23) {
                        // 自6.0开始，调用该方法后，若应用缺少相应权限，会弹出权限申请框，并回调Activity的onRequestPermissionsResult
                        // 参数：PERMISSIONS为应用需要的所有权限，为字符数组
                        String perms[] = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CALL_PHONE, Manifest.permission.READ_LOGS, Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_DEBUG_APP, Manifest.permission.SYSTEM_ALERT_WINDOW, Manifest.permission.GET_ACCOUNTS, Manifest.permission.WRITE_APN_SETTINGS};
                        ActivityCompat.requestPermissions(this, perms, 123);
                    } else {
                        // 低于6.0的手机，不需要动态申请权限且不会弹出权限申请框，且不会回调onRequestPermissionsResult方法
                        umengDeleteOauth(SHARE_MEDIA.WEIXIN);
                        mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "未安装微信", Toast.LENGTH_SHORT).show();
                }
                break;
            // Unlike QQ and WeChat, Sina is not checked for an installed client before
            // authorization starts.
            case R.id.iv_sina:
                umengDeleteOauth(SHARE_MEDIA.SINA);
                mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.SINA, umAuthListener);
                break;

        }
    }

    /**
     * Asks the SDK to drop the saved authorization for one platform. Every callback is empty, so
     * the result is ignored and the caller goes straight on to getPlatformInfo.
     */
    private void umengDeleteOauth(SHARE_MEDIA platform) {
        UMShareAPI.get(LoginActivity.this).deleteOauth(LoginActivity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }

        });
    }

    /**
     * Receives platform authorization results. Only onComplete continues the login, by mapping the
     * platform to thirdLogin's flag: QQ is "1", WeChat is "2" and Sina is "3".
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            Log.i("TAG","onStart="+platform);
        }
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Kept in fields rather than passed as arguments, because thirdLogin's request and its
            // BindPhoneActivity intent both read them.
            name = data.get("name");
            gender = data.get("gender");
            iconurl = data.get("iconurl");
            if (platform == SHARE_MEDIA.QQ) {
                thirdLogin(data.get("uid"), "1");
            } else if  (platform == SHARE_MEDIA.WEIXIN){
                // WeChat's account id comes from "openid", while QQ and Sina use "uid"; a platform
                // outside these three starts no login.
                thirdLogin(data.get("openid"), "2");
            }  else if (platform == SHARE_MEDIA.SINA) {
                thirdLogin(data.get("uid"), "3");
            }

        }
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Log.i("TAG","onError="+action);
            Toast.makeText(LoginActivity.this, "onError", Toast.LENGTH_SHORT).show();
        }
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Log.i("TAG","onCancel="+"");
            Toast.makeText(LoginActivity.this, "用户取消登录", Toast.LENGTH_SHORT).show();
        }
    };

    //检查是否安装了微信
    public boolean isWeiXinClientAvailable(Context context) {
        // Scans every installed package for an exact package-name match and returns false when the
        // list is null or no package matches; isQQClientAvailable works the same way with a
        // different package name.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    //检查是否安装了QQ
    public boolean isQQClientAvailable(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks the request parameter name from flag. For example, flag "2" gives key "wxid" and puts
     * openid into wxid while qqid and sinaid stay empty. With any other flag, key stays "" and the
     * id is sent under an empty parameter name.
     */
    private  void  thirdLogin(String openid,String flag){
        String key = "";
        String qqid = "";
        String wxid = "";
        String sinaid = "";
        if(flag.equals("1")){
            key = "qqid";
            qqid = openid;
        }
        else if(flag.equals("2")){
            key = "wxid";
            wxid = openid;
        }
        else if(flag.equals("3")){
            key = "sinaid";
            sinaid = openid;
        }
        btnLogin.setEnabled(false);
        mRequest = NoHttp.createStringRequest(Api.baseUrl+ Api.login, RequestMethod.POST);
        // Phone and password are sent empty, and only the one platform id chosen above is added,
        // alongside the profile name, gender and image.
        mRequest.addHeader("loginTerminal", Api.loginTerminal)
                .add("phone", "").add("password", "")
                .add(key, openid).add("channelid", channelid)
                .add("name", name)
                .add("sex", gender)
                .add("img", iconurl);
        // Final copies let the anonymous listener pass the platform ids to BindPhoneActivity;
        // exactly one of them is non-empty after a known flag.
        final   String finalQqid = qqid;
        final   String finalWxid = wxid;
        final   String finalSinaid = sinaid;
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<LoginM>(baseContent, true, LoginM.class) {

            @Override
            public void doWork(LoginM loginM, String message) {
                // This path treats a message of "000" as success, unlike postData, which tests for
                // an empty message; any other message is shown as a toast.
                if(message.equals("000")){

                    showToast("登录成功");
                    LoginM.ResultObjBean resultObjBean = loginM.getResultObj();
                    PreferencesUtils.putBoolean(baseContent,"isLogin",true);
                    // Marks the session as a third-party login and also stores the platform's
                    // name, gender and photo, which the password path does not save.
                    PreferencesUtils.putBoolean(baseContent,"isThirdLogin",true);
                    PreferencesUtils.putString(baseContent,"userName",name);
                    PreferencesUtils.putString(baseContent,"userSex",gender);
                    PreferencesUtils.putString(baseContent,"userPhoto",iconurl);
                    PreferencesUtils.putString(baseContent,"loginId",resultObjBean.getId());
                    PreferencesUtils.putString(baseContent,"ticket",resultObjBean.getTicket());
                    PreferencesUtils.putString(baseContent,"userId",resultObjBean.getUserid());
                    PreferencesUtils.putString(baseContent,"userPhone",resultObjBean.getPhone());
                    PreferencesUtils.putString(baseContent,"token",resultObjBean.getTokenid());
                    PreferencesUtils.putString(baseContent,"userType",resultObjBean.getUsertpye());

                    EventBus.getDefault().post(new GpsRefreshEvent(0));
                    if ("1".equals(loginFlag)) {
                        EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                        baseContent.finish();
                    } else {
                        goToActivity(MainActivity.class);
                        baseContent.finish();
                    }
                }

                else {
                    showToast(loginM.getMessage());
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject json, String code, String message) {
                super.onFinally(json, code, message);
                btnLogin.setEnabled(true);
                // Code "110" means the third-party account has no phone bound yet. The user is
                // forwarded with the platform ids and profile, and this screen finishes.
                if(code.equals("-1")){
                    showToast(message);
                }
                else if (code.equals("110"))
                {
                    Intent intent =new Intent(LoginActivity.this, BindPhoneActivity.class);
                    intent.putExtra("qqid", finalQqid);
                    intent.putExtra("wxid", finalWxid);
                    intent.putExtra("sinaid", finalSinaid);
                    // Maps the platform's gender text to the code BindPhoneActivity expects: "男"
                    // becomes "0", and anything else, including null, becomes "1".
                    if ("男".equals(gender))
                    {
                        intent.putExtra("sex", "0");
                    }
                    else
                    {
                        intent.putExtra("sex",  "1");
                    }

                    intent.putExtra("name", name);
                    intent.putExtra("img", iconurl);
                    startActivity(intent);
                    baseContent.finish();
                }

            }
        }, true);

    }

    /**
     * Sends an update request authenticated by the loginId and ticket saved at login; the success
     * callback does nothing with the response.
     */
    public  void upda(){
        mRequest = NoHttp.createStringRequest(Api.baseUrl+ Api.updateGeneral, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent,"loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent,"ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<UpLoadUserMessM>(baseContent, true, UpLoadUserMessM.class) {
            @Override
            public void doWork(UpLoadUserMessM upLoadUserMessM, String message) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
            @Override
            public void onFinally(JSONObject json, String code, String message) {
                super.onFinally(json, code, message);
            }
        },true);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the activity result forwarded to it, or authorizations that return
        // through this activity never reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 由于申请權限是异步的，所以实现事件回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Goes ahead with the WeChat authorization once the request with code 123 returns, without
        // reading grantResults.
        if (requestCode == 123) {
            umengDeleteOauth(SHARE_MEDIA.WEIXIN);
            mShareAPI.getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
        }
    }

    /**
     * 重写返回键的功能
     */
    @Override
    public void onBackPressed() {
        // The default back action runs first. Then flag "2" opens MainActivity, flag "1" notifies
        // subscribers with Login_Update_UI, and any other flag only finishes through the super
        // call.
        super.onBackPressed();
        if ("2".equals(loginFlag)){
            goToActivity(MainActivity.class);
            baseContent.finish();
        }else if ("1".equals(loginFlag)){
            EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
            baseContent.finish();
        }
    }
}
