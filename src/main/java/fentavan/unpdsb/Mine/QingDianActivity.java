/*
 * Runs the screen where the user sends a red packet: it takes an amount, a count, a type, a theme,
 * a target audience, a note and up to nine images. On start it asks the server for the sender's
 * role and stores it in whoSend. That role decides whether the audience row shows and which send
 * endpoint is used. Picked photos are compressed and uploaded one by one, and the returned URLs
 * build up upImages, which the grid adapter shows. Sending runs in a fixed order: local checks, a
 * confirm dialog, the pay-password popup, and finally the POST request. A successful POST closes
 * the screen.
 */
package fentavan.unpdsb.Mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;
import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Chat.adapter.SendCircleAdapter;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Model.MessageEvent;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Shop.FuWuActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.EventType;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.MoneyTextWatcher;
import fentavan.unpdsb.Utils.OkHttpManager;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.HongBaoDialog;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Receives the password popup's callbacks: a completed entry goes to onPopWindowClickListener and
 * a forgot-password tap goes to onForgetPasswordClickListener.
 */
public class QingDianActivity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_hongbao_type)
    TextView tvHongbaoType;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.btn_send)
    Button btnSend;
    private SelectPopupWindow menuWindow;
    @BindView(R.id.bg_title)
    RelativeLayout bgTitle;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * These are the msg.what codes the upload callback sends to handler.
     */
    private final int SUCCESS = 0;
    /**
     * The handler treats each Fail message as one image whose upload did not produce a URL, and
     * shows a toast for it.
     */
    private final int Fail = 1;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * The adapter is given the same upImages list, and setDatas is called after every change so
     * the grid matches the list.
     */
    private SendCircleAdapter adapter;
    private String hongBaoType = "2"; //红包方式 1普通，2拼手气
    private String themeType = "1";//红包主题，1开业庆典，2周年店庆，3新品上市
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.ll_people)
    LinearLayout llPeople;
    private String peopleType = "1";//全部、新粉丝、老粉丝
    /**
     * Stays "0" until the role request succeeds. The send button does nothing silently while it is
     * "0". The value "1" selects the user send endpoint and "2" selects the shop endpoint.
     */
    private String whoSend = "0";
    /**
     * Holds server URLs, not local paths. Entries are added only after an upload succeeds, so
     * their order is the order in which uploads finished, not the order in which photos were
     * picked.
     */
    private ArrayList<String> upImages = new ArrayList<>();
    private Request<String> mRequest;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qing_dian);
        ButterKnife.bind(this);
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        ivBack.setImageResource(R.mipmap.zhuangtailan_white);
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        tv_right.setTextColor(getResources().getColor(R.color.orange));
        tvTitle.setText("红包引流");
        tv_right.setText("红包记录");
        tv_right.setTextColor(Color.WHITE);
        bgTitle.setBackground(getResources().getDrawable(R.color.red));
        etMoney.addTextChangedListener(new MoneyTextWatcher(etMoney));
        adapter = new SendCircleAdapter(this, upImages);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerview.setAdapter(adapter);
        // Only a tap at index upImages.size(), the slot after the last image, opens the picker.
        // Taps on image cells are ignored here.
        adapter.setOnSendClickListener(position -> {
            if (position == upImages.size()) {
                // The cap is nine images in total. The picker is then asked for only the remaining
                // room, so with 4 uploaded it allows up to 5 more.
                if (upImages.size() == 9) {
                    showToast("已达到上传图片的上限");
                } else {
                    toSelectPhoto();
                }
            }
        });
        adapter.setOnDeleteClickListener(new SendCircleAdapter.OnDeleteClickListener() {
            @Override
            public void click(int position) {
                // The index is checked against the list before removal, so a stale position does
                // nothing instead of throwing.
                if (upImages.size() > position) {
                    upImages.remove(position);
                }
                adapter.setDatas(upImages);
            }
        });
        heardsMap = CommonUtil.getHeardsMap(this);
        // The subscription is added to mCompositeSubscription so the base activity can hold it.
        // Its result arrives on the main thread, which makes it safe to change llPeople directly.
        mCompositeSubscription.add(retrofitService.beforeSendRedPacket(heardsMap)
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
                        try {
                            String resultString = responseBody.string();
                            JSONObject jsonObject = new JSONObject(resultString);
                            String resultCode = jsonObject.getString("resultCode");
                            // Any result code other than "000", or any parse error, leaves whoSend
                            // at "0", which blocks sending.
                            if (resultCode.equals("000")) {
                                JSONObject resultObj = jsonObject.getJSONObject("resultObj");
                                // 1普通用户，2商家用户
                                whoSend = resultObj.getString("flag");
                                // Any flag other than "1" or "2" leaves the audience row as the
                                // layout defines it.
                                if (whoSend.equals("1")) {
                                    llPeople.setVisibility(View.GONE);
                                } else if (whoSend.equals("2")) {
                                    llPeople.setVisibility(View.VISIBLE);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void toSelectPhoto() {
        // The camera is off and preview is disabled, and the picker answers through
        // onActivityResult with PhotoPicker.REQUEST_CODE.
        PhotoPicker.builder()
                .setPhotoCount(9 - upImages.size())
                .setShowCamera(false)
                .setShowGif(true)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Each photo is compressed and uploaded on its own. A photo whose compression
                // fails reaches onError, which is empty, so it is dropped with no message.
                for (int j = 0; j < photos.size(); j++) {
                    Luban.compress(this, new File(photos.get(j)))                  //传入要压缩的图片
                            .putGear(Luban.THIRD_GEAR)      //设定压缩档次
                            .launch(new OnCompressListener() { //设置回调
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    uploadTest(file);
                                }

                                @Override
                                public void onError(Throwable e) {
                                }
                            });
                }

            }
        }
    }

    /**
     * Upload results update the UI through this Handler. It was built without a Looper argument,
     * so it handles messages on the looper of the thread that created the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SUCCESS:
                    adapter.setDatas(upImages);
                    break;
                case Fail:
                    showToast("有图片上传失败");
                    break;
            }
        }
    };

    /**
     * Posts one file under the form key "image" with no extra fields. On result code "000" it
     * appends resultObj.urls to upImages and sends SUCCESS. Any other code, FAILURE or
     * NETWORK_FAILURE sends Fail. A JSON parse error is only printed and sends no message, so the
     * grid is not refreshed for that image.
     */
    public void uploadTest(File file) {
        HashMap map = new HashMap<>();
        File[] files = new File[]{file};
        String[] fileKeys = new String[]{"image"};
        OkHttpManager.getInstance();
        OkHttpManager.upload(Api.baseUrl + Api.uploadImg, files, fileKeys, map, new OkHttpManager.ProgressListener() {
            @Override
            public void onProgress(long total, long current, boolean last, int progress) {
            }
        }, new OkHttpManager.ResultCallback() {
            @Override
            public void onCallBack(OkHttpManager.State state, String response) {
                if (state == OkHttpManager.State.SUCCESS) {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("resultCode").equals("000")) {
                            JSONObject jsonObject = object.getJSONObject("resultObj");
                            String url = jsonObject.getString("urls");
                            upImages.add(url);
                            handler.sendEmptyMessage(SUCCESS);
                        } else {
                            handler.sendEmptyMessage(Fail);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (state == OkHttpManager.State.FAILURE) {
                    handler.sendEmptyMessage(Fail);
                } else if (state == OkHttpManager.State.NETWORK_FAILURE) {
                    handler.sendEmptyMessage(Fail);
                }
            }
        });
    }

    /**
     * One handler serves seven views, all wired in the view binding.
     */
    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_hongbao_type, R.id.btn_send, R.id.tv_type, R.id.tv_treaty, R.id.tv_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                //红包记录
                goToActivity(HongBaoActivity.class);
                break;
            case R.id.tv_hongbao_type:
                //红包类型
                HongBaoDialog hongBaoDialog = new HongBaoDialog(this);
                // The label list and the code list are parallel: the label at index i stands for
                // the code at index i. The dialog hands back both through getType, so the order of
                // the two lists must stay matched.
                List<String> typeList = new ArrayList<>();
                typeList.add("拼手气红包");
                typeList.add("普通红包");
                List<String> types = new ArrayList<>();
                types.add("2");
                types.add("1");
                //1普通，2拼手气
                hongBaoDialog.setData(typeList, types);
                hongBaoDialog.show();
                hongBaoDialog.setOnTyepListener(new HongBaoDialog.OntypeListener() {
                    @Override
                    public void getType(String type, String name) {
                        hongBaoType = type;
                        tvHongbaoType.setText(name);
                    }
                });
                break;
            case R.id.btn_send:
                String moneyText = etMoney.getText().toString();
                String textNum = etNum.getText().toString();
                // The checks run in this order, and the first one that fails shows its toast and
                // stops. With money 50 and count 150, the count limit rejects it. With money 0.5
                // and count 100, each packet is 0.005, which is below 0.01, so it is rejected.
                if (TextUtils.isEmpty(moneyText)) {
                    showToast("请输入红包金额");
                    return;
                }
                if (TextUtils.isEmpty(textNum)) {
                    showToast("请输入红包个数");
                    return;
                }
                float money = Float.valueOf(moneyText);
                // The count is parsed as a float, like the amount, so the per-packet check money /
                // num uses float division.
                float num = Float.valueOf(textNum);
                if (money < 0.01f) {
                    showToast("单个红包金额不可低于0.01元");
                    return;
                } else if (money > 200) {
                    showToast("单次红包总额不可超过200元");
                    return;
                } else if (num <= 0) {
                    showToast("红包个数不能为0");
                    return;
                } else if (num > 100) {
                    showToast("一次最多可发100个红包");
                    return;
                } else if (money / num < 0.01f) {
                    showToast("单个红包金额不可低于0.01元");
                    return;
                } else if (whoSend.equals("0")) {
                    return;
                }

                // In the confirm dialog the first button only dismisses. The second dismisses and
                // then opens the pay-password popup.
                final NormalDialog dialog = new NormalDialog(this);
                dialog.title("提示");
                dialog.style(1);
                dialog.titleLineColor(getResources().getColor(R.color.transparent));
                dialog.content("请确认红包金额及数量，一旦发出不可撤回！");
                dialog.show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        setPay();
                    }
                });
                break;
            case R.id.tv_type:
                //红包主题
                HongBaoDialog hongBaoType = new HongBaoDialog(this);
                List<String> type = new ArrayList<>();
                type.add("开业庆典");
                type.add("周年店庆");
                type.add("新品上市");
                List<String> typeId = new ArrayList<>();
                typeId.add("1");
                typeId.add("2");
                typeId.add("3");
                hongBaoType.setData(type, typeId);
                hongBaoType.show();
                hongBaoType.setOnTyepListener(new HongBaoDialog.OntypeListener() {
                    @Override
                    public void getType(String type, String name) {
                        themeType = type;
                        tvType.setText(name);
                    }
                });
                break;
            case R.id.tv_treaty:
                FuWuActivity.start(this, "2", true);
                break;

            case R.id.tv_people:
                //推送人群
                HongBaoDialog petTyep = new HongBaoDialog(this);
                List<String> types1 = new ArrayList<>();
                types1.add("全部");
                types1.add("新粉丝");
                types1.add("老粉丝");
                List<String> typesId = new ArrayList<>();
                typesId.add("1");
                typesId.add("2");
                typesId.add("3");
                petTyep.setData(types1, typesId);
                petTyep.show();
                petTyep.setOnTyepListener(new HongBaoDialog.OntypeListener() {
                    @Override
                    public void getType(String type, String name) {
                        peopleType = type;
                        tvPeople.setText(name);
                    }
                });
                break;
        }
    }

    /**
     * Opens the pay-password popup. The close icon does not just dismiss it: it goes to
     * MainActivity and finishes this screen.
     */
    public void setPay() {
        menuWindow = new SelectPopupWindow(this, this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                goToActivity(MainActivity.class);
                finish();
            }
        });
        //显示窗口
        Rect rect = new Rect();
        // 获取全局的区域坐标系
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //获取手机屏幕的高度
        int screenHeight = getWindow().getDecorView().getHeight();
        // The y offset is the decor view's height minus the bottom of the visible frame, which
        // keeps the popup above whatever covers the bottom. For example, a height of 1920 and a
        // visible bottom of 1776 gives an offset of 144.
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, screenHeight - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String inputedText, boolean hasComplete) {
        // Partial input is ignored. Only a finished entry sends the request and closes the popup.
        if (hasComplete) {
            sendHongBao(inputedText);
            menuWindow.dismiss();
        }
    }

    /**
     * Reads the amount, count and note from the fields again at send time, not from the values
     * checked in onViewClicked. The password goes through Md5Util.md5Encode before it is put in
     * the form, and the list of image URLs goes through CommonUtil.editString.
     */
    private void sendHongBao(String inputedText) {
        Map<String, Object> params = new HashMap<>();
        params.put("redtype", themeType);//红包主题类型
        params.put("sendtype", hongBaoType);//红包方式
        params.put("summoney", etMoney.getText().toString());//红包金额,单位元
        params.put("redcount", etNum.getText().toString());//红包数量
        String content = etContent.getText().toString();
        params.put("note", TextUtils.isEmpty(content) ? "" : content);//给红包取的名字
        params.put("paypassword", Md5Util.md5Encode(inputedText));//支付密码
        params.put("img", CommonUtil.editString(upImages));//多张图片地址
        params.put("fanstype", peopleType);
        if (whoSend.equals("1")) {
            mRequest = NoHttp.createStringRequest(Api.baseUrl + "business/redpacket/userSendRedPacket", RequestMethod.POST);
        } else if (whoSend.equals("2")) {
            mRequest = NoHttp.createStringRequest(Api.baseUrl + "business/redpacket/shopSendRedPacket", RequestMethod.POST);
        }
        // The button stays disabled while the request is in flight. onFinally and onFailed both
        // enable it again, so a double tap cannot send twice.
        btnSend.setEnabled(false);
        // The loginId and ticket headers come from stored preferences, and the form fields are
        // attached to the same request.
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(params);
        params.toString();
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true, UpLoadHeadImgM.class) {
            @Override
            public void doWork(Object bean, String t) {

            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String resultMsg) {
                super.onFinally(jsonObject, resultCode, resultMsg);
                // On "000" the screen closes and a Login_Update_UI event is posted so that
                // EventBus subscribers can refresh. On any other code the server's message is
                // shown and the screen stays open.
                if (resultCode.equals("000")) {
                    showToast("发红包成功");
                    finish();
                    EventBus.getDefault().post(new MessageEvent(EventType.Login_Update_UI));
                } else {
                    showToast(resultMsg);
                }
                btnSend.setEnabled(true);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
                btnSend.setEnabled(true);
            }
        }, true);
    }

    /**
     * Opens SetPayPwdActivity, closes the popup and finishes this screen, so anything typed into
     * the form is lost.
     */
    @Override
    public void onForgetPasswordClickListener() {
        Intent intent = new Intent(this, SetPayPwdActivity.class);
        startActivity(intent);
        menuWindow.dismiss();
        finish();
    }
}
