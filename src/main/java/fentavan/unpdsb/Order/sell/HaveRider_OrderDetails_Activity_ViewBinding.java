/*
 * Binds HaveRider_OrderDetails_Activity's view fields to its layout and routes clicks on four
 * views to the activity's onViewClicked. The constructor resolves each id under a root view,
 * failing on the first missing or mistyped view, and stores each clickable view. unbind then
 * clears the activity's fields and detaches those listeners. A binding is built once per layout
 * and unbound at most once.
 */
package fentavan.unpdsb.Order.sell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import fentavan.unpdsb.R;

public class HaveRider_OrderDetails_Activity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  private HaveRider_OrderDetails_Activity target;

  /**
   * These saved views exist only to detach their listeners in unbind after the activity's fields
   * have been nulled.
   */
  private View viewTvPrint;
  private View viewTvQiShouWeiZhi;
  private View viewBtnCancel;
  private View viewBtnSubmit;

  @UiThread
  public HaveRider_OrderDetails_Activity_ViewBinding(HaveRider_OrderDetails_Activity target) {
    // Searches the whole window's decor view, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveRider_OrderDetails_Activity_ViewBinding(final HaveRider_OrderDetails_Activity target,
      View source) {
    this.target = target;

    View view;
    // tv_print is found as a plain View first so the same object can be cast for the field, stored
    // for unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClicked'");
    target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
    viewTvPrint = view;
    // All four listeners call the same onViewClicked(v); the activity must branch on v's id. Rapid
    // repeated clicks are filtered by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHeadImgSell = Utils.findRequiredViewAsType(source, R.id.iv_head_img_sell, "field 'ivHeadImgSell'", ImageView.class);
    target.tvShopnameDianpu = Utils.findRequiredViewAsType(source, R.id.tv_shopname_dianpu, "field 'tvShopnameDianpu'", TextView.class);
    target.tvGongsiDianpu = Utils.findRequiredViewAsType(source, R.id.tv_gongsi_dianpu, "field 'tvGongsiDianpu'", TextView.class);
    target.tvAddressDianpu = Utils.findRequiredViewAsType(source, R.id.tv_address_dianpu, "field 'tvAddressDianpu'", TextView.class);
    target.rvOrderDishes = Utils.findRequiredViewAsType(source, R.id.rv_order_dishes, "field 'rvOrderDishes'", RecyclerView.class);
    target.tvBaozhuangFee = Utils.findRequiredViewAsType(source, R.id.tv_baozhuangFee, "field 'tvBaozhuangFee'", TextView.class);
    // Ids here are case-sensitive and specific to this activity's layout, for example
    // tv_PeiSongFee, so each id must exist in that layout with exactly this spelling and widget
    // type.
    target.tvPeiSongFee = Utils.findRequiredViewAsType(source, R.id.tv_PeiSongFee, "field 'tvPeiSongFee'", TextView.class);
    target.tvGongJi = Utils.findRequiredViewAsType(source, R.id.tv_GongJi, "field 'tvGongJi'", TextView.class);
    target.ivOrderStatus = Utils.findRequiredViewAsType(source, R.id.iv_order_status, "field 'ivOrderStatus'", ImageView.class);
    target.tvDingdanhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'", TextView.class);
    target.tvShoujihao = Utils.findRequiredViewAsType(source, R.id.tv_shoujihao, "field 'tvShoujihao'", TextView.class);
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadanTime, "field 'tvXiadanTime'", TextView.class);
    target.tvFukuanTime = Utils.findRequiredViewAsType(source, R.id.tv_fukuanTime, "field 'tvFukuanTime'", TextView.class);
    target.tvFukuanName = Utils.findRequiredViewAsType(source, R.id.tv_fukuanName, "field 'tvFukuanName'", TextView.class);
    target.tvFukuanAddress = Utils.findRequiredViewAsType(source, R.id.tv_fukuanAddress, "field 'tvFukuanAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_QiShouWeiZhi, "field 'tvQiShouWeiZhi' and method 'onViewClicked'");
    target.tvQiShouWeiZhi = Utils.castView(view, R.id.tv_QiShouWeiZhi, "field 'tvQiShouWeiZhi'", TextView.class);
    viewTvQiShouWeiZhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    // ll_orderStatus must be an AutoLinearLayout from the autolayout library; a plain LinearLayout
    // under this id makes the typed lookup throw.
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_orderStatus, "field 'llOrderStatus'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HaveRider_OrderDetails_Activity target = this.target;
    // Reading the field into a local and nulling it first makes a repeated unbind fail on this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrint = null;
    target.ivHeadImgSell = null;
    target.tvShopnameDianpu = null;
    target.tvGongsiDianpu = null;
    target.tvAddressDianpu = null;
    target.rvOrderDishes = null;
    target.tvBaozhuangFee = null;
    target.tvPeiSongFee = null;
    target.tvGongJi = null;
    target.ivOrderStatus = null;
    target.tvDingdanhao = null;
    target.tvShoujihao = null;
    target.tvXiadanTime = null;
    target.tvFukuanTime = null;
    target.tvFukuanName = null;
    target.tvFukuanAddress = null;
    target.tvQiShouWeiZhi = null;
    target.btnCancel = null;
    target.btnSubmit = null;
    target.llOrderStatus = null;

    // Removing listeners releases the anonymous click handlers, which capture the activity as
    // target.
    viewTvPrint.setOnClickListener(null);
    viewTvPrint = null;
    viewTvQiShouWeiZhi.setOnClickListener(null);
    viewTvQiShouWeiZhi = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
