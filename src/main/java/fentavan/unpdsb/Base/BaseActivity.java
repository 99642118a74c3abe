/*
 * Supplies the shared setup, header helpers, popups and red-packet handling that screens built on
 * this base class use. onCreate runs in a fixed order: it adapts the screen, makes the status bar
 * transparent, sets the base layout, registers with EventBus, then builds the wait dialog,
 * Retrofit service, subscription holder, red-packet dialogs and the re-login dialog. On onStart,
 * or when a HaveNewHongBaoEvent arrives, getRedPacketByCar posts a request, and a successful
 * response goes to showHongBaoDialog. That method shows the dialog and records the packet in a
 * JSON list kept in preferences. Session state (loginId, ticket, isLogin, statusCode,
 * haveNewHongBao) lives in PreferencesUtils and is read and cleared here, while onDestroy
 * unregisters from EventBus and releases the location client and subscriptions.
 */
package fentavan.unpdsb.Base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.v4.graphics.ColorUtils;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.netease.nim.uikit.common.activity.UI;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Mine.HongBaoReceiveDetailActivity;
import fentavan.unpdsb.Model.HaveNewHongBaoEvent;
import fentavan.unpdsb.Model.HongBaoM;
import fentavan.unpdsb.Model.MsgAndHongBaoData;
import fentavan.unpdsb.Model.UserNoLoginEvent;
import fentavan.unpdsb.Model.UserTiemM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Shop.HongBaoMsgActivity;
import fentavan.unpdsb.Utils.ActivityContainer;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.GaoDeMapUtils;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.HongBaoNormalDialog;
import fentavan.unpdsb.View.HongBaoOpenDialog;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.unpdsb.api.RetrofitService;
import fentavan.unpdsb.pop.CommonPopupWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import rx.subscriptions.CompositeSubscription;

public class BaseActivity extends UI implements CommonPopupWindow.ViewInterface, TextWatcher {
    protected WaitDialog waitDialog;
    /**
     * Created empty in onCreate; nothing in this class puts entries into it.
     */
    protected Map<String, String> heardsMap;
    /**
     * Set to this in onCreate and used as the Context for requests, preferences and dialogs;
     * showHongBaoDialog returns early while it is still null.
     */
    public BaseActivity baseContent;
    /**
     * Static, so each instance's onCreate replaces the one reference that all instances share with
     * the service from RetrofitHelper.
     */
    protected static RetrofitService retrofitService;
    protected CompositeSubscription mCompositeSubscription;
    /**
     * Re-login dialog built in onCreate; onEvent(UserNoLoginEvent) shows it.
     */
    protected NormalDialog dialog;
    /**
     * Views inside the red-packet dialogs are bound once in initHongbaoDialog; showHongBaoDialog
     * fills only the _normal set and its layout.
     */
    RoundedImageView imageView_normal;
    ImageView ivClose_normal, ivClose_open;
    TextView tvName_normal, tvNote_normal, tvFaraway_normal, tv_notice;
    TextView tvName_open, tvNote_open, tvMoney_open, tvFaraway_open;
    HongBaoNormalDialog normalDialog;
    ImageView imageView_open;
    HongBaoOpenDialog openDialog;
    LinearLayout llDialogNormal, llDialogOpen;
    /**
     * Login prompt from showLoginPop; kept so a second call returns while it is showing instead of
     * stacking another popup.
     */
    protected CommonPopupWindow popupWindows;
    /**
     * Header views stay null until setView runs, which is why every changeTitle overload calls
     * setView first.
     */
    ImageView ivBack;
    ImageView iv_more;
    ImageView iv_right;
    TextView tvRight;
    TextView tvTitle;
    TextView tv_left_15sp;
    TextView tv_publish;

    public void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the title and puts the drawable id into iv_more; the back arrow is shown and wired to
     * finish only when isShowBack is true, otherwise its visibility is left as the layout set it.
     */
    public void changeTitle(String title, int id, boolean isShowBack) {
        setView();
        tvTitle.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        iv_more.setImageResource(id);
        tvTitle.setText(title);
        if (isShowBack) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener((v) -> finish());
        }
    }

    /**
     * Looks the header ids up in the current content view, so it must run after setContentView; if
     * the layout lacks an id, the field is null and the changeTitle call that follows throws on
     * it.
     */
    public void setView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tv_left_15sp = (TextView) findViewById(R.id.tv_left_15sp);
        tv_publish = (TextView) findViewById(R.id.tv_publish);
        iv_right = (ImageView) findViewById(R.id.iv_right);
        iv_more = (ImageView) findViewById(R.id.iv_more);

    }

    /**
     * Header with a left text (cancel) and a right text in tv_publish (sureString).
     */
    public void changeTitle(String title, String sureString, String cancel) {
        setView();
        tvTitle.setVisibility(View.VISIBLE);
        tv_publish.setVisibility(View.VISIBLE);
        tv_left_15sp.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tv_left_15sp.setText(cancel);
        tv_publish.setText(sureString);
    }

    /**
     * Same as the three-string overload but puts sureString into tvRight instead of tv_publish;
     * the boolean is never read and only selects this overload.
     */
    public void changeTitle(String title, String sureString, String cancel, boolean is) {
        setView();
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tv_left_15sp.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        tv_left_15sp.setText(cancel);
        tvRight.setText(sureString);
    }

    public void changeTitle(String title) {
        setView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    public void changeTitle(String title, boolean isShowBack) {
        setView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
        if (isShowBack) {
            ivBack.setVisibility(View.VISIBLE);
            ivBack.setOnClickListener((v) -> finish());
        }
    }

    /**
     * The content view is made focusable so its key listener receives Back; showing dims the
     * window to 0.2 and dismissing restores it to 1.0.
     */
    public PopupWindow addShowViewPop(View contentView, View parent) {
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        // Full screen in both directions and shown as a drop-down anchored to the parent
        // view.
        final PopupWindow mTopPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTopPopupWindow.setFocusable(true);
        mTopPopupWindow.setOutsideTouchable(false);
        // Returning true consumes Back so it only closes the popup and does not also finish the
        // activity.
        contentView.setOnKeyListener((arg0, arg1, arg2) -> {
            if (arg1 == KeyEvent.KEYCODE_BACK) {
                mTopPopupWindow.dismiss();
                return true;
            }
            return false;
        });
        mTopPopupWindow.setOnDismissListener(() -> darkenBackground(1.0f));
        mTopPopupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        darkenBackground(0.2f);
        mTopPopupWindow.showAsDropDown(parent);
        return mTopPopupWindow;
    }

    /**
     * Sets the alpha of the whole window: 0.2 shows it at 20 percent while a popup is up, 1.0
     * restores it. FLAG_DIM_BEHIND is added on every call and never cleared here.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgcolor;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * 不随系统字体改变而变换自适应布局
     */
    @Override
    public Resources getResources() {//还原字体大小
        // The Configuration is mutated in place to fontScale 1. On API 17+ a configuration context
        // supplies the returned resources and scaledDensity is rewritten to density × 1; below 17
        // the existing resources are updated. Example: fontScale 1.3 and density 3.0 give a
        // scaledDensity of 3.0, so 15sp draws at 45px instead of 58.5px.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (resources != null && configuration.fontScale != 1) {
            configuration.fontScale = 1;
            if (Build.VERSION.SDK_INT >= 17) {
                Context context = createConfigurationContext(configuration);
                resources = context.getResources();
                displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            } else {
                resources.updateConfiguration(configuration, displayMetrics);
            }
        }
        return resources;
    }


    /**
     * Like addShowViewPop but placed by gravity, and Gravity.BOTTOM adds the slide animation. On
     * Back, isBack 0 finishes every activity in ActivityContainer and opens MainActivity without
     * dismissing the popup; any other value only dismisses it.
     */
    public PopupWindow addGravityPop(View contentView, int gravity, int isBack) {
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        final PopupWindow mTopPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTopPopupWindow.setFocusable(true);
        mTopPopupWindow.setOutsideTouchable(false);
        if (gravity == Gravity.BOTTOM) {
            mTopPopupWindow.setAnimationStyle(R.style.pop_bottom_anim);
        }
        contentView.setOnKeyListener((arg0, arg1, arg2) -> {
            if (arg1 == KeyEvent.KEYCODE_BACK) {
                if (isBack == 0) {
                    ActivityContainer.getInstance().finishAllActivity();
                    goToActivity(MainActivity.class);
                } else {
                    mTopPopupWindow.dismiss();
                }
                return true;
            }
            return false;
        });
        mTopPopupWindow.setOnDismissListener(() -> darkenBackground(1.0f));
        mTopPopupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        darkenBackground(0.2f);
        mTopPopupWindow.showAtLocation(contentView, gravity, 0, 0);
        return mTopPopupWindow;
    }

    public void goToActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Delivered on the main thread to every registered instance; each fetches only when
     * CommonUtil.isTopActivity returns true for its own local class name.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HaveNewHongBaoEvent event) {
        if (CommonUtil.isTopActivity(getLocalClassName(),this))
            getRedPacketByCar();
    }

    /**
     * POSTs with loginid, ticket and loginTerminal headers read from preferences and stored
     * values; doWork ignores the result and the handling happens in onFinally.
     */
    protected void getRedPacketByCar() {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/redpacket/getRedPacketByCar", RequestMethod.POST);

        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId")).addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket")).addHeader("loginTerminal", Api.loginTerminal);

        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void doWork(Object req, String responseMsg) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String registerCode) {
                super.onFinally(object, resultCode, registerCode);
                // Only resultCode "000" with a non-empty resultObj is parsed into HongBaoM and
                // shown; other codes do nothing here. A missing resultObj raises JSONException,
                // which is caught and printed.
                try {
                    if (resultCode.equals("000"))
                        if (!"".equals(object.getString("resultObj"))) {
                            HongBaoM msgAndData = new Gson().fromJson(object.getString("resultObj"), HongBaoM.class);
                            showHongBaoDialog(msgAndData);
                        }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
            }
        }, true);
    }

    /**
     * Fills the normal dialog and clears haveNewHongBao so onStart does not fetch the same packet
     * again. It then shows the dialog and records the packet in the stored HongBaoOrMsgList.
     */
    public void showHongBaoDialog(final HongBaoM msgAndData) {
        if(baseContent==null) return;
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);
        Glide.with(baseContent).load("" + msgAndData.getShopic()).apply(options).into(imageView_normal);
        tvName_normal.setText(msgAndData.getShopname());
        // Address and distance are joined with a tab in one TextView.
        tvFaraway_normal.setText(msgAndData.getShopaddress() + "\t" + msgAndData.getDestance());
        PreferencesUtils.putBoolean(this, "haveNewHongBao", false);
        normalDialog.show();
        String loginID14 = PreferencesUtils.getString(this, "loginId", "");
        Gson gson = new Gson();
        MsgAndHongBaoData data = new MsgAndHongBaoData();
        data.setName(msgAndData.getShopname());
        data.setPic(msgAndData.getShopic());
        data.setContent(msgAndData.getNote());
        // The entry is stamped with the local time of display, not a time taken from the server.
        data.setTime(CommonUtil.transferLongToTime(System.currentTimeMillis()));
        data.setId(msgAndData.getRedpacketInfoid());
        data.setType(1);
        data.setLoginId(loginID14);
        data.setAdminSend(msgAndData.isAdminSend());
        List<MsgAndHongBaoData> msgAndHongBaoData;
        // A missing or empty stored value starts a new list; otherwise the JSON is parsed back
        // into MsgAndHongBaoData objects.
        String hongBaoOrMsgList = PreferencesUtils.getString(this, "HongBaoOrMsgList");
        if (TextUtils.isEmpty(hongBaoOrMsgList)) {
            msgAndHongBaoData = new ArrayList<>();
        } else {
            msgAndHongBaoData = gson.fromJson(hongBaoOrMsgList, new TypeToken<List<MsgAndHongBaoData>>() {
            }.getType());
        }
        // Drops entries stored for another loginId and any entry with the same id as the new
        // packet, so each packet appears once per user. i-- re-checks the element that shifted
        // into slot i. Example: [A (other user), B (same id), C] removes A, steps back, removes B,
        // then keeps C.
        for (int i = 0; i < msgAndHongBaoData.size(); i++) {
            if (!loginID14.equals(msgAndHongBaoData.get(i).getLoginId()) || msgAndHongBaoData.get(i).getId().equals(data.getId())) {
                msgAndHongBaoData.remove(i);
                i--;
            }
        }
        // The new entry goes at the end and, past 20, the oldest at index 0 is dropped; a stored
        // list of at most 20 therefore stays at 20.
        msgAndHongBaoData.add(data);
        if (msgAndHongBaoData.size() > 20)
            msgAndHongBaoData.remove(0);
        PreferencesUtils.putString(this, "HongBaoOrMsgList", gson.toJson(msgAndHongBaoData));
        // Listeners are set again on every call so they capture the current msgAndData; the close
        // icon itself was made invisible in initHongbaoDialog.
        ivClose_normal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
            }
        });
        // Tapping the dialog body dismisses it and opens HongBaoReceiveDetailActivity for
        // admin-sent packets or HongBaoMsgActivity otherwise, passing the packet id as
        // "hongbaoId".
        llDialogNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                normalDialog.dismiss();
                Intent intent = new Intent();
                if (msgAndData.isAdminSend())
                    intent.setClass(baseContent, HongBaoReceiveDetailActivity.class);
                else intent.setClass(baseContent, HongBaoMsgActivity.class);
                intent.putExtra("hongbaoId", msgAndData.getRedpacketInfoid());
                startActivity(intent);
            }
        });
    }

    /**
     * Acts only while the re-login dialog is hidden; a stored statusCode of 7 is reset to 0 before
     * the dialog is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserNoLoginEvent event) {
        if (!dialog.isShowing()) {
            if (PreferencesUtils.getInt(this, "statusCode", 0) == 7 && !dialog.isShowing()) {
                PreferencesUtils.putInt(this, "statusCode", 0);
                dialog.show();
            }
            dialog.show();
        }
    }

    /**
     * Fetches a pending red packet only when both haveNewHongBao and isLogin are true. The login
     * popup reappears on each start while statusCode stays 7.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (PreferencesUtils.getBoolean(this, "haveNewHongBao", false) && PreferencesUtils.getBoolean(this, "isLogin", false))
            getRedPacketByCar();
        if (PreferencesUtils.getInt(this, "statusCode", 0) == 7)
            showLoginPop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Density is adapted before any layout is inflated, so views from setContentView onward
        // use the adjusted metrics.
        ScreenUtils.adaptScreen4VerticalSlide(this, 360);
        setTranslucentStatus();
        setContentView(R.layout.activity_base);
        // Registration lets both onEvent handlers receive posts; onDestroy unregisters first.
        EventBus.getDefault().register(this);
        waitDialog = new WaitDialog(this);
        // Must be set before initHongbaoDialog and the NormalDialog below, both of which are built
        // with baseContent.
        baseContent = this;
        heardsMap = new HashMap();
        retrofitService = RetrofitHelper.getInstance(this).getServer();
        mCompositeSubscription = new CompositeSubscription();
        // Added to ActivityContainer only once, so finishAllActivity, used by the popups and the
        // re-login dialog, can close this screen.
        if (!ActivityContainer.getInstance().haveThisActivity(this)) {
            ActivityContainer.getInstance().addActivity(this);
        }
        initHongbaoDialog();
        dialog = new NormalDialog(baseContent);
        // The dialog can't be dismissed by Back or by touching outside; only its two buttons close
        // it.
        dialog.setCancelable(false);
        BounceTopEnter mBasIn = new BounceTopEnter();
        dialog.isTitleShow(true).btnNum(2).btnText("取消", "去登录").content("您的账号已在其他地方登录\n是否重新登录？").contentGravity(Gravity.CENTER).showAnim(mBasIn).setCanceledOnTouchOutside(false);
        // Both buttons clear isLogin, loginId, ticket, userId and userPhone. The second also
        // finishes every tracked activity and opens LoginActivity with Param.Login "2", while
        // showLoginPop's button passes "1".
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            PreferencesUtils.putBoolean(baseContent, "isLogin", false);
            PreferencesUtils.putString(baseContent, "loginId", "");
            PreferencesUtils.putString(baseContent, "ticket", "");
            PreferencesUtils.putString(baseContent, "userId", "");
            PreferencesUtils.putString(baseContent, "userPhone", "");
        }, () -> {
            dialog.dismiss();
            PreferencesUtils.putBoolean(baseContent, "isLogin", false);
            PreferencesUtils.putString(baseContent, "loginId", "");
            PreferencesUtils.putString(baseContent, "ticket", "");
            PreferencesUtils.putString(baseContent, "userId", "");
            PreferencesUtils.putString(baseContent, "userPhone", "");
            ActivityContainer.getInstance().finishAllActivity();
            Intent goLoginActivity = new Intent(baseContent, LoginActivity.class);
            goLoginActivity.putExtra(Param.Login, "2");
            startActivity(goLoginActivity);
        });
    }

    @Override
    protected void onDestroy() {
        // The location client exists only if getGps ran; it is stopped and destroyed before
        // super.onDestroy, and pending Rx subscriptions are dropped after it.
        EventBus.getDefault().unregister(this);
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        super.onDestroy();
        if (mCompositeSubscription != null && mCompositeSubscription.hasSubscriptions()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Subclass hooks: a default white colour and false, which the no-argument setStatusBar reads
     * to choose light or dark icons.
     */
    @ColorInt
    protected int getStatusBarColor() {
        return Color.WHITE;
    }

    protected boolean isStatusBarWhite() {
        return false;
    }

    /**
     * Applies only on API 22+: a solid bar of the given colour. Luminance ≥ 0.5 switches to dark
     * icons, e.g. white (1.0) sets LIGHT_STATUS_BAR and black (0.0) sets VISIBLE. Either call
     * replaces the whole systemUiVisibility, including the layout flags from setTranslucentStatus.
     */
    @Override
    protected void setStatusBar(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= 22) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(color);
            if (isLightColor(color)) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * On Lollipop+ content is laid out under a fully transparent status bar; on KitKat the
     * translucent flag is used instead; earlier versions are left as they are.
     */
    protected void setTranslucentStatus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * The null checks make repeated calls bind each dialog only once. The open dialog can't be
     * cancelled by Back or by an outside touch.
     */
    private void initHongbaoDialog() {
        if (normalDialog == null) {
            normalDialog = new HongBaoNormalDialog(baseContent);
            imageView_normal = (RoundedImageView) normalDialog.getCustomView().findViewById(R.id.iv_avatar);
            ivClose_normal = (ImageView) normalDialog.getCustomView().findViewById(R.id.iv_close);
            ivClose_normal.setVisibility(View.INVISIBLE);
            tvName_normal = (TextView) normalDialog.getCustomView().findViewById(R.id.tv_shop_name);
            tvFaraway_normal = (TextView) normalDialog.getCustomView().findViewById(R.id.tv_faraway);
            tvNote_normal = (TextView) normalDialog.getCustomView().findViewById(R.id.tv_note);
            llDialogNormal = (LinearLayout) normalDialog.getCustomView().findViewById(R.id.ll_dialog_normal);
        }
        if (openDialog == null) {
            openDialog = new HongBaoOpenDialog(baseContent);
            imageView_open = (ImageView) openDialog.getCustomView().findViewById(R.id.iv_avatar);
            ivClose_open = (ImageView) openDialog.getCustomView().findViewById(R.id.iv_close);
            tvName_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_shop_name);
            tvFaraway_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_faraway);
            tvNote_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_note);
            tvMoney_open = (TextView) openDialog.getCustomView().findViewById(R.id.tv_money);
            tv_notice = (TextView) openDialog.getCustomView().findViewById(R.id.tv_notice);
            llDialogOpen = (LinearLayout) openDialog.getCustomView().findViewById(R.id.dialog_opened);
            openDialog.setCancelable(false);
            openDialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Threshold for isLightColor: 0.5 relative luminance, on the 0 to 1 scale of
     * ColorUtils.calculateLuminance.
     */
    private boolean isLightColor(@ColorInt int color) {
        return ColorUtils.calculateLuminance(color) >= 0.5;
    }

    /**
     * Transparent bar with content drawn under it; the icons are dark unless isStatusBarWhite
     * returns true.
     */
    private void setStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            if (isStatusBarWhite()) {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * setFlags replaces any flags already on the intent; NEW_TASK with CLEAR_TASK empties the
     * task, so the target becomes its only activity.
     */
    public void gotoActivityAndCleanStack(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    /**
     * Empty hooks that subclasses override as needed; this class never calls them.
     */
    public void initView(){}

    public void myView(){}

    public void postData(){}

    public void setData(){}

    /**
     * The client that getGps starts; it is stopped and destroyed with the screen.
     */
    private AMapLocationClient locationClient;

    /**
     * The client is kept so onDestroy can stop it. In the callback, the static Constans fields are
     * replaced only when latitude is non-zero and the latitude or longitude string differs from
     * the stored one. Coordinates are stored as "" + double, e.g. 31.23 becomes "31.23", and
     * address is the district followed by the street.
     */
    public void getGps() {
        locationClient = GaoDeMapUtils.getInstance().requestLocation(getApplicationContext(), new GaoDeMapUtils.MyLocationListener() {
            @Override
            public void myLocation(AMapLocation aMapLocation) {
                Log.i("mylocationss", aMapLocation.toString());
                Log.i("mylocationss", Constans.lat + "--" + Constans.lng + "--" + Constans.distcode + "--" + Constans.city);
                if (aMapLocation.getLatitude() != 0 ) if (!Constans.lat.equals("" + aMapLocation.getLatitude()) || !Constans.lng.equals("" + aMapLocation.getLongitude())) {
                    Constans.lat = "" + aMapLocation.getLatitude();
                    Constans.lng = "" + aMapLocation.getLongitude();
                    Constans.distcode = aMapLocation.getAdCode();
                    Constans.city = aMapLocation.getCity();
                    Constans.street = aMapLocation.getStreet();
                    Constans.address = aMapLocation.getDistrict() + aMapLocation.getStreet();
                }
            }
        });
    }

    public void selectPic(){};

    /**
     * Default accepts any list; subclasses override it to validate the selection.
     */
    public boolean checkSel(ArrayList<UserTiemM.ResultObjBean> list){
        return true;
    };

    public void postData2(){};

    public void postData3(){};

    /**
     * Does nothing while the popup is already showing. Otherwise it builds a full-screen popup
     * from popup_login at background level 0.5, and this class's getChildView binds its views.
     */
    public void showLoginPop() {
        if (popupWindows != null && popupWindows.isShowing()) {
            return;
        }
        View view1 = LayoutInflater.from(this).inflate(R.layout.popup_login, null);
        CommonUtil.measureWidthAndHeight(view1);
        popupWindows = new CommonPopupWindow.Builder(this)
                .setView(R.layout.popup_login)
                .setWidthAndHeight(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .setBackGroundLevel(0.5f)
                .setAnimationStyle(R.style.AnimUp)
                .setViewOnclickListener(this)
                .create();
        // Display is deferred by 10 ms to a later main-thread message, after the current lifecycle
        // callback such as onStart has returned, and is anchored to the content root.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindows.showAtLocation(findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
            }
        }, 10);
    }

    /**
     * Callback from CommonPopupWindow with the inflated view. For popup_login, a tap on the
     * background only dismisses, while the login text dismisses, sets isLogin to false and opens
     * LoginActivity with Param.Login "1".
     */
    @Override
    public void getChildView(View view, int layoutResId) {
        switch (layoutResId) {
            case R.layout.popup_login:
                LinearLayout lBg = (LinearLayout) view.findViewById(R.id.lBg);
                TextView tLogin = (TextView) view.findViewById(R.id.tLogin);

                lBg.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindows != null) {
                            popupWindows.dismiss();
                        }
                    }
                });

                  //登录
                tLogin.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (popupWindows != null) {
                            popupWindows.dismiss();
                        }
                        PreferencesUtils.putBoolean(baseContent, "isLogin", false);
                        Intent intent = new Intent(baseContent, LoginActivity.class);
                        intent.putExtra(Param.Login, "1");
                        startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Empty TextWatcher and pointer-capture callbacks so subclasses override only the ones they
     * need.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
    @Override
    public void afterTextChanged(Editable s) {}
}
