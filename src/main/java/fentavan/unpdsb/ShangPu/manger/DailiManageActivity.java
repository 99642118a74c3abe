/*
 * Shows an agent's regional dashboard: the user's profile plus counts of new users, technicians
 * ("jishi") and orders for yesterday, today, this week and a chosen month. getData() starts one
 * profile request and four count requests, one per period. Each count response passes through
 * updateUI(), which stores its period's values and redraws all twelve count views.
 * Pull-to-refresh, returning to the screen and picking a month in the time picker all re-run the
 * requests. Tapping a card opens an order list for the selected month, and a QR-scan result is
 * split into an order id and a consume code for the seller screen.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import fentavan.bj.qrcodelibrary.CaptureActivity;
import fentavan.bj.qrcodelibrary.QRCodeIntent;
import fentavan.netease.nim.uikit.common.util.sys.TimeUtil;
import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.AgentM;
import fentavan.unpdsb.Model.MenuM;
import fentavan.unpdsb.Model.OrderCount_JishiManagerM;
import fentavan.unpdsb.Model.OrderCount_ShopManagerM;
import fentavan.unpdsb.Model.UserMagM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.OrderListActivity;
import fentavan.unpdsb.Order.fragment.ShoperOrderManageActivity;
import fentavan.unpdsb.Order.sell.ShopConsumptionSellerActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.Utils.TimerUtil;

import org.json.JSONObject;

public class DailiManageActivity extends BaseActivity {


    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_paihang)
    TextView tvPaihang;
    @BindView(R.id.tv_dailiquyu)
    TextView tvDailiquyu;

    @BindView(R.id.SmartRefreshLayout)
    SmartRefreshLayout SmartRefreshLayout;

    /**
     * Shared by the permission request, onRequestPermissionsResult and the scanner's
     * startActivityForResult, so both callbacks can recognise their own results by this one value.
     */
    private final int REQUEST_CODE = 10;
    /**
     * onRequestPermissionsResult picks a target only when this is 0 and starts an activity only
     * when it is 0 or more; at -1 nothing is started after permissions are granted.
     */
    private int jumpCode = -1;







    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daili_manage);

        // Only on API 21 and above: the layout is drawn under a transparent status bar.
        if (Build.VERSION.SDK_INT >= 21) {//21表示5.0
            //布局延伸到状态栏下，状态栏透明
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        // Must run before the listener setup and tvSelMonth.setText below, because those fields
        // are null until ButterKnife binds them.
        ButterKnife.bind(this);

        SmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getData();
                // The spinner is closed after a fixed 400 ms delay, not when the five requests
                // finish; their results update the views whenever they arrive.
                refreshlayout.finishRefresh(400);
            }
        });
        // Replaces the field's initial "3月" with the current month, so the month label and the
        // order-list "month" extra start on today's month.
        mMonthFormat = TimerUtil.getMonth() + "月";
        tvSelMonth.setText(mMonthFormat);

        // Only pull-down refresh is used; the page has no paging.
        SmartRefreshLayout.setEnableLoadMore(false);

        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the figures whenever the user comes back from any screen opened here.
        getData();
    }

    /**
     * Each order card passes a title, the current month label and a type code from "1" to "4" to
     * OrderListActivity. The month label opens the picker, and tv_qiehuan closes this screen.
     */
    @OnClick({R.id.tv_qiehuan, R.id.ll_orders_detail, R.id.ll_jishi_detail, R.id.ll_local_out_orders, R.id.ll_out_local_orders, R.id.tv_sel_month})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_jishi_detail:
                goOrderActivity("本地区技师明细", mMonthFormat, "2");
                break;
            case R.id.ll_local_out_orders:
                goOrderActivity("本地区客户外地订单", mMonthFormat, "4");
                break;
            case R.id.ll_orders_detail:
                goOrderActivity("本地区注册用户订单明细", mMonthFormat,"1");
                break;
            case R.id.ll_out_local_orders:
                goOrderActivity("外地客户本区域订单", mMonthFormat, "3");
                break;
            case R.id.rbt_daiPeiSong:
                startShoperOrderManageActivity(1);
                break;
            case R.id.rbt_peiSongZhong:
                startShoperOrderManageActivity(2);
                break;
            case R.id.rbt_quanBu:
                startShoperOrderManageActivity(5);
                break;
            case R.id.rbt_tuiKuanZhong:
                startShoperOrderManageActivity(4);
                break;
            case R.id.tv_jieDan:
                startShoperOrderManageActivity(0);
                break;
            case R.id.tv_qiehuan:
                finish();
                break;
            case R.id.tv_sel_month:
                setDate();
                break;
            case R.id.tv_shangPinGuanLi:
                goToActivity(GoodsManagerActivity.class);
                break;
            case R.id.tv_yanQuan:
                requestPermission(CaptureActivity.class);
                break;
        }
    }

    /**
     * Checks each of the three permissions in turn. If one is missing, either a toast is shown
     * (when the system says the user already refused it) or all three are requested under
     * REQUEST_CODE. The scanner opens right away only if every permission was already granted;
     * otherwise the user has to tap again after granting.
     */
    private void requestPermission(Class targetClass) {
        String[] permissions = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.VIBRATE,
                Manifest.permission.CAMERA,
        };
        boolean isHadPermission = true;

        for (String pers : permissions) {
            if (ActivityCompat.checkSelfPermission(this, pers) != PackageManager.PERMISSION_GRANTED) {
                //检查是否有存储和拍照权限
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, pers)) {
                    // 判断是否拒绝  拒绝后要怎么处理 以及取消再次提示的复选框
                    showToast("您已禁止所需要权限，需要重新开启");
                } else {
                    ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
                }
                isHadPermission = false;
            } else {
                isHadPermission &= true;
            }
        }
        if (isHadPermission) {
            Intent intent = new Intent(this, targetClass);
            // Asks the capture screen for a 250 by 250 scan frame and to return its decoded text
            // as a result instead of acting on it.
            intent.putExtra(QRCodeIntent.FRAME_WIDTH, 250);
            intent.putExtra(QRCodeIntent.FRAME_HEIGHT, 250);
            intent.putExtra(QRCodeIntent.SET_RESULT, true);

            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * index chooses the start tab of ShoperOrderManageActivity, for example 1 from rbt_daiPeiSong
     * or 5 from rbt_quanBu.
     */
    private void startShoperOrderManageActivity(int index) {
        Intent intent = new Intent(this, ShoperOrderManageActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the scanner started with REQUEST_CODE; a null Intent or an empty result is
        // dropped silently.
        if (REQUEST_CODE == requestCode) {
            if (null != data) {
                String result = data.getStringExtra(QRCodeIntent.SCAN_RESULT);
                if (!TextUtils.isEmpty(result)) {
                    // The scanned text must have exactly two comma-separated parts: "123,456"
                    // opens the seller screen with orderId "123" and conusecode "456", while "123"
                    // or "1,2,3" shows the scan-failed toast.
                    String[] split = result.split(",");
                    if (split.length == 2) {
                        Intent intent = new Intent(this, ShopConsumptionSellerActivity.class);
                        intent.putExtra("orderId", split[0]);
                        intent.putExtra("conusecode", split[1]);
                        startActivity(intent);
                    } else {
                        showToast("扫码失败");
                    }
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            boolean isHadPermisson = true;
            // Any single denied entry makes the whole result count as denied.
            for (int res : grantResults) {
                //如果有权限为PERMISSION_GRANTED，否则为PERMISSION_DENIED
                if (res != PackageManager.PERMISSION_GRANTED) {
                    isHadPermisson = false;
                } else {
                    isHadPermisson &= true;
                }
            }
            if (isHadPermisson) {
                Intent intent = new Intent();
                if (jumpCode == 0) {
                    intent.setClass(this, CaptureActivity.class);
                }
                // The length check keeps an empty grantResults array (a cancelled request), which
                // leaves the flag true, from starting anything.
                if (jumpCode >= 0 && grantResults.length > 0) {
                    startActivity(intent);
                }
            } else {
                showToast("您已禁止所需要权限，需要重新开启");
            }
        }
    }


    /**
     * Cached copies of the last fetched values for each period. updateUI changes only the period
     * that answered and then writes all twelve to the views, so responses can arrive in any order.
     * Before a response arrives, each view shows an empty string.
     */
    private GoodSortAdapter adapter;
    private List<OrderCount_ShopManagerM.ResultObjBean.OtherBean> mData = new ArrayList<>();
    List<MenuM> mListMenu = new ArrayList<>();
    @BindView(R.id.tv_sel_month)
    TextView tvSelMonth;
    /**
     * Two digits from the picker, for example "07". While empty, getData uses the current calendar
     * month for the month column.
     */
    private String mMonth = "";
    /**
     * Label shown on tv_sel_month and sent as the "month" extra to OrderListActivity.
     */
    private String mMonthFormat = "3月";
    @BindView(R.id.newuseryestoday)
    TextView newuseryestoday;
    @BindView(R.id.newusertoday)
    TextView newusertoday;
    @BindView(R.id.newuserweek)
    TextView newuserweek;
    @BindView(R.id.newusermonth)
    TextView newusermonth;
    @BindView(R.id.newjishiyestoday)
    TextView newjishiyestoday;
    @BindView(R.id.newjishitoday)
    TextView newjishitoday;
    @BindView(R.id.newjishiweek)
    TextView newjishiweek;
    @BindView(R.id.newjishimonth)
    TextView newjishimonth;
    @BindView(R.id.neworderyestoday)
    TextView neworderyestoday;
    @BindView(R.id.newordertoday)
    TextView newordertoday;
    @BindView(R.id.neworderweek)
    TextView neworderweek;
    @BindView(R.id.newordermonth)
    TextView newordermonth;
    @BindView(R.id.ll_orders_detail)
    LinearLayout llOrdersdetail;


    public void setUI(OrderCount_JishiManagerM model) {
        model.getResultObj().getOrderCount();
        model.getResultObj().getFensinum();
        String jiazhongrateformat = model.getResultObj().getJiazhongrateformat();
        String starlevelformat = model.getResultObj().getStarlevelformat();

        jiazhongrateformat.isEmpty();
        starlevelformat.isEmpty();
    }

    /**
     * Reused for every request this screen sends. Each new request replaces the reference only
     * after the previous one has been handed to the CallServer queue.
     */
    private Request<String> mRequest;

    @BindView(R.id.iv_head_img)
    RoundedImageView ivHeadimg;
    @BindView(R.id.ll_jishi_detail)
    LinearLayout llJishidetail;
    @BindView(R.id.ll_local_out_orders)
    LinearLayout llLocaloutorders;
    @BindView(R.id.ll_out_local_orders)
    LinearLayout llOutlocalorders;
    @BindView(R.id.ll_qiehuan)
    LinearLayout llQiehuan;
    @BindView(R.id.ll_baojing)
    LinearLayout llBaojing;

    /**
     * Runs only while the "isLogin" preference is true. It posts to getGeneral with the stored
     * loginId and ticket headers, shows the nickname as plain text, hides the ranking label and
     * loads the avatar, showing the default image as a placeholder.
     */
    @Override
    public void postData() {
        if (PreferencesUtils.getBoolean(this, "isLogin", false)) {
            mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getGeneral, RequestMethod.POST);
            mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                    .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                    .addHeader("loginTerminal", Api.loginTerminal);
            CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true,
                    UserMagM.class) {
                @Override
                public void doWork(Object result, String responseResult) {
                    UserMagM model1 = (UserMagM) result;
                    UserMagM.ResultObjBean resultObj = model1.getResultObj();
                    tvNickname.setText(resultObj.getNickname());
                    tvNickname.setEnabled(false);
                    tvPaihang.setVisibility(View.GONE);
                    RequestOptions option = new RequestOptions()
                            .placeholder(R.mipmap.mine_touxiang);
                    // The "" prefix turns the avatar value into a String before Glide loads it, so
                    // a null value becomes the text "null".
                    Glide.with(baseContent).load("" + resultObj.getHeadimg())
                            .apply(option).into(ivHeadimg);
                    String signature = resultObj.getSignature();
                    CommonUtil.isEmpty(signature);
                }

                @Override
                public void onFinally(JSONObject jsonObject, String resultCode, String message) {
                    super.onFinally(jsonObject, resultCode, message);
                }

                @Override
                public void onFailed(int what, Response<String> response) {
                    super.onFailed(what, response);
                    showToast("网络君去寻找诗和远方了");
                }
            }, false);
        }
    }

    /**
     * Puts the mMonthFormat field as the "month" extra, so the order list always gets the month
     * currently shown on the label.
     */
    public void goOrderActivity(String title, String month, String type) {
        Intent intent = new Intent(DailiManageActivity.this, OrderListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("month", mMonthFormat);
        intent.putExtra("type", type);

        startActivity(intent);
    }

    /**
     * One row per item, showing getShowNum as text above getShowStr, using the
     * item_dianpuguanli_shuju layout.
     */
    class GoodSortAdapter extends BaseQuickAdapter<OrderCount_ShopManagerM.ResultObjBean.OtherBean,
            BaseViewHolder> {
        public GoodSortAdapter(@Nullable List<OrderCount_ShopManagerM.ResultObjBean.OtherBean> data) {
            super(R.layout.item_dianpuguanli_shuju, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, OrderCount_ShopManagerM.ResultObjBean.OtherBean item) {
            helper.setText(R.id.tv_showNum, "" + item.getShowNum())
                    .setText(R.id.tv_showStr, item.getShowStr());
        }
    }

    TimePickerView pvTime1;

    /**
     * Sets up a month-only picker. The selectable range starts in January of the current year, at
     * today's day, hour and minute, and ends ten years later. The initial selection is now.
     */
    public void setDate() {
        Date date = new Date();
        Calendar selectedCalendar = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();

        final int Year = CommonUtil.transferDataToYear(date);
        int Day = CommonUtil.transferDataToDay(date);
        int Hour = CommonUtil.transferDataToHour(date);
        int minute = CommonUtil.transferDataToMinute(date);
        startDate.set(Year, 0, Day, Hour, minute);//可选范围的起始时间
        endDate.set(Year + 10, 0, Day, Hour, minute);
        selectedCalendar.setTime(date);
        TimePickerBuilder pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @RequiresApi(api = Build.VERSION_CODES.O)
            @Override
            public void onTimeSelect(Date date, View v) {
                // For a July selection, mMonth becomes "07", the label becomes "07月", and
                // getData(7) refreshes only the month column.
                mMonth = TimeUtil.getDateTimeString(date, "MM");
                mMonthFormat = mMonth + "月";
                tvSelMonth.setText(mMonthFormat);
                int month = Integer.parseInt(mMonth);//转化为int数字
                getData(month);
            }
        }).setDate(selectedCalendar)//如果不设置的话,默认是系统时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setType(new boolean[]{false, true, false, false, false, false});
        pvTime.setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
            @Override
            public void onTimeSelectChanged(Date date) {
            }
        });

        pvTime1 = pvTime.build();
        pvTime1.show();
    }

    /**
     * Counts new users, technicians and orders between starttime and endtime for the city code in
     * Constans.distcode. type is captured by the listener and sent to updateUI, so responses are
     * matched to their period by type, not by the order they return in: 0 yesterday, 1 today, 2
     * week, 3 month.
     */
    public void getAgentCount(String starttime, String endtime, final int type) {
        mRequest = NoHttp.createStringRequest(Api.baseUrl + Api.getCountAgentBytime, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("citycode", Constans.distcode)
                .add("starttime", starttime)
                .add("endtime", endtime);

        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, true,
                AgentM.class) {
            @Override
            public void doWork(Object result, String responseResult) {
                AgentM model = (AgentM) result;
                updateUI(model, type);
            }

            @Override
            public void onFinally(JSONObject jsonObject, String resultCode, String message) {
                super.onFinally(jsonObject, resultCode, message);
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }
        }, false);
    }

    private String newuserToday = "";
    private String newuserYestoday = "";
    private String newuserWeek = "";
    private String newUserMonth = "";
    private String newjishiYestoday = "";
    private String newjishiToday = "";
    private String newjishiWeek = "";
    private String newjishiMonth = "";
    private String neworderYestoday = "";
    private String neworderToday = "";
    private String neworderWeek = "";
    private String neworderMonth = "";

    /**
     * Type 0 to 3 chooses which period's three cached strings the response replaces. Any other
     * value changes nothing and only redraws the current cache.
     */
    public void updateUI(AgentM model, int type) {
        AgentM.ResultObjBean resultObj = model.getResultObj();
        switch (type) {
            case 0:
                newuserYestoday = resultObj.getCountusers();
                newjishiYestoday = resultObj.getCountjishs();
                neworderYestoday = resultObj.getCountorders();
                break;
            case 1:
                newuserToday = resultObj.getCountusers();
                newjishiToday = resultObj.getCountjishs();
                neworderToday = resultObj.getCountorders();
                break;
            case 2:
                newuserWeek = resultObj.getCountusers();
                newjishiWeek = resultObj.getCountjishs();
                neworderWeek = resultObj.getCountorders();
                break;
            case 3:
                newUserMonth = resultObj.getCountusers();
                newjishiMonth = resultObj.getCountjishs();
                neworderMonth = resultObj.getCountorders();
                break;
        }
        newusertoday.setText(newuserToday);
        newuseryestoday.setText(newuserYestoday);
        newuserweek.setText(newuserWeek);
        newusermonth.setText(newUserMonth);

        newjishiyestoday.setText(newjishiYestoday);
        newjishitoday.setText(newjishiToday);
        newjishiweek.setText(newjishiWeek);
        newjishimonth.setText(newjishiMonth);


        neworderyestoday.setText(neworderYestoday);
        newordertoday.setText(neworderToday);
        neworderweek.setText(neworderWeek);
        newordermonth.setText(neworderMonth);

    }

    private String starttime = "";
    private String endtime = "";

    /**
     * Builds the time ranges as "yyyy-MM-dd HH:mm:ss" strings, with days running from 00:00:00 to
     * 23:59:59, and starts the profile request and the three fixed-period counts. The month count
     * uses the current month until a month has been picked, and after that the picked month, so a
     * refresh keeps the user's choice.
     */
    private void getData() {
        String yestodayDetailTime = TimerUtil.getYestodayTime("00:00:00");
        String yestodayDetailTime1 = TimerUtil.getYestodayTime("23:59:59");

        String todayDetailTime = TimerUtil.getTodayTime("00:00:00");
        String todayDetailTime1 = TimerUtil.getTodayTime("23:59:59");

        String starWeekStr = TimerUtil.getBeginWeekStr("yyyy-MM-dd HH:mm:ss");
        String endWeekStr = TimerUtil.getEndWeekStr("yyyy-MM-dd HH:mm:ss");

        String starMonthStr = TimerUtil.getBeginMonthStr("yyyy-MM-dd HH:mm:ss");
        String endMonthStr = TimerUtil.getEndMonthStr("yyyy-MM-dd HH:mm:ss");

        postData();
        getAgentCount(yestodayDetailTime, yestodayDetailTime1, 0);
        getAgentCount(todayDetailTime, todayDetailTime1, 1);
        getAgentCount(starWeekStr, endWeekStr, 2);
        if (TextUtils.isEmpty(mMonth)) {
            getAgentCount(starMonthStr, endMonthStr, 3);
        } else {
            // mMonth always holds two digits from the picker here, so "03" parses to 3.
            getData(Integer.parseInt(mMonth));
        }
    }



    /**
     * Lets TimerUtil turn a month number (1 to 12) into that month's start and end strings, then
     * requests counts as type 3, so only the month column changes.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void getData(int month) {
        String starWeekStr = TimerUtil.getSomeoneStarMonthStr(month);
        String endWeekStr = TimerUtil.getSomeoneEndMonthStr(month);
        getAgentCount(starWeekStr, endWeekStr, 3);
    }

    private ArrayList<AgentM.ResultObjBean> tongjiList = new ArrayList<>();

}
