/*
 * Collects the details of a booking (service time, customer address, name, phone and sex) for an
 * existing order and submits them. On create it clears the shared selection values in Constans,
 * checks that the worker in jishiid can serve, loads the wallet balance and the saved addresses,
 * and fetches the order detail to fill the header views. Whenever an address becomes current,
 * either the last saved one or one picked in SelectAddrActivity, getRoadMoney fetches the worker's
 * GPS position, plans a driving route and sets roadmoney and ridetype. setOrderInfo validates the
 * form, posts it, and on success passes the same map plus the returned bidid to
 * YuyueSureOrderActivity. Every Retrofit subscription is added to mCompositeSubscription.
 */
package fentavan.unpdsb.Mine;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormat;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.netease.nim.uikit.common.util.string.StringUtil;
import fentavan.netease.nim.uikit.common.util.sys.TimeUtil;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.adapter.ShopOneTypeAdapter;
import fentavan.unpdsb.Mine.adapter.ShopTwoTypeAdapter;
import fentavan.unpdsb.Model.AddrPoi;
import fentavan.unpdsb.Model.AddressList;
import fentavan.unpdsb.Model.CommitNeedM;
import fentavan.unpdsb.Model.IndustryM;
import fentavan.unpdsb.Model.LocationInfo;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.Model.OrderDetailM;
import fentavan.unpdsb.Model.RouteInfo;
import fentavan.unpdsb.Model.UpLoadHeadImgM;
import fentavan.unpdsb.Model.UserGps;
import fentavan.unpdsb.Model.UserShopAuthM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Publish.SelectAddrActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.TakePhotoActivity;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Param;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TimerUtil;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.unpdsb.custom.GaodeLbsLayerImpl;
import fentavan.unpdsb.interfaces.ILbsLayer;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Acts as its own listener for the payment-password popup, for the forget-password link and for
 * the sex RadioGroup. Views are bound by ButterKnife in onCreate, so no bound field may be touched
 * before ButterKnife.bind has run.
 */
public class YuyueAddOrderActivity extends BaseActivity implements SelectPopupWindow.OnForgetPasswordClickListener, SelectPopupWindow.OnPopWindowClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_head_img)
    RoundedImageView ivHeadImg;
    @BindView(R.id.tProjectName)
    TextView tProjectName;
    @BindView(R.id.tPrice)
    TextView tPrice;
    @BindView(R.id.iv_project_img)
    RoundedImageView ivProjectImg;
    @BindView(R.id.tFuwu)
    TextView tFuwu;
    @BindView(R.id.rg)
    RadioGroup group;
    @BindView(R.id.tv_bus)
    Button tvBus;
    @BindView(R.id.tv_didi)
    Button tvDidi;
    @BindView(R.id.tv_service_time)
    TextView tvServiceTime;
    @BindView(R.id.et_shopAddress)
    TextView etShopAddress;
    @BindView(R.id.et_shopAddressDetail)
    TextView etShopAddressDetail;
    @BindView(R.id.tv_road_money)
    TextView tvRoadMoney;
    @BindView(R.id.tv_road_distance)
    TextView tvRoadDistance;
    @BindView(R.id.tv_name)
    EditText tvName;
    @BindView(R.id.tv_mobile)
    EditText tvMobile;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.lAddressDeatil)
    LinearLayout lAddressDeatil;
    @BindView(R.id.btn_commit)
    TextView btnCommit;
    @BindView(R.id.yuyue_liner)
    LinearLayout yuyueLiner;
    @BindView(R.id.lYouhui)
    LinearLayout lYouhui;
    @BindView(R.id.service_date)
    TextView serviceDate;
    @BindView(R.id.service_time)
    TextView serviceTime;
    @BindView(R.id.end_date)
    TextView endDate;
    @BindView(R.id.radioButton_nan)
    RadioButton radioButtonNan;
    @BindView(R.id.radioButton_nv)
    RadioButton radioButtonNv;

    /**
     * Image files picked for the three upload slots; onActivityResult chooses the slot from
     * countPic, with 0 for this one, 1 for the next and 2 for the last.
     */
    File fileShopOutPic;
    File fileShopInPic;
    File fileShopBusinessLicencePic;
    /**
     * Full industry list; the first-level click handler filters it for level "2" children, so it
     * must be set before that adapter's items can be clicked.
     */
    IndustryM industry;
    UserShopAuthM userShopAuthM;
    String shopheadpic = "";
    String shoproompic = "";
    String shopruningpic = "";
    List<IndustryM.ResultObjBean> oneIndustryList = new ArrayList<>();
    List<IndustryM.ResultObjBean> twoIndustryList = new ArrayList<>();
    /**
     * shopindustry and shopsort take the parent id and the id of the clicked second-level industry
     * item.
     */
    String shopindustry = "";
    String shopsort = "";
    String shoplatitude = "";
    String shoplongitude = "";
    ShopOneTypeAdapter shopOneTypeAdapter;
    ShopTwoTypeAdapter shopTwoTypeAdapter;
    String shopid = "";
    /**
     * Text shown in the shared dialog whenever status is "0" and the user tries to change a
     * selection or start an upload.
     */
    String showInfo = "";
    String perCapitaCost = ""; //人均
    boolean isShangWu = true;
    /**
     * Shown in the recharge popup built by addView; it stays "0.00" until getMyBalance delivers a
     * value.
     */
    String myBalance = "0.00";
    String ispay = "-1";
    /**
     * Controls the shared dialog: "0" blocks selections and shows showInfo, and "1" makes the
     * dialog's button close the activity.
     */
    String status = "";
    private NormalDialog dialog;
    /**
     * Sent as "sex" in setOrderInfo; "0" and "1" come from the radio buttons or from the order
     * detail, and "2" is the value when neither has set it.
     */
    private String sex = "2";
    /**
     * Each flag is cleared when an upload starts for its slot and set again in that upload's
     * onFinally, whether the request succeeds or fails.
     */
    private boolean canuplode_shopheadpic = true;
    private boolean canuplode_shoproompic = true;
    private boolean canuplode_shopruningpic = true;
    /**
     * Chooses which of the three image slots a picked photo fills (0, 1 or 2).
     */
    private int countPic = 0;
    /**
     * 0 when the planned route's taxi cost is under 8 and 1 otherwise; it is sent as "ridetype".
     */
    private int ridetype = 0;
    /**
     * Twice the route's taxi cost formatted with two decimals; setOrderInfo sends "0" if it is
     * empty.
     */
    private String roadmoney = "0";
    /**
     * Chosen start time as text, filled either by the picker in setDate or from
     * Constans.seldatetime after TimeSelActivity returns.
     */
    private String mTime;//所选的服务时间
    private Date selDate;
    private Request<String> mRequest;
    private Intent intent;
    private NormalDialog dialogZhiFu;
    private PopupWindow popChongZhi;
    private PopupWindow popBank;
    private SelectPopupWindow menuWindow;
    /**
     * Destination of the booking; setOrderInfo refuses to submit while it is null, and it supplies
     * the coordinates and the city code that are sent.
     */
    private AddrPoi mSelectData;
    /**
     * Assigned in setDate and used by its change listener to move the wheels back to the current
     * time.
     */
    TimePickerView pvTime1;

    private List<AddressList.ResultObjBean> lists = new ArrayList<>();

    /**
     * Check marks in the recharge popup; they exist only after addView has run, which setVisible
     * and the click listener depend on.
     */
    ImageView iv_zhifubao;
    ImageView iv_weixin;
    ImageView iv_lingqian;

    /**
     * The commit, time, address and coupon views route here; each result comes back through
     * onActivityResult.
     */
    @OnClick({R.id.btn_commit, R.id.iv_chose_adress, R.id.et_shopAddress, R.id.iv_chose_time, R.id.tv_service_time, R.id.lYouhui})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                setOrderInfo();
                break;
            case R.id.tv_service_time:
            case R.id.iv_chose_time:
                // Param.seltime is the request code that onActivityResult matches to read the time
                // chosen in TimeSelActivity.
                startTimeForResult(10, Param.seltime);
                break;
            case R.id.et_shopAddress:
            case R.id.iv_chose_adress:
                // onActivityResult handles a Param.SelectAddr result carrying a serialized AddrPoi
                // under "selectData".
                SelectAddrActivity.start(baseContent, true, Constans.city);
                break;
            case R.id.lYouhui:
                showToast("暂无优惠券");
                break;
        }
    }

    /**
     * Offers camera or album; each choice opens TakePhotoActivity with flag 1 or 2 and request
     * code 101 or 102, which onActivityResult treats the same way, reading the file path from the
     * "data" extra.
     */
    @Override
    public void selectPic() {
        super.selectPic();
        String[] items = new String[]{"拍照", "从相册选择"};
        ActionSheetDialog dialog = new ActionSheetDialog(baseContent, items, null);
        dialog.isTitleShow(true).title("请选择上传方式").titleTextColor(Color.parseColor("#999999"))
                .itemTextColor(Color.parseColor("#666666"));
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        startActForResult(1, 101);
                        break;
                    case 1:
                        startActForResult(2, 102);
                        break;
                }
                dialog.dismiss();
            }
        });

        // When status is "0" and the third slot is current, the shared dialog with showInfo is
        // shown instead of the source sheet.
        if ("0".equals(status) && countPic == 2) {
            this.dialog.content(showInfo);
            this.dialog.show();
        } else {
            dialog.show();
        }
    }

    /**
     * Wires the sex RadioGroup, builds the two industry adapters so that a first-level choice
     * drives which second-level items appear, and shrinks the radio buttons' icons.
     */
    @SuppressLint("NewApi")
    @Override
    public void initView() {
        super.initView();
        group.setOnCheckedChangeListener(this);

        shopOneTypeAdapter = new ShopOneTypeAdapter(this, R.layout.item_shoptype, oneIndustryList);
        shopOneTypeAdapter.setOnItemClickListener(new ShopOneTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<IndustryM.ResultObjBean> list, int position) {
                // While status is "0", every click only shows the blocking dialog and changes
                // nothing.
                if ("0".equals(status)) {
                    dialog.content(showInfo);
                    dialog.show();
                } else {
                    // Clears every flag before setting the clicked one, so at most one first-level
                    // item stays selected.
                    for (int i = 0, size = list.size(); i < size; i++) {
                        list.get(i).setSelected(false);
                    }
                    list.get(position).setSelected(true);
                    List<IndustryM.ResultObjBean> resultObj = industry.getResultObj();
                    // Rebuilds the second-level list from the full industry list: only level "2"
                    // items whose parentid equals the clicked item's id are kept.
                    twoIndustryList.clear();
                    for (int i = 0, length = resultObj.size(); i < length; i++) {
                        if (resultObj.get(i).getLevel().equals("2") &&
                                resultObj.get(i).getParentid().equals(list.get(position).getId())) {
                            twoIndustryList.add(resultObj.get(i));
                        }
                    }
                    shopTwoTypeAdapter.updateData(twoIndustryList);
                    shopOneTypeAdapter.updateData(list);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        shopTwoTypeAdapter = new ShopTwoTypeAdapter(this, R.layout.item_shoptype, twoIndustryList);
        shopTwoTypeAdapter.setOnItemClickListener(new ShopTwoTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, List<IndustryM.ResultObjBean> list, int position) {
                if ("0".equals(status)) {
                    dialog.content(showInfo);
                    dialog.show();
                } else {
                    // Both values are taken from the clicked second-level item; shopindustry is
                    // its parent's id rather than the first-level list's current selection.
                    shopsort = list.get(position).getId();
                    shopindustry = list.get(position).getParentid();
                    for (int i = 0, size = list.size(); i < size; i++) {
                        list.get(i).setSelected(false);
                    }
                    list.get(position).setSelected(true);
                    shopTwoTypeAdapter.updateData(list);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        // Scales the left drawable to two thirds of its minimum size with integer math; for
        // example 48 x 40 gives bounds of 32 x 26, because 40*2/3 is 26 after truncation.
        Drawable drawable = radioButtonNan.getCompoundDrawables()[0];
        Rect r = new Rect(0, 0, drawable.getMinimumWidth() * 2 / 3, drawable.getMinimumHeight() * 2 / 3);
        Drawable[] drawables = radioButtonNan.getCompoundDrawables();
        drawables[0].setBounds(r);
        // setCompoundDrawables uses the bounds just set, unlike the intrinsic-bounds variant; the
        // top, right and bottom drawables are cleared.
        radioButtonNan.setCompoundDrawables(drawables[0],null,null,null);

        Drawable drawable1 = radioButtonNv.getCompoundDrawables()[0];
        Rect r1 = new Rect(0, 0, drawable1.getMinimumWidth() * 2 / 3, drawable1.getMinimumHeight() * 2 / 3);
        Drawable[] drawables1 = radioButtonNv.getCompoundDrawables();
        drawables1[0].setBounds(r1);
        radioButtonNv.setCompoundDrawables(drawables1[0],null,null,null);
    }

    //商家Id
    private String shopId;
    //项目Id
    private String projectid;
    //技师Id
    private String jishiid;
    private String seatId;
    private String seatName;
    private String orderid;
    private OrderDetailM orderDetailM;
    private String riderloginid;

    /**
     * The extras projectid, jishiid and orderid must be present for the later network calls, since
     * jishiid and orderid are put straight into their request maps.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yuyue_add_order);
        ButterKnife.bind(this);
        String userPhone = PreferencesUtils.getString(this, "userPhone");
        CommonUtil.isEmpty(userPhone);
        changeTitle("预约下单", true);
        projectid = getIntent().getStringExtra("projectid");
        jishiid = getIntent().getStringExtra("jishiid");
        orderid = getIntent().getStringExtra("orderid");
        // One shared dialog serves every blocking message; it cannot be cancelled by back or by
        // touching outside, so its single button is the only way out.
        dialog = new NormalDialog(this);
        BounceTopEnter bounceTopEnter = new BounceTopEnter();
        dialog.setCancelable(false);
        dialog.isTitleShow(true)
                .btnNum(1)
                .btnText("确定")
                .contentGravity(Gravity.CENTER)
                .showAnim(bounceTopEnter);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                if ("1".equals(status)) {
                    finish();
                } else {
                    dialog.dismiss();
                }
            }
        });
        // initData starts the availability, balance and address requests before initView builds
        // the adapters; results arrive later on the main thread.
        initData();
        initView();
        // Reset to empty rather than null, so setOrderInfo's null check passes and its later empty
        // check asks for a time.
        mTime = "";
        getGps();
        // Type "1" is sent as the "type" field of the order-detail query.
        getShopOrderDetail(orderid, "1");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 充值
     */
    public View addView() {
        View view = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
        TextView tv_yuE = view.findViewById(R.id.tv_yuE);
        tv_yuE.setText(myBalance + "元");
        ImageView iv_pop_dismiss = view.findViewById(R.id.iv_pop_dismiss);
        iv_zhifubao = view.findViewById(R.id.iv_zhifubao);
        iv_weixin = view.findViewById(R.id.iv_weixin);
        iv_lingqian = view.findViewById(R.id.iv_lingqian);
        LinearLayout ll_lingqian = view.findViewById(R.id.ll_lingqian);
        LinearLayout ll_weixin = view.findViewById(R.id.ll_weixin);
        LinearLayout ll_zhifubao = view.findViewById(R.id.ll_zhifubao);
        LinearLayout ll_bank_card = view.findViewById(R.id.ll_bank_card);
        ll_lingqian.setVisibility(View.VISIBLE);
        Button btn_pay = view.findViewById(R.id.btn_pay);
        iv_pop_dismiss.setOnClickListener(listener);
        ll_lingqian.setOnClickListener(listener);
        ll_weixin.setOnClickListener(listener);
        ll_zhifubao.setOnClickListener(listener);
        ll_bank_card.setOnClickListener(listener);
        btn_pay.setOnClickListener(listener);
        iv_lingqian.setVisibility(View.VISIBLE);
        payFlag = 0;
        return view;
    }

    /**
     * Maps each popup row to payFlag: 0 for balance, 1 and 2 for the two wallet rows and 3 for
     * bank card, hiding every mark first with setVisible. The dismiss and bank card branches need
     * popChongZhi to be assigned.
     */
    View.OnClickListener listener = view -> {
        switch (view.getId()) {
            case R.id.iv_pop_dismiss:
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                break;
            case R.id.ll_lingqian:
                setVisible();
                iv_lingqian.setVisibility(View.VISIBLE);
                payFlag = 0;
                break;
            case R.id.ll_weixin:
                setVisible();
                iv_weixin.setVisibility(View.VISIBLE);
                payFlag = 1;
                break;
            case R.id.ll_zhifubao:
                setVisible();
                iv_zhifubao.setVisibility(View.VISIBLE);
                payFlag = 2;
                break;
            case R.id.ll_bank_card:
                setVisible();
                payFlag = 3;
                if (popChongZhi.isShowing()) {
                    popChongZhi.dismiss();
                }
                break;
            default:
                break;
        }
    };

    /**
     * Copies the shared coordinates and clears the shared selection values, so the
     * Constans.selposition != -1 check in onActivityResult only passes after TimeSelActivity has
     * set a new choice.
     */
    private void initData() {
        shoplatitude = Constans.lat;
        shoplongitude = Constans.lng;
        Constans.selposition = -1;
        Constans.settabposition = 0;
        Constans.seltime = "";
        Constans.seldate = "";
        Constans.seldatetime = "";
        getIsService();
        getMyBalance();
        getDefaultAddress();
    }

    /**
     * The wait dialog is shown here and closed in onCompleted or onError, so it disappears after
     * success and after failure.
     */
    private void getMyBalance() {
        waitDialog.show();
        Subscription subscription = retrofitService.getMyBalance(CommonUtil.getHeardsMap(baseContent))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<MyBalanceM>() {
                    @Override
                    public void onCompleted() {
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(MyBalanceM myBalanceM) {
                        // Only the balance text is stored; the popup reads it when addView next
                        // builds its view.
                        myBalance = myBalanceM.getResultObj().getBalance();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 重置功能
     */
    public void setVisible() {
        iv_lingqian.setVisibility(View.GONE);
        iv_weixin.setVisibility(View.GONE);
        iv_zhifubao.setVisibility(View.GONE);
    }

    /**
     * Needs menuWindow to be assigned; it opens the pay-password setup and closes both the popup
     * and this activity.
     */
    @Override
    public void onForgetPasswordClickListener() {
        Intent intent = new Intent(YuyueAddOrderActivity.this, SetPayPwdActivity.class);
        startActivity(intent);
        menuWindow.dismiss();
        finish();
    }

    /**
     * Payment method chosen in the recharge popup (0 to 3), reset to 0 each time addView runs.
     */
    int payFlag;


    private void startActForResult(int flag, int requestCode) {
        startActivityForResult(new Intent(this, TakePhotoActivity.class).
                putExtra("flag", flag), requestCode);
    }

    /**
     * Sends the worker id to TimeSelActivity; selposition becomes the request code, and position
     * is not used here.
     */
    private void startTimeForResult(int position, int selposition) {
        startActivityForResult(new Intent(this, TimeSelActivity.class).
                putExtra("jishiid", jishiid), selposition);
    }

    /**
     * 年 月，日
     */
    public void setDate() {
        Date endTime = new Date();
        final Calendar cal = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        int year = CommonUtil.transferDataToYear(endTime);
        int month = CommonUtil.transferDataToMonth(endTime);
        int day = CommonUtil.transferDataToDay(endTime);
        // The values named minutes and seconds fill the hour and minute arguments of Calendar.set;
        // the month is reduced by one because Calendar months start at zero.
        int minutes = CommonUtil.transferDataToHour(endTime);
        int seconds = CommonUtil.transferDataToMinute(endTime);
        startDate.set(year, month - 1, day, minutes, seconds);
        endDate.set(year + 10, month - 1, day, minutes, seconds);
        cal.setTime(endTime);
        TimePickerBuilder builder = new TimePickerBuilder(this,
                new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is written out three ways: full "yyyy-MM-dd HH:mm" into
                        // mTime and the time view, and separate date and time labels.
                        mTime = TimeUtil.getDateTimeString(date, "yyyy-MM-dd HH:mm");
                        tvServiceTime.setText(mTime);
                        serviceDate.setText(TimeUtil.getDateTimeString(date, "yyyy-MM-dd"));
                        serviceTime.setText(TimeUtil.getDateTimeString(date, "HH:mm"));
                        selDate = date;
                    }
                })
                .setDate(cal)//设置当前时间,默认是系统时间
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "时", "分", "秒")//设置选择的单位
                .setType(new boolean[]{false, true, true, true, true, false});
        // If the wheels are scrolled to a moment before the picker was built, both the shown
        // picker and the builder are put back to that moment, so a past time cannot stay selected.
        builder.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date1) {
                long time = endTime.getTime();
                long time1 = date1.getTime();
                if (time > time1) {
                    pvTime1.setDate(cal);
                    builder.setDate(cal);
                }
            }
        });
        // pvTime1 is assigned here before the change listener can fire, since the listener only
        // runs after show.
        pvTime1 = builder.build();
        pvTime1.show();
    }

    /**
     * Any result without an Intent is dropped at once, even a RESULT_OK one, so every handler
     * below can read extras without null checks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        // End time is the start plus Constans.tempservicetime minutes, or 60 when that is empty;
        // for example a start of 14:00 with "90" gives 15:30, and with "" gives 15:00. A
        // non-numeric value makes Integer.parseInt throw.
        if (resultCode == Activity.RESULT_OK && requestCode == Param.seltime && Constans.selposition != -1) {
            mTime = Constans.seldatetime;
            tvServiceTime.setText(mTime);
            serviceDate.setText(mTime);
            Date start = TimerUtil.strToDateLong(mTime);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(start);
            String tempservicetime = Constans.tempservicetime;
            if (StringUtil.isEmpty(tempservicetime)) {
                calendar.add(Calendar.MINUTE, 60);
            } else {
                calendar.add(Calendar.MINUTE, Integer.parseInt(tempservicetime));
            }
            Date end = calendar.getTime();
            endDate.setText(TimerUtil.getDate(end));
        }
        if (resultCode == Activity.RESULT_OK && requestCode == Param.SelectAddr) {
            // The district and the place name are joined for display, and the route and road money
            // are recalculated for the new point.
            mSelectData = (AddrPoi) data.getSerializableExtra("selectData");
            etShopAddress.setText(mSelectData.getmDistrict() + mSelectData.getmName());
            Log.i("yuyueorders",mSelectData.toString());
            getRoadMoney(mSelectData.getLng(), mSelectData.getLat(), orderid);
            lAddressDeatil.setVisibility(View.VISIBLE);
        }
        // A picked photo goes into the slot chosen by countPic and is uploaded at once; its flag
        // stays false until the upload's onFinally runs.
        if (resultCode == Activity.RESULT_OK && (requestCode == 101 || requestCode == 102)) {
            String value = data.getStringExtra("data");
            if (!CommonUtil.isEmpty(value)) {
                File file = new File(value);
                if (countPic == 0) {
                    fileShopOutPic = file;
                    canuplode_shopheadpic = false;
                    uploadImg(fileShopOutPic, countPic);
                }
                if (countPic == 1) {
                    fileShopInPic = file;
                    canuplode_shoproompic = false;
                    uploadImg(fileShopInPic, countPic);
                }
                if (countPic == 2) {
                    canuplode_shopruningpic = false;
                    fileShopBusinessLicencePic = file;
                    uploadImg(fileShopBusinessLicencePic, countPic);
                }
            }

        }

    }

    /**
     * Posts the file as multipart field "image" with the login id, ticket and terminal headers
     * read from preferences. The callback uses the countPic argument, not the field, so the slot
     * to unlock is fixed when the call is made.
     */
    public void uploadImg(File file, int countPic) {
        super.postData();
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.uploadImg, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("image", file);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true,
                UpLoadHeadImgM.class) {

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String resultMsg) {
                super.onFinally(jsonObject, resultCode, resultMsg);
                // Re-enables uploads for the slot whatever the server answered, because onFinally
                // runs for every completed response.
                if (countPic == 0) {
                    canuplode_shopheadpic = true;
                } else if (countPic == 1) {
                    canuplode_shoproompic = true;
                } else if (countPic == 2) {
                    canuplode_shopruningpic = true;
                }
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.menmian);
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.neibu);
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.yingyezhizhao);
                // Parses the reply into UpLoadHeadImgM; jsonObject must be non-null here or
                // toString throws.
                UpLoadHeadImgM upLoadHeadImgM = new Gson().fromJson(jsonObject.toString(), UpLoadHeadImgM.class);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.menmian);
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.neibu);
                requestOptions = new RequestOptions()
                        .placeholder(R.mipmap.yingyezhizhao);
            }

            @Override
            public void doWork(Object code, String message) {

            }
        }, true);
    }

    /**
     * 计算路程
     */
    private void getRoadMoney(String longitude, String latitude, String orderId) {
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        map.put("jishiid", jishiid);
        Subscription subscription = retrofitService.getJishiGps(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserGps>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.i("postData31", e.toString());
                    }

                    @Override
                    public void onNext(UserGps user) {
                        String latitude1 = user.getResultObj().getLatitude();
                        String longitude1 = user.getResultObj().getLongitude();
                        //驾车模式路线规划
                        new GaodeLbsLayerImpl(YuyueAddOrderActivity.this).driverRoute(
                                new LocationInfo(Double.valueOf(latitude), Double.valueOf(longitude)),
                                new LocationInfo(Double.valueOf(latitude1), Double.valueOf(longitude1)),
                                R.color.almondColor,
                                new ILbsLayer.OnRouteCompleteListener() {
                                    // android.icu.text.DecimalFormat exists only from API 24,
                                    // which is why this callback is marked for that level.
                                    @RequiresApi(api = Build.VERSION_CODES.N)
                                    @Override
                                    public void onComplete(RouteInfo routeInfo) {
                                        //距离
                                        tvRoadDistance.setText(routeInfo.getDistance() + "KM");
                                        //路费
                                        Float aFloat = routeInfo.getTaxiCost() * 2.0F;
                                        DecimalFormat df = new DecimalFormat(".00");
                                        roadmoney = df.format(aFloat);
                                        tvRoadMoney.setText(roadmoney);
                                        // The ride type uses the raw taxi cost, not the doubled
                                        // amount; a cost of 7.5 gives ridetype 0 even though
                                        // roadmoney reads 15.00.
                                        if (routeInfo.getTaxiCost() < 8) {
                                            ridetype = 0;

                                            tvBus.setTextColor(getResources().getColor(R.color.bottom_base_new));
                                            tvDidi.setTextColor(getResources().getColor(R.color.black));
                                        } else {
                                            tvDidi.setTextColor(getResources().getColor(R.color.bottom_base_new));
                                            tvBus.setTextColor(getResources().getColor(R.color.black));
                                            ridetype = 1;
                                        }
                                    }
                                });
                    }
                });
        mCompositeSubscription.add(subscription);

    }

    /**
     * 获取我的默认地址
     */
    private void getDefaultAddress() {
        Subscription subscription = retrofitService.getAddressList(CommonUtil.getHeardsMap(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(e.toString());
                    }

                    @Override
                    public void onNext(AddressList eventAddrPoi) {
                        lists = eventAddrPoi.getResultObj();
                        if (lists.size() > 0) {
                            etShopAddress.setText(lists.get(lists.size() - 1).getServiceaddress());
                            tvName.setText(lists.get(lists.size() - 1).getName());
                            tvMobile.setText(lists.get(lists.size() - 1).getPhoneNumber());

                            // The district field gets the full address and the name field is left
                            // unset, so the stored point differs from one picked in
                            // SelectAddrActivity.
                            mSelectData = new AddrPoi();
                            mSelectData.setAearcode(lists.get(lists.size() - 1).getCitycode());
                            mSelectData.setLat(lists.get(lists.size() - 1).getLatitude());
                            mSelectData.setLng(lists.get(lists.size() - 1).getLongitude());
                            mSelectData.setIscheck(true);
                            mSelectData.setmAddr(lists.get(lists.size() - 1).getAddress());
                            mSelectData.setmDistrict(lists.get(lists.size() - 1).getAddress());
                            mSelectData.setAearcode(lists.get(lists.size() - 1).getCitycode());

                            // Starts route planning for the default address at once, so road money
                            // can appear without any user action.
                            getRoadMoney(lists.get(lists.size() - 1).getLongitude(), lists.get(lists.size() - 1).getLatitude(),
                                    orderid);

                        }

                    }
                });
        mCompositeSubscription.add(subscription);

    }

    /**
     * Checks run in this order: time or address missing, then name empty or longer than four
     * characters, phone empty or not exactly 11 characters, then time, address and detail empty.
     * The first failure shows a toast and stops.
     */
    private void setOrderInfo() {
        String etName = tvName.getText().toString();
        String etMobile = tvMobile.getText().toString();
        // mTime starts as "" rather than null, so a missing time passes this check and is caught
        // by the empty check further down.
        if (mTime == null || mSelectData == null || roadmoney == null) {
            showToast("请选择时间/地址信息");
            return;
        }
        String starttime = mTime;
        String address = etShopAddress.getText().toString();
        String beizhu = tvBeizhu.getText().toString();
        String addressDetail = etShopAddressDetail.getText().toString();
        String lng = mSelectData.getLng();
        String lat = mSelectData.getLat();
        String rideType = String.valueOf(ridetype);

        if (CommonUtil.isEmpty(etName)) {
            showToast("请输入姓名");
            return;
        }
        if (etName.length() > 4) {
            showToast("姓名长度不可超过五个字");
            return;
        }

        if (CommonUtil.isEmpty(etMobile)) {
            showToast("请输入手机号");
            return;
        }
        if (etMobile.length() != 11) {
            showToast("请输入正确手机号");
            return;
        }
        if (CommonUtil.isEmpty(starttime)) {
            showToast("请选择时间");
            return;
        }
        if (CommonUtil.isEmpty(address)) {
            showToast("请选择地址");
            return;
        }
        if (CommonUtil.isEmpty(addressDetail)) {
            showToast("请填写详细地址");
            return;
        }

        // This map is the whole order payload; it is sent to the server and then passed on
        // unchanged to the confirmation screen.
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        map.put("name", etName);
        map.put("mobile", etMobile);
        map.put("starttime", starttime);
        map.put("endplace", address);
        map.put("endplacedetail", addressDetail);
        map.put("destinationlongitude", lng);
        map.put("destinationlatitude", lat);
        map.put("ridetype", rideType);
        // An empty road money is sent as "0", which happens when no route result has arrived yet.
        map.put("roadmoney", roadmoney.isEmpty() ? "0" : roadmoney);
        map.put("beizhu", beizhu);
        map.put("citycode", mSelectData.getAearcode());
        map.put("sex", sex);
        Subscription subscription = retrofitService.setOrderInfo(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CommitNeedM>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.i("postData31", e.toString());
                        showToast("网络君去寻找诗和远方了");
                    }

                    @Override
                    public void onNext(CommitNeedM commitNeedM) {
                        Intent intent = new Intent(YuyueAddOrderActivity.this, YuyueSureOrderActivity.class);
                        Bundle bundle = new Bundle();
                        // bidid from the reply is added to the same map, and the map goes to
                        // YuyueSureOrderActivity as a Serializable extra; HashMap implements
                        // Serializable, so the cast holds. This screen then closes.
                        map.put("bidid", commitNeedM.getResultObj().getBidid());
                        bundle.putSerializable("map", (Serializable) map);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 查询是否可服务
     */
    private void getIsService() {
        Map<String, String> map = new HashMap<>();
        map.put("riderloginid", jishiid);
        Subscription subscription = retrofitService.getIsService(CommonUtil.getHeardsMap(this), map)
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
                            String str = responseBody.string();
                            JSONObject jsonObject = new JSONObject(str);
                            String resultCode = jsonObject.getString("resultCode");
                            if (!resultCode.equals("000")) {
                                showToast(jsonObject.getString("message"));
                                finish();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("yuyue_service", responseBody.toString());
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void onPopWindowClickListener(String pwd, boolean showOrHide) {

    }

    /**
     * Reads the group's current checked id rather than the callback argument; the male button
     * gives "0" and the female button "1", and any other id leaves sex unchanged.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.radioButton_nan:
                sex = "0";
                break;
            case R.id.radioButton_nv:
                sex = "1";
                break;
        }
    }

    /**
     * 获取订单详情
     */
    private void getShopOrderDetail(String orderId,String sttype) {
        waitDialog.show();

        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        Map<String, String> map = new HashMap<>();
        map.put("shoporderid", orderId);
        map.put("lng", Constans.lng);
        map.put("lat", Constans.lat);
        map.put("type", sttype);

        Subscription subscription = retrofitService.getShopOrder(CommonUtil.getHeardsMap(App.context), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("请求出问题了"+e.toString());
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody response) {
                        waitDialog.dismiss();
                        try {
                            String result = response.string();

                            // The body is parsed into OrderDetailM only when resultObj is not an
                            // empty string; a missing key throws JSONException, which is caught
                            // and printed, and the views keep their current values.
                            if (!"".equals(new JSONObject(result).get("resultObj"))) {
                                orderDetailM = new Gson().fromJson(result, OrderDetailM.class);
                                updateUI();
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * Fills name and phone only when the order has non-empty values, so the values from the
     * default address stay otherwise. The project picture, name and price come from the shared
     * Constans fields.
     */
    public void updateUI() {
        if (orderDetailM != null) {
            OrderDetailM.ResultObjBean resultObj = orderDetailM.getResultObj();
            String consignee = resultObj.getConsignee();
            if (consignee != null && !consignee.isEmpty()) {
                tvName.setText(consignee);
            }
            tFuwu.setText(resultObj.getNickname());
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            Glide.with(this).load(resultObj.getBuyerheadimg()).apply(requestOptions).into(ivHeadImg);
            requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.deer);
            Glide.with(this).load(Constans.tempprojectpic).apply(requestOptions).into(ivProjectImg);
            tProjectName.setText(Constans.tempprojectname);
            // Formats the shared price with two decimals after a fullwidth yen sign; for example
            // "88" shows as 88.00. Float.valueOf throws on empty or non-numeric text.
            tPrice.setText("\uffe5" + String.format("%.2f", Float.valueOf(Constans.tempprojectprice)));
            String phone = resultObj.getPhone();
            if (phone != null && !phone.isEmpty()) {
                tvMobile.setText(phone);
            }
            // sex takes the order's value even when that is null or not "0" or "1"; checking a
            // radio button fires onCheckedChanged, which writes the same value again.
            sex = resultObj.getSex();
            if (sex != null && sex.equals("0")) {
                radioButtonNan.setChecked(true);
            } else if (sex != null && sex.equals("1")) {
                radioButtonNv.setChecked(true);
            }
        }
    }
}
