/*
 * Binds twenty-two fields of ProjectDetailActivity from a source view, wires six clickable views
 * to its handlers, and clears all of it in unbind. Each clickable view is kept in its own field so
 * unbind can remove its listener. lSecurity is found only for its click and has no field in the
 * activity, and both btnSubmit and lSecurity call doSubmit. The one-argument constructor searches
 * the window's decor view, so the activity's content view must be set before it.
 */
package fentavan.unpdsb.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import fentavan.unpdsb.R;
import fentavan.unpdsb.View.CicleAddAndSubView;

public class ProjectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ProjectDetailActivity target;

  /**
   * The six views below carry click listeners and are kept only so unbind can detach them.
   */
  private View viewIvBack;
  private View viewIvShare;
  private View viewBtnSubmit;
  private View viewLsecurity;
  private View viewBtnCommit;
  private View viewLlGouwuche;

  @UiThread
  public ProjectDetailActivity_ViewBinding(ProjectDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectDetailActivity_ViewBinding(final ProjectDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or the view has another
    // class, so a layout change must keep these ids and types.
    target.webView = Utils.findRequiredViewAsType(source, R.id.wv_contents, "field 'webView'", WebView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'doBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Clicks go through DebouncingOnClickListener, which drops a click that arrives right after
    // another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'doShare'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doShare();
      }
    });
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvOrderCount = Utils.findRequiredViewAsType(source, R.id.tv_order_count, "field 'tvOrderCount'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCostPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_costprice, "field 'tvGoodsCostPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    // tvGwc is bound to tv_shop_num, and tvTotal below is bound to tv_shoppingCardToTalFee; field
    // and id names differ, so search by id when changing the layout.
    target.tvGwc = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvGwc'", TextView.class);
    // The cart area, llGWC, calls commitOrder when tapped.
    view = Utils.findRequiredView(source, R.id.ll_gouwuche, "field 'llGWC' and method 'commitOrder'");
    target.llGWC = Utils.castView(view, R.id.ll_gouwuche, "field 'llGWC'", LinearLayout.class);
    viewLlGouwuche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitOrder();
      }
    });
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_shoppingCardToTalFee, "field 'tvTotal'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'doSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
      }
    });
    // btnCommit calls doYuyue, not doSubmit.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'doYuyue'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doYuyue();
      }
    });
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_description, "field 'tvGoodsDesc'", TextView.class);
    target.llProjectDetail = Utils.findRequiredViewAsType(source, R.id.ll_project_detail, "field 'llProjectDetail'", LinearLayout.class);
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.cicleAddAndSubView = Utils.findRequiredViewAsType(source, R.id.cicleAddAndSubView, "field 'cicleAddAndSubView'", CicleAddAndSubView.class);
    // Found only for its click, with no activity field. A tap runs doSubmit, as btnSubmit does,
    // and then onViewClicked with the tapped view.
    view = Utils.findRequiredView(source, R.id.lSecurity, "method 'doSubmit'");
    viewLsecurity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doSubmit();
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailActivity target = this.target;
    // Unbinding an already cleared binding throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity stops referring to the views.
    target.webView = null;
    target.ivBanner = null;
    target.ivBack = null;
    target.ivShare = null;
    target.tvGoodsName = null;
    target.tvOrderCount = null;
    target.tvTag = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCostPrice = null;
    target.tvDiscount = null;
    target.tvGwc = null;
    target.llGWC = null;
    target.tvTotal = null;
    target.tvLimit = null;
    target.tvTitle = null;
    target.radioGroup = null;
    target.btnSubmit = null;
    target.btnCommit = null;
    target.tvGoodsDesc = null;
    target.llProjectDetail = null;
    target.tvServiceTime = null;
    target.cicleAddAndSubView = null;
    // Listeners are removed from the kept views before those references are dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
    viewLsecurity.setOnClickListener(null);
    viewLsecurity = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewLlGouwuche.setOnClickListener(null);
    viewLlGouwuche = null;
  }
}
