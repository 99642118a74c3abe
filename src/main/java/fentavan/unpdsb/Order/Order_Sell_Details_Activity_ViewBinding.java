/*
 * Wires the order detail activity's many view fields to its layout and routes clicks on the
 * cancel, submit, position and print views to one onViewClicked(View). Lookups run in the
 * constructor against the decor view or a given root. The layout must already be inflated and must
 * hold every listed id with the expected class, or construction throws. The four clickable views
 * are also kept privately, so unbind() can remove their listeners after it has nulled the
 * activity's fields.
 */
package fentavan.unpdsb.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import fentavan.unpdsb.R;

public class Order_Sell_Details_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() treats null here as a repeated call and
   * throws.
   */
  private Order_Sell_Details_Activity target;

  /**
   * These four references point at the same views as typed activity fields, but this binding owns
   * them, so unbind() can still reach the views after those fields are set to null.
   */
  private View btnCancelView;

  private View btnSubmitView;

  private View tvQiShouWeiZhiView;

  private View tvPrintView;

  /**
   * Uses the activity window's decor view, which contains the content view set in onCreate;
   * calling it before that leaves required ids unresolved and throws.
   */
  @UiThread
  public Order_Sell_Details_Activity_ViewBinding(Order_Sell_Details_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Order_Sell_Details_Activity_ViewBinding(final Order_Sell_Details_Activity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws with the quoted field name when the id is missing or
    // the view has another class. Adding, renaming or retyping a view in the layout therefore has
    // to be matched here and in unbind().
    target.ivHeadImgSell = Utils.findRequiredViewAsType(source, R.id.iv_head_img_sell, "field 'ivHeadImgSell'", ImageView.class);
    target.llHeadSell = Utils.findRequiredViewAsType(source, R.id.ll_head_Sell, "field 'llHeadSell'", LinearLayout.class);
    target.ivHeadImgXuqiu = Utils.findRequiredViewAsType(source, R.id.iv_head_img_xuqiu, "field 'ivHeadImgXuqiu'", ImageView.class);
    target.tvNameXuqiu = Utils.findRequiredViewAsType(source, R.id.tv_name_xuqiu, "field 'tvNameXuqiu'", TextView.class);
    target.tvTimeXuqiu = Utils.findRequiredViewAsType(source, R.id.tv_time_xuqiu, "field 'tvTimeXuqiu'", TextView.class);
    target.tvDistanceXuqiu = Utils.findRequiredViewAsType(source, R.id.tv_distance_xuqiu, "field 'tvDistanceXuqiu'", TextView.class);
    target.tvOrderStatusXuqiu = Utils.findRequiredViewAsType(source, R.id.tv_order_status_xuqiu, "field 'tvOrderStatusXuqiu'", TextView.class);
    target.tvContentXuqiu = Utils.findRequiredViewAsType(source, R.id.tv_content_xuqiu, "field 'tvContentXuqiu'", TextView.class);
    target.iv1Xuqiu = Utils.findRequiredViewAsType(source, R.id.iv1_xuqiu, "field 'iv1Xuqiu'", ImageView.class);
    target.iv2Xuqiu = Utils.findRequiredViewAsType(source, R.id.iv2_xuqiu, "field 'iv2Xuqiu'", ImageView.class);
    target.iv3Xuqiu = Utils.findRequiredViewAsType(source, R.id.iv3_xuqiu, "field 'iv3Xuqiu'", ImageView.class);
    target.llImageXuqiu = Utils.findRequiredViewAsType(source, R.id.ll_Image_xuqiu, "field 'llImageXuqiu'", LinearLayout.class);
    target.tvShouHuoAdressXuqiu = Utils.findRequiredViewAsType(source, R.id.tv_ShouHuoAdress_xuqiu, "field 'tvShouHuoAdressXuqiu'", TextView.class);
    target.llIndustryNameXuqiu = Utils.findRequiredViewAsType(source, R.id.ll_IndustryName_xuqiu, "field 'llIndustryNameXuqiu'", LinearLayout.class);
    target.llHeadXuqiu = Utils.findRequiredViewAsType(source, R.id.ll_head_xuqiu, "field 'llHeadXuqiu'", LinearLayout.class);
    target.ivHeadImgJingjia = Utils.findRequiredViewAsType(source, R.id.iv_head_img_jingjia, "field 'ivHeadImgJingjia'", ImageView.class);
    target.tvNameJingjia = Utils.findRequiredViewAsType(source, R.id.tv_name_jingjia, "field 'tvNameJingjia'", TextView.class);
    target.tvTimeJignjia = Utils.findRequiredViewAsType(source, R.id.tv_time_jignjia, "field 'tvTimeJignjia'", TextView.class);
    target.tvPriceJingjia = Utils.findRequiredViewAsType(source, R.id.tv_price_jingjia, "field 'tvPriceJingjia'", TextView.class);
    target.tvContentJingjia = Utils.findRequiredViewAsType(source, R.id.tv_content_jingjia, "field 'tvContentJingjia'", TextView.class);
    // Despite its ll prefix, this container is bound as a RelativeLayout, so the layout must
    // declare that class at this id or the cast fails.
    target.llJignjia = Utils.findRequiredViewAsType(source, R.id.ll_jignjia, "field 'llJignjia'", RelativeLayout.class);
    target.rvOrderDishes = Utils.findRequiredViewAsType(source, R.id.rv_order_dishes, "field 'rvOrderDishes'", RecyclerView.class);
    target.tvBaozhuangFee = Utils.findRequiredViewAsType(source, R.id.tv_baozhuangFee, "field 'tvBaozhuangFee'", TextView.class);
    // Bound as the autolayout library's AutoLinearLayout, whereas llHeadSell, llImageXuqiu and
    // llBtn are plain LinearLayout. A plain LinearLayout at this id would fail the cast.
    target.llBaozhuangFee = Utils.findRequiredViewAsType(source, R.id.ll_baozhuangFee, "field 'llBaozhuangFee'", AutoLinearLayout.class);
    target.tvPeiSongFee = Utils.findRequiredViewAsType(source, R.id.tv_PeiSongFee, "field 'tvPeiSongFee'", TextView.class);
    target.llPeisongFee = Utils.findRequiredViewAsType(source, R.id.ll_peisongFee, "field 'llPeisongFee'", AutoLinearLayout.class);
    target.tvGongJi = Utils.findRequiredViewAsType(source, R.id.tv_GongJi, "field 'tvGongJi'", TextView.class);
    target.llGongjiFee = Utils.findRequiredViewAsType(source, R.id.ll_gongjiFee, "field 'llGongjiFee'", AutoLinearLayout.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_orderStatus, "field 'llOrderStatus'", AutoLinearLayout.class);
    target.tvDingdanhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'", TextView.class);
    target.tvShoujihao = Utils.findRequiredViewAsType(source, R.id.tv_shoujihao, "field 'tvShoujihao'", TextView.class);
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadanTime, "field 'tvXiadanTime'", TextView.class);
    target.tvFukuanTime = Utils.findRequiredViewAsType(source, R.id.tv_fukuanTime, "field 'tvFukuanTime'", TextView.class);
    // Cancel, submit, position and print all share onViewClicked(View); the clicked view passed in
    // is the only thing that tells them apart.
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    // The debouncing listener ignores further taps until the main thread has re-enabled clicks, so
    // a quick double tap on cancel or submit reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A clickable TextView, looked up untyped first so the same instance gets both the typed field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.tv_QiShouWeiZhi, "field 'tvQiShouWeiZhi' and method 'onViewClicked'");
    target.tvQiShouWeiZhi = Utils.castView(view, R.id.tv_QiShouWeiZhi, "field 'tvQiShouWeiZhi'", TextView.class);
    tvQiShouWeiZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopnameDianpu = Utils.findRequiredViewAsType(source, R.id.tv_shopname_dianpu, "field 'tvShopnameDianpu'", TextView.class);
    target.tvGongsiDianpu = Utils.findRequiredViewAsType(source, R.id.tv_gongsi_dianpu, "field 'tvGongsiDianpu'", TextView.class);
    target.tvAddressDianpu = Utils.findRequiredViewAsType(source, R.id.tv_address_dianpu, "field 'tvAddressDianpu'", TextView.class);
    target.tvFukuanName = Utils.findRequiredViewAsType(source, R.id.tv_fukuanName, "field 'tvFukuanName'", TextView.class);
    target.tvFukuanAddress = Utils.findRequiredViewAsType(source, R.id.tv_fukuanAddress, "field 'tvFukuanAddress'", TextView.class);
    // The print view follows the same pattern: a typed TextView field, plus a private reference
    // kept for listener removal in unbind().
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClicked'");
    target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
    tvPrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.ll_btn, "field 'llBtn'", LinearLayout.class);
    target.tvYuDingTime = Utils.findRequiredViewAsType(source, R.id.tv_yuDingTime, "field 'tvYuDingTime'", TextView.class);
    target.llYuDingTime = Utils.findRequiredViewAsType(source, R.id.ll_yuDingTime, "field 'llYuDingTime'", AutoLinearLayout.class);
    target.tvZuoWei = Utils.findRequiredViewAsType(source, R.id.tv_zuoWei, "field 'tvZuoWei'", TextView.class);
    target.llZuoWei = Utils.findRequiredViewAsType(source, R.id.ll_ZuoWei, "field 'llZuoWei'", AutoLinearLayout.class);
  }

  /**
   * The target is read into a local, checked and nulled before any view is touched, so a second
   * call fails fast with IllegalStateException instead of repeating the clearing.
   */
  @Override
  @CallSuper
  public void unbind() {
    Order_Sell_Details_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeadImgSell = null;
    target.llHeadSell = null;
    target.ivHeadImgXuqiu = null;
    target.tvNameXuqiu = null;
    target.tvTimeXuqiu = null;
    target.tvDistanceXuqiu = null;
    target.tvOrderStatusXuqiu = null;
    target.tvContentXuqiu = null;
    target.iv1Xuqiu = null;
    target.iv2Xuqiu = null;
    target.iv3Xuqiu = null;
    target.llImageXuqiu = null;
    target.tvShouHuoAdressXuqiu = null;
    target.llIndustryNameXuqiu = null;
    target.llHeadXuqiu = null;
    target.ivHeadImgJingjia = null;
    target.tvNameJingjia = null;
    target.tvTimeJignjia = null;
    target.tvPriceJingjia = null;
    target.tvContentJingjia = null;
    target.llJignjia = null;
    target.rvOrderDishes = null;
    target.tvBaozhuangFee = null;
    target.llBaozhuangFee = null;
    target.tvPeiSongFee = null;
    target.llPeisongFee = null;
    target.tvGongJi = null;
    target.llGongjiFee = null;
    target.ivOrderStatus = null;
    target.llOrderStatus = null;
    target.tvDingdanhao = null;
    target.tvShoujihao = null;
    target.tvXiadanTime = null;
    target.tvFukuanTime = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.tvQiShouWeiZhi = null;
    target.tvShopnameDianpu = null;
    target.tvGongsiDianpu = null;
    target.tvAddressDianpu = null;
    target.tvFukuanName = null;
    target.tvFukuanAddress = null;
    target.tvPrint = null;
    target.llBtn = null;
    target.tvYuDingTime = null;
    target.llYuDingTime = null;
    target.tvZuoWei = null;
    target.llZuoWei = null;

    // Listener removal comes last and uses this binding's own view references, because the
    // activity's typed fields are already null at this point. Each listener captured the activity,
    // so leaving it attached would keep the activity reachable from the view.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    tvQiShouWeiZhiView.setOnClickListener(null);
    tvQiShouWeiZhiView = null;
    tvPrintView.setOnClickListener(null);
    tvPrintView = null;
  }
}
