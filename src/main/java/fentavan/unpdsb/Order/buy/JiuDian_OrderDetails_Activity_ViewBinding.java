/*
 * Binds the views of an order-details activity's layout to that activity's fields and routes
 * clicks on two of them to its click handler. The constructor looks up each view id under a root
 * view and casts it to the field's type. It stores the result in the target, and attaches
 * debounced listeners to the phone image and the cancel button. It also keeps its own references
 * to those two views so that `unbind` can detach the listeners after the target's fields are
 * cleared. `unbind` may run once per binding; the nulled `target` marks it as done.
 */
package fentavan.unpdsb.Order.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.autolayout.AutoLinearLayout;

import fentavan.unpdsb.R;

public class JiuDian_OrderDetails_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until `unbind`; `unbind` uses its null state to detect a repeated
   * call.
   */
  private JiuDian_OrderDetails_Activity target;

  /**
   * Held here as well as in the target so `unbind` can still reach the view after the target's
   * field is nulled.
   */
  private View ivPlayPhoneClickView;

  private View btnCancelClickView;

  @UiThread
  public JiuDian_OrderDetails_Activity_ViewBinding(JiuDian_OrderDetails_Activity target) {
    // Searches the whole window under the decor view, so the activity's content must already be
    // set; otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiuDian_OrderDetails_Activity_ViewBinding(final JiuDian_OrderDetails_Activity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under `source` or the view is not of the
    // given class; the quoted text names the field in that error.
    target.tvOrderStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_order_status1, "field 'tvOrderStatus1'", TextView.class);
    target.tvOrderStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_order_status2, "field 'tvOrderStatus2'", TextView.class);
    target.tvOrderStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_order_status3, "field 'tvOrderStatus3'", TextView.class);
    target.tvJiaoyima = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyima, "field 'tvJiaoyima'", TextView.class);
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima1, "field 'ivErweima'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvShopAdress = Utils.findRequiredViewAsType(source, R.id.tv_shopAdress, "field 'tvShopAdress'", TextView.class);
    // Found untyped first and cast separately, so the same raw view can be stored for listener
    // removal and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_playPhone, "field 'ivPlayPhone' and method 'onViewClicked'");
    target.ivPlayPhone = Utils.castView(view, R.id.iv_playPhone, "field 'ivPlayPhone'", ImageView.class);
    ivPlayPhoneClickView = view;
    // The debouncing listener ignores a click that arrives while another debounced click is still
    // being handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share this one handler; the target must tell them apart by the id
        // of `v`.
        target.onViewClicked(v);
      }
    });
    target.rvOrderDishes = Utils.findRequiredViewAsType(source, R.id.rv_order_dishes, "field 'rvOrderDishes'", RecyclerView.class);
    target.tvGongJi = Utils.findRequiredViewAsType(source, R.id.tv_GongJi, "field 'tvGongJi'", TextView.class);
    target.llGongjiFee = Utils.findRequiredViewAsType(source, R.id.ll_gongjiFee, "field 'llGongjiFee'", AutoLinearLayout.class);
    // Kept as a plain `View`, so no type check or cast is applied.
    target.viewHeader = Utils.findRequiredView(source, R.id.view_header, "field 'viewHeader'");
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvRuZhuTime = Utils.findRequiredViewAsType(source, R.id.tv_ruZhuTime, "field 'tvRuZhuTime'", TextView.class);
    target.tvDingdanhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'", TextView.class);
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadanTime, "field 'tvXiadanTime'", TextView.class);
    target.tvFukuanTime = Utils.findRequiredViewAsType(source, R.id.tv_fukuanTime, "field 'tvFukuanTime'", TextView.class);
    target.tvYuDingTime = Utils.findRequiredViewAsType(source, R.id.tv_yuDingTime, "field 'tvYuDingTime'", TextView.class);
    target.llYuDingTime = Utils.findRequiredViewAsType(source, R.id.ll_yuDingTime, "field 'llYuDingTime'", AutoLinearLayout.class);
    target.tvZuoWei = Utils.findRequiredViewAsType(source, R.id.tv_zuoWei, "field 'tvZuoWei'", TextView.class);
    target.llZuoWei = Utils.findRequiredViewAsType(source, R.id.ll_ZuoWei, "field 'llZuoWei'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    btnCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Same handler as the phone image; a new clickable view would need its own stored
        // reference and cleanup in `unbind`.
        target.onViewClicked(v);
      }
    });
    target.llJiaoyima = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyima, "field 'llJiaoyima'", LinearLayout.class);
    target.llRuZhuRen = Utils.findRequiredViewAsType(source, R.id.ll_RuZhuRen, "field 'llRuZhuRen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local and cleared before anything else, so a second call hits the exception
    // instead of repeating the cleanup.
    JiuDian_OrderDetails_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every bound view so the activity no longer holds references to them after
    // unbinding.
    target.tvOrderStatus1 = null;
    target.tvOrderStatus2 = null;
    target.tvOrderStatus3 = null;
    target.tvJiaoyima = null;
    target.ivErweima = null;
    target.tvShopName = null;
    target.tvDistance = null;
    target.tvShopAdress = null;
    target.ivPlayPhone = null;
    target.rvOrderDishes = null;
    target.tvGongJi = null;
    target.llGongjiFee = null;
    target.viewHeader = null;
    target.tvPhone = null;
    target.tvRuZhuTime = null;
    target.tvDingdanhao = null;
    target.tvXiadanTime = null;
    target.tvFukuanTime = null;
    target.tvYuDingTime = null;
    target.llYuDingTime = null;
    target.tvZuoWei = null;
    target.llZuoWei = null;
    target.btnCancel = null;
    target.llJiaoyima = null;
    target.llRuZhuRen = null;

    // Listeners are removed through the stored references, because the target's fields were nulled
    // above; without this the views would keep calling the target.
    ivPlayPhoneClickView.setOnClickListener(null);
    ivPlayPhoneClickView = null;
    btnCancelClickView.setOnClickListener(null);
    btnCancelClickView = null;
  }
}
