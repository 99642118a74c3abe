/*
 * Connects the views of HaveRiderOrderBuyerActivity's layout to the activity's fields and click
 * handler, in the ButterKnife binder pattern. The constructor looks up each required view by id
 * under a root view, casts it to the field's type and assigns it, and gives five views a
 * debouncing listener that forwards to target.onViewClicked. unbind reverses this: it clears every
 * field it set, detaches those listeners and drops its own references. The binder is single-use; a
 * second unbind throws.
 */
package fentavan.unpdsb.Order.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class HaveRiderOrderBuyerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its "already cleared"
   * marker.
   */
  private HaveRiderOrderBuyerActivity target;

  /**
   * Kept only so unbind can remove the listener; the anonymous listener captures target, so
   * leaving it attached would keep the activity reachable through the view.
   */
  private View shopNameClickView;

  private View shopAdressClickView;

  private View btnTuiKuanClickView;

  private View btnToPayClickView;

  private View imgPhoneClickView;

  @UiThread
  public HaveRiderOrderBuyerActivity_ViewBinding(HaveRiderOrderBuyerActivity target) {
    // Uses the window's decor view as the lookup root, so ids are found anywhere in the activity's
    // layout; the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HaveRiderOrderBuyerActivity_ViewBinding(final HaveRiderOrderBuyerActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text only names the field in that error message.
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tv_order_status, "field 'tvOrderStatus'", TextView.class);
    target.llOrderStatus = Utils.findRequiredViewAsType(source, R.id.ll_orderStatus, "field 'llOrderStatus'", LinearLayout.class);
    // Found untyped first because the same view also receives a click listener; castView then
    // checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName' and method 'onViewClicked'");
    target.tvShopName = Utils.castView(view, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    shopNameClickView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the main thread re-enables
    // it, and passes the clicked view on so onViewClicked can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopDistance = Utils.findRequiredViewAsType(source, R.id.tv_shopDistance, "field 'tvShopDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_shopAdress, "field 'tvShopAdress' and method 'onViewClicked'");
    target.tvShopAdress = Utils.castView(view, R.id.tv_shopAdress, "field 'tvShopAdress'", TextView.class);
    shopAdressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cast to the project's NoScrollRecyclerView, so the layout must declare that class at this id
    // or binding throws.
    target.rlOrderGoods = Utils.findRequiredViewAsType(source, R.id.rl_orderGoods, "field 'rlOrderGoods'", NoScrollRecyclerView.class);
    target.tvYouHui1 = Utils.findRequiredViewAsType(source, R.id.tv_youHui1, "field 'tvYouHui1'", TextView.class);
    target.tvYouHui2 = Utils.findRequiredViewAsType(source, R.id.tv_youHui2, "field 'tvYouHui2'", TextView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
    target.tvPeiSongPhone = Utils.findRequiredViewAsType(source, R.id.tv_peiSongPhone, "field 'tvPeiSongPhone'", TextView.class);
    target.tvPeiSongName = Utils.findRequiredViewAsType(source, R.id.tv_peiSongName, "field 'tvPeiSongName'", TextView.class);
    target.tvPeiSongAddress = Utils.findRequiredViewAsType(source, R.id.tv_peiSongAddress, "field 'tvPeiSongAddress'", TextView.class);
    target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
    target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadanTime, "field 'tvXiadanTime'", TextView.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_payTime, "field 'llPayTime'", LinearLayout.class);
    target.tvJieDanTime = Utils.findRequiredViewAsType(source, R.id.tv_jieDanTime, "field 'tvJieDanTime'", TextView.class);
    target.llJieDanTime = Utils.findRequiredViewAsType(source, R.id.ll_jieDanTime, "field 'llJieDanTime'", LinearLayout.class);
    target.tvStartPerSongTime = Utils.findRequiredViewAsType(source, R.id.tv_startPerSongTime, "field 'tvStartPerSongTime'", TextView.class);
    target.llStartPerSongTime = Utils.findRequiredViewAsType(source, R.id.ll_startPerSongTime, "field 'llStartPerSongTime'", LinearLayout.class);
    target.tvOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_orderFinishTime, "field 'tvOrderFinishTime'", TextView.class);
    target.llOrderFinishTime = Utils.findRequiredViewAsType(source, R.id.ll_orderFinishTime, "field 'llOrderFinishTime'", LinearLayout.class);
    // The refund or after-sales button shares the single onViewClicked handler with the other
    // clickable views.
    view = Utils.findRequiredView(source, R.id.btn_TuiKuanOrShouHou, "field 'btnTuiKuanOrShouHou' and method 'onViewClicked'");
    target.btnTuiKuanOrShouHou = Utils.castView(view, R.id.btn_TuiKuanOrShouHou, "field 'btnTuiKuanOrShouHou'", Button.class);
    btnTuiKuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_toPay, "field 'btnToPay' and method 'onViewClicked'");
    target.btnToPay = Utils.castView(view, R.id.btn_toPay, "field 'btnToPay'", Button.class);
    btnToPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llManJian = Utils.findRequiredViewAsType(source, R.id.ll_manJian, "field 'llManJian'", LinearLayout.class);
    target.tvYouHui3 = Utils.findRequiredViewAsType(source, R.id.tv_youHui3, "field 'tvYouHui3'", TextView.class);
    target.tvBaozhuangFee = Utils.findRequiredViewAsType(source, R.id.tv_baozhuangFee, "field 'tvBaozhuangFee'", TextView.class);
    target.tvPeiSongFee = Utils.findRequiredViewAsType(source, R.id.tv_peiSongFee, "field 'tvPeiSongFee'", TextView.class);
    target.tvShenqingTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.tv_shenqingTuiKuanTime, "field 'tvShenqingTuiKuanTime'", TextView.class);
    target.llShenqingTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.ll_shenqingTuiKuanTime, "field 'llShenqingTuiKuanTime'", LinearLayout.class);
    target.tvWanChengTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.tv_wanChengTuiKuanTime, "field 'tvWanChengTuiKuanTime'", TextView.class);
    target.llWanChengTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.ll_wanChengTuiKuanTime, "field 'llWanChengTuiKuanTime'", LinearLayout.class);
    target.tvQuXiaoTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.tv_quXiaoTuiKuanTime, "field 'tvQuXiaoTuiKuanTime'", TextView.class);
    target.llQuXiaoTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.ll_quXiaoTuiKuanTime, "field 'llQuXiaoTuiKuanTime'", LinearLayout.class);
    // Bound only for its click; the activity has no field for it, so unbind only detaches its
    // listener and clears this reference.
    view = Utils.findRequiredView(source, R.id.img_phone, "method 'onViewClicked'");
    imgPhoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local first lets the null check turn a second unbind into an
    // IllegalStateException instead of a NullPointerException further down.
    HaveRiderOrderBuyerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the bound fields lets the views be collected with the layout; activity code that
    // reads them after unbind will see null.
    target.tvOrderStatus = null;
    target.llOrderStatus = null;
    target.tvShopName = null;
    target.tvShopDistance = null;
    target.tvShopAdress = null;
    target.rlOrderGoods = null;
    target.tvYouHui1 = null;
    target.tvYouHui2 = null;
    target.tvTotalFee = null;
    target.tvPeiSongPhone = null;
    target.tvPeiSongName = null;
    target.tvPeiSongAddress = null;
    target.tvOrderNumber = null;
    target.tvXiadanTime = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvJieDanTime = null;
    target.llJieDanTime = null;
    target.tvStartPerSongTime = null;
    target.llStartPerSongTime = null;
    target.tvOrderFinishTime = null;
    target.llOrderFinishTime = null;
    target.btnTuiKuanOrShouHou = null;
    target.btnToPay = null;
    target.llManJian = null;
    target.tvYouHui3 = null;
    target.tvBaozhuangFee = null;
    target.tvPeiSongFee = null;
    target.tvShenqingTuiKuanTime = null;
    target.llShenqingTuiKuanTime = null;
    target.tvWanChengTuiKuanTime = null;
    target.llWanChengTuiKuanTime = null;
    target.tvQuXiaoTuiKuanTime = null;
    target.llQuXiaoTuiKuanTime = null;

    // Listeners are removed before the references are dropped; none of these fields can be null
    // here, since the constructor either sets all five or throws.
    shopNameClickView.setOnClickListener(null);
    shopNameClickView = null;
    shopAdressClickView.setOnClickListener(null);
    shopAdressClickView = null;
    btnTuiKuanClickView.setOnClickListener(null);
    btnTuiKuanClickView = null;
    btnToPayClickView.setOnClickListener(null);
    btnToPayClickView = null;
    imgPhoneClickView.setOnClickListener(null);
    imgPhoneClickView = null;
  }
}
