/*
 * Shows one order's details to the shop side and carries out its next step. onCreate reads
 * orderType, isnotice, orderid, isbuyer and isMeiShiOrder from the launching intent. It then loads
 * either a demand order (type 1, getNeedOrderDetail into updataUIOfXuQiu) or a shop order (type 2,
 * getShopOrderDetail into updataUI); those renderers store status, the rider phone and, for shop
 * orders, orderBean. onViewClicked later branches on status and isnotice to publish to riders,
 * confirm, cancel, dial the rider, add a delivery tip behind a payment-password popup, or print a
 * receipt over Bluetooth, which starts once BluetoothService reports through mHandler that it is
 * connected. Each state-changing request (notifyRider, both cancels, addTip, orderStep) closes the
 * screen on result code "000".
 */
package fentavan.unpdsb.Order;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.Response;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.MainActivity;
import fentavan.unpdsb.Mine.SetPayPwdActivity;
import fentavan.unpdsb.Model.OrderDetailM;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Model.XuQiuOrderDetailM;
import fentavan.unpdsb.Nohttp.CallServer;
import fentavan.unpdsb.Nohttp.CustomHttpListener;
import fentavan.unpdsb.Order.adapter.OrderDetailsAdapter;
import fentavan.unpdsb.Order.print.BluetoothService;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.Utils.PreferencesUtils;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.BaseUrl;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 卖家订单详情
 */

public class Order_Sell_Details_Activity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener, SelectPopupWindow.OnForgetPasswordClickListener {

    @BindView(R.id.tv_fukuanName)
    TextView tvFukuanName;
    @BindView(R.id.tv_fukuanAddress)
    TextView tvFukuanAddress;
    @BindView(R.id.ll_head_Sell)
    LinearLayout llHeadSell;
    @BindView(R.id.iv_head_img_sell)
    ImageView ivHeadImgSell;
    @BindView(R.id.tv_address_dianpu)
    TextView tvAddressDianpu;
    @BindView(R.id.tv_gongsi_dianpu)
    TextView tvGongsiDianpu;
    @BindView(R.id.tv_shopname_dianpu)
    TextView tvShopnameDianpu;
    @BindView(R.id.rv_order_dishes)
    RecyclerView rvOrderDishes;
    @BindView(R.id.tv_baozhuangFee)
    TextView tvBaozhuangFee;
    @BindView(R.id.ll_baozhuangFee)
    AutoLinearLayout llBaozhuangFee;
    @BindView(R.id.tv_QiShouWeiZhi)
    TextView tvQiShouWeiZhi;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_print)
    TextView tvPrint;
    @BindView(R.id.tv_PeiSongFee)
    TextView tvPeiSongFee;
    @BindView(R.id.ll_peisongFee)
    AutoLinearLayout llPeisongFee;
    @BindView(R.id.tv_GongJi)
    TextView tvGongJi;
    @BindView(R.id.ll_gongjiFee)
    AutoLinearLayout llGongjiFee;
    @BindView(R.id.tv_xiadanTime)
    TextView tvXiadanTime;
    @BindView(R.id.iv_order_status)
    ImageView ivOrderStatus;
    @BindView(R.id.ll_jignjia)
    RelativeLayout llJignjia;
    @BindView(R.id.ll_orderStatus)
    AutoLinearLayout llOrderStatus;
    @BindView(R.id.tv_zuoWei)
    TextView tvZuoWei;
    @BindView(R.id.ll_ZuoWei)
    AutoLinearLayout llZuoWei;
    @BindView(R.id.tv_yuDingTime)
    TextView tvYuDingTime;
    @BindView(R.id.ll_yuDingTime)
    AutoLinearLayout llYuDingTime;
    @BindView(R.id.ll_head_xuqiu)
    LinearLayout llHeadXuqiu;
    @BindView(R.id.iv_head_img_xuqiu)
    ImageView ivHeadImgXuqiu;
    @BindView(R.id.ll_Image_xuqiu)
    LinearLayout llImageXuqiu;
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
    @BindView(R.id.tv_order_status_xuqiu)
    TextView tvOrderStatusXuqiu;
    @BindView(R.id.tv_ShouHuoAdress_xuqiu)
    TextView tvShouHuoAdressXuqiu;
    @BindView(R.id.tv_content_xuqiu)
    TextView tvContentXuqiu;
    @BindView(R.id.iv1_xuqiu)
    ImageView iv1Xuqiu;
    @BindView(R.id.iv2_xuqiu)
    ImageView iv2Xuqiu;
    @BindView(R.id.iv3_xuqiu)
    ImageView iv3Xuqiu;
    @BindView(R.id.ll_IndustryName_xuqiu)
    LinearLayout llIndustryNameXuqiu;
    @BindView(R.id.tv_name_xuqiu)
    TextView tvNameXuqiu;
    @BindView(R.id.tv_time_xuqiu)
    TextView tvTimeXuqiu;
    @BindView(R.id.tv_distance_xuqiu)
    TextView tvDistanceXuqiu;
    @BindView(R.id.btn_Cancel)
    Button btnCancel;
    @BindView(R.id.ll_btn)
    LinearLayout llBtn;
    @BindView(R.id.tv_fukuanTime)
    TextView tvFukuanTime;
    @BindView(R.id.tv_dingdanhao)
    TextView tvDingdanhao;
    @BindView(R.id.tv_shoujihao)
    TextView tvShoujihao;
    /**
     * Built in initView over orderList; updataUI later passes it the server's goods list through
     * updateData.
     */
    OrderDetailsAdapter orderDetailsAdapter;
    String orderid;//订单编号
    WaitDialog waitDialog;
    /**
     * Stays 0 until a detail response is parsed; onViewClicked compares it with 3 to 7, so taps
     * made before the load finishes match almost no branch.
     */
    int status;//订单状态
    int orderType;//订单类型。1表示需求订单；2表示商家订单
    /**
     * Parsed from the intent. With 1 the fee rows appear, a status-3 submit goes to notifyRider
     * and the rider row is labelled for adding a delivery fee at status 4; with 0 a status-5
     * submit on a shop order goes to comfirmUse.
     */
    int isnotice;
    /**
     * Read as an int extra that defaults to 0; updataUI renders only when it is 2, so a shop order
     * opened with any other value leaves the detail views unfilled.
     */
    int isbuyer;
    /**
     * Set only by updataUI for isbuyer 2; the print handler prints nothing while it is null, which
     * is always the case for demand orders.
     */
    OrderDetailM.ResultObjBean orderBean;
    /**
     * Rider phone from whichever detail was loaded; a status-5 submit dials it, or shows a toast
     * when it is null or empty.
     */
    String phone = "";
    /**
     * Starts empty so the adapter can be created in initView before any data exists.
     */
    ArrayList<OrderDetailM.ResultObjBean.GoodsspecBeanX> orderList = new ArrayList<>();
    /**
     * Kept from getNeedOrderDetail's response and passed straight to updataUIOfXuQiu.
     */
    XuQiuOrderDetailM.ResultObjBean xuQiuOrderBean;
    OrderListM.ResultObjBean.OrderhomepageBean orderhomepageBean;
    /**
     * Delivery-fee text typed in showAddXiaoFeiDialog; it is held here until the password popup
     * confirms and onPopWindowClickListener sends it as toaddtip.
     */
    String xiaofei = "";
    /**
     * When true, updataUI also fills the seat and booking-time rows of a shop order.
     */
    boolean isMeiShiOrder = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details_sell);
        ButterKnife.bind(this);
        // initView must run before the loads below because it creates waitDialog and the adapter,
        // which the requests show and fill.
        initView();
        // getDefaultAdapter returns null on devices without Bluetooth; the print click checks for
        // that before using it.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        isMeiShiOrder = getIntent().getBooleanExtra("isMeiShiOrder", false);
        // orderType and isnotice arrive as string extras and go through Integer.parseInt, so the
        // launching intent must carry both as digit strings; a missing or non-numeric extra throws
        // NumberFormatException here.
        orderType = Integer.parseInt(getIntent().getStringExtra("orderType"));
        isnotice = Integer.parseInt(getIntent().getStringExtra("isnotice"));
        orderid = getIntent().getStringExtra("orderid");
        isbuyer = getIntent().getIntExtra("isbuyer", 0);
        // Only types 1 and 2 load anything; any other value leaves the screen at its layout
        // defaults with status 0.
        if (orderType == 1) {
            getNeedOrderDetail(orderid);
        }
        if (orderType == 2) {
            getShopOrderDetail(orderid, orderType + "");
        }

    }

    @Override
    public void initView() {
        changeTitle("订单详情", true);
        waitDialog = new WaitDialog(this);
        // Each goods entry is drawn with the item_order_details row layout.
        orderDetailsAdapter = new OrderDetailsAdapter(this, R.layout.item_order_details, orderList);
        rvOrderDishes.setLayoutManager(new LinearLayoutManager(this));
        rvOrderDishes.setAdapter(orderDetailsAdapter);
    }

    /**
     * 获取商家订单详情
     *
     * @param orderId
     */
    private void getShopOrderDetail(String orderId, String type) {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        // The coordinates come from the shared static fields in Constans; type is orderType as
        // text, which onCreate always passes as "2".
        Map<String, String> map = new HashMap<>();
        map.put("shoporderid", orderId);
        map.put("lng", Constans.lng);
        map.put("lat", Constans.lat);
        map.put("type", type);
        // The request runs on the io scheduler and delivers on the main thread, so onNext and
        // onError may touch views directly.
        mCompositeSubscription.add(retrofitService.getShopOrder(CommonUtil.getHeardsMap(App.context), map)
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
                        // The wait dialog is dismissed before parsing, so it closes even when
                        // parsing fails.
                        waitDialog.dismiss();
                        try {
                            String result = responseBody.string();
                            // The body is read once and parsed twice: first as raw JSON to see
                            // whether resultObj is the empty string, in which case nothing is
                            // rendered, then by Gson into OrderDetailM. A body without a resultObj
                            // key makes get throw JSONException, which is only logged.
                            if (!"".equals(new JSONObject(result).get("resultObj"))) {

                                OrderDetailM orderDetailM = new Gson().fromJson(result, OrderDetailM.class);
                                updataUI(orderDetailM);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void getNeedOrderDetail(String orderId) {
        waitDialog.show();
        // Each request builds a fresh CompositeSubscription in the inherited field and adds its
        // own subscription to it.
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        // This endpoint takes the coordinates under latitude and longitude, unlike the lat and lng
        // keys of the shop-order request.
        map.put("latitude", Constans.lat);
        map.put("longitude", Constans.lng);
        mCompositeSubscription.add(retrofitService.getNeedOrderDetail(CommonUtil.getHeardsMap(App.context), map)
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
                        waitDialog.dismiss();
                    }

                    @Override
                    public void onNext(XuQiuOrderDetailM needOrderDetailM) {
                        waitDialog.dismiss();
                        // Retrofit converts the body straight into XuQiuOrderDetailM;
                        // updataUIOfXuQiu reads the result at once, so resultObj must be present.
                        xuQiuOrderBean = needOrderDetailM.getResultObj();
                        updataUIOfXuQiu(xuQiuOrderBean);
                    }
                }));
    }

    /**
     * Sends the order id to the rider endpoint; called only by a status-3 submit when isnotice is
     * 1.
     */
    private void notifyRider(String orderId) {
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        mCompositeSubscription.add(retrofitService.notifyRider(CommonUtil.getHeardsMap(App.context), map)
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
                            // Only "000" reacts: the submit button is greyed and disabled so it
                            // cannot be tapped again, then the activity finishes; any other code
                            // just leaves the wait dialog closed.
                            if ("000".equals(object.getString("resultCode"))) {
                                showToast("发布成功");
                                btnSubmit.setText("等待骑手接单");
                                btnSubmit.setBackgroundColor(Color.GRAY);
                                btnSubmit.setEnabled(false);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void updataUIOfXuQiu(XuQiuOrderDetailM.ResultObjBean xuQiuOrderBean) {
        // orderstatus arrives as text; a non-numeric value throws NumberFormatException and stops
        // the render here.
        status = Integer.parseInt(xuQiuOrderBean.getOrderstatus());
        llHeadXuqiu.setVisibility(View.VISIBLE);
        tvFukuanName.setText(xuQiuOrderBean.getBidernickname());
        tvFukuanAddress.setText(xuQiuOrderBean.getEndplace());
        // Appending "" turns a null URL into the text "null" instead of passing null to Glide.
        Glide.with(this).load(xuQiuOrderBean.getHeadimg() + "").into(ivHeadImgXuqiu);
        tvNameXuqiu.setText(xuQiuOrderBean.getNickname());
        tvTimeXuqiu.setText(xuQiuOrderBean.getCreatedate());
        tvDistanceXuqiu.setText(xuQiuOrderBean.getDestance());
        tvContentXuqiu.setText(xuQiuOrderBean.getOrdertext());
        tvShouHuoAdressXuqiu.setText(xuQiuOrderBean.getEndplacedetail());
        // INVISIBLE keeps the row's space in the layout while hiding the address that was just
        // set.
        tvShouHuoAdressXuqiu.setVisibility(View.INVISIBLE);//不显示下单详细地址

        phone = xuQiuOrderBean.getRiderphone();
        // Pictures come as one comma-separated string and up to three are shown, one per image
        // view; slots past the list become INVISIBLE so the row keeps its width. Example:
        // "a.jpg,b.jpg" splits into 2, so iv1 and iv2 load and iv3 is hidden. A string of only
        // commas splits to length 0, which hides the whole picture row. An empty string skips the
        // block and leaves the views as laid out.
        if (!CommonUtil.isEmpty(xuQiuOrderBean.getOrderpicture())) {
            String[] temp = xuQiuOrderBean.getOrderpicture().split(",");
            if (temp.length > 0) {
                Glide.with(this).load(temp[0] + "").into(iv1Xuqiu);
            } else {
                iv1Xuqiu.setVisibility(View.INVISIBLE);
                llImageXuqiu.setVisibility(View.GONE);
            }
            if (temp.length > 1) {
                Glide.with(this).load(temp[1] + "").into(iv2Xuqiu);
            } else {
                iv2Xuqiu.setVisibility(View.INVISIBLE);
            }
            if (temp.length > 2) {
                Glide.with(this).load(temp[2] + "").into(iv3Xuqiu);
            } else {
                iv3Xuqiu.setVisibility(View.INVISIBLE);
            }
        }

        // Each industry name becomes a grey rounded chip showing "#name" with a 10-pixel left
        // margin, so "a,b" gives "#a" and "#b". removeAllViews runs first so a second render does
        // not stack a second set of chips.
        if (!CommonUtil.isEmpty(xuQiuOrderBean.getIndustryname())) {
            String[] temp = xuQiuOrderBean.getIndustryname().split(",");
            if (temp.length > 0) {
                llIndustryNameXuqiu.removeAllViews();
                for (int i = 0; i < temp.length; i++) {
                    TextView textView = new TextView(this);
                    textView.setText("#" + temp[i]);
                    textView.setPadding(10, 5, 10, 5);
                    textView.setGravity(Gravity.CENTER);
                    LinearLayout.LayoutParams lllp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    lllp.setMargins(10, 0, 0, 0);
                    textView.setLayoutParams(lllp);
                    textView.setBackground(getResources().getDrawable(R.drawable.rec_round_line_gray_6x));
                    textView.setTextColor(getResources().getColor(R.color.gray));
                    textView.setTextSize(13);
                    llIndustryNameXuqiu.addView(textView);

                }
            } else {
                llIndustryNameXuqiu.setVisibility(View.GONE);
            }
        }
        // The bid panel is always shown for demand orders, filled with the bidder's head image,
        // name, send time, price and text.
        llJignjia.setVisibility(View.VISIBLE);
        Glide.with(this).load(xuQiuOrderBean.getBiderheadimg() + "").into(ivHeadImgJingjia);
        tvNameJingjia.setText(xuQiuOrderBean.getBidernickname());
        tvTimeJignjia.setText("送货时间：" + xuQiuOrderBean.getSendtime());
        tvPriceJingjia.setText(xuQiuOrderBean.getBidprice());
        tvContentJingjia.setText(xuQiuOrderBean.getMyadvantage());
        // Cancel is hidden by default and only the status-3 branch shows it again.
        btnCancel.setVisibility(View.GONE);


        // Status picks the bottom bar: 3 shows cancel and a submit labelled by isnotice, 4 hides
        // the bar, 5 and 6 offer contacting the rider, 7 hides the bar and shows the finished
        // image. These labels must stay in step with onViewClicked, which repeats the same status
        // and isnotice tests to choose the action.
        if (status == 3) {
            ivOrderStatus.setVisibility(View.GONE);
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText("撤销订单");
            if (isnotice == 1) {
                btnSubmit.setText("发布至骑手大厅");
            } else {
                btnSubmit.setText("确认完成");
                tvQiShouWeiZhi.setVisibility(View.GONE);
            }
        } else if (status == 4) {
            llBtn.setVisibility(View.GONE);
            if (isnotice == 1) {
                llOrderStatus.setVisibility(View.VISIBLE);
                tvQiShouWeiZhi.setVisibility(View.VISIBLE);
                // Pairs with onViewClicked, where tapping this row at status 4 opens the fee
                // dialog instead of the rider map.
                tvQiShouWeiZhi.setText("添加配送费");
            } else {
                llOrderStatus.setVisibility(View.GONE);
            }
        } else if (status == 5) {
            btnSubmit.setText("联系骑手");
            ivOrderStatus.setImageResource(R.mipmap.order_quhuo);
            if (isnotice == 1) {
                llOrderStatus.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.GONE);
                tvQiShouWeiZhi.setVisibility(View.GONE);
            }
        } else if (status == 6) {
            btnSubmit.setText("联系骑手");
            tvQiShouWeiZhi.setVisibility(View.VISIBLE);
            ivOrderStatus.setImageResource(R.mipmap.order_songhuo);

            if (isnotice == 1) {
                llOrderStatus.setVisibility(View.VISIBLE);
            } else {
                btnSubmit.setVisibility(View.GONE);
                tvQiShouWeiZhi.setVisibility(View.GONE);
            }
            btnCancel.setVisibility(View.GONE);
        } else if (status == 7) {
            llBtn.setVisibility(View.GONE);
            ivOrderStatus.setImageResource(R.mipmap.order_finish);
            if (isnotice == 1) {
                llOrderStatus.setVisibility(View.VISIBLE);
            }
        }
        // The delivery-fee row needs isnotice 1 while the total row always shows; the fee and
        // total are server strings prefixed with "¥" as they are, so a null value reads "¥null".
        if (isnotice == 1) {
            llPeisongFee.setVisibility(View.VISIBLE);
        }
        llGongjiFee.setVisibility(View.VISIBLE);
        tvPeiSongFee.setText("¥" + xuQiuOrderBean.getShippingfee());
        tvGongJi.setText("¥" + xuQiuOrderBean.getTopay());
        tvXiadanTime.setText(xuQiuOrderBean.getCreatedate());
        tvFukuanTime.setText(xuQiuOrderBean.getPaytime());
        tvDingdanhao.setText(xuQiuOrderBean.getOrderid());
        tvShoujihao.setText(xuQiuOrderBean.getPhone());

    }

    private void updataUI(OrderDetailM orderDetailM) {
        // A response with no resultObj renders nothing and leaves status at 0.
        if (orderDetailM.getResultObj() != null) {
            OrderDetailM.ResultObjBean resultObj = orderDetailM.getResultObj();
            if (isbuyer == 2) {
                //卖家订单
                orderBean = resultObj;
                status = Integer.parseInt(resultObj.getOrderstatus());
                tvFukuanName.setText(resultObj.getBuyernickname());
                tvFukuanAddress.setText(resultObj.getUseraddress());
                llHeadSell.setVisibility(View.VISIBLE);
                // Same "" append as in updataUIOfXuQiu, so a null picture URL becomes the text
                // "null".
                Glide.with(this).load(resultObj.getShopheadpic() + "").into(ivHeadImgSell);
                tvAddressDianpu.setText(resultObj.getShopaddress());
                tvGongsiDianpu.setText("");
                tvShopnameDianpu.setText(resultObj.getShopname());
                phone = resultObj.getRiderphone();
                // The server's list replaces orderList and is handed to the adapter, so the goods
                // rows match this response.
                orderList = resultObj.getGoodsspec();
                orderDetailsAdapter.updateData(orderList);


                // The packing-fee row appears only with isnotice 1; the delivery and total rows
                // are made visible in every case by the lines after it.
                if (isnotice == 1) {
                    llPeisongFee.setVisibility(View.VISIBLE);
                    llBaozhuangFee.setVisibility(View.VISIBLE);
                }
                llPeisongFee.setVisibility(View.VISIBLE);
                llGongjiFee.setVisibility(View.VISIBLE);
                tvBaozhuangFee.setText("¥" + resultObj.getPackfee());
                tvPeiSongFee.setText("¥" + resultObj.getShippingfee());
                // orderBean is the same object as resultObj here, assigned a few lines above.
                tvGongJi.setText("¥" + orderBean.getTopay());


                if (isMeiShiOrder) {//表示为美食订单
                    llZuoWei.setVisibility(View.VISIBLE);
                    llYuDingTime.setVisibility(View.VISIBLE);
                    String zuoweiT = "";
                    // getSubinfo must be non-null for meal orders, since both seat lists and the
                    // booking time are read from it.
                    List<OrderDetailM.ResultObjBean.SubinfoBean.DelifoodHallBean> hall = resultObj.getSubinfo().getDelifoodHall();
                    List<OrderDetailM.ResultObjBean.SubinfoBean.DelifoodRoomBean> room = resultObj.getSubinfo().getDelifoodRoom();
                    // Builds one seat line from hall seats, then rooms with their head count.
                    // Example: hall seats A1 and A2 and one room R1 with seatcount 6 give "大厅  A1
                    // A2  包间  R1(6人间)". With rooms only, the text starts with two spaces.
                    if (hall != null && hall.size() > 0) {
                        zuoweiT += "大厅";
                        for (int i = 0; i < hall.size(); i++) {
                            zuoweiT += "  " + hall.get(i).getSeatnum();
                        }
                    }

                    if (room != null && room.size() > 0) {
                        zuoweiT += "  包间";
                        for (int i = 0; i < room.size(); i++) {
                            zuoweiT += "  " + room.get(i).getSeatnum() + ("(" + room.get(i).getSeatcount() + "人间)");
                        }
                    }
                    // The trim makes an all-space result count as empty, so an order with no seats
                    // shows the not-booked text.
                    if (CommonUtil.isEmpty(zuoweiT.trim())) {
                        zuoweiT = "未预定";
                    }
                    tvZuoWei.setText(zuoweiT);
                    String ydTime = resultObj.getSubinfo().getAppointmentTime();
                    if (CommonUtil.isEmpty(ydTime)) {
                        ydTime = "未预定";
                    }
                    tvYuDingTime.setText(ydTime);
                }

                // Status 3 hides the status image and labels submit by isnotice; 4 with isnotice 1
                // greys and disables submit and relabels the rider row for adding a fee; 5 shows
                // print and labels submit for contacting the rider or confirming shipment; 6 shows
                // print and the rider row and hides submit; 7 hides the bar. The print button is
                // made visible only at 5 and 6.
                if (status == 3) {
                    ivOrderStatus.setVisibility(View.GONE);
                    btnCancel.setText("撤销订单");
                    if (isnotice == 1) {
                        llOrderStatus.setVisibility(View.VISIBLE);
                        btnSubmit.setText("发布至骑手大厅");
                    } else {
                        llOrderStatus.setVisibility(View.GONE);
                        btnSubmit.setText("确认完成");
                    }
                } else if (status == 4) {
                    btnCancel.setText("撤销订单");
                    if (isnotice == 1) {
                        tvQiShouWeiZhi.setVisibility(View.VISIBLE);
                        tvQiShouWeiZhi.setText("添加配送费");
                        btnSubmit.setText("等待骑手接单");
                        btnSubmit.setBackgroundColor(Color.GRAY);
                        btnSubmit.setEnabled(false);
                    }

                } else if (status == 5) {
                    btnSubmit.setText("联系骑手");
                    tvPrint.setVisibility(View.VISIBLE);
                    ivOrderStatus.setImageResource(R.mipmap.order_quhuo);
                    if (isnotice == 1) {
                        llOrderStatus.setVisibility(View.VISIBLE);
                        btnSubmit.setText("联系骑手");
                    } else {
                        btnSubmit.setText("确认发货");
                    }
                } else if (status == 6) {
                    tvPrint.setVisibility(View.VISIBLE);
                    tvQiShouWeiZhi.setVisibility(View.VISIBLE);
                    ivOrderStatus.setImageResource(R.mipmap.order_songhuo);
                    if (isnotice == 1) {
                        llOrderStatus.setVisibility(View.VISIBLE);
                    }
                    btnSubmit.setVisibility(View.GONE);
                } else if (status == 7) {
                    llBtn.setVisibility(View.GONE);
                    ivOrderStatus.setImageResource(R.mipmap.order_finish);
                    if (isnotice == 1) {
                        llOrderStatus.setVisibility(View.VISIBLE);
                    }
                }
                // Times, order number and buyer phone are filled whatever the status.
                tvXiadanTime.setText(resultObj.getCreate_date());
                tvFukuanTime.setText(resultObj.getPaytime());
                tvDingdanhao.setText(resultObj.getOrderid());
                tvShoujihao.setText(resultObj.getUserphone());
            }
        }
    }

    @OnClick({R.id.btn_submit, R.id.tv_QiShouWeiZhi, R.id.btn_Cancel, R.id.tv_print})
    public void onViewClicked(View view) {
        // Every branch reads status and isnotice as the last render left them, so the actions
        // match the labels only after a detail load.
        switch (view.getId()) {
            case R.id.btn_submit:
                // At status 3 the submit follows its label: isnotice 1 publishes to riders, any
                // other value calls confirmOrder.
                if (status == 3) {
                    if (isnotice == 1) {
                        notifyRider(orderid);//发布给骑手

                    } else {
                        confirmOrder();
                    }
                } else if (status == 4) {

                } else if (status == 5) {
                    // At status 5, isnotice 0 confirms shipment through comfirmUse; any other
                    // value dials the rider. ACTION_DIAL only opens the dialer with the number
                    // filled in, so no call permission is needed.
                    if (isnotice == 0) {
                        comfirmUse();
                    } else {
                        if (TextUtils.isEmpty(phone)) {
                            showToast("没有骑手电话");
                            return;
                        }
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        startActivity(intent);
                    }

                }
                break;
            case R.id.tv_QiShouWeiZhi:
                // Status 4 opens the fee dialog; any other status, including 0 before the load,
                // opens Order_Rider_LocationActivity with the order id under "shoporderid".
                if (status == 4) {
                    showAddXiaoFeiDialog();
                } else {
                    Intent intent1 = new Intent(this, Order_Rider_LocationActivity.class);
                    intent1.putExtra("shoporderid", orderid);
                    startActivity(intent1);
                }
                break;
            case R.id.btn_Cancel:
                // Cancelling is allowed only at status 3 or 4, and orderType chooses the demand or
                // shop endpoint.
                if (status == 3 || status == 4) {
                    if (orderType == 1) {
                        neederCancelOrder(orderid);
                    } else if (orderType == 2) {
                        shoperCancelOrder(orderid);
                    }
                }
                break;
            case R.id.tv_print:
                if (mBluetoothAdapter == null) {
                    Toast.makeText(this, "您的设备不支持蓝牙", Toast.LENGTH_SHORT).show();
                    return;
                }
                // startActivityForResult returns at once, so the code goes on to the paired
                // devices below without waiting; onActivityResult only reports the outcome.
                if (!mBluetoothAdapter.isEnabled()) {
                    Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableIntent, REQUEST_ENABLE_BT);
                }
                // The service is created on the first print tap and kept for later taps and for
                // onDestroy.
                if (mService == null) {
                    mService = new BluetoothService(this, mHandler);
                    mService.printLeft();
                }
                // 连接第一个已配对的设备
                Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                // Only the first device the bonded set yields is connected, because the loop
                // breaks after one connect; the Set has no defined order. The receipt itself is
                // written later, from mHandler, once the state message for a connection arrives.
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice device : pairedDevices) {
                        BluetoothDevice device1 = mBluetoothAdapter.getRemoteDevice(device.getAddress());
                        mService.connect(device1);
                        break;
                    }
                } else {
                    showToast("没有匹配的设备");
                }
                break;
        }
    }

    /**
     * 商家取消订单
     *
     * @param orderId
     */
    private void shoperCancelOrder(String orderId) {
        // On "000" the screen closes; any other code shows the server's message and stays.
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        mCompositeSubscription.add(retrofitService.shoperCancelOrder(CommonUtil.getHeardsMap(App.context), map)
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
                                showToast("撤单成功");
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
     * 需求者作废处理的订单
     *
     * @param orderId
     */

    private void neederCancelOrder(String orderId) {
        // Same request shape as the shop cancel but a different endpoint; codes other than "000"
        // only close the wait dialog.
        waitDialog.show();
        retrofitService = RetrofitHelper.getInstance(App.context).getServer();
        mCompositeSubscription = new CompositeSubscription();
        Map<String, String> map = new HashMap<>();
        map.put("orderid", orderId);
        mCompositeSubscription.add(retrofitService.neederCancelOrder(CommonUtil.getHeardsMap(App.context), map)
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
                                showToast("撤单成功");
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    private void addTip(Map<String, String> map) {
        // NoHttp POST with the login id and ticket from preferences plus Api.loginTerminal as
        // headers; the map carries orderid, toaddtip and the MD5 of the payment password.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + "business/businessOrder/addTip", RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add(map);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void doWork(Object o, String s) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject response, String resultCode, String message) {
                super.onFinally(response, resultCode, message);
                // "000" closes the popup and the screen. "457" shows the server message with a
                // prompt in a non-cancelable one-button dialog whose button opens
                // SetPayPwdActivity and closes this screen. Any other code calls setPswViewData on
                // the popup and shows the message, leaving the user in the password flow.
                // menuWindow is non-null here because only onPopWindowClickListener, after setPay,
                // calls addTip.
                if ("000".equals(resultCode)) {
                    menuWindow.dismiss();
                    showToast("支付成功");
                    finish();
                } else if ("457".equals(resultCode)) {
                    menuWindow.dismiss();
                    final NormalDialog dialog = new NormalDialog(Order_Sell_Details_Activity.this);
                    BounceTopEnter bas_in = new BounceTopEnter();
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.isTitleShow(true)
                            .btnNum(1)
                            .btnText("确定")
                            .content(message + "去设置？")
                            .contentGravity(Gravity.CENTER)
                            .showAnim(bas_in)// 显示的动画
                            .show();
                    dialog.setOnBtnClickL(new OnBtnClickL() {
                        @Override
                        public void onBtnClick() {
                            dialog.dismiss();
                            Intent intent = new Intent(Order_Sell_Details_Activity.this, SetPayPwdActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    menuWindow.setPswViewData();
                    showToast(message);
                }
            }
        }, true);
    }

    private void comfirmUse() {
        // Same request as confirmOrder apart from the path and the success text; used only for a
        // status-5 submit with isnotice 0.
        orderStep("business/businessOrder/comfirmUse", "确认发货成功");
    }

    /**
     * 卖家接单（确认完成）
     */
    private void confirmOrder() {
        orderStep(BaseUrl.confirmOrder, "接单成功");
    }

    /**
     * Moves the order on through the path; on "000" the screen closes with done as its message.
     */
    private void orderStep(String path, final String done) {
        // Sends only orderid with the same login headers as addTip, over the shared mRequest
        // field.
        mRequest = NoHttp.createStringRequest(BaseUrl.BASEURL + path, RequestMethod.POST);
        mRequest.addHeader("loginid", PreferencesUtils.getString(baseContent, "loginId"))
                .addHeader("ticket", PreferencesUtils.getString(baseContent, "ticket"))
                .addHeader("loginTerminal", Api.loginTerminal)
                .add("orderid", orderid);
        CallServer.getRequestInstance().add(baseContent, mRequest, new CustomHttpListener<Object>(baseContent, false, String.class) {
            @Override
            public void doWork(Object o, String s) {

            }

            @Override
            public void onFailed(int what, Response<String> response) {
                super.onFailed(what, response);
                showToast("网络君去寻找诗和远方了");
            }

            @Override
            public void onFinally(JSONObject response, String resultCode, String message) {
                super.onFinally(response, resultCode, message);
                // Any code other than "000" leaves the screen open and shows the server's message.
                if (resultCode.equals("000")) {
                    finish();
                    showToast(done);
                } else {
                    showToast(message);
                }
            }
        }, true);
    }

    private void showAddXiaoFeiDialog() {
        LayoutInflater li = LayoutInflater.from(this);
        // Inflated with a null parent because AlertDialog.Builder attaches the view itself.
        View promptsView = li.inflate(R.layout.dialog_add_xiaofei, null);
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(promptsView);//这个布局就是自定义的布局
        alert.setTitle("添加配送费");
        final EditText userInput = (EditText) promptsView.findViewById(R.id.editTextDialogUserInput);
        userInput.setSingleLine(true);
        // set dialog message
        alert.setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The trimmed amount is stored before setPay, so it is fixed before the
                        // password is entered and sent with it later.
                        xiaofei = userInput.getText().toString().trim();
                        setPay();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alert.create();
        // getButton returns the buttons only after show, so the recolouring has to follow it.
        alertDialog.show();
        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNegative = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnPositive.setTextColor(Color.BLACK);
        btnNegative.setTextColor(Color.BLACK);
    }

    /**
     * Created anew by each setPay; addTip and onForgetPasswordClickListener dismiss it, so both
     * rely on setPay having run first.
     */
    private SelectPopupWindow menuWindow;

    public void setPay() {
        // This activity serves as both the password and forgot-password listener; closing the
        // window's close icon goes to MainActivity and finishes this screen.
        menuWindow = new SelectPopupWindow(this, this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                goToActivity(MainActivity.class);
                finish();
            }
        });
        //显示窗口
        Rect rect = new Rect();
        // The bottom offset is the decor height minus the bottom of the visible frame. Example:
        // decor height 1920 with visible bottom 1800 gives 120, so the window sits just above
        // whatever covers the lower 120 pixels.
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        //获取整个布局高度
        int displayHeight = getWindow().getDecorView().getHeight();
        //窗口底部偏移为整个布局高度减去可见区域底部
        int bottomHeight = displayHeight - rect.bottom;
        //菜单窗口
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, bottomHeight);
    }

    @Override
    public void onPopWindowClickListener(String pwd, boolean status) {
        // The status parameter shadows the field; only a true value sends the tip.
        if (status) {
            Map<String, String> map = new HashMap<>();
            map.put("orderid", orderid);
            map.put("toaddtip", xiaofei);
            // The password leaves the device only as the MD5 hash from Md5Util.
            map.put("paypassword", Md5Util.md5Encode(pwd));
            addTip(map);
        }
    }

    public static final int ENABLE_BLUETOOTH = 1;
    public BluetoothService mService;
    private static final int REQUEST_CONNECT_DEVICE = 1;
    /**
     * Request code for the enable prompt; onActivityResult matches on it.
     */
    private static final int REQUEST_ENABLE_BT = 2;
    private StringBuffer mOutStringBuffer;
    private Request<String> mRequest;

    private String mConnectedDeviceName = null;

    /**
     * Assigned in onCreate; null on devices without Bluetooth.
     */
    private BluetoothAdapter mBluetoothAdapter = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The printer's connection and its thread end with the screen.
        if (mService != null) {
            mService.stop();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only reports the outcome with a toast; a refusal does not undo a connect already begun
        // by the print tap.
        if (requestCode == REQUEST_ENABLE_BT) {
            // When the request to enable Bluetooth returns
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "蓝牙已打开", Toast.LENGTH_SHORT).show();
            } else {
                // User did not enable Bluetooth or an error occurred
                Toast.makeText(this, "蓝牙没有打开", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Created while the activity is built on the main thread, so BluetoothService's messages are
     * handled there and may show toasts and write directly.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case Constans.MESSAGE_STATE_CHANGE: // 连接状态变化
                    switch (msg.arg1) {
                        // The receipt is written only when orderBean is set; otherwise the
                        // connected state does nothing.
                        case 3: // 已连接，开始打印
                            if (orderBean != null) {
                                // Blank lines frame the receipt; printCenter and printLeft switch
                                // alignment between the header block and the body.
                                sendPrintMessage("                      \n");
                                sendPrintMessage("                      \n");
                                mService.printCenter();
                                sendPrintMessage("*** #2 摩馆派外卖 ***\n");
                                sendPrintMessage("-- 取货码: " + orderBean.getPickupcode() + " --\n");

                                sendPrintMessage("*" + orderBean.getShopname() + "*\n");
                                sendPrintMessage("===========已在线支付===========\n");

                                mService.printLeft();
                                sendPrintMessage("期望送达时间：  " + orderBean.getAsksendtime() + "\n");
                                sendPrintMessage("下单时间：  " + orderBean.getCreate_date() + "\n");

                                sendPrintMessage("================================\n");
                                ArrayList<OrderDetailM.ResultObjBean.GoodsspecBeanX> list = orderBean.getGoodsspec();
                                // One line per goods entry: name, "X" with the quantity, then the
                                // price.
                                for (int i = 0; i < list.size(); i++) {
                                    sendPrintMessage(list.get(i).getGoodsname() + "       X" + list.get(i).getPurchaseQuantity() + "        ￥" + list.get(i).getPresentprice() + "\n");
                                }
                                sendPrintMessage("================================\n");
                                sendPrintMessage("配送费：               ￥" + orderBean.getShippingfee() + "\n");
                                sendPrintMessage("================================\n");
                                sendPrintMessage("实付：                 ￥" + orderBean.getTopay() + "\n");
                                sendPrintMessage("================================\n");
                                sendPrintMessage("地址：         " + orderBean.getUseraddress() + "\n");
                                sendPrintMessage("收货人：                  " + orderBean.getNickname() + "\n");
                                // Numbers longer than 7 characters keep the first 3 and everything
                                // from index 7 with "****" between. Example: "12345678901" prints
                                // as "123****8901". A null phone prints empty.
                                String userphone = orderBean.getUserphone() == null ? "" : orderBean.getUserphone();
                                if (userphone.length() > 7) {
                                    userphone = userphone.substring(0, 3) + "****" + userphone.substring(7);
                                }
                                sendPrintMessage("电话：               " + userphone + "\n");
                                sendPrintMessage("- - - - - - - - - - - - - - - -\n");
                                sendPrintMessage("===============#2完=============\n");
                                sendPrintMessage("                      \n");
                                sendPrintMessage("                      \n");
                                sendPrintMessage("                      \n");
                                sendPrintMessage("                      \n");

                            }


                            break;
                        // A connecting state only shows a toast; printing waits for the connected
                        // state above.
                        case 2: // 正在连接
                            showToast("正在连接...");
                            break;
                        case 1:
                        case 0: // 未连接
                            showToast("无连接");
                            break;
                        default:
                            break;
                    }
                    break;
                case Constans.MESSAGE_DEVICE_NAME: // 已连接设备名
                    // save the connected device's name
                    mConnectedDeviceName = msg.getData().getString(Constans.DEVICE_NAME);
                    Toast.makeText(getApplicationContext(), "连接至"
                            + mConnectedDeviceName, Toast.LENGTH_SHORT).show();
                    break;
                case Constans.MESSAGE_TOAST: // 提示消息
                    // The text comes from the message's data bundle under Constans.TOAST.
                    Toast.makeText(getApplicationContext(), msg.getData().getString(Constans.TOAST),
                            Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    /**
     * Each line rechecks the state, so if the link drops mid-receipt, every remaining line shows a
     * toast instead of being written.
     */
    private void sendPrintMessage(String str) {
        // Check that we're actually connected before trying anything
        if (mService.getState() != 3) {
            Toast.makeText(this, "蓝牙没有连接", Toast.LENGTH_SHORT).show();
            return;
        }
        // Get the message bytes and tell the BluetoothService to write
        byte[] send;
        try {
            // Chinese text is sent as GB2312 bytes; if that charset is unavailable the platform
            // default encoding is used instead.
            send = str.getBytes("GB2312");
        } catch (UnsupportedEncodingException e) {
            send = str.getBytes();
        }
        mService.write(send);
    }

    /**
     * Opens payment-password setup, dismisses the popup, and closes this screen, so the tip has to
     * be started again afterwards.
     */
    @Override
    public void onForgetPasswordClickListener() {
        startActivity(new Intent(this, SetPayPwdActivity.class));
        menuWindow.dismiss();
        finish();
    }
}
