/*
 * Builds and pays for a local advertisement. Photos are chosen in batches and uploaded one file
 * per request; upImages collects the returned URLs, and canChoosePhoto blocks picking, deleting
 * and sending while a batch is still in flight. The scope fields (scopetype, distance, areatype)
 * are set by the radio group or the province/city/district texts. Each scope change clears
 * payMoney, so the price must be fetched again through tv_money before send() will open the
 * payment sheet. All three payment paths post the same ad fields through addAd, and the screen
 * closes once the server or JPay reports success.
 */
package fentavan.unpdsb.Chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.widget.ActionSheetDialog;
import com.google.gson.Gson;
import com.jpay.JPay;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.adapter.SendCircleAdapter;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.SetPayPwdActivity;
import fentavan.unpdsb.Model.ChongZhiWxM;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Shop.FuWuActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

/**
 * 发布周边广告: text and up to 9 photos, shown either to people within a distance of here (the
 * radio buttons: 1, 3 or 5 km) or to a whole province, city or district around here. tv_money asks
 * the server what that costs; tv_send pays from the balance (with the pay password), by WeChat Pay
 * or by Alipay, and the advertisement goes out once paid.
 */
public class SendAdActivity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {

    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_send)
    EditText etSend;
    @BindView(R.id.tv_treaty)
    TextView tvTreaty;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView;
    @BindView(R.id.iv_far)
    ImageView ivFar;
    @BindView(R.id.tv_far)
    TextView tvFar;
    @BindView(R.id.radioButton)
    RadioButton radioButton;
    @BindView(R.id.radioButton2)
    RadioButton radioButton2;
    @BindView(R.id.radioButton3)
    RadioButton radioButton3;
    @BindView(R.id.radio_group)
    RadioGroup radioGroup;
    @BindView(R.id.iv_room)
    ImageView ivRoom;
    @BindView(R.id.tv_room)
    TextView tvRoom;
    @BindView(R.id.all_sheng)
    TextView allSheng;
    @BindView(R.id.all_shi)
    TextView allShi;
    @BindView(R.id.all_qu)
    TextView allQu;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_paymoney)
    TextView tvPayMoney;

    private SendCircleAdapter adapter;
    /**
     * What the grid is built from. After a pick it holds the uploaded URLs followed by the newly
     * chosen local paths.
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * URLs returned by the upload requests, in the order the replies arrive. This list is what
     * gets sent as imgurl and what the limit of 9 is counted against.
     */
    private ArrayList<String> upImages = new ArrayList<>();
    /**
     * False from the moment a batch starts uploading until every file in it has arrived or one has
     * failed.
     */
    private boolean canChoosePhoto = true;
    /**
     * "1" by distance, "2" by region.
     */
    private String scopetype = "1";
    /**
     * Kilometres when scopetype is "1".
     */
    private String distance = "1";
    /**
     * "1" province, "2" city, "3" district when scopetype is "2".
     */
    private String areatype = "";
    /**
     * The price the server gave for the current choice; empty until asked.
     */
    private String payMoney = "";
    private SelectPopupWindow menuWindow;
    private Request<String> mRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_ad);
        ButterKnife.bind(this);
        tvLeft.setText("取消");
        tvTitle.setText("发布周边广告");

        adapter = new SendCircleAdapter(this, photos);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        // An index equal to photos.size() lies past the last photo and opens the picker. A tap on
        // an existing photo does nothing here.
        adapter.setOnSendClickListener(i -> {
            if (!canChoosePhoto) {
                showToast("图片正在上传中，请稍侯...");
            } else if (i == photos.size()) {
                // The limit counts uploaded images, e.g. with 4 uploaded the picker allows at most
                // 5 more.
                if (upImages.size() == 9) {
                    showToast("已达到上传图片的上限");
                    return;
                }
                PhotoPicker.builder()
                        .setPhotoCount(9 - upImages.size())
                        .setShowCamera(false)
                        .setShowGif(true)
                        .setPreviewEnabled(false)
                        .start(SendAdActivity.this, PhotoPicker.REQUEST_CODE);
            }
        });
        adapter.setOnDeleteClickListener(i -> {
            if (!canChoosePhoto) {
                showToast("图片正在上传中，请稍侯...");
                return;
            }
            // Both lists are cut at the same index, each only if it is long enough, because during
            // or after a batch they can differ in length.
            if (photos.size() > i) photos.remove(i);
            if (upImages.size() > i) upImages.remove(i);
            adapter.setDatas(photos);
        });

        // A press on any radio button switches to scope by distance and drops any chosen region.
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // clearCheck reports -1. Returning here keeps the region scope that chooseArea is
            // setting.
            if (checkedId == -1) return;
            scopetype = "1";
            areatype = "";
            if (checkedId == R.id.radioButton) {
                distance = "1";
            } else if (checkedId == R.id.radioButton2) {
                distance = "3";
            } else if (checkedId == R.id.radioButton3) {
                distance = "5";
            }
            showScope();
        });
        // Checking the first button fires the listener, which sets distance "1" and runs showScope
        // for the initial state.
        radioButton.setChecked(true);
    }

    /**
     * Marks the chosen scope and forgets the old price.
     */
    private void showScope() {
        // One of the two markers is shown, depending on the scope. A region text turns orange only
        // in region scope when its index + 1 equals areatype, e.g. areatype "2" marks the city
        // text.
        boolean byFar = "1".equals(scopetype);
        ivFar.setVisibility(byFar ? View.VISIBLE : View.INVISIBLE);
        ivRoom.setVisibility(byFar ? View.INVISIBLE : View.VISIBLE);
        TextView[] areas = {allSheng, allShi, allQu};
        for (int i = 0; i < areas.length; i++) {
            boolean sel = !byFar && areatype.equals(String.valueOf(i + 1));
            areas[i].setTextColor(getResources().getColor(sel ? R.color.orange : R.color.black_darker));
        }
        // A new scope voids the old price, and send() refuses to go on until tv_money fetches a
        // new one.
        payMoney = "";
        tvPayMoney.setText("");
    }

    private void chooseArea(String type) {
        // Clearing the radio buttons reports the old one checked first: the scope is set after.
        radioGroup.clearCheck();
        scopetype = "2";
        areatype = type;
        showScope();
    }

    /**
     * Adds the login id, ticket and terminal headers that every ad request carries.
     */
    private Request<String> newRequest(String path) {
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + path, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal);
        return request;
    }

    /**
     * The scope fields every ad request carries: scopetype, distance, areatype, districtcode,
     * longitude, latitude.
     */
    private void addScope(Request<String> request) {
        // districtcode, longitude and latitude come from static fields on Constans, not from
        // anything on this screen.
        request.add("scopetype", scopetype)
                .add("distance", distance)
                .add("areatype", areatype)
                .add("districtcode", Constans.distcode)
                .add("longitude", Constans.lng)
                .add("latitude", Constans.lat);
    }

    /**
     * The ad itself, for the pay requests: the scope, content, imgurl (comma-separated) and
     * paymoney.
     */
    private void addAd(Request<String> request) {
        addScope(request);
        // The content is sent as typed, not trimmed. The address also comes from Constans, and
        // paymoney is the last price the server quoted.
        request.add("content", etSend.getText().toString())
                .add("imgurl", CommonUtil.editString(upImages))
                .add("address", Constans.address)
                .add("paymoney", payMoney);
    }

    /**
     * advertisement/getAdvertisementPaymoney: resultObj.paymoney is the price.
     */
    private void getAdPayMoney() {
        mRequest = newRequest(BaseUrl.GETADPAYMONEY);
        addScope(mRequest);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<JSONObject>(baseContent, false, null) {
            @Override
            public void doWork(JSONObject resultObj, String resultCode) {
                // The quoted price is kept both for the later pay request and for the title of the
                // payment sheet.
                payMoney = resultObj.optString("paymoney");
                tvPayMoney.setText("¥" + payMoney);
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                if (!"000".equals(resultCode)) {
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

    private void send() {
        if (!canChoosePhoto) {
            showToast("图片正在上传中");
            return;
        }
        // Empty text is allowed only if at least one image has finished uploading, and images
        // alone are enough.
        if (TextUtils.isEmpty(etSend.getText().toString()) && upImages.isEmpty()) {
            showToast("发送内容不能为空");
            return;
        }
        if ("2".equals(scopetype) && CommonUtil.isEmpty(areatype)) {
            showToast("请选择发布范围");
            return;
        }
        // payMoney is empty until tv_money has been pressed since the last scope change.
        if (CommonUtil.isEmpty(payMoney)) {
            showToast("请先获取广告费用");
            return;
        }
        String[] items = new String[]{"余额支付", "微信支付", "支付宝支付"};
        final ActionSheetDialog dialog = new ActionSheetDialog(baseContent, items, null);
        dialog.isTitleShow(true).title("支付 ¥" + payMoney).titleTextColor(Color.parseColor("#999999")).itemTextColor(Color.parseColor("#666666"));
        // Position 0 asks for the pay password, 1 pays by WeChat, and any other position pays by
        // Alipay.
        dialog.setOnOperItemClickL((parent, view, position, id) -> {
            dialog.dismiss();
            if (position == 0) {
                showPayPassword();
            } else if (position == 1) {
                adPayWx();
            } else {
                adPayAli();
            }
        });
        dialog.show();
    }

    private void showPayPassword() {
        menuWindow = new SelectPopupWindow(this, this, "-1", this, () -> menuWindow.dismiss());
        Rect rect = new Rect();
        // The popup is lifted by the part of the window hidden below the visible frame. For
        // example, a decor height of 1920 with a visible bottom of 1200 gives an offset of 720 px,
        // which keeps it above a soft keyboard.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int height = getWindow().getDecorView().getHeight();
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, height - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String password, boolean flag) {
        // When the popup reports flag as false, nothing is posted.
        if (flag) {
            goBalanceAdPay(password);
        }
    }

    @Override
    public void onForgetPasswordClickListener() {
        menuWindow.dismiss();
        startActivity(new Intent(this, SetPayPwdActivity.class));
    }

    /**
     * shops/goBalanceAdPay: the ad plus paypassword (MD5). "457" means no pay password is set.
     */
    private void goBalanceAdPay(String password) {
        mRequest = newRequest(BaseUrl.SENDADVER);
        addAd(mRequest);
        // Only the MD5 hash of the password is sent, never the typed text.
        mRequest.add("paypassword", Md5Util.md5Encode(password));
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // On success the popup is dismissed before the screen finishes.
                if ("000".equals(resultCode)) {
                    menuWindow.dismiss();
                    showToast("发布成功");
                    finish();
                } else if ("457".equals(resultCode)) {
                    menuWindow.dismiss();
                    showToast(message);
                    startActivity(new Intent(SendAdActivity.this, SetPayPwdActivity.class));
                } else {
                    // On any other error the popup stays open and setPswViewData is called on it.
                    menuWindow.setPswViewData();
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

    /**
     * taobusiness/wxpay/adPayWx: the ad; resultObj holds the WeChat Pay parameters (ChongZhiWxM).
     */
    private void adPayWx() {
        mRequest = newRequest(BaseUrl.adPayWx);
        addAd(mRequest);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object obj, String resultCode) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                if (!"000".equals(resultCode)) {
                    showToast(message);
                    return;
                }
                try {
                    // The whole reply is parsed, and its resultObj fields are copied under the
                    // camel-case keys that JPay.toWxPay is given. A JSONException from put is only
                    // logged, so no payment starts.
                    ChongZhiWxM m = new Gson().fromJson(object.toString(), ChongZhiWxM.class);
                    JSONObject pay = new JSONObject();
                    pay.put("appId", m.getResultObj().getAppid());
                    pay.put("nonceStr", m.getResultObj().getNoncestr());
                    pay.put("partnerId", m.getResultObj().getPartnerid());
                    pay.put("prepayId", m.getResultObj().getPrepayid());
                    pay.put("timeStamp", m.getResultObj().getTimestamp());
                    pay.put("sign", m.getResultObj().getSign());
                    JPay.getIntance(SendAdActivity.this).toWxPay(pay.toString(), payListener);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    /**
     * taobusiness/alipay/adPayAli: the ad; resultObj.orderString is the Alipay order.
     */
    private void adPayAli() {
        mRequest = newRequest(BaseUrl.adPayAli);
        addAd(mRequest);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<JSONObject>(baseContent, false, null) {
            @Override
            public void doWork(JSONObject resultObj, String resultCode) {
                // The order string from the server is handed unchanged to JPay's Alipay call, and
                // the result comes back through payListener.
                JPay.getIntance(SendAdActivity.this).toAliPay(resultObj.optString("orderString"), payListener);
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                if (!"000".equals(resultCode)) {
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

    /**
     * Shared by the WeChat and Alipay paths. Only onPaySuccess closes the screen, while error and
     * cancel keep it open so the user can try again.
     */
    private final JPay.JPayListener payListener = new JPay.JPayListener() {
        @Override
        public void onPaySuccess() {
            showToast("发布成功");
            finish();
        }

        @Override
        public void onPayError(int error_code, String message) {
            showToast(message);
        }

        @Override
        public void onPayCancel() {
            showToast("用户取消支付");
        }

        @Override
        public void onUUPay(String dataOrg, String sign, String mode) {
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful photo-picker result with data is handled, and an empty selection
        // changes nothing.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            List<String> selected = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (selected == null || selected.isEmpty()) {
                return;
            }
            photos.clear();
            photos.addAll(upImages);
            photos.addAll(selected);
            canChoosePhoto = false;
            // The number of uploads the batch must reach, e.g. 2 already uploaded plus 3 chosen
            // gives 5, so choosing opens again when upImages holds 5.
            int all = upImages.size() + selected.size();
            // Each file is a separate request, all started at once.
            for (String path : selected) {
                uploadImg(new File(path), all);
            }
        }
    }

    /**
     * user/uploadImg (image); choosing opens again once all of the batch is in or one fails.
     */
    private void uploadImg(File file, final int all) {
        // Uploads go to Api.baseUrl, not BaseUrl.BASEURL, and the file is sent in the "image"
        // field.
        Request<String> request = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", file);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<UpLoadHeadImgM>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(UpLoadHeadImgM result, String resultCode) {
                upImages.add(result.getResultObj().getUrls());
                // The grid switches to the uploaded URLs as each reply arrives.
                adapter.setDatas(upImages);
                if (all == upImages.size()) {
                    canChoosePhoto = true;
                }
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                super.onFinally(object, resultCode, message);
                // One failure opens choosing again even though other files of the same batch may
                // still be in flight.
                if (!"000".equals(resultCode)) {
                    showToast(message);
                    canChoosePhoto = true;
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                canChoosePhoto = true;
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }

    @OnClick({R.id.tv_left, R.id.tv_treaty, R.id.all_sheng, R.id.all_shi, R.id.all_qu, R.id.tv_money, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_treaty:
                FuWuActivity.start(this, "2", true);
                break;
            case R.id.all_sheng:
                chooseArea("1");
                break;
            case R.id.all_shi:
                chooseArea("2");
                break;
            case R.id.all_qu:
                chooseArea("3");
                break;
            case R.id.tv_money:
                // The price is fetched only on this tap, and send() needs it to have been done
                // since the last scope change.
                getAdPayMoney();
                break;
            case R.id.tv_send:
                send();
                break;
        }
    }
}
