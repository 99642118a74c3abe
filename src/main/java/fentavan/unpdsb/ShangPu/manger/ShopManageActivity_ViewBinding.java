/*
 * Connects ShopManageActivity to its layout. The constructor finds thirteen views by id, casts
 * them, stores them in the activity's fields, and routes taps on eight of them to onViewClicked.
 * Each clickable view is also kept here so unbind can detach its listener after nulling the
 * activity fields. The target is cleared first, so a second unbind throws IllegalStateException.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class ShopManageActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private ShopManageActivity target;

  /**
   * Kept so unbind can remove the click listeners. qiehuanView and tvShangPinGuanLiView have no
   * matching activity field, so these are the only references to those two views.
   */
  private View tvJieDanView;
  private View tvYanQuanView;
  private View rbtDaiPeiSongView;
  private View rbtPeiSongZhongView;
  private View rbtTuiKuanZhongView;
  private View rbtQuanBuView;
  private View qiehuanView;
  private View tvShangPinGuanLiView;

  @UiThread
  public ShopManageActivity_ViewBinding(ShopManageActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set, as
    // ShopManageActivity.onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopManageActivity_ViewBinding(final ShopManageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the quoted field when the id is missing
    // from the layout or the view has another type, so the layout and the fields must stay in
    // step.
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_Num, "field 'tvNum'", TextView.class);
    target.tvJinRiDingDan = Utils.findRequiredViewAsType(source, R.id.tv_jinRiDingDan, "field 'tvJinRiDingDan'", TextView.class);
    target.tvJinRiShouRu = Utils.findRequiredViewAsType(source, R.id.tv_jinRiShouRu, "field 'tvJinRiShouRu'", TextView.class);
    // The lookup and the cast are separate steps because this view gets both a field and a click
    // listener; the description names both uses, so an error points at each.
    view = Utils.findRequiredView(source, R.id.tv_jieDan, "field 'tvJieDan' and method 'onViewClicked'");
    target.tvJieDan = Utils.castView(view, R.id.tv_jieDan, "field 'tvJieDan'", TextView.class);
    tvJieDanView = view;
    // DebouncingOnClickListener ignores further clicks until a callback it posts re-enables them,
    // so a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yanQuan, "field 'tvYanQuan' and method 'onViewClicked'");
    target.tvYanQuan = Utils.castView(view, R.id.tv_yanQuan, "field 'tvYanQuan'", TextView.class);
    tvYanQuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_daiPeiSong, "field 'rbtDaiPeiSong' and method 'onViewClicked'");
    target.rbtDaiPeiSong = Utils.castView(view, R.id.rbt_daiPeiSong, "field 'rbtDaiPeiSong'", RadioButton.class);
    rbtDaiPeiSongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_peiSongZhong, "field 'rbtPeiSongZhong' and method 'onViewClicked'");
    target.rbtPeiSongZhong = Utils.castView(view, R.id.rbt_peiSongZhong, "field 'rbtPeiSongZhong'", RadioButton.class);
    rbtPeiSongZhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_tuiKuanZhong, "field 'rbtTuiKuanZhong' and method 'onViewClicked'");
    target.rbtTuiKuanZhong = Utils.castView(view, R.id.rbt_tuiKuanZhong, "field 'rbtTuiKuanZhong'", RadioButton.class);
    rbtTuiKuanZhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbt_quanBu, "field 'rbtQuanBu' and method 'onViewClicked'");
    target.rbtQuanBu = Utils.castView(view, R.id.rbt_quanBu, "field 'rbtQuanBu'", RadioButton.class);
    rbtQuanBuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rlDianPuShuJu = Utils.findRequiredViewAsType(source, R.id.rl_dianPuShuJu, "field 'rlDianPuShuJu'", NoScrollRecyclerView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", NoScrollRecyclerView.class);
    // qiehuan and tv_shangPinGuanLi are bound for clicks only; the activity has no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.qiehuan, "method 'onViewClicked'");
    qiehuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shangPinGuanLi, "method 'onViewClicked'");
    tvShangPinGuanLiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so any code that uses them after unbind
    // hits a NullPointerException.
    target.tvShopName = null;
    target.tvNum = null;
    target.tvJinRiDingDan = null;
    target.tvJinRiShouRu = null;
    target.tvJieDan = null;
    target.tvYanQuan = null;
    target.rbtDaiPeiSong = null;
    target.rbtPeiSongZhong = null;
    target.rbtTuiKuanZhong = null;
    target.rbtQuanBu = null;
    target.rlDianPuShuJu = null;
    target.SmartRefreshLayout = null;
    target.rvMenu = null;

    // Removing the listeners stops later taps from reaching the activity; the view references are
    // then dropped.
    tvJieDanView.setOnClickListener(null);
    tvJieDanView = null;
    tvYanQuanView.setOnClickListener(null);
    tvYanQuanView = null;
    rbtDaiPeiSongView.setOnClickListener(null);
    rbtDaiPeiSongView = null;
    rbtPeiSongZhongView.setOnClickListener(null);
    rbtPeiSongZhongView = null;
    rbtTuiKuanZhongView.setOnClickListener(null);
    rbtTuiKuanZhongView = null;
    rbtQuanBuView.setOnClickListener(null);
    rbtQuanBuView = null;
    qiehuanView.setOnClickListener(null);
    qiehuanView = null;
    tvShangPinGuanLiView.setOnClickListener(null);
    tvShangPinGuanLiView = null;
  }
}
