/*
 * Runs the chat tab: a pager holding only a NearbyFragment, with its tab strip and top bar hidden,
 * plus a drop-down menu from the add icon. Menu items open a contact selector for a normal team
 * (request 102) or an advanced team (103), the add-friend screen, or the QR scanner after a
 * permission check under REQUEST_CODE. onActivityResult routes each result. Selected contacts
 * create a team. Scanned text either posts a consume code, which opens order details, or looks up
 * a user id, which opens that user's profile. jumpCode carries the scan choice from the click to
 * the permission callback.
 */
package fentavan.unpdsb.Fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.bj.qrcodelibrary.CaptureActivity;
import fentavan.bj.qrcodelibrary.QRCodeIntent;
import fentavan.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;
import fentavan.netease.nim.uikit.business.team.helper.TeamHelper;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.Chat.AddFriendActivity;
import fentavan.unpdsb.Chat.activity.UserDetailActivity;
import fentavan.unpdsb.Chat.adapter.MessagePagerAdapter;
import fentavan.unpdsb.Chat.fragment.NearbyFragment;
import fentavan.unpdsb.Chat.manger.TeamCreateHelper;
import fentavan.unpdsb.Login.LoginActivity;
import fentavan.unpdsb.Model.ByPhoneGetMsgD;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.sell.NoRider_OrderDetails_Activity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.unpdsb.api.RetrofitHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ChatFragmentNew extends BaseFragment implements View.OnClickListener {
    private View view;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * The same code is used for the permission request and the scanner launch, so
     * onRequestPermissionsResult and onActivityResult both match on 10.
     */
    private final int REQUEST_CODE = 10;
    private MessagePagerAdapter adapter;
    private ImageView ivAdd;
    private RelativeLayout rlTopTab;
    private String[] tabNames = {"朋友圈", "消息", "好友", "附近的人"};
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Stays -1 until the scan item sets it to 0; while it is negative, onRequestPermissionsResult
     * starts nothing.
     */
    private int jumpCode = -1;
    private NearbyFragment nearbyFragment;
    private PopupWindow window;
    /**
     * Request headers for the Retrofit user lookup, built once when the view is first inflated.
     */
    private Map<String,String> heardsMap;
    private Subscription subscription;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept across view recreations, so inflation, header building and
        // initView run only once. The Retrofit service and subscription container below are
        // replaced on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.activity_chat_fragment, null);
            heardsMap= CommonUtil.getHeardsMap(getActivity());

            initView();
        }
        retrofitService = RetrofitHelper.getInstance(getActivity()).getServer();
        mCompositeSubscription=new CompositeSubscription();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        tabLayout = view.findViewById(R.id.tab_chat);
        viewPager = view.findViewById(R.id.view_chat);
        ivAdd = view.findViewById(R.id.iv_add);
        rlTopTab = view.findViewById(R.id.rl_top_tab);
        // Both bars stay hidden, so the pager shows its single page without tabs.
        rlTopTab.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs on every activity creation, so initData rebuilds the pager adapter and popup
        // against the cached views each time.
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void initData() {
        nearbyFragment = new NearbyFragment();
        // Cleared first so that repeated initData calls leave exactly one NearbyFragment in the
        // list.
        fragments.clear();
        fragments.add(nearbyFragment);
        // The adapter gets the activity's fragment manager, not this fragment's child manager.
        adapter = new MessagePagerAdapter(getActivity().getSupportFragmentManager(), tabNames, fragments);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.orange));
        // The popup is focusable, has a background and is outside-touchable, so touches outside it
        // dismiss it.
        window = new PopupWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.pop_up_window, null);
        TextView tvGroupChat = view.findViewById(R.id.tv_group_chat);
        tv_group_chat_Gaoji = view.findViewById(R.id.tv_group_chat_Gaoji);
        img_group_chat_Gaoji = view.findViewById(R.id.img_group_chat_Gaoji);
        TextView tvAddFriend = view.findViewById(R.id.tv_add_friend);
        TextView tvSaoyisao = view.findViewById(R.id.tv_saoyisao);
        tv_group_chat_Gaoji.setOnClickListener(this);
        tvGroupChat.setOnClickListener(this);
        tvAddFriend.setOnClickListener(this);
        tvSaoyisao.setOnClickListener(this);
        window.setContentView(view);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_dialog));
        window.setOutsideTouchable(true);
        // The add icon is wired last, so the popup already exists before any click can show it.
        ivAdd.setOnClickListener(this);
    }


    /**
     * The advanced-group entry and its icon are found in initData and made visible in onClick only
     * for userType "4".
     */
    TextView tv_group_chat_Gaoji;
    ImageView img_group_chat_Gaoji;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                // Logged-out users get the login screen instead of the menu, and isLogin is
                // written as false before that screen opens.
                if (PreferencesUtils.getBoolean(getActivity(), "isLogin",false)){
                    // Nothing in this class hides the advanced entry again, so once shown it stays
                    // visible for this popup instance.
                    if (PreferencesUtils.getString(getActivity(), "userType","").equals("4")){
                        tv_group_chat_Gaoji.setVisibility(View.VISIBLE);
                        img_group_chat_Gaoji.setVisibility(View.VISIBLE);
                    }
                    window.showAsDropDown(ivAdd);
                }else {
                    PreferencesUtils.putBoolean(baseContent,"isLogin",false);
                    Intent intent=new Intent(baseContent,LoginActivity.class);
                    intent.putExtra(Param.Login,"1");
                    startActivity(intent);
                }

                break;
            case R.id.tv_group_chat:
                window.dismiss();
                // Both group items open the same selector with the same option. Only the request
                // code, 102 or 103, decides whether onActivityResult builds a normal or an
                // advanced team.
                ContactSelectActivity.Option option = TeamHelper.getCreateContactSelectOption(null, 50);
                Intent intent = new Intent(getActivity(), ContactSelectActivity.class);
                intent.putExtra("EXTRA_DATA", option);
                startActivityForResult(intent, 102);
                break;
            case R.id.tv_group_chat_Gaoji:
                window.dismiss();
                ContactSelectActivity.Option option1 = TeamHelper.getCreateContactSelectOption(null, 50);
                Intent intent1 = new Intent(getActivity(), ContactSelectActivity.class);
                intent1.putExtra("EXTRA_DATA", option1);
                startActivityForResult(intent1, 103);
                break;
            case R.id.tv_add_friend:
                window.dismiss();
                Intent intent0 = new Intent(getActivity(), AddFriendActivity.class);
                startActivity(intent0);
                break;
            case R.id.tv_saoyisao:
                window.dismiss();
                // Marks the scan path so the permission callback knows to open CaptureActivity.
                jumpCode = 0;
                requestPermission(CaptureActivity.class);
                break;
        }
    }

    /**
     * Starts the scanner only when all three permissions are already granted. For each missing
     * permission it either shows a toast, when a rationale should be shown, or requests the full
     * set under REQUEST_CODE. Two missing permissions can therefore trigger two requests in one
     * call.
     */
    private void requestPermission(Class cls) {
        boolean flag = true;
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE, Manifest.permission.CAMERA};
        for (String str : permissions) {
            if (ActivityCompat.checkSelfPermission(getActivity(), str) != PackageManager.PERMISSION_GRANTED) {
                flag = false;
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), str))
                    showToast("您已禁止所需要权限，需要重新开启");
                else
                    requestPermissions(permissions, REQUEST_CODE);
            } else {
                flag &= true;
            }
        }
        // The scanner opens with a 250 by 250 frame, and its result comes back under REQUEST_CODE.
        if (flag) {
            Intent intent = new Intent(getActivity(), cls);
            intent.putExtra(QRCodeIntent.FRAME_WIDTH, 250);
            intent.putExtra(QRCodeIntent.FRAME_HEIGHT, 250);
            intent.putExtra(QRCodeIntent.SET_RESULT, true);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Team results need RESULT_OK and a non-empty RESULT_DATA list; an empty or missing list
        // only shows a toast.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 102) {
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                if (selected != null && !selected.isEmpty()) {
                    TeamCreateHelper.createNormalTeam(getActivity(), selected, false, null);
                } else {
                    Toast.makeText(getActivity(), "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
                }
            }
            if (requestCode == 103) {
                ArrayList<String> selected = data.getStringArrayListExtra("RESULT_DATA");
                if (selected != null && !selected.isEmpty()) {

                    TeamCreateHelper.createAdvancedTeam(getActivity(), selected);
                } else {
                    Toast.makeText(getActivity(), "请选择至少一个联系人！", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // A result under request code 1 reads the "result" extra, shows it as a toast and looks up
        // the user id that follows its first 12 characters.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("result");
            Toast.makeText(getActivity(), scanResult, Toast.LENGTH_LONG).show();
            getUserInfo(scanResult.substring(12));
        }

        // Scanner results are matched on the request code alone, without checking resultCode; a
        // null intent or empty text is skipped.
        if (REQUEST_CODE == requestCode) {
            if (data != null) {
                String result = data.getStringExtra(QRCodeIntent.SCAN_RESULT);
                if (!TextUtils.isEmpty(result)) {
                    // The prefix "liaoShang_B_" is exactly 12 characters. For example,
                    // "liaoShang_B_X" sends the consume code "X", and any other text drops its
                    // first 12 characters and is used as a user id. Text shorter than 12
                    // characters is ignored.
                    if (result.startsWith("liaoShang_B_")) {
                        comfirmUseAr(result.substring(12));
                    } else if (result.length() >= 12) {
                        getUserInfo(result.substring(12));
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults counts as all granted, but the length check below still blocks the
        // launch. The scanner starts only when jumpCode is 0. Tapping scan sets it to 0, so
        // granting opens the scanner.
        if (requestCode == REQUEST_CODE) {
            // As in requestPermission, any single denial makes flag false and shows the re-enable
            // toast.
            boolean flag = true;
            for (int grant : grantResults) {
                if (grant != PackageManager.PERMISSION_GRANTED) {
                    flag = false;
                } else
                    flag &= true;
            }
            if (flag) {
                Intent intent = new Intent();
                // Unlike requestPermission, this launch uses startActivity without the frame
                // extras, so the scanner's result is not delivered to onActivityResult.
                if (jumpCode == 0) {
                    intent.setClass(getActivity(), CaptureActivity.class);
                }
                if (jumpCode >= 0 && grantResults.length > 0) {
                    startActivity(intent);
                }
            } else {
                showToast("您已禁止所需要权限，需要重新开启");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * 通过对方ID查询他的信息
     * @param userId
     */
    private void getUserInfo(String userId) {
        // The scanned id is sent in the body map as userID, with the headers built at view
        // creation. The call runs on the io scheduler and reports on the main thread.
        Map<String,String> map=new HashMap<>();
        map.put("userID",userId);
        mCompositeSubscription.add(retrofitService.getUserInfo(heardsMap,map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ByPhoneGetMsgD>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are only logged; the user sees nothing.
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(ByPhoneGetMsgD retMsgBD) {
                        // Only result code "000" opens the profile, using the returned login id;
                        // any other code is ignored silently.
                        if (retMsgBD.getResultCode().equals("000")){
                            UserDetailActivity.start(getActivity(),retMsgBD.getResultObj().getLoginid());
                        }
                    }
                }));

    }

    private Request<String> mRequest;
    /**
     * Posts the scanned consume code with the stored loginId, ticket and terminal headers. On
     * result code "000" it reads ordertype and orderid from resultObj and opens the order details
     * screen with isSaoYiSao true and the same code. A missing key is caught and printed, and a
     * network failure shows a toast.
     */
    private void comfirmUseAr(String conusecode) {
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/businessOrder/comfirmUseAr", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(getActivity(), "loginId")).addHeader("ticket", PreferencesUtils.getString(getActivity(), "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal).add("conusecode", conusecode);
        CallServer.getRequestInstance().add(getActivity(), mRequest, new CustomHttpListener<Object>(getActivity(), false, String.class) {

            @Override
            public void doWork(Object o, String msg) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject jo, String resultCode, String resultMsg) {
                super.onFinally(jo, resultCode, resultMsg);
                if (resultCode.equals("000")) {
                    try {
                        jo = jo.getJSONObject("resultObj");
                        Intent intent = new Intent(getActivity(), NoRider_OrderDetails_Activity.class);
                        intent.putExtra("orderType", jo.getString("ordertype"));
                        intent.putExtra("orderid", jo.getString("orderid"));
                        intent.putExtra("isSaoYiSao", true);
                        intent.putExtra("conusecode", conusecode);
                        startActivity(intent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, false);
    }
}
