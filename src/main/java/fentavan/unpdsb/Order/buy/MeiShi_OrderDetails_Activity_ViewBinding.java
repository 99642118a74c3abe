/*
 * Binds the views of an order-details screen into 30 fields of a MeiShi_OrderDetails_Activity and
 * routes clicks on three views to that activity's onViewClicked. The constructor looks up each
 * view ID under a source view, assigns it to the matching activity field, and attaches a
 * debouncing click listener where a click is needed. It keeps its own references to the three
 * clickable views, because unbind() no longer has the source view when it detaches their
 * listeners. It is used once per activity instance: construct it after the layout exists, then
 * call unbind() once.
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

public class MeiShi_OrderDetails_Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); once it is set to null, the bindings count as
   * cleared and any later unbind() call fails.
   */
  private MeiShi_OrderDetails_Activity target;

  /**
   * These three references exist only so that unbind() can remove the click listeners.
   */
  private View viewIvPlayPhone;

  private View viewBtnCancel;

  /**
   * ll_openMap has no field on the activity, so this reference is the only handle the binding
   * keeps to it.
   */
  private View viewLlOpenMap;

  /**
   * Uses the window's decor view as the search root, so lookups cover the whole window. It must
   * run after setContentView, because until then the IDs are absent and the first lookup throws.
   */
  @UiThread
  public MeiShi_OrderDetails_Activity_ViewBinding(MeiShi_OrderDetails_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The activity fields are assigned directly from this class, so they must stay non-private and
   * in this package. Lookups run in source order: the first missing or mistyped view throws
   * IllegalStateException, and fields bound before it stay assigned.
   */
  @UiThread
  public MeiShi_OrderDetails_Activity_ViewBinding(final MeiShi_OrderDetails_Activity target,
      View source) {
    this.target = target;

    View view;
    // The quoted description is used only to build the error message when the ID is missing or has
    // the wrong type.
    target.tvOrderStatus1 = Utils.findRequiredViewAsType(source, R.id.tv_order_status1, "field 'tvOrderStatus1'", TextView.class);
    target.tvOrderStatus2 = Utils.findRequiredViewAsType(source, R.id.tv_order_status2, "field 'tvOrderStatus2'", TextView.class);
    target.tvOrderStatus3 = Utils.findRequiredViewAsType(source, R.id.tv_order_status3, "field 'tvOrderStatus3'", TextView.class);
    target.tvJiaoyima = Utils.findRequiredViewAsType(source, R.id.tv_jiaoyima, "field 'tvJiaoyima'", TextView.class);
    target.ivErweima1 = Utils.findRequiredViewAsType(source, R.id.iv_erweima1, "field 'ivErweima1'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvShopAdress = Utils.findRequiredViewAsType(source, R.id.tv_shopAdress, "field 'tvShopAdress'", TextView.class);
    // The lookup and the cast are done separately so that the same View object can take both the
    // field and the listener. castView throws IllegalStateException if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_playPhone, "field 'ivPlayPhone' and method 'onViewClicked'");
    target.ivPlayPhone = Utils.castView(view, R.id.iv_playPhone, "field 'ivPlayPhone'", ImageView.class);
    viewIvPlayPhone = view;
    // Butter Knife's debouncing listener drops a second click that arrives before the first has
    // been released on the main thread, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three listeners pass the clicked view to the same method, so any per-view branching
        // has to happen there on the view that is passed in.
        target.onViewClicked(v);
      }
    });
    target.rvOrderDishes = Utils.findRequiredViewAsType(source, R.id.rv_order_dishes, "field 'rvOrderDishes'", RecyclerView.class);
    target.tvBaozhuangFee = Utils.findRequiredViewAsType(source, R.id.tv_baozhuangFee, "field 'tvBaozhuangFee'", TextView.class);
    target.llBaozhuangFee = Utils.findRequiredViewAsType(source, R.id.ll_baozhuangFee, "field 'llBaozhuangFee'", AutoLinearLayout.class);
    target.tvPeiSongFee = Utils.findRequiredViewAsType(source, R.id.tv_PeiSongFee, "field 'tvPeiSongFee'", TextView.class);
    target.llPeisongFee = Utils.findRequiredViewAsType(source, R.id.ll_peisongFee, "field 'llPeisongFee'", AutoLinearLayout.class);
    target.tvGongJi = Utils.findRequiredViewAsType(source, R.id.tv_GongJi, "field 'tvGongJi'", TextView.class);
    target.llGongjiFee = Utils.findRequiredViewAsType(source, R.id.ll_gongjiFee, "field 'llGongjiFee'", AutoLinearLayout.class);
    target.tvDingdanhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanhao, "field 'tvDingdanhao'", TextView.class);
    target.tvShoujihao = Utils.findRequiredViewAsType(source, R.id.tv_shoujihao, "field 'tvShoujihao'", TextView.class);
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadanTime, "field 'tvXiadanTime'", TextView.class);
    target.tvFukuanTime = Utils.findRequiredViewAsType(source, R.id.tv_fukuanTime, "field 'tvFukuanTime'", TextView.class);
    target.tvYuDingTime = Utils.findRequiredViewAsType(source, R.id.tv_yuDingTime, "field 'tvYuDingTime'", TextView.class);
    target.llYuDingTime = Utils.findRequiredViewAsType(source, R.id.ll_yuDingTime, "field 'llYuDingTime'", AutoLinearLayout.class);
    target.tvZuoWei = Utils.findRequiredViewAsType(source, R.id.tv_zuoWei, "field 'tvZuoWei'", TextView.class);
    target.llZuoWei = Utils.findRequiredViewAsType(source, R.id.ll_ZuoWei, "field 'llZuoWei'", AutoLinearLayout.class);
    target.ll_jiaoyima = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyima, "field 'll_jiaoyima'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_Cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_Cancel, "field 'btnCancel'", Button.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDaoDianTime = Utils.findRequiredViewAsType(source, R.id.tv_daoDianTime, "field 'tvDaoDianTime'", TextView.class);
    target.llDaoDianTime = Utils.findRequiredViewAsType(source, R.id.ll_daoDianTime, "field 'llDaoDianTime'", AutoLinearLayout.class);
    target.tvTiHuoTime = Utils.findRequiredViewAsType(source, R.id.tv_TiHuoTime, "field 'tvTiHuoTime'", TextView.class);
    target.llTiHuoTime = Utils.findRequiredViewAsType(source, R.id.ll_TiHuoTime, "field 'llTiHuoTime'", AutoLinearLayout.class);
    // The view is looked up only to attach the listener. No activity field receives it, and the
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.ll_openMap, "method 'onViewClicked'");
    viewLlOpenMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears every activity field and detaches every listener, so the activity holds no views and
   * the views hold no listener that refers back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    MeiShi_OrderDetails_Activity target = this.target;
    // A second call throws instead of quietly doing nothing, because the first call has already
    // set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is set to null before the activity fields are cleared, so even if a later step
    // fails, the binding still counts as released.
    this.target = null;

    target.tvOrderStatus1 = null;
    target.tvOrderStatus2 = null;
    target.tvOrderStatus3 = null;
    target.tvJiaoyima = null;
    target.ivErweima1 = null;
    target.tvShopName = null;
    target.tvDistance = null;
    target.tvShopAdress = null;
    target.ivPlayPhone = null;
    target.rvOrderDishes = null;
    target.tvBaozhuangFee = null;
    target.llBaozhuangFee = null;
    target.tvPeiSongFee = null;
    target.llPeisongFee = null;
    target.tvGongJi = null;
    target.llGongjiFee = null;
    target.tvDingdanhao = null;
    target.tvShoujihao = null;
    target.tvXiadanTime = null;
    target.tvFukuanTime = null;
    target.tvYuDingTime = null;
    target.llYuDingTime = null;
    target.tvZuoWei = null;
    target.llZuoWei = null;
    target.ll_jiaoyima = null;
    target.btnCancel = null;
    target.tvDaoDianTime = null;
    target.llDaoDianTime = null;
    target.tvTiHuoTime = null;
    target.llTiHuoTime = null;

    // Each anonymous listener captures the activity, so removing it breaks the view-to-activity
    // reference before the stored view itself is dropped.
    viewIvPlayPhone.setOnClickListener(null);
    viewIvPlayPhone = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewLlOpenMap.setOnClickListener(null);
    viewLlOpenMap = null;
  }
}
