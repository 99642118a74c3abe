/*
 * Shows one shop order's details and lets the user pay for it. onCreate reads an order summary
 * from the intent and, when its type is 2, fetches the full detail; updataUI then fills the bound
 * views, and if the server status is 2 it also loads the wallet balance and makes the submit
 * button a pay action. Submit opens a bottom popup where the user picks balance, WeChat, Alipay or
 * bank card. A balance payment goes through a password popup whose input is MD5-hashed and sent by
 * goBalancePay, while the WeChat and Alipay paths fetch signed parameters from the server and hand
 * them to JPay. All requests reuse the retrofitService and mCompositeSubscription that
 * getShopOrderDetail creates, so that call must come first.
 */
package fentavan.unpdsb.Order.buy;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.google.gson.Gson;
import com.jpay.JPay;
import com.zhy.autolayout.AutoLinearLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.Appliaction.App;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.SetPayPwdActivity;
import fentavan.unpdsb.Model.ChongZhiWxM;
import fentavan.unpdsb.Model.MyBalanceM;
import fentavan.unpdsb.Model.OrderDetailM;
import fentavan.unpdsb.Model.OrderListM;
import fentavan.unpdsb.Model.PayBankM;
import fentavan.unpdsb.Model.XuQiuOrderDetailM;
import fentavan.unpdsb.Order.Order_Rider_LocationActivity;
import fentavan.unpdsb.Order.adapter.OrderDetailsAdapter;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.CommonUtil;
import fentavan.unpdsb.Utils.Md5Util;
import fentavan.unpdsb.View.WaitDialog;
import fentavan.unpdsb.api.RetrofitHelper;
import fentavan.yzf.keyboardlibrary.popwindow.SelectPopupWindow;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The activity is both listeners of the SelectPopupWindow password pad, so the pad reports entered
 * passwords and forget-password taps straight back here.
 */
public class NoPay_OrderDetails_Activity extends BaseActivity implements SelectPopupWindow.OnPopWindowClickListener
		,SelectPopupWindow.OnForgetPasswordClickListener{


	@BindView(R.id.btn_Cancel)
	Button btnCancel;
	@BindView(R.id.btn_submit)
	Button btnSubmit;
	@BindView(R.id.ll_Image_xuqiu)
	LinearLayout llImageXuqiu;
	@BindView(R.id.iv_head_img_xuqiu)
	ImageView ivHeadImgXuqiu;
	@BindView(R.id.tv_name_xuqiu)
	TextView tvNameXuqiu;
	@BindView(R.id.tv_order_status_xuqiu)
	TextView tvOrderStatusXuqiu;
	@BindView(R.id.tv_time_xuqiu)
	TextView tvTimeXuqiu;
	@BindView(R.id.ll_IndustryName_xuqiu)
	LinearLayout llIndustryNameXuqiu;
	@BindView(R.id.iv1_xuqiu)
	ImageView iv1Xuqiu;
	@BindView(R.id.iv2_xuqiu)
	ImageView iv2Xuqiu;
	@BindView(R.id.iv3_xuqiu)
	ImageView iv3Xuqiu;
	@BindView(R.id.tv_distance_xuqiu)
	TextView tvDistanceXuqiu;
	@BindView(R.id.tv_ShouHuoAdress_xuqiu)
	TextView tvShouHuoAdressXuqiu;
	@BindView(R.id.ll_head_xuqiu)
	LinearLayout llHeadXuqiu;
	@BindView(R.id.tv_content_xuqiu)
	TextView tvContentXuqiu;
	@BindView(R.id.iv_head_img_jingjia)
	ImageView ivHeadImgJingjia;
	@BindView(R.id.tv_name_jingjia)
	TextView tvNameJingjia;
	@BindView(R.id.tv_price_jingjia)
	TextView tvPriceJingjia;
	@BindView(R.id.tv_content_jingjia)
	TextView tvContentJingjia;
	@BindView(R.id.tv_time_jignjia)
	TextView tvTimeJignjia;
	@BindView(R.id.ll_jignjia)
	RelativeLayout llJignjia;
	@BindView(R.id.tv_shopAdress)
	TextView tvShopAdress;
	@BindView(R.id.tv_distance)
	TextView tvDistance;
	@BindView(R.id.iv_playPhone)
	ImageView ivPlayPhone;
	@BindView(R.id.tv_QiShouWeiZhi)
	TextView tvQiShouWeiZhi;
	@BindView(R.id.tv_dingdanhao)
	TextView tvDingdanhao;
	@BindView(R.id.tv_xiadanTime)
	TextView tvXiadanTime;
	@BindView(R.id.iv_order_status)
	ImageView ivOrderStatus;
	@BindView(R.id.ll_head_Buy)
	AutoLinearLayout llHeadBuy;
	@BindView(R.id.ll_ZuoWei)
	AutoLinearLayout llZuoWei;
	@BindView(R.id.tv_zuoWei)
	TextView tvZuoWei;
	@BindView(R.id.ll_yuDingTime)
	AutoLinearLayout llYuDingTime;
	@BindView(R.id.tv_yuDingTime)
	TextView tvYuDingTime;
	@BindView(R.id.tv_fukuanTime)
	TextView tvFukuanTime;

	@BindView(R.id.iv_shopPhoto)
	ImageView ivShopPhoto;
	@BindView(R.id.tv_shopName)
	TextView tvShopName;
	@BindView(R.id.ratting_sy_near)
	MaterialRatingBar rattingSyNear;
	@BindView(R.id.tv_pinglunCount)
	TextView tvPinglunCount;
	@BindView(R.id.tv_sellCount)
	TextView tvSellCount;
	@BindView(R.id.tv_shoujihao)
	TextView tvShoujihao;
	@BindView(R.id.rv_order_dishes)
	RecyclerView rvOrderDishes;
	@BindView(R.id.ll_baozhuangFee)
	AutoLinearLayout llBaozhuangFee;
	@BindView(R.id.tv_baozhuangFee)
	TextView tvBaozhuangFee;
	@BindView(R.id.ll_peisongFee)
	AutoLinearLayout llPeisongFee;
	@BindView(R.id.tv_PeiSongFee)
	TextView tvPeiSongFee;
	@BindView(R.id.ll_gongjiFee)
	AutoLinearLayout llGongjiFee;
	@BindView(R.id.tv_GongJi)
	TextView tvGongJi;

	@BindView(R.id.ll_orderStatus)
	AutoLinearLayout llOrderStatus;

	WaitDialog waitDialog;
	XuQiuOrderDetailM.ResultObjBean xuQiuOrderBean;
	String orderid, shopid;
	OrderListM.ResultObjBean.OrderhomepageBean orderhomepageBean;
	OrderDetailM.ResultObjBean orderDetailBean;
	/**
	 * orderType, type, status and isnotice start at 0 and are parsed from the intent's strings in
	 * onCreate; an empty string leaves the value at 0.
	 */
	int orderType;
	int type;
	/**
	 * status is first taken from the intent, then overwritten by the server's orderstatus in
	 * updataUI, so the submit button acts on the latest loaded value.
	 */
	int status;
	/**
	 * Created anew in setPay each time a balance payment starts, and read by goBalancePay and
	 * onForgetPasswordClickListener, which can only be reached once that popup exists.
	 */
	private SelectPopupWindow menuWindow;

	/**
	 * Replaced in updataUI by the server's goods list, which is then passed to
	 * orderDetailsAdapter.
	 */
	ArrayList<OrderDetailM.ResultObjBean.GoodsspecBeanX> orderList = new ArrayList<>();
	OrderDetailsAdapter orderDetailsAdapter;
	int isnotice = 0;
	/**
	 * Shop phone from the detail response; it stays null until the detail loads, so the dial
	 * button shows a toast until then.
	 */
	String phone;
	ChongZhiWxM chongZhiWxM;

    private PopupWindow popChongZhi;
    ImageView iv_zhifubao, iv_weixin, iv_lingqian;
    /**
     * Payment method picked in the payment popup: 0 balance, 1 WeChat, 2 Alipay, 3 bank card, as
     * set by the row click handlers in listener.
     */
    int payFlag;
    /**
     * Balance text shown in the payment popup and compared with the order total; it stays "0.00"
     * until getMyBalance succeeds, so an early tap on pay with balance reports insufficient funds.
     */
    String myBalance = "0.00";

    private PopupWindow popBank;

    /**
     * Shared by setBankData and BankAdapter, so a row click can uncheck every entry and keep a
     * single selection.
     */
    List<PayBankM> bankMList = new ArrayList<>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_details_buy_nopay);
		ButterKnife.bind(this);
		// The adapter and layout manager are set before any data arrives, so updataUI only has to
		// hand over a new list.
		initView();
		orderhomepageBean = (OrderListM.ResultObjBean.OrderhomepageBean) getIntent().getSerializableExtra("orderData");
		if (!"".equals(orderhomepageBean.getOrdertype())) {
			orderType = Integer.parseInt(orderhomepageBean.getOrdertype());
		}
		if (!"".equals(orderhomepageBean.getType())) {
			type = Integer.parseInt(orderhomepageBean.getType());
		}
		if (!"".equals(orderhomepageBean.getStatus())) {
			status = Integer.parseInt(orderhomepageBean.getStatus());
		}
		if (!"".equals(orderhomepageBean.getIsnotice())) {
			isnotice = Integer.parseInt(orderhomepageBean.getIsnotice());
		}
		orderid = orderhomepageBean.getOrderid();
		shopid = orderhomepageBean.getShopid();
		// The full detail is requested only for type 2; any other type leaves the layout with its
		// default values.
		if (type == 2) {
			getShopOrderDetail(orderid, type + "");
		}
	}

	@Override
	public void initView() {
		changeTitle("订单详情", true);
		waitDialog = new WaitDialog(this);
		orderDetailsAdapter = new OrderDetailsAdapter(this, R.layout.item_order_details, orderList);
		rvOrderDishes.setLayoutManager(new LinearLayoutManager(this));
		rvOrderDishes.setAdapter(orderDetailsAdapter);
	}

	private void getShopOrderDetail(String orderid, String type) {
		waitDialog.show();
		// The service and subscription set are created here and reused by every later request in
		// this activity, which is why this call has to come before getMyBalance or any payment
		// call.
		retrofitService = RetrofitHelper.getInstance(App.context).getServer();
		mCompositeSubscription = new CompositeSubscription();
		Map<String, String> map = new HashMap<>();
		map.put("shoporderid", orderid);
		map.put("lng", Constans.lng);
		map.put("lat", Constans.lat);
		map.put("type", type);
		mCompositeSubscription.add(retrofitService.getShopOrder(CommonUtil.getHeardsMap(App.context), map)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<ResponseBody>() {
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
							String response = responseBody.string();
							JSONObject jb = new JSONObject(response);
							// A resultObj that is an empty string counts as no data, so the views
							// are left alone; any object value is parsed with Gson into
							// OrderDetailM and rendered.
							if (!"".equals(jb.get("resultObj"))) {
								OrderDetailM orderDetailM = new Gson().fromJson(response, OrderDetailM.class);
								orderDetailBean = orderDetailM.getResultObj();
								updataUI(orderDetailM);
							}
						} catch (IOException e) {
							e.printStackTrace();
							showToast("请求出问题了" + e.toString());
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("请求出问题了" + e.toString());
						}
					}
				}));
	}

	private void updataUI(OrderDetailM orderDetailM) {
		if (orderDetailM.getResultObj() != null) {
			OrderDetailM.ResultObjBean resultObj = orderDetailM.getResultObj();
			// The server's order status replaces the one from the intent; it decides below whether
			// the pay controls are shown.
			status = Integer.parseInt(resultObj.getOrderstatus());
			phone = resultObj.getPhone();
			RequestOptions requestOptions = new RequestOptions().placeholder(R.mipmap.deer);
			Glide.with(this).load(resultObj.getShopheadpic() + "").apply(requestOptions).into(ivShopPhoto);
			llHeadBuy.setVisibility(View.VISIBLE);
			tvShopName.setText(resultObj.getShopname());
			rattingSyNear.setRating(Float.parseFloat(resultObj.getStarlevel()));
			tvPinglunCount.setText(resultObj.getComment_count() + "人评论");
			tvSellCount.setText("已售" + resultObj.getSales() + "单");
			tvShopAdress.setText(resultObj.getShopaddressdetail());
			tvDistance.setText("距您" + resultObj.getDistance());
			// The field is pointed at the server's list, and then updateData redraws the dishes
			// list from it.
			orderList = resultObj.getGoodsspec();
			orderDetailsAdapter.updateData(orderList);
			// Packing and delivery fee rows only appear when isnotice is 1, while the total row is
			// always shown once details load.
			if (isnotice == 1) {
				llBaozhuangFee.setVisibility(View.VISIBLE);
				llPeisongFee.setVisibility(View.VISIBLE);
			}
			llGongjiFee.setVisibility(View.VISIBLE);
			tvBaozhuangFee.setText("¥" + resultObj.getPackfee());
			tvPeiSongFee.setText("¥" + resultObj.getShippingfee());
			tvGongJi.setText("¥" + resultObj.getTopay());
			//判断订单类型显示预定人数，预定时间
			if (orderType == 2) {
				llZuoWei.setVisibility(View.VISIBLE);
				llYuDingTime.setVisibility(View.VISIBLE);
				String zuowei = "";
				List<OrderDetailM.ResultObjBean.SubinfoBean.DelifoodHallBean> delifoodHall = resultObj.getSubinfo().getDelifoodHall();
				List<OrderDetailM.ResultObjBean.SubinfoBean.DelifoodRoomBean> delifoodRoom = resultObj.getSubinfo().getDelifoodRoom();
				if (delifoodHall != null && delifoodHall.size() > 0) {
					zuowei = zuowei + "大厅";
					for (int i = 0; i < delifoodHall.size(); i++) {
						zuowei = zuowei + "  " + delifoodHall.get(i).getSeatnum();
					}
				}
				if (delifoodRoom != null && delifoodRoom.size() > 0) {
					// The room prefix begins with two spaces so it separates from any hall seats;
					// when there are no hall seats those leading spaces only matter to the trim
					// check below.
					zuowei = zuowei + "  包间";
					for (int i = 0; i < delifoodRoom.size(); i++) {
						zuowei = zuowei + "  " + delifoodRoom.get(i).getSeatnum() + "(" + delifoodRoom.get(i).getSeatcount() + "人间)";
					}
				}
				if (CommonUtil.isEmpty(zuowei.trim())) {
					zuowei = "未预定";
				}
				tvZuoWei.setText(zuowei);
				String appointmentTime = resultObj.getSubinfo().getAppointmentTime();
				if (CommonUtil.isEmpty(appointmentTime)) {
					appointmentTime = "未预定";
				}
				tvYuDingTime.setText(appointmentTime);
			}
			if (status == 2) {
				// The balance is fetched only when payment is possible, so the payment popup can
				// show it and check it against the total.
				getMyBalance();
				ivOrderStatus.setVisibility(View.GONE);
				btnCancel.setVisibility(View.GONE);
				btnSubmit.setText("立即支付");
				// The order status block follows the same isnotice rule as the fee rows, but only
				// in this status-2 branch.
				if (isnotice == 1) {
					llOrderStatus.setVisibility(View.VISIBLE);
				} else {
					llOrderStatus.setVisibility(View.GONE);
				}
			}
			tvXiadanTime.setText(resultObj.getCreate_date());
			if (CommonUtil.isEmpty(resultObj.getPaytime())) {
				tvFukuanTime.setText("未付款");
			} else {
				tvFukuanTime.setText(resultObj.getPaytime());
			}
			tvDingdanhao.setText(resultObj.getOrderid());
			tvShoujihao.setText(resultObj.getUserphone());
		}
	}

	private void getMyBalance() {
		waitDialog.show();
		// Uses the subscription set created in getShopOrderDetail; this method is only reached
		// from updataUI, after that call.
		mCompositeSubscription.add(retrofitService.getMyBalance(CommonUtil.getHeardsMap(baseContent))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new rx.Observer<MyBalanceM>() {
					@Override
					public void onCompleted() {
						// The wait dialog is closed in onCompleted and onError, so it closes once
						// the balance stream ends, whether or not it succeeds.
						waitDialog.dismiss();
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						waitDialog.dismiss();
						showToast("获取余额失败");
					}

					@Override
					public void onNext(MyBalanceM myBalanceM) {
						myBalance = myBalanceM.getResultObj().getBalance();
					}
				}));
	}

	private void goBalancePay(Map<String, String> map) {
		// Called only from onPopWindowClickListener, so menuWindow has already been created by
		// setPay when any result comes back.
		mCompositeSubscription.add(retrofitService.goBalancePay(CommonUtil.getHeardsMap(baseContent), map)
				.
						subscribeOn(Schedulers.io()).
						observeOn(AndroidSchedulers.mainThread())
				.subscribe(new rx.Observer<ResponseBody>() {
					// Held on the observer so the dialog's button handler below can create the
					// intent for the pay-password screen.
					Intent intent;

					@Override
					public void onCompleted() {
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						menuWindow.dismiss();
						showToast("请求出问题了" + e.toString());
					}

					@Override
					public void onNext(ResponseBody myBalanceM) {
						try {
							String resopnse = myBalanceM.string();
							JSONObject jb = new JSONObject(resopnse);
							// Result code "000" closes the password pad and finishes the activity
							// after a success toast.
							if ("000".equals(jb.get("resultCode").toString())) {
								menuWindow.dismiss();
								showToast("支付成功");
								finish();
							} else if ("457".equals(jb.get("resultCode").toString())) {
								menuWindow.dismiss();
								final NormalDialog dialog = new NormalDialog(NoPay_OrderDetails_Activity.this);

								BounceTopEnter mBasIn = new BounceTopEnter();
								dialog.setCancelable(false);
								dialog.setCanceledOnTouchOutside(false);
								dialog
										.isTitleShow(true)
										.btnNum(1)
										.btnText("确定")
										.content(jb.get("message").toString() + "去设置？")
										.contentGravity(Gravity.CENTER)
										.showAnim(mBasIn);

								dialog.show();

								dialog.setOnBtnClickL(new OnBtnClickL() {
									@Override
									public void onBtnClick() {
										dialog.dismiss();
										intent = new Intent(NoPay_OrderDetails_Activity.this, SetPayPwdActivity.class);
										startActivity(intent);
										finish();
									}

								});
							} else {
								// Any other code keeps the password pad open and shows the
								// server's message.
								menuWindow.setPswViewData();
								showToast(jb.get("message").toString());
							}

						} catch (IOException e) {
							e.printStackTrace();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				}));
	}

	private void mailPayWx(Map<String, String> map) {
		mCompositeSubscription.add(retrofitService.mailPayWx(CommonUtil.getHeardsMap(baseContent), map).
				subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<ResponseBody>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				showToast("下单失败");
			}

			@Override
			public void onNext(ResponseBody body) {
				try {
					String response = body.string();
					JSONObject wxJson = new JSONObject();
					// An empty resultObj means no payment order was created; the server message is
					// shown instead of starting WeChat Pay.
					if (!"".equals(new JSONObject(response).get("resultObj").toString())) {
						chongZhiWxM = new Gson().fromJson(response, ChongZhiWxM.class);
						// The server's lowercase field names are mapped onto the camel-case keys
						// in the JSON string that JPay.toWxPay reads.
						wxJson.put("appId", chongZhiWxM.getResultObj().getAppid());
						wxJson.put("nonceStr", chongZhiWxM.getResultObj().getNoncestr());
						wxJson.put("partnerId", chongZhiWxM.getResultObj().getPartnerid());
						wxJson.put("prepayId", chongZhiWxM.getResultObj().getPrepayid());
						wxJson.put("timeStamp", chongZhiWxM.getResultObj().getTimestamp());
						wxJson.put("sign", chongZhiWxM.getResultObj().getSign());
						JPay
								.getIntance(NoPay_OrderDetails_Activity.this)
								.toWxPay(wxJson.toString()
										, new JPay.JPayListener() {
											@Override
											public void onPaySuccess() {
												// The activity closes only when JPay reports
												// success; errors and cancels show a toast and keep
												// the page open.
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
											public void onUUPay(String s, String s1, String s2) {

											}
										});
					} else {
						showToast(new JSONObject(response).optString("message"));
					}
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}));
	}

	private void mailPayAli(Map<String, String> map) {
		mCompositeSubscription.add(retrofitService.mailPayAli(CommonUtil.getHeardsMap(baseContent), map).
				subscribeOn(Schedulers.io()).
				observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Observer<ResponseBody>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				showToast("下单失败");
			}

			@Override
			public void onNext(ResponseBody body) {
				try {
					String response = body.string();
					JSONObject jsonObject = new JSONObject(response);

					if (!"".equals(jsonObject.get("resultObj").toString())) {
						// resultObj is read as a string and parsed again, so its "orderString"
						// field can be passed to JPay.toAliPay.
						JSONObject orderJson = new JSONObject(jsonObject.getString("resultObj"));
						JPay
								.getIntance(NoPay_OrderDetails_Activity.this)
								.toAliPay(orderJson.getString("orderString"),
										new JPay.JPayListener() {
											@Override
											public void onPaySuccess() {
												finish();
											}

											@Override
											public void onPayError(int i, String s) {
												showToast(s);
											}

											@Override
											public void onPayCancel() {
												showToast("用户取消支付");
											}

											@Override
											public void onUUPay(String s, String s1, String s2) {

											}
										});
					} else {
						showToast(jsonObject.optString("message"));
					}

				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}));
	}

	@OnClick({R.id.btn_Cancel, R.id.btn_submit, R.id.iv_playPhone, R.id.tv_QiShouWeiZhi})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_Cancel:
				break;
			case R.id.btn_submit:
				// The payment popup opens only when status is 2, the same state in which updataUI
				// relabels this button and loads the balance.
				if (status == 2) {
                    popChongZhi = addGravityPop(addView(), Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
				}
				break;
			case R.id.iv_playPhone:
				if (TextUtils.isEmpty(phone)) {
					showToast("该商铺没有电话");
					return;
				}
				// ACTION_DIAL opens the dialer with the number filled in and does not place the
				// call itself.
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
				break;
			case R.id.tv_QiShouWeiZhi:
				Intent intent = new Intent(this, Order_Rider_LocationActivity.class);
				// The rider location screen gets the order id under the key "shoporderid", the
				// same name used for the detail request.
				intent.putExtra("shoporderid", orderid);
				startActivity(intent);
				break;
		}
	}

	/**
	 * Inflated fresh on every submit tap, so the balance text is whatever myBalance holds at that
	 * moment.
	 */
	public View addView() {
		View view = getLayoutInflater().inflate(R.layout.pop_chong_zhi, null);
		TextView tv_yuE = (TextView) view.findViewById(R.id.tv_yuE);
		tv_yuE.setText(myBalance + "元");
		ImageView iv_pop_dismiss = (ImageView) view.findViewById(R.id.iv_pop_dismiss);
		iv_zhifubao = (ImageView) view.findViewById(R.id.iv_zhifubao);
		iv_weixin = (ImageView) view.findViewById(R.id.iv_weixin);
		iv_lingqian = (ImageView) view.findViewById(R.id.iv_lingqian);
		LinearLayout ll_lingqian = (LinearLayout) view.findViewById(R.id.ll_lingqian);
		LinearLayout ll_weixin = (LinearLayout) view.findViewById(R.id.ll_weixin);
		LinearLayout ll_zhifubao = (LinearLayout) view.findViewById(R.id.ll_zhifubao);
		LinearLayout ll_bank_card = (LinearLayout) view.findViewById(R.id.ll_bank_card);

		// The balance row is forced visible, and its tick and payFlag 0 are set below, so each new
		// popup starts with balance payment selected.
		ll_lingqian.setVisibility(View.VISIBLE);
		Button btn_pay = (Button) view.findViewById(R.id.btn_pay);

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
	 * Hides all three ticks; each row handler calls it and then shows only its own tick, so one
	 * method stays marked. The bank row has no tick in this popup.
	 */
	public void setVisible() {
		iv_lingqian.setVisibility(View.GONE);
		iv_weixin.setVisibility(View.GONE);
		iv_zhifubao.setVisibility(View.GONE);
	}



    public void addBankPop() {
        // Shown centred and full width; popBank must be set here before banklistener can dismiss
        // it.
        popBank = addGravityPop(setBankView(), Gravity.CENTER, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View setBankView() {
        View view = getLayoutInflater().inflate(R.layout.pop_bank, null);
        ImageView iv_pop_dismiss = (ImageView) view.findViewById(R.id.iv_pop_dismiss);
        RecyclerView rv_bank = (RecyclerView) view.findViewById(R.id.rv_bank);
        Button btn_pay = (Button) view.findViewById(R.id.btn_pay);

        iv_pop_dismiss.setOnClickListener(banklistener);
        btn_pay.setOnClickListener(banklistener);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(baseContent);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_bank.setLayoutManager(linearLayoutManager);
        rv_bank.setAdapter(new BankAdapter(R.layout.item_pop_bank, setBankData()));

        return view;
    }

    /**
     * The list is cleared before refilling so reopening the bank popup does not add duplicate
     * rows; the first entry starts as the checked one.
     */
    public List<PayBankM> setBankData() {

        bankMList.clear();
        bankMList.add(new PayBankM("工商银行储蓄卡（0001）", true));
        bankMList.add(new PayBankM("工商银行储蓄卡（0002）", false));
        bankMList.add(new PayBankM("工商银行储蓄卡（0003）", false));

        return bankMList;
    }

    View.OnClickListener banklistener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_pop_dismiss:
                    if (popBank.isShowing()) {
                        popBank.dismiss();
                    }
                    break;
                case R.id.btn_pay:
                    if (popBank.isShowing()) {
                        popBank.dismiss();
                    }
                    showToast("支付成功");
                    break;
            }

        }
    };

    /**
     * Shows the bank list with a single checked row; the adapter's data is bankMList itself, so
     * the click handler changes the same objects it draws.
     */
    class BankAdapter extends BaseQuickAdapter<PayBankM, BaseViewHolder> {


        public BankAdapter(int layoutResId, @Nullable List<PayBankM> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PayBankM item) {
            helper.setText(R.id.tv_name, item.getName());
            // setGone(id, true) shows the mark and false hides it, so only the checked entry shows
            // iv_show.
            if (item.isCheck()) {
                helper.setGone(R.id.iv_show, true);
            } else {
                helper.setGone(R.id.iv_show, false);
            }

            // Clicking a row unchecks every entry, checks this one and redraws the whole list, so
            // exactly one row stays checked.
            helper.itemView.setOnClickListener(v -> {
                for (int i = 0; i < bankMList.size(); i++) {
                    bankMList.get(i).setCheck(false);
                }
                item.setCheck(true);
                notifyDataSetChanged();
            });
        }


    }
    /**
     * Handles every control in the payment popup; popChongZhi is assigned as soon as addView
     * returns, before any of these clicks can happen.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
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
                // Choosing a bank card closes the payment popup right away and opens the bank
                // popup; that is why the pay button below has no branch for payFlag 3.
                case R.id.ll_bank_card:
                    setVisible();
                    payFlag = 3;
                    if (popChongZhi.isShowing()) {
                        popChongZhi.dismiss();
                    }
                    addBankPop();
                    break;
                case R.id.btn_pay:
                    Map<String, String> map = new HashMap<>();
                    map.put("orderid", orderid);
                    if (payFlag == 0) {
                        // The total text is "¥" plus the amount set by updataUI; substring(1)
                        // drops the sign. For example, "¥25.50" becomes 25.50, and a balance of
                        // "20.00" is smaller, so the insufficient-balance toast is shown.
                        String gongji = tvGongJi.getText().toString().substring(1);
                        if (Double.parseDouble(myBalance) < Double.parseDouble(gongji)) {
                            showToast("余额不足");
                        } else {
                            // With enough balance the payment goes through the password pad;
                            // goBalancePay runs only after a password is entered there.
                            setPay();
                        }
                    } else if (payFlag == 1) {
                        mailPayWx(map);
                    } else if (payFlag == 2) {
                        mailPayAli(map);
                    }
                    // The payment popup closes after any pay tap, including when the balance is
                    // too low.
                    popChongZhi.dismiss();

                    break;
            }
        }
    };

    @Override
    public void onForgetPasswordClickListener() {
        // The pay-password screen is opened and this activity closes, so the user comes back to
        // the order list, not to this pending order.
        startActivity(new Intent(NoPay_OrderDetails_Activity.this, SetPayPwdActivity.class));
        menuWindow.dismiss();
        finish();
    }

    public void setPay() {
        // The close icon on the pad finishes the whole activity, not just the pad.
        menuWindow = new SelectPopupWindow(NoPay_OrderDetails_Activity.this, this, "-1", this, new SelectPopupWindow.OnImageColseClickListener() {
            @Override
            public void onImageColseClickListener() {
                finish();
            }
        });
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The offset is the decor view height minus the bottom of the visible frame. For example,
        // 1920 - 1200 = 720 lifts the pad 720 pixels above the bottom, clear of whatever covers
        // that strip, and 0 puts it at the bottom edge.
        int statusBarHeight = getWindow().getDecorView().getHeight();
        menuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, statusBarHeight - rect.bottom);
    }

    @Override
    public void onPopWindowClickListener(String s, boolean isShow) {
        // A request is sent only when the pad reports isShow as true; the password is MD5-hashed
        // and sent with the order id.
        if (isShow) {
            Map<String, String> map = new HashMap<>();
            map.put("orderid", orderid);
            map.put("paypassword", Md5Util.md5Encode(s));
            goBalancePay(map);
        }
    }
}
