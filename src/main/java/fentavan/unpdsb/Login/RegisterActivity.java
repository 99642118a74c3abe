/*
 * Runs the phone-number sign-up screen, where an image captcha gates sending the SMS code and the
 * returned session data is saved to preferences. Tapping tv_yzm fetches a captcha image into a
 * non-cancelable dialog. Typing the fourth character in the dialog's field verifies it; success
 * dismisses the dialog and requests the SMS code, which starts a countdown on tvYzm. Registering
 * validates the inputs and disables the button while the request runs. On "000" it stores ids and
 * tokens, then asks retrofitService for a second token before opening MainActivity. On every
 * resume, clipboard text of exactly eight digits is pasted into etYqm.
 */
package fentavan.unpdsb.Login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import fentavan.bj.qrcodelibrary.clipboard.ClipboardInterface;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Model.AllModel;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.RegisterM;
import fentavan.unpdsb.Model.RegisterYiYun;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TimerUtil;
import fentavan.unpdsb.View.VerifyImageCodeDialog;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_yzm)
    EditText etYzm;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.et_yqm)
    EditText etYqm;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.tv_old_uesr)
    TextView tvOldUesr;
    /**
     * Obtained in onCreate. getPasteString reads it on each resume and does nothing while it is
     * null.
     */
    private ClipboardManager clipboard;
    private Intent intent;
    /**
     * Push registration id sent with the sign-up request. An empty string means it is not known
     * yet; see onCreate.
     */
    private String channelid = "";
    /**
     * Every request method overwrites this field, so it only ever refers to the most recently
     * built request.
     */
    private Request<String> mRequest;
    /**
     * Built once by initVerifyImageCodeDialog. The four view fields below are looked up inside its
     * custom view at the same time.
     */
    VerifyImageCodeDialog verifyImageCodeDialog;
    ImageView ivImageCode;
    ImageView ivClose;
    EditText etCode;
    LinearLayout llDialogVerifycode;
    /**
     * Set to true after the server accepts the captcha and reset to false on any rejection.
     */
    private boolean imageCodeVerifySuccess = false;
    /**
     * Both are set only by registerClipEvents, which is why onDestroy checks them for null before
     * unregistering.
     */
    private ClipboardManager mClipboardManager;
    private ClipboardManager.OnPrimaryClipChangedListener mOnPrimaryClipChangedListener;

    @OnClick({R.id.tv_yzm, R.id.btn_register, R.id.tv_old_uesr})
    public void onViewClicked(View view) {
        // All three ids share this handler, so the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.tv_yzm:
                String phone= etPhone.getText().toString().trim();
                // The phone is not checked locally here, so an empty or malformed number goes to
                // the server unchanged.
                getImageCode(phone);
                break;
            case R.id.btn_register:
                register();
                break;
            case R.id.tv_old_uesr:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        // The cached id is tried first, and JPush is asked only when nothing is stored. Only a
        // non-empty answer is cached, so an empty result is asked for again on the next create.
        channelid = PreferencesUtils.getString(this, "getRegistrationID", "");
        clipboard = (ClipboardManager) baseContent.getSystemService(baseContent.CLIPBOARD_SERVICE);
        if (channelid.equals("")) {
            channelid = JPushInterface.getRegistrationID(this);

            if(!CommonUtil.isEmpty(channelid)){
                PreferencesUtils.putString(this,"getRegistrationID",channelid);
            }
        }
        // Must run before any captcha request, because getImageCode's callback shows
        // verifyImageCodeDialog and sets ivImageCode without null checks.
        initVerifyImageCodeDialog();
        initView();
    }
    private void getImageCode(final String phone) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + "business/user/getImageCode", RequestMethod.POST);
        mRequest.add("phone", phone);
        // Result handling lives in onFinally, which receives the raw JSON and the result code;
        // doWork is left empty.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void doWork(Object result, String requestCode) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
                // "000" is the success code throughout this class. The captcha comes from
                // resultObj.imageCode and CommonUtil converts it to a Bitmap.
                if (resultCode.equals("000")) {
                    try {
                        JSONObject resultObj = jsonObject.getJSONObject("resultObj");
                        String imageCode = resultObj.getString("imageCode");
                        Bitmap bitmap = CommonUtil.stringtoBitmap(imageCode);
                        verifyImageCodeDialog.show();
                        ivImageCode.setImageBitmap(bitmap);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    showToast(msg);
                }
            }
        }, false);
    }


    private void initVerifyImageCodeDialog() {
        // The guard stops repeated calls from building a second dialog with a second set of
        // listeners.
        if (null == verifyImageCodeDialog) {
            verifyImageCodeDialog = new VerifyImageCodeDialog(this);

            ivImageCode = (ImageView) verifyImageCodeDialog.getCustomView().findViewById(R.id.iv_imageCode);
            ivClose = (ImageView) verifyImageCodeDialog.getCustomView().findViewById(R.id.iv_close);
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    verifyImageCodeDialog.dismiss();
                }
            });

            etCode = (EditText) verifyImageCodeDialog.getCustomView().findViewById(R.id.et_code);
            etCode.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String imageCode = etCode.getText().toString();
                    // Runs after every edit but verifies only at exactly 4 characters. Typing
                    // "ab1" waits, "ab1c" sends, and a fifth character sends nothing.
                    if (imageCode.length() == 4) {
                        String phone = etPhone.getText().toString().trim();
                        verifyImageCode(phone, imageCode);
                    }
                }
            });

            llDialogVerifycode = (LinearLayout) verifyImageCodeDialog.getCustomView().findViewById(R.id.dialog_verifycode);

            // Neither the back key nor an outside tap closes the dialog. Only ivClose or a
            // successful check dismisses it.
            verifyImageCodeDialog.setCancelable(false);
            verifyImageCodeDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void register() {
        String acount = etPhone.getText().toString().trim();
        String pwd = etPwd.getText().toString().trim();
        String yzm = etYzm.getText().toString().trim();
        String yqm = etYqm.getText().toString().trim();
        // The checks run in this order and stop at the first failure, each with its own toast. The
        // etYqm value is not checked and is sent even when empty.
        if (TextUtils.isEmpty(acount))
        {
            showToast("请输入手机号");
            return;
        }
        if (!CommonUtil.isMobileNumber(acount)) {
            showToast("请输入正确手机号");

            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            showToast("请输入密码");

            return;
        }

        // Length is counted after trim, so "  12345 " (5 characters once trimmed) is rejected.
        if (pwd.length() < 6) {
            showToast("密码至少为6位");
            return;
        }
        if (TextUtils.isEmpty(yzm)) {
            showToast("请输入验证码");

            return;
        }

        // Stays disabled until onFinally re-enables it, so the form cannot be sent again while
        // this request is outstanding.
        btnRegister.setEnabled(false);
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.register, RequestMethod.POST);
        // Location fields come from Constans and sex is fixed at "0". The phone, password and
        // codes come from the form.
        mRequest.addHeader("loginTerminal", Api.loginTerminal).add("phone", acount)
                .add("password", pwd).add("validateCode", yzm).add("distcode", Constans.distcode)
                .add("channelid", channelid).add("spreadcode", yqm).add("provincecode", Constans.provincecode).add("citycode",Constans.citycodes)
                .add("districtcode",Constans.districtcode).add("address",Constans.addressdetail).add("sex","0");
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<RegisterM>(baseContent, true, RegisterM.class) {
            @Override
            public void doWork(RegisterM result, String requestCode) {
                // Stores the returned session fields under fixed preference keys, then asks for
                // the second token.
                if ("000".equals(result.getResultCode())) {
                    showToast("注册成功");
                    RegisterM.ResultObjBean resultObj = result.getResultObj();
                    Log.i("login", resultObj.toString());
                    PreferencesUtils.putBoolean(baseContent, "isLogin", true);
                    PreferencesUtils.putString(baseContent, "loginId", resultObj.getId());
                    PreferencesUtils.putString(baseContent, "ticket", resultObj.getTicket());
                    PreferencesUtils.putString(baseContent, "userId", resultObj.getUserid());
                    PreferencesUtils.putString(baseContent, "userPhone", resultObj.getPhone());
                    PreferencesUtils.putString(baseContent, "token", resultObj.getTokenid());
                    PreferencesUtils.putString(baseContent, "userType", resultObj.getUsertpye());
                    getToken(resultObj.getId(),resultObj.getTicket());
                }

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
                btnRegister.setEnabled(true);
                // On "000" this also posts Login_Update_UI and opens MainActivity, separately from
                // getToken's own navigation. Any other code only shows the server message.
                if (!resultCode.equals("000")) {
                    showToast(msg);
                } else {
                    EventBus.getDefault().post(new MessageEvent( EventType.Login_Update_UI));
                    goToActivity(MainActivity.class);
                    finish();
                }

            }
        }, true);
    }

    @Override
    public void initView() {
        super.initView();
    }

    private void getToken(final String loginId,String ticket) {
        // heardsMap and mCompositeSubscription come from BaseActivity. Adding the subscription
        // there ties its lifetime to that composite.
        heardsMap = CommonUtil.getHeardsMap( this);
        // The call runs on the io scheduler and its callbacks on the main thread, so onNext can
        // write preferences and start activities directly.
        mCompositeSubscription.add(retrofitService.creatYiYunToktn(heardsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, and the user stays on this screen.
                        Logger.d(e.toString());
                    }
                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try{
                            String json = responseBody.string();
                            Gson gson = new Gson();
                            RegisterYiYun msg=gson.fromJson(json, RegisterYiYun.class);
                            // Only a "000" reply replaces the "token" preference written during
                            // registration. Any other code keeps the earlier value but still
                            // navigates.
                            if(msg.getResultCode().equals("000")){
                                PreferencesUtils.putString(baseContent, "token",msg.getResultObj().getToken() );
                            }
                            goToActivity(MainActivity.class);
                            baseContent.finish();
                        }  catch (Exception e){
                            // A read or parse failure, or a null field in the reply, lands here
                            // and skips the navigation.
                            e.printStackTrace();
                        }


                    }

                }));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registerClipEvents actually ran.
        if (mClipboardManager != null && mOnPrimaryClipChangedListener != null)
            mClipboardManager.removePrimaryClipChangedListener(mOnPrimaryClipChangedListener);
        TimerUtil mTimerUtil=new TimerUtil(tvYzm);
        mTimerUtil.stop();

    }
    private void getYzm(String phone) {
        //获取短信验证码
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getYzm, RequestMethod.POST);
        mRequest.add("phone", phone);
        // doWork shows the confirmation and starts the countdown on tvYzm. onFinally also toasts
        // the message, but only when the code is "-1".
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, AllModel.class) {
            @Override
            public void doWork(Object result, String requestCode) {
                showToast("短信验证码已发送，请查收");
                TimerUtil mTimerUtil=new TimerUtil(tvYzm);
                mTimerUtil.timers();
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
                if (resultCode.equals("-1")) {
                    showToast(msg);
                }
            }
        }, true);


    }
    private void verifyImageCode(final String phone, String imageCode) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + "business/user/verifyImageCode", RequestMethod.POST);
        mRequest.add("phone", phone);
        mRequest.add("code", imageCode);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void doWork(Object result, String requestCode) {
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络不给力，请重试");
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String msg) {
                super.onFinally(jsonObject, resultCode, msg);
                // "000" closes the dialog and moves on to the SMS request with the same phone.
                // "1001" means a wrong code and the reply carries a fresh captcha, so the field is
                // cleared and the image replaced. Any other code just shows the message.
                if (resultCode.equals("000")) {
                    verifyImageCodeDialog.dismiss();
                    imageCodeVerifySuccess = true;

                    getYzm(phone);
                } else if(resultCode.equals("1001")){
                    try {
                        showToast("验证失败，请重试");
                        // Clearing the field fires afterTextChanged with length 0, which sends
                        // nothing.
                        etCode.setText("");
                        imageCodeVerifySuccess=false;
                        JSONObject resultObj = jsonObject.getJSONObject("resultObj");
                        String imageCode = resultObj.getString("imageCode");
                        Bitmap bitmap = CommonUtil.stringtoBitmap(imageCode);
                        ivImageCode.setImageBitmap(bitmap);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }else {
                    showToast(msg);
                    imageCodeVerifySuccess = false;
                }
            }
        }, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        getPasteString();
    }

    /**
     * 处理粘贴板上的内容
     */
    private void getPasteString() {
        try {
            // onResume runs on the main thread, so runOnUiThread executes this action at once and
            // the surrounding catch also covers exceptions thrown inside it.
            baseContent.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (clipboard != null) {
                        ClipData primaryClip = clipboard.getPrimaryClip();
                        if (primaryClip != null && primaryClip.getItemCount() > 0) {
                            String complete = primaryClip.getItemAt(0).getText()
                                    .toString();
                            // Takes only exactly eight digits. "12345678" fills etYqm, while
                            // "1234567" or "1234567a" is ignored.
                            if (complete != null && complete.length() == 8 && isNumeric(complete)) {
                                etYqm.setText(complete);
                            }
                        }
                    }

                }
            });


        } catch (Exception e) {
            Log.e("pastStrings", "getFromClipboard error");
            e.printStackTrace();
        }
    }

    /**
     * 获取剪贴板内容
     */
    private void getClipboardData(){
        //在界面绘制后处理剪贴板
        getWindow().getDecorView().post(new Runnable(){
            @Override
            public void run() {
                // Posting to the decor view defers the read until the view hierarchy is attached.
                // The text is only logged.
                Object content = ClipboardInterface.getText(RegisterActivity.this);
                if(content!=null){
                    //剪贴板的内容
                    Log.i("ClipboardLog",ClipboardInterface.getText(RegisterActivity.this).toString());
                }
            }
        });

    }


    /**
     * 注册剪贴板监听的方法
     */
    private void registerClipEvents(){
        mClipboardManager=(ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);//获取系统剪贴板

        //监听剪贴板的改变
        mOnPrimaryClipChangedListener=new ClipboardManager.OnPrimaryClipChangedListener() {
            @Override
            public void onPrimaryClipChanged() {
                // Logs the first item's text on every clipboard change while the listener is
                // registered, and does nothing else with it.
                if (mClipboardManager.hasPrimaryClip()
                        && mClipboardManager.getPrimaryClip().getItemCount() > 0) {
                   Log.d("asd","复制、剪切的内容为："+ mClipboardManager.getPrimaryClip().getItemAt(0).getText());
                }

            }
        };

        mClipboardManager.addPrimaryClipChangedListener(mOnPrimaryClipChangedListener);
    }

    private boolean isNumeric(String str) {
        // matches() needs the whole string to be digits. The "*" also accepts the empty string,
        // which getPasteString's length check already rules out.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }
}
