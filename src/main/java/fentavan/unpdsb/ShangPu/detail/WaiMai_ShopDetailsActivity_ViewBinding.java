/*
 * Connects a shop detail screen's views to the fields of its activity. These cover the header, the
 * collect and photo icons, the cart and commit controls, a tab layout with a view pager, the
 * discount and announcement sections, the collapsing toolbar and two RecyclerViews. Nine of the
 * views also get a debounced click listener that forwards the clicked view to the activity's
 * single onViewClicked method. Those nine are kept in fields of this object so unbind can detach
 * them after nulling the activity's fields. As with the other bindings, the decor-view constructor
 * needs the content view already set, and unbind may run only once.
 */
package fentavan.unpdsb.ShangPu.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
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

public class WaiMai_ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone and another
   * unbind will throw.
   */
  private WaiMai_ShopDetailsActivity target;

  /**
   * Each of the nine View fields below mirrors one clickable view and exists so unbind can reach
   * it for setOnClickListener(null).
   */
  private View tvShopNameView;

  private View ivBackView;

  private View ivCollectView;

  private View ivShopPhotoView;

  private View ivRightView;

  private View btnCommitView;

  private View rlShoppingCartView;

  private View layoutLeftCartView;

  private View layoutRightCommitView;

  @UiThread
  public WaiMai_ShopDetailsActivity_ViewBinding(WaiMai_ShopDetailsActivity target) {
    // Delegates with the window's decor view as the root, so the lookups search the whole window
    // rather than a sub-tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaiMai_ShopDetailsActivity_ViewBinding(final WaiMai_ShopDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // Find first, then cast: the untyped view is kept for unbind, and the cast throws if the
    // layout declares a different widget class.
    view = Utils.findRequiredView(source, R.id.tv_shopName, "field 'tvShopName' and method 'onViewClicked'");
    target.tvShopName = Utils.castView(view, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    tvShopNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Field names here do not always match ids (ivBack reads iv_backShop), so renaming an id in
    // the layout means changing the id in this call, not the field.
    view = Utils.findRequiredView(source, R.id.iv_backShop, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_backShop, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titleShop, "field 'tvTitle'", TextView.class);
    // tvGwc reads from tv_shop_num, while tv_shop_num2 is bound separately further down to its own
    // field.
    target.tvGwc = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvGwc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_collectShop, "field 'ivCollect' and method 'onViewClicked'");
    target.ivCollect = Utils.castView(view, R.id.iv_collectShop, "field 'ivCollect'", ImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shopPhoto, "field 'ivShopPhoto' and method 'onViewClicked'");
    target.ivShopPhoto = Utils.castView(view, R.id.iv_shopPhoto, "field 'ivShopPhoto'", ImageView.class);
    ivShopPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivBgShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_Bg_shopPhoto, "field 'ivBgShopPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_rightShop, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_rightShop, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // btnCommit, the cart views and layoutRightCommit all call the same onViewClicked, so that
    // method has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llGouwuche = Utils.findRequiredViewAsType(source, R.id.ll_gouwuche, "field 'llGouwuche'", LinearLayout.class);
    target.tvShoppingCardToTalFee = Utils.findRequiredViewAsType(source, R.id.tv_shoppingCardToTalFee, "field 'tvShoppingCardToTalFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shoppingCart, "field 'rlShoppingCart' and method 'onViewClicked'");
    target.rlShoppingCart = Utils.castView(view, R.id.rl_shoppingCart, "field 'rlShoppingCart'", RelativeLayout.class);
    rlShoppingCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id given to an include replaces its root view's id, so the included layout's root must
    // be a LinearLayout or this cast fails.
    target.layoutCartCountSubmit = Utils.findRequiredViewAsType(source, R.id.include_cart_count_submit, "field 'layoutCartCountSubmit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_left_cart, "field 'layoutLeftCart' and method 'onViewClicked'");
    // Cast to ConstraintLayout, unlike the neighbouring LinearLayouts; the class passed here must
    // match the widget in the XML.
    target.layoutLeftCart = Utils.castView(view, R.id.ll_left_cart, "field 'layoutLeftCart'", ConstraintLayout.class);
    layoutLeftCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_right_commit, "field 'layoutRightCommit' and method 'onViewClicked'");
    target.layoutRightCommit = Utils.castView(view, R.id.ll_right_commit, "field 'layoutRightCommit'", LinearLayout.class);
    layoutRightCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivGwc = Utils.findRequiredViewAsType(source, R.id.iv_gwc, "field 'ivGwc'", ImageView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.llMiaoshaArray = Utils.findRequiredViewAsType(source, R.id.ll_miaosha_array, "field 'llMiaoshaArray'", LinearLayout.class);
    // These containers are AutoLinearLayout from the autolayout library, and the class passed must
    // agree with the layout tag or binding throws.
    target.llMiaosha = Utils.findRequiredViewAsType(source, R.id.ll_miaosha, "field 'llMiaosha'", AutoLinearLayout.class);
    target.llZhekouArray = Utils.findRequiredViewAsType(source, R.id.ll_zhekou_array, "field 'llZhekouArray'", LinearLayout.class);
    target.llZhekou = Utils.findRequiredViewAsType(source, R.id.ll_zhekou, "field 'llZhekou'", AutoLinearLayout.class);
    target.llGonggao = Utils.findRequiredViewAsType(source, R.id.ll_gonggao, "field 'llGonggao'", AutoLinearLayout.class);
    target.tvGonggao = Utils.findRequiredViewAsType(source, R.id.tv_gonggao, "field 'tvGonggao'", TextView.class);
    // Toolbar and CollapsingToolbarLayout are only stored here; any setup of them is left to the
    // activity.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.rlMiaoSha = Utils.findRequiredViewAsType(source, R.id.rl_miaoSha, "field 'rlMiaoSha'", RecyclerView.class);
    target.rlZhekou = Utils.findRequiredViewAsType(source, R.id.rl_zhekou, "field 'rlZhekou'", RecyclerView.class);
    // These three underscore-named fields are plain display views with no listener attached.
    target.tv_shop_num2 = Utils.findRequiredViewAsType(source, R.id.tv_shop_num2, "field 'tv_shop_num2'", TextView.class);
    target.tv_shopping_price2 = Utils.findRequiredViewAsType(source, R.id.tv_shopping_price2, "field 'tv_shopping_price2'", TextView.class);
    target.tv_shopping_deliver2 = Utils.findRequiredViewAsType(source, R.id.tv_shopping_deliver2, "field 'tv_shopping_deliver2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaiMai_ShopDetailsActivity target = this.target;
    // Reading and then nulling this.target makes a second unbind throw here, before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-three activity fields are nulled so the activity no longer holds the views once
    // they are detached.
    target.tvShopName = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.tvGwc = null;
    target.ivCollect = null;
    target.ivShopPhoto = null;
    target.ivBgShopPhoto = null;
    target.ivRight = null;
    target.btnCommit = null;
    target.llGouwuche = null;
    target.tvShoppingCardToTalFee = null;
    target.rlShoppingCart = null;
    target.layoutCartCountSubmit = null;
    target.layoutLeftCart = null;
    target.layoutRightCommit = null;
    target.tabLayout = null;
    target.viewpager = null;
    target.ivGwc = null;
    target.tvCount = null;
    target.tvDistance = null;
    target.llMiaoshaArray = null;
    target.llMiaosha = null;
    target.llZhekouArray = null;
    target.llZhekou = null;
    target.llGonggao = null;
    target.tvGonggao = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.rlMiaoSha = null;
    target.rlZhekou = null;
    target.tv_shop_num2 = null;
    target.tv_shopping_price2 = null;
    target.tv_shopping_deliver2 = null;

    // Listener removal comes last and goes through this object's own view fields, because the
    // activity's fields were just nulled. Each removed listener had captured target.
    tvShopNameView.setOnClickListener(null);
    tvShopNameView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    ivShopPhotoView.setOnClickListener(null);
    ivShopPhotoView = null;
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    rlShoppingCartView.setOnClickListener(null);
    rlShoppingCartView = null;
    layoutLeftCartView.setOnClickListener(null);
    layoutLeftCartView = null;
    layoutRightCommitView.setOnClickListener(null);
    layoutRightCommitView = null;
  }
}
