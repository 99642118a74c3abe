/*
 * Binds 48 fields of a NoPay_OrderDetails_Activity to views in its layout and sends clicks on four
 * of those views to the activity's single onViewClicked. The constructor resolves every ID under
 * one source view and casts it to the field's declared type. For each clickable view, it also
 * stores the view and attaches a debouncing listener. unbind() later relies on those stored views:
 * it clears the activity fields first and then detaches each listener. An instance serves one
 * activity and supports one unbind() call.
 */
package fentavan.unpdsb.Order.buy;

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

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.R;

public class NoPay_OrderDetails_Activity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind(). A null value marks the bindings as
   * released.
   */
  private NoPay_OrderDetails_Activity target;

  /**
   * One stored view for each clickable ID (phone icon, cancel, submit and the QiShouWeiZhi text).
   * Without these, unbind() could not reach the views to remove their listeners.
   */
  private View viewIvPlayPhone;

  private View viewBtnCancel;

  private View viewBtnSubmit;

  private View viewTvQiShouWeiZhi;

  /**
   * Searches the window's decor view, so the activity must have set its content view before this
   * runs, or the first required lookup throws.
   */
  @UiThread
  public NoPay_OrderDetails_Activity_ViewBinding(NoPay_OrderDetails_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any view that contains all 48 IDs. The method assigns activity fields
   * directly, so they cannot be private. Views are resolved in the order written, and a failure at
   * any lookup leaves the fields before it already set.
   */
  @UiThread
  public NoPay_OrderDetails_Activity_ViewBinding(final NoPay_OrderDetails_Activity target,
      View source) {
    this.target = target;

    View view;
    // A missing ID throws IllegalStateException with this field description in the message. A view
    // of a type other than ImageView fails the same way.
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
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    // The layout's view must be a MaterialRatingBar from the material rating bar library or a
    // subclass of it, or the cast throws.
    target.rattingSyNear = Utils.findRequiredViewAsType(source, R.id.ratting_sy_near, "field 'rattingSyNear'", MaterialRatingBar.class);
    target.tvPinglunCount = Utils.findRequiredViewAsType(source, R.id.tv_pinglunCount, "field 'tvPinglunCount'", TextView.class);
    target.tvSellCount = Utils.findRequiredViewAsType(source, R.id.tv_sellCount, "field 'tvSellCount'", TextView.class);
    target.ivShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shopPhoto, "field 'ivShopPhoto'", ImageView.class);
    target.tvShopAdress = Utils.findRequiredViewAsType(source, R.id.tv_shopAdress, "field 'tvShopAdress'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // The lookup is kept apart from castView so that one View reference serves as the field, the
    // stored handle and the listener owner.
    view = Utils.findRequiredView(source, R.id.iv_playPhone, "field 'ivPlayPhone' and method 'onViewClicked'");
    target.ivPlayPhone = Utils.castView(view, R.id.iv_playPhone, "field 'ivPlayPhone'", ImageView.class);
    viewIvPlayPhone = view;
    // The debouncing listener suppresses a click that arrives before the previous one is released
    // on the main thread, so rapid taps on this or any other debounced view produce one
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The declared type here is AutoLinearLayout, unlike the plain LinearLayout fields above. A
    // layout that uses a plain LinearLayout for this ID would fail the cast.
    target.llHeadBuy = Utils.findRequiredViewAsType(source, R.id.ll_head_Buy, "field 'llHeadBuy'", AutoLinearLayout.class);
    target.ivHeadImgJingjia = Utils.findRequiredViewAsType(source, R.id.iv_head_img_jingjia, "field 'ivHeadImgJingjia'", ImageView.class);
    target.tvNameJingjia = Utils.findRequiredViewAsType(source, R.id.tv_name_jingjia, "field 'tvNameJingjia'", TextView.class);
    target.tvTimeJignjia = Utils.findRequiredViewAsType(source, R.id.tv_time_jignjia, "field 'tvTimeJignjia'", TextView.class);
    target.tvPriceJingjia = Utils.findRequiredViewAsType(source, R.id.tv_price_jingjia, "field 'tvPriceJingjia'", TextView.class);
    target.tvContentJingjia = Utils.findRequiredViewAsType(source, R.id.tv_content_jingjia, "field 'tvContentJingjia'", TextView.class);
    // The llJignjia field is a RelativeLayout despite its ll prefix, so the layout must declare
    // that type for this ID.
    target.llJignjia = Utils.findRequiredViewAsType(source, R.id.ll_jignjia, "field 'llJignjia'", RelativeLayout.class);
    target.rvOrderDishes = Utils.findRequiredViewAsType(source, R.id.rv_order_dishes, "field 'rvOrderDishes'", RecyclerView.class);
    target.tvBaozhuangFee = Utils.findRequiredViewAsType(source, R.id.tv_baozhuangFee, "field 'tvBaozhuangFee'", TextView.class);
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
    // Cancel and submit both route to the same onViewClicked as the phone icon, so the method has
    // to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // A TextView is made clickable here. Setting a click listener marks the view as clickable even
    // if the layout does not.
    view = Utils.findRequiredView(source, R.id.tv_QiShouWeiZhi, "field 'tvQiShouWeiZhi' and method 'onViewClicked'");
    target.tvQiShouWeiZhi = Utils.castView(view, R.id.tv_QiShouWeiZhi, "field 'tvQiShouWeiZhi'", TextView.class);
    viewTvQiShouWeiZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These four fields are bound after all four listeners, so a missing ID here throws with the
    // listeners already attached.
    target.tvYuDingTime = Utils.findRequiredViewAsType(source, R.id.tv_yuDingTime, "field 'tvYuDingTime'", TextView.class);
    target.llYuDingTime = Utils.findRequiredViewAsType(source, R.id.ll_yuDingTime, "field 'llYuDingTime'", AutoLinearLayout.class);
    target.tvZuoWei = Utils.findRequiredViewAsType(source, R.id.tv_zuoWei, "field 'tvZuoWei'", TextView.class);
    target.llZuoWei = Utils.findRequiredViewAsType(source, R.id.ll_ZuoWei, "field 'llZuoWei'", AutoLinearLayout.class);
  }

  /**
   * Releases views and listeners in two stages: first the activity's 48 fields, then the four
   * stored views with their listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    NoPay_OrderDetails_Activity target = this.target;
    // Calling unbind() twice fails here, because the first call has already set this.target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is set to null before the loops over fields, so the binding counts as released
    // even if a later line throws.
    this.target = null;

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
    target.tvShopName = null;
    target.rattingSyNear = null;
    target.tvPinglunCount = null;
    target.tvSellCount = null;
    target.ivShopPhoto = null;
    target.tvShopAdress = null;
    target.tvDistance = null;
    target.ivPlayPhone = null;
    target.llHeadBuy = null;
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
    target.tvYuDingTime = null;
    target.llYuDingTime = null;
    target.tvZuoWei = null;
    target.llZuoWei = null;

    // Every listener captured the activity, so clearing them removes the view-to-activity
    // references that would otherwise outlive unbind().
    viewIvPlayPhone.setOnClickListener(null);
    viewIvPlayPhone = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewTvQiShouWeiZhi.setOnClickListener(null);
    viewTvQiShouWeiZhi = null;
  }
}
