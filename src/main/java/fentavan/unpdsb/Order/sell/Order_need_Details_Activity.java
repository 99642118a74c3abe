/*
 * Loads one need order over Retrofit and RxJava as soon as the screen opens, then fills the
 * buyer's need block and the seller's bid block and chooses the single action button from the
 * order status and whether a rider delivers. updataUI stores status and riderPhone, and
 * onViewClicked later branches on both, so a tap before the detail arrives sees status 0 and does
 * nothing. A tap leads to one of three paths: notifyRider (Rx, raw JSON body), comfirmUse (NoHttp
 * with session headers), or the phone dialer. The rider-location link opens a separate screen.
 * Both server actions close the screen only on resultCode "000".
 */
package fentavan.unpdsb.Order.sell;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.XuQiuOrderDetailM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.Order_Rider_LocationActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.api.BaseUrl;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 需求订单详情 (seller side, the bidder): the need order of the "orderid" extra with the buyer's need
 * and the seller's bid. With a rider ("isnotice" 1) the seller publishes the order to the rider
 * hall, calls the rider and follows him; without one the seller confirms the order as done.
 */
public class Order_need_Details_Activity extends BaseActivity {
    @BindView(R.id.iv_head_img_xuqiu)
    ImageView ivHeadImgXuqiu;
    @BindView(R.id.tv_name_xuqiu)
    TextView tvNameXuqiu;
    @BindView(R.id.tv_time_xuqiu)
    TextView tvTimeXuqiu;
    @BindView(R.id.tv_distance_xuqiu)
    TextView tvDistanceXuqiu;
    @BindView(R.id.tv_order_status_xuqiu)
    TextView tvOrderStatusXuqiu;
    @BindView(R.id.tv_content_xuqiu)
    TextView tvContentXuqiu;
    @BindView(R.id.iv1_xuqiu)
    ImageView iv1Xuqiu;
    @BindView(R.id.iv2_xuqiu)
    ImageView iv2Xuqiu;
    @BindView(R.id.iv3_xuqiu)
    ImageView iv3Xuqiu;
    @BindView(R.id.ll_Image_xuqiu)
    LinearLayout llImageXuqiu;
    @BindView(R.id.tv_ShouHuoAdress_xuqiu)
    TextView tvShouHuoAdressXuqiu;
    @BindView(R.id.ll_IndustryName_xuqiu)
    LinearLayout llIndustryNameXuqiu;
    @BindView(R.id.ll_head_xuqiu)
    LinearLayout llHeadXuqiu;
    @BindView(R.id.iv_head_img_jingjia)
    ImageView ivHeadImgJingjia;
    @BindView(R.id.tv_name_jingjia)
    TextView tvNameJingjia;
    @BindView(R.id.tv_time_jignjia)
    TextView tvTimeJignjia;
    @BindView(R.id.tv_price_jingjia)
    TextView tvPriceJingjia;
    @BindView(R.id.tv_content_jingjia)
    TextView tvContentJingjia;
    @BindView(R.id.ll_jignjia)
    RelativeLayout llJignjia;
    @BindView(R.id.tv_baozhuangFee)
    TextView tvBaozhuangFee;
    @BindView(R.id.ll_baozhuangFee)
    AutoLinearLayout llBaozhuangFee;
    @BindView(R.id.tv_PeiSongFee)
    TextView tvPeiSongFee;
    @BindView(R.id.ll_peisongFee)
    AutoLinearLayout llPeisongFee;
    @BindView(R.id.tv_GongJi)
    TextView tvGongJi;
    @BindView(R.id.ll_gongjiFee)
    AutoLinearLayout llGongjiFee;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.ll_orderStatus)
    AutoLinearLayout llOrderStatus;
    @BindView(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @BindView(R.id.tv_shoujihao)
    TextView tvShoujihao;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.tv_fukuanTime)
    TextView tvFukuanTime;
    @BindView(R.id.tv_fukuanAddress)
    TextView tvFukuanAddress;
    @BindView(R.id.tv_QiShouWeiZhi)
    TextView tvQiShouWeiZhi;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_pickupcode)
    TextView tvPickupcode;
    @BindView(R.id.ll_pickupcode)
    AutoLinearLayout llPickupcode;

    /**
     * Order id from the "orderid" extra; it is the only key sent to the detail request, the
     * publish and confirm requests, and the rider-location screen.
     */
    private String orderid;
    /**
     * 1 means a rider delivers; any other number, including the 0 set for an empty extra, is
     * treated as no rider everywhere below.
     */
    private int isnotice;
    /**
     * Parsed from orderstatus in updataUI; it stays 0 until a detail with a result arrives, and 0
     * matches no branch in onViewClicked.
     */
    private int status;
    /**
     * Starts empty; TextUtils.isEmpty treats a null from the server the same, so in both cases the
     * call button shows a toast instead of opening the dialer.
     */
    private String riderPhone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_needorder_details_sell);
        ButterKnife.bind(this);
        changeTitle("订单详情", true);
        orderid = getIntent().getStringExtra("orderid");
        // The list sends isnotice as a string; an empty one means no rider.
        String notice = getIntent().getStringExtra("isnotice");
        isnotice = CommonUtil.isEmpty(notice) ? 0 : Integer.parseInt(notice);
        // Runs after ButterKnife.bind, so every bound view exists by the time the result reaches
        // updataUI.
        getNeedOrderDetail();
    }

    /**
     * Posts the order id with the current position from Constans; the response's distance value is
     * what tvDistanceXuqiu shows.
     */
    private void getNeedOrderDetail() {
        waitDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        map.put("latitude", Constans.lat);
        map.put("longitude", Constans.lng);
        // The call runs on an IO thread and delivers on the main thread, so onNext may touch
        // views; the subscription is kept in mCompositeSubscription.
        mCompositeSubscription.add(retrofitService.getNeedOrderDetail(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XuQiuOrderDetailM>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("请求出问题了" + e.toString());
                        // The wait dialog is closed on both error and success, so a failed load
                        // never leaves the screen blocked.
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(XuQiuOrderDetailM detail) {
                        waitDialog.dismiss();
                        // A null result leaves the layout defaults on screen and status at 0, so
                        // the button does nothing.
                        if (detail.getResultObj() != null) {
                            updataUI(detail.getResultObj());
                        }
                    }
                }));
    }

    private void updataUI(XuQiuOrderDetailM.ResultObjBean bean) {
        // Status and rider phone are stored first because the click handler reads them, not the
        // views.
        status = Integer.parseInt(bean.getOrderstatus());
        riderPhone = bean.getRiderphone();
        // One placeholder is shared by every avatar and picture while Glide loads.
        RequestOptions options = new RequestOptions().placeholder(R.mipmap.deer);

        llHeadXuqiu.setVisibility(View.VISIBLE);
        Glide.with(this).load("" + bean.getHeadimg()).apply(options).into(ivHeadImgXuqiu);
        tvNameXuqiu.setText(bean.getNickname());
        tvTimeXuqiu.setText(bean.getCreatedate());
        tvDistanceXuqiu.setText(bean.getDestance());
        tvContentXuqiu.setText(bean.getOrdertext());
        tvShouHuoAdressXuqiu.setText(bean.getEndplacedetail());
        tvFukuanAddress.setText(bean.getEndplace());
        // Pictures come as one comma-separated string and at most three are shown. For example
        // "a.jpg,b.jpg" loads iv1 and iv2 and makes iv3 INVISIBLE, so it keeps its place in the
        // row; a fourth entry is ignored.
        if (!CommonUtil.isEmpty(bean.getOrderpicture())) {
            String[] image = bean.getOrderpicture().split(",");
            ImageView[] views = {iv1Xuqiu, iv2Xuqiu, iv3Xuqiu};
            for (int i = 0; i < views.length; i++) {
                if (i < image.length) {
                    Glide.with(this).load("" + image[i]).apply(options).into(views[i]);
                } else {
                    views[i].setVisibility(View.INVISIBLE);
                }
            }
            // A string of only commas, such as ",", splits to an empty array in Java, so all three
            // views go invisible and the whole row is then removed.
            if (image.length == 0) {
                llImageXuqiu.setVisibility(View.GONE);
            }
        } else {
            llImageXuqiu.setVisibility(View.GONE);
        }
        // Tags are cleared first, so filling the screen again does not stack a second set of
        // chips.
        llIndustryNameXuqiu.removeAllViews();
        if (!CommonUtil.isEmpty(bean.getIndustryname())) {
            // Each comma-separated industry name becomes a gray rounded "#name" chip with a 10px
            // left margin; for example "A,B" gives "#A" and "#B".
            for (String name : bean.getIndustryname().split(",")) {
                TextView text = new TextView(this);
                text.setText("#" + name);
                text.setPadding(10, 5, 10, 5);
                text.setGravity(Gravity.CENTER);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(10, 0, 0, 0);
                text.setLayoutParams(params);
                text.setBackground(getResources().getDrawable(R.drawable.rec_round_line_gray_6x));
                text.setTextColor(getResources().getColor(R.color.gray));
                text.setTextSize(13);
                llIndustryNameXuqiu.addView(text);
            }
        }

        // The bid block is always shown and filled from the bidder fields of the same result.
        llJignjia.setVisibility(View.VISIBLE);
        Glide.with(this).load("" + bean.getBiderheadimg()).apply(options).into(ivHeadImgJingjia);
        tvNameJingjia.setText(bean.getBidernickname());
        tvTimeJignjia.setText("送货时间：" + bean.getSendtime());
        tvPriceJingjia.setText("¥" + bean.getBidprice());
        tvContentJingjia.setText(bean.getMyadvantage());

        // The packing fee row is always hidden, the delivery fee row appears only with a rider,
        // and the total is always shown.
        llBaozhuangFee.setVisibility(View.GONE);
        llPeisongFee.setVisibility(isnotice == 1 ? View.VISIBLE : View.GONE);
        llGongjiFee.setVisibility(View.VISIBLE);
        tvPeiSongFee.setText("¥" + bean.getShippingfee());
        tvGongJi.setText("¥" + bean.getTopay());
        tvXiadanTime.setText(bean.getCreatedate());
        tvFukuanTime.setText(bean.getPaytime());
        tvDingdanhao.setText(bean.getOrderid());
        tvShoujihao.setText(bean.getPhone());
        tvPickupcode.setText(bean.getPickupcode());

        // The buttons follow status and isnotice: 3 publishes to the rider hall (with a rider);
        // 5 calls the rider who fetches the goods with the pickup code, or confirms the order
        // done without a rider; 6 calls and locates the rider on the way; 4 and 7 have nothing.
        llOrderStatus.setVisibility(isnotice == 1 ? View.VISIBLE : View.GONE);
        // Resets to defaults before the status branches: rider location and pickup code are hidden
        // and the button row is visible. A status outside 3 to 7 keeps these defaults, and its
        // button does nothing when tapped.
        tvQiShouWeiZhi.setVisibility(View.GONE);
        llPickupcode.setVisibility(View.GONE);
        llBtn.setVisibility(View.VISIBLE);
        if (status == 3) {
            tvOrderStatusXuqiu.setText("待发货");
            // At status 3 the progress row is hidden even with a rider, since no rider has taken
            // the order yet.
            llOrderStatus.setVisibility(View.GONE);
            if (isnotice == 1) {
                btnSubmit.setText("发布至骑手大厅");
            } else {
                llBtn.setVisibility(View.GONE);
            }
        } else if (status == 4) {
            tvOrderStatusXuqiu.setText("待骑手接单");
            ivOrderStatus.setImageResource(R.mipmap.order_jiedan);
            llBtn.setVisibility(View.GONE);
        } else if (status == 5) {
            tvOrderStatusXuqiu.setText(isnotice == 1 ? "待取货" : "待完成");
            ivOrderStatus.setImageResource(R.mipmap.order_quhuo);
            if (isnotice == 1) {
                btnSubmit.setText("联系骑手");
                // The pickup code row appears only when the server sent a code, for the rider who
                // fetches the goods.
                if (!CommonUtil.isEmpty(bean.getPickupcode())) {
                    llPickupcode.setVisibility(View.VISIBLE);
                }
            } else {
                btnSubmit.setText("确认完成");
            }
        } else if (status == 6) {
            tvOrderStatusXuqiu.setText("配送中");
            ivOrderStatus.setImageResource(R.mipmap.order_songhuo);
            if (isnotice == 1) {
                btnSubmit.setText("联系骑手");
                // The rider-location link is only made visible at status 6 with a rider.
                tvQiShouWeiZhi.setVisibility(View.VISIBLE);
            } else {
                llBtn.setVisibility(View.GONE);
            }
        } else if (status == 7) {
            tvOrderStatusXuqiu.setText("已完成");
            ivOrderStatus.setImageResource(R.mipmap.order_finish);
            llBtn.setVisibility(View.GONE);
        }
    }

    /**
     * The branches are checked in order. The second one takes status 5 without a rider, so the
     * dial branch only sees status 5 with a rider, or status 6; at status 6 without a rider the
     * button row is hidden.
     */
    @OnClick({R.id.tv_QiShouWeiZhi, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_QiShouWeiZhi:
                // The location screen receives this order id under the key "shoporderid".
                Intent intent = new Intent(this, Order_Rider_LocationActivity.class);
                intent.putExtra("shoporderid", orderid);
                startActivity(intent);
                break;
            case R.id.btn_submit:
                if (status == 3 && isnotice == 1) {
                    notifyRider();
                } else if (status == 5 && isnotice != 1) {
                    comfirmUse();
                } else if (status == 5 || status == 6) {
                    if (TextUtils.isEmpty(riderPhone)) {
                        showToast("没有骑手电话");
                    } else {
                        // ACTION_DIAL only opens the dialer with the number filled in, so it needs
                        // no call permission.
                        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + riderPhone)));
                    }
                }
                break;
        }
    }

    /**
     * 发布给骑手
     */
    private void notifyRider() {
        // Publishes the order to the rider hall. The reply is read as a raw body and parsed here,
        // not mapped to a model.
        waitDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderid);
        mCompositeSubscription.add(retrofitService.notifyRider(CommonUtil.getHeardsMap(this), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("请求出问题了" + e.toString());
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        waitDialog.dismiss();
                        try {
                            // The body can be read only once; a parse or read failure is only
                            // printed, and the dialog is already closed.
                            JSONObject object = new JSONObject(responseBody.string());
                            // On "000" the screen closes; any other code shows the server's
                            // message and leaves the screen open so the seller can try again.
                            if ("000".equals(object.getString("resultCode"))) {
                                showToast("发布成功");
                                finish();
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * 确认完成 for an order without a rider.
     */
    private void comfirmUse() {
        // The button is disabled so a second tap cannot send another confirm while one is pending;
        // onFinally and onFailed both enable it again.
        btnSubmit.setEnabled(false);
        Request<String> request = NoHttp.createStringRequest(BaseUrl.BASEURL + BaseUrl.comfirmUse, RequestMethod.POST);
        // Session headers come from the stored loginId and ticket plus the app's terminal value;
        // the only form field is the order id.
        request.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid);
        CallServer.getRequestInstance().add(baseContent, request, new CustomHttpListener<Object>(baseContent, false, null) {
            @Override
            public void doWork(Object data, String code) {
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String message) {
                // The listener's own super handling runs before the button is enabled again and
                // the result code is checked.
                super.onFinally(object, resultCode, message);
                btnSubmit.setEnabled(true);
                if ("000".equals(resultCode)) {
                    showToast("确认成功");
                    finish();
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                btnSubmit.setEnabled(true);
                // A network failure only shows a toast and keeps the screen open with the button
                // usable.
                showToast("网络君去寻找诗和远方了");
            }
        }, true);
    }
}
