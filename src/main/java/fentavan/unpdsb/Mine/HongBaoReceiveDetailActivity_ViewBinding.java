/*
 * Finds the red-packet detail screen's views in an activity's view hierarchy and stores each one
 * in a field of the activity. It also sends clicks on five of those views to the activity's single
 * onViewClick handler. The constructor does every lookup and wires every listener in one pass, so
 * each listed id must already exist in the hierarchy. unbind later detaches the listeners and
 * nulls the fields, and it may run only once per instance.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class HongBaoReceiveDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null here marks the binding as already
   * released.
   */
  private HongBaoReceiveDetailActivity target;

  /**
   * This field and the four after it keep each clicked view so unbind can remove its listener even
   * after the activity's own fields are nulled.
   */
  private View viewIvBack;

  /**
   * Holds the iv_share view, which is a different id from the iv_right_share view stored in the
   * activity's ivShare field.
   */
  private View viewIvShare;

  private View viewTvLike;

  private View viewTvShare;

  private View viewBtnGethongbao;

  @UiThread
  public HongBaoReceiveDetailActivity_ViewBinding(HongBaoReceiveDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HongBaoReceiveDetailActivity_ViewBinding(final HongBaoReceiveDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is what a failed lookup or cast reports, naming the field and method
    // that needed this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Rapid repeated clicks are filtered out before reaching onViewClick. The clicked view is
    // passed through, so the activity tells the five sources apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The ivShare field is bound to R.id.iv_right_share, not to iv_share, which only gets a click
    // listener below.
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_right_share, "field 'ivShare'", ImageView.class);
    target.ivShopPhoto = Utils.findRequiredViewAsType(source, R.id.iv_shopPhoto, "field 'ivShopPhoto'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llShop = Utils.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    target.tvMiaosha = Utils.findRequiredViewAsType(source, R.id.tv_miaosha, "field 'tvMiaosha'", TextView.class);
    target.llMiaosha = Utils.findRequiredViewAsType(source, R.id.ll_miaosha, "field 'llMiaosha'", LinearLayout.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TextView.class);
    target.llZhekou = Utils.findRequiredViewAsType(source, R.id.ll_zhekou, "field 'llZhekou'", LinearLayout.class);
    // The cast requires the layout to declare NoScrollRecyclerView or a subclass at this id; a
    // plain RecyclerView would make the cast fail.
    target.rvDianpu = Utils.findRequiredViewAsType(source, R.id.rv_dianpu, "field 'rvDianpu'", NoScrollRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClick'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvSee = Utils.findRequiredViewAsType(source, R.id.tv_see, "field 'tvSee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_gethongbao, "field 'btnGethongbao' and method 'onViewClick'");
    target.btnGethongbao = Utils.castView(view, R.id.btn_gethongbao, "field 'btnGethongbao'", Button.class);
    viewBtnGethongbao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClick'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Bound only as a click target: no activity field receives this view, so viewIvShare is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClick'");
    viewIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HongBaoReceiveDetailActivity target = this.target;
    // Because this.target is cleared on the next line, a repeated call stops here with
    // IllegalStateException instead of failing on the view fields already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point any activity code that reads these fields sees null, so it must not touch
    // them once unbind has run.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivShopPhoto = null;
    target.tvShopName = null;
    target.tvTime = null;
    target.llShop = null;
    target.tvMiaosha = null;
    target.llMiaosha = null;
    target.tvZhekou = null;
    target.llZhekou = null;
    target.rvDianpu = null;
    target.tvLike = null;
    target.tvSee = null;
    target.btnGethongbao = null;
    target.tvShare = null;

    // Each anonymous listener captures the activity, so removing it keeps the views from holding
    // the activity reachable after release.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewBtnGethongbao.setOnClickListener(null);
    viewBtnGethongbao = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
    viewIvShare.setOnClickListener(null);
    viewIvShare = null;
  }
}
