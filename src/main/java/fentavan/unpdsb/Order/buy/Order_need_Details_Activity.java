/*
 * Shows one order's details together with its bidder's offer, and lets the user confirm receipt,
 * cancel or request a refund, or open the rider location screen. onCreate reads the serialized
 * order summary from the intent to seed status, isnotice, orderid and shopid, then requests the
 * full detail from the server. When the detail arrives, updataUIOfXuQiu fills the views, replaces
 * status with the server's value, and picks which buttons and rows show from status, isnotice,
 * iscomment and refundstatus. Clicks route through onViewClicked, which reads those same fields.
 * The Retrofit calls share mCompositeSubscription and waitDialog, while confirmation with isnotice
 * other than 1 goes through NoHttp.
 */
package fentavan.unpdsb.Order.buy;

import android.content.Intent;
import android.os.Bundle;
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
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Model.XuQiuOrderDetailM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.Order_Rider_LocationActivity;
import fentavan.unpdsb.Order.tuikuan.Order_ShenQingTuiKuan_Activity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.unpdsb.api.RetrofitHelper;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the order state as ints parsed from strings; status starts from the intent and is
 * overwritten by the server's orderstatus once the detail request succeeds.
 */
public class Order_need_Details_Activity extends BaseActivity {
    WaitDialog waitDialog;
    @BindView(R.id.ll_head_xuqiu)
    LinearLayout llHeadXuqiu;
    @BindView(R.id.iv_head_img_xuqiu)
    ImageView ivHeadImgXuqiu;
    @BindView(R.id.tv_distance_xuqiu)
    TextView tvDistanceXuqiu;
    @BindView(R.id.tv_time_xuqiu)
    TextView tvTimeXuqiu;
    @BindView(R.id.tv_name_xuqiu)
    TextView tvNameXuqiu;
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
    @BindView(R.id.ll_IndustryName_xuqiu)
    LinearLayout llIndustryNameXuqiu;
    @BindView(R.id.tv_ShouHuoAdress_xuqiu)
    TextView tvShouHuoAdressXuqiu;
    @BindView(R.id.tv_order_status_xuqiu)
    TextView tvOrderStatusXuqiu;
    @BindView(R.id.iv_head_img_jingjia)
    ImageView ivHeadImgJingjia;
    @BindView(R.id.tv_price_jingjia)
    TextView tvPriceJingjia;
    @BindView(R.id.tv_name_jingjia)
    TextView tvNameJingjia;
    @BindView(R.id.tv_time_jignjia)
    TextView tvTimeJignjia;
    @BindView(R.id.tv_content_jingjia)
    TextView tvContentJingjia;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.tv_QiShouWeiZhi)
    TextView tvQiShouWeiZhi;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.tv_baozhuangFee)
    TextView tvBaozhuangFee;
    @BindView(R.id.tv_PeiSongFee)
    TextView tvPeiSongFee;
    @BindView(R.id.ll_baozhuangFee)
    AutoLinearLayout llBaozhuangFee;
    @BindView(R.id.ll_peisongFee)
    AutoLinearLayout llPeisongFee;
    @BindView(R.id.tv_GongJi)
    TextView tvGongJi;
    @BindView(R.id.ll_gongjiFee)
    AutoLinearLayout llGongjiFee;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.tv_fukuanTime)
    TextView tvFukuanTime;
    @BindView(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @BindView(R.id.tv_shoujihao)
    TextView tvShoujihao;
    @BindView(R.id.ll_jignjia)
    RelativeLayout llJignjia;
    @BindView(R.id.ll_orderStatus)
    AutoLinearLayout llOrderStatus;
    /**
     * status stays 0 when the intent's value is empty; isnotice 1 selects the fee and status rows
     * and the Retrofit confirm path, any other value selects the NoHttp path.
     */
    int status,isnotice=0;
    String orderid,shopid;
    /**
     * Summary passed in by the launching screen under the extra "orderData"; it is only read in
     * onCreate.
     */
    OrderListM.ResultObjBean.OrderhomepageBean orderhomepageBean;
    /**
     * Request object built fresh on each comfirmUse call and handed to CallServer.
     */
    private Request<String> mRequest;
    /**
     * Stays null until getNeedOrderDetail succeeds; startToTuiKuanActivity passes it as the "data"
     * extra, so a refund opened before loading passes null.
     */
    XuQiuOrderDetailM.ResultObjBean xuQiuOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_needorder_details_buy);
        // initView must run after binding and before getNeedOrderDetail, because it creates
        // waitDialog, which getNeedOrderDetail shows immediately.
        ButterKnife.bind(this);
        initView();

        orderhomepageBean = (OrderListM.ResultObjBean.OrderhomepageBean)getIntent().getSerializableExtra("orderData");
        // The empty checks matter because Integer.parseInt("") throws NumberFormatException; with
        // an empty string the field keeps its default 0.
        if (!"".equals(orderhomepageBean.getStatus()))
            status =Integer.parseInt(orderhomepageBean.getStatus());

        if (!"".equals(orderhomepageBean.getIsnotice()))
            isnotice =Integer.parseInt(orderhomepageBean.getIsnotice());

        orderid = orderhomepageBean.getOrderid();
        shopid = orderhomepageBean.getShopid();




        // Until this request answers, clicks act on the status taken from the intent rather than
        // the server's.
        getNeedOrderDetail(orderid);
    }
    @OnClick({R.id.btn_Cancel, R.id.btn_submit,R.id.tv_QiShouWeiZhi})
    public void onViewClicked(View view) {
        // Each click handler dispatches on the field values current at click time, so their result
        // depends on whether the detail has loaded yet.
        switch (view.getId()) {
            case R.id.btn_Cancel:
                needHasRiderTK();
                break;
            case R.id.btn_submit:
                // A submit button labelled "评价一下" does nothing here; otherwise isnotice 1 confirms
                // through comfirmReceive and any other value through comfirmUse, and both show the
                // same success toast.
                if (!btnSubmit.getText().toString().equals("评价一下")){
                    if (isnotice ==1)
                        comfirmReceive();
                    else
                        comfirmUse();
                }

                break;
            case R.id.tv_QiShouWeiZhi:
                Intent intent =new Intent(this,Order_Rider_LocationActivity.class);
                // The rider screen receives the order id under the key "shoporderid", not
                // "orderid".
                intent.putExtra("shoporderid",orderid);
                startActivity(intent);
                break;
        }
    }

    /**
     * Status 4 cancels directly on the server, status 5 or 6 opens the refund form, and any other
     * status makes the click a no-op.
     */
    private void needHasRiderTK() {
        if (status == 4){
           cancelNeedOrderRiderBe();
        }else if (status == 5||status == 6){
            startToTuiKuanActivity();
        }
    }

    private void comfirmReceive() {
        waitDialog.show();
        // A new CompositeSubscription is made when the old one is null or unsubscribed, because in
        // RxJava 1 adding to an unsubscribed composite unsubscribes the new subscription at once.
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderid", orderid);
        // The call runs on the io scheduler and delivers on the main thread, so the toasts, the
        // dialog and finish() all run on the UI thread.
        mCompositeSubscription.add(retrofitService.comfirmReceive(CommonUtil.getHeardsMap(App.context), paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a transport failure the toast shows the exception text, and the
                        // dialog is dismissed so the screen stays usable.
                        e.printStackTrace();
                        showToast("请求出问题了" + e.toString());
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        // The dialog is dismissed before parsing, so it closes even when the body
                        // is unreadable. Only resultCode "000" shows the toast and closes the
                        // screen. Other codes show the server's message; parse errors show a failure
                        // message. The screen stays open.
                        waitDialog.dismiss();
                        try {

                            // responseBody.string() reads and closes the body, and it can throw
                            // the IOException caught below.
                            JSONObject object = new JSONObject(responseBody.string());
                            if ("000".equals(object.getString("resultCode"))) {
                                showToast("确认收货成功");
                                finish();
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("确认收货失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("确认收货失败");
                        }
                    }
                }));
    }

    @Override
    public void initView() {
        changeTitle("订单详情",true);
        waitDialog = new WaitDialog(this);

    }

    //确认使用
    private void comfirmUse() {
        // The button is disabled to block repeat submits while the request is in flight, and
        // re-enabled in both onFailed and onFinally.
        btnSubmit.setEnabled(false);
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/businessOrder/comfirmUse", RequestMethod.POST);
        // Session headers come from stored preferences ("loginId", "ticket") plus the fixed
        // terminal id; the only form field is orderid.
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal).add("orderid", orderid);

        // doWork is left empty; the outcome is handled in onFinally, which receives the parsed
        // resultCode and message.
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void doWork(Object object, String result) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);  btnSubmit.setEnabled(true);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject object, String resultCode, String resultMsg) {
                super.onFinally(object, resultCode, resultMsg);

                btnSubmit.setEnabled(true);
                // Only "000" counts as success and closes the screen; any other code shows the
                // server's message and leaves the screen open.
                if (resultCode.equals("000")) {
                    showToast("确认收货成功");
                    if (isnotice ==1){

                    }
                    finish();
                } else {
                    showToast(resultMsg);
                }
            }
        }, true);
    }

    /**
     * Cancels the order for status 4 using the same subscription pattern as comfirmReceive;
     * success shows "退单成功" and closes the screen.
     */
    private void cancelNeedOrderRiderBe() {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("orderid", orderid);
        // The parameters are the session header map from CommonUtil plus orderid alone.
        mCompositeSubscription.add(retrofitService.cancelNeedOrderRiderBe(CommonUtil.getHeardsMap(App.context), paramsMap)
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

                            JSONObject object = new JSONObject(responseBody.string());
                            if ("000".equals(object.getString("resultCode"))) {
                                showToast("退单成功");
                                finish();
                            } else {
                                showToast(object.getString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showToast("退单失败");
                        } catch (IOException e) {
                            e.printStackTrace();
                            showToast("退单失败");
                        }
                    }
                }));
    }

    /**
     * 获取需求订单详情
     */
    private void getNeedOrderDetail(String orderid) {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        Map<String, String> paramsMap = new HashMap<>();
        // The detail request sends the stored coordinates from Constans along with the order id.
        paramsMap.put("orderid", orderid);
        paramsMap.put("latitude", Constans.lat);// 纬度
        paramsMap.put("longitude", Constans.lng);// 经度
        mCompositeSubscription.add(retrofitService.getNeedOrderDetail(CommonUtil.getHeardsMap(App.context), paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<XuQiuOrderDetailM>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // If this request fails, updataUIOfXuQiu never runs, so the views and
                        // buttons keep their layout defaults and xuQiuOrderBean stays null.
                        showToast("请求出问题了" + e.toString());
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(XuQiuOrderDetailM xuQiuDetailM) {
                        waitDialog.dismiss();
                        // The bean is stored before rendering so that startToTuiKuanActivity can
                        // forward it later.
                        xuQiuOrderBean = xuQiuDetailM.getResultObj();

                        updataUIOfXuQiu(xuQiuOrderBean);
                    }
                }));
    }

    private void startToTuiKuanActivity() {
        // The refund form receives orderid, shopid, orderType 1 and the detail bean; finish()
        // closes this screen so the user does not come back to it.
        Intent intent = new Intent(this,Order_ShenQingTuiKuan_Activity.class);
        intent.putExtra("orderid", orderid);
        intent.putExtra("shopid", shopid);
        //订单类型：1需求详情
        intent.putExtra("orderType",1);
        intent.putExtra("data", xuQiuOrderBean);
        startActivity(intent);
        finish();
    }
    private void updataUIOfXuQiu(XuQiuOrderDetailM.ResultObjBean bean) {
        // From here on, status holds the server's value, which also drives needHasRiderTK; a
        // non-numeric orderstatus throws NumberFormatException.
        status = Integer.parseInt(bean.getOrderstatus());


        //需求
        llHeadXuqiu.setVisibility(View.VISIBLE);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.deer);
        // The "" + prefix turns a null head image into the string "null" rather than passing null
        // to Glide; the deer placeholder shows while it loads.
        Glide.with(this).load("" + bean.getHeadimg()).apply(options).into(ivHeadImgXuqiu);

        tvNameXuqiu.setText(bean.getNickname());
        tvTimeXuqiu.setText(bean.getCreatedate());
        tvDistanceXuqiu.setText(bean.getDestance());
        tvContentXuqiu.setText(bean.getOrdertext());
        tvShouHuoAdressXuqiu.setText(bean.getEndplacedetail());

        // The address text is filled but then hidden with INVISIBLE, so it still takes up its
        // space in the layout.
        tvShouHuoAdressXuqiu.setVisibility(View.INVISIBLE);

        // Up to three comma-separated pictures are shown in order, and any beyond the third are
        // ignored; for "a,b", iv1 loads a, iv2 loads b and iv3 becomes INVISIBLE.
        if (!CommonUtil.isEmpty(bean.getOrderpicture())) {
            String[] image = bean.getOrderpicture().split(",");
            if (image.length > 0) {
                Glide.with(this).load("" + image[0]).apply(options).into(iv1Xuqiu);
            } else {
                iv1Xuqiu.setVisibility(View.INVISIBLE);
                llImageXuqiu.setVisibility(View.GONE);
            }

            if (image.length > 1) {
                Glide.with(this).load("" + image[1]).apply(options).into(iv2Xuqiu);
            } else {
                iv2Xuqiu.setVisibility(View.INVISIBLE);
            }
            if (image.length > 2) {
                Glide.with(this).load("" + image[2]).apply(options).into(iv3Xuqiu);
            } else {
                iv3Xuqiu.setVisibility(View.INVISIBLE);
            }
        }
        // Each comma-separated industry name becomes a "#name" tag; removeAllViews first keeps
        // tags from piling up if the method runs again.
        if (!CommonUtil.isEmpty(bean.getIndustryname())) {
            String[] IndustryName = bean.getIndustryname().split(",");
            if (IndustryName.length > 0) {
                llIndustryNameXuqiu.removeAllViews();
                for (int i = 0; i < IndustryName.length; i++) {
                    TextView text = new TextView(this);
                    text.setText("#" + IndustryName[i]);
                    // setPadding and setMargins take pixels, while setTextSize(13) uses the
                    // default sp unit.
                    text.setPadding(10, 5, 10, 5);
                    text.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParam.setMargins(10, 0, 0, 0);
                    text.setLayoutParams(layoutParam);
                    text.setBackground(getResources().getDrawable(R.drawable.rec_round_line_gray_6x));
                    text.setTextColor(getResources().getColor(R.color.gray));
                    text.setTextSize(13);
                    llIndustryNameXuqiu.addView(text);
                }

            } else {
                // This is reached only for a comma-only string; an empty value skips the block and
                // leaves the row as laid out.
                llIndustryNameXuqiu.setVisibility(View.GONE);
            }
        }

        // The bidder section always becomes visible, showing the bidder's avatar, name, delivery
        // time, price and pitch.
        llJignjia.setVisibility(View.VISIBLE);
        Glide.with(this).load("" + bean.getBiderheadimg()).apply(options).into(ivHeadImgJingjia);
        tvNameJingjia.setText(bean.getBidernickname());
        tvTimeJignjia.setText("送货时间：" + bean.getSendtime());

        tvPriceJingjia.setText("¥" + bean.getBidprice());
        tvContentJingjia.setText(bean.getMyadvantage());

        // With isnotice 1, status 4 hides both buttons, status 5 shows submit with its current
        // label plus the rider link, status 6 labels submit "确认收货", and status 7 labels it "评价一下"
        // and hides it; other statuses leave the layout unchanged.
        if (isnotice ==1){
            llOrderStatus.setVisibility(View.VISIBLE);
            llPeisongFee.setVisibility(View.VISIBLE);
            llGongjiFee.setVisibility(View.VISIBLE);

            if (status ==4){
                btnCancel.setText("撤销订单");
                // The cancel labels in these branches are set even though the buttons are hidden,
                // so the visibility changes below decide what actually appears.
                btnCancel.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);
                ivOrderStatus.setImageResource(R.mipmap.order_jiedan);
            }else if (status ==5){
                btnCancel.setText("申请退款");
                btnCancel.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.VISIBLE);
                tvQiShouWeiZhi.setVisibility(View.VISIBLE);
                ivOrderStatus.setImageResource(R.mipmap.order_quhuo);
            }else if (status ==6){
                btnCancel.setText("申请退款");
                btnCancel.setVisibility(View.GONE);
                btnSubmit.setText("确认收货");
                ivOrderStatus.setImageResource(R.mipmap.order_songhuo);
                tvQiShouWeiZhi.setVisibility(View.VISIBLE);
                llOrderStatus.setVisibility(View.VISIBLE);

            }else if (status ==7){
                btnCancel.setVisibility(View.GONE);
                btnSubmit.setText("评价一下");
                btnSubmit.setVisibility(View.GONE);
                tvQiShouWeiZhi.setVisibility(View.GONE);
                ivOrderStatus.setImageResource(R.mipmap.order_finish);
                llOrderStatus.setVisibility(View.VISIBLE);

            }
        }else {
            // Without isnotice 1, the status strip and rider link are hidden, status 5 relabels
            // submit "确认收货", and status 7 hides both buttons.
            llOrderStatus.setVisibility(View.GONE);
            tvQiShouWeiZhi.setVisibility(View.GONE);
if (status ==5){
    btnCancel.setText("申请退款");
    btnCancel.setVisibility(View.GONE);
    btnSubmit.setText("确认收货");
}else if (status ==7){
    btnCancel.setVisibility(View.GONE);
    btnSubmit.setVisibility(View.GONE);
    btnSubmit.setText("评价一下");

}
        }

        // An order that has already been commented on ("1") hides submit whatever its status.
        if ("1".equals(bean.getIscomment())){
            btnSubmit.setVisibility(View.GONE);
        }
        // Both branches leave btnCancel hidden; a refundstatus of "0" only changes its label
        // first.
        if ("0".equals(bean.getRefundstatus())){
            btnCancel.setText("申请退款");
            btnCancel.setVisibility(View.GONE);
        }else{
            btnCancel.setVisibility(View.GONE);
        }



        // The fees are prefixed with "¥" as-is, with no number formatting; a null value would
        // print as "¥null".
        tvPeiSongFee.setText("¥"+bean.getShippingfee());
        tvGongJi.setText("¥"+bean.getTopay());
        tvXiadanTime.setText(bean.getCreatedate());
        tvFukuanTime.setText(bean.getPaytime());
        tvDingdanhao.setText(bean.getOrderid());
        tvShoujihao.setText(bean.getBiderphone());

        // This runs after every label change above, so submit ends up hidden whenever its label is
        // either of these texts, including a label that comes from the layout.
        if (btnSubmit.getText().toString().equals("评价一下")||btnSubmit.getText().toString().equals("立即支付")){
            btnSubmit.setVisibility(View.GONE);
        }


    }


}
