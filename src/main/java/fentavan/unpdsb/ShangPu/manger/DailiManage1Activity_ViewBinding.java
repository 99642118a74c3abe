/*
 * Connects DailiManage1Activity's annotated fields to views in its layout and undoes that
 * connection again. The constructor looks up each view by id and casts it to the field type;
 * ButterKnife's Utils throws if a view is missing or has the wrong type. tv_qiehuan also gets a
 * debouncing click listener that forwards to onViewClicked. unbind nulls every field, removes that
 * listener, and may run only once.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class DailiManage1Activity_ViewBinding implements Unbinder {
  private DailiManage1Activity target;

  private View tvQiehuanView;

  @UiThread
  public DailiManage1Activity_ViewBinding(DailiManage1Activity target) {
    // Searches from the window's decor view, so any id in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailiManage1Activity_ViewBinding(final DailiManage1Activity target, View source) {
    this.target = target;

    View view;
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shopName, "field 'tvShopName'", TextView.class);
    target.xiaoxiImg = Utils.findRequiredViewAsType(source, R.id.xiaoxi, "field 'xiaoxiImg'", ImageView.class);
    target.ivShezi = Utils.findRequiredViewAsType(source, R.id.iv_shezhi, "field 'ivShezi'", ImageView.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvPaihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tvPaihang'", TextView.class);
    target.tvBaojing = Utils.findRequiredViewAsType(source, R.id.tv_baojing, "field 'tvBaojing'", TextView.class);
    // The view is kept in tvQiehuanView so unbind can later remove its click listener.
    view = Utils.findRequiredView(source, R.id.tv_qiehuan, "field 'tvQiehuan' and method 'onViewClicked'");
    target.tvQiehuan = Utils.castView(view, R.id.tv_qiehuan, "field 'tvQiehuan'", TextView.class);
    tvQiehuanView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvJiedanliang = Utils.findRequiredViewAsType(source, R.id.tv_jiedanliang, "field 'tvJiedanliang'", TextView.class);
    target.tvJiazhonglv = Utils.findRequiredViewAsType(source, R.id.tv_jiazhonglv, "field 'tvJiazhonglv'", TextView.class);
    target.tvHaopinglv = Utils.findRequiredViewAsType(source, R.id.tv_haopinglv, "field 'tvHaopinglv'", TextView.class);
    target.tvFensishu = Utils.findRequiredViewAsType(source, R.id.tv_fensishu, "field 'tvFensishu'", TextView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", NoScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DailiManage1Activity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvShopName = null;
    target.xiaoxiImg = null;
    target.ivShezi = null;
    target.ivHeadImg = null;
    target.tvNickname = null;
    target.tvPaihang = null;
    target.tvBaojing = null;
    target.tvQiehuan = null;
    target.tvJiedanliang = null;
    target.tvJiazhonglv = null;
    target.tvHaopinglv = null;
    target.tvFensishu = null;
    target.SmartRefreshLayout = null;
    target.rvMenu = null;

    // The listener is removed before the reference is dropped, so the view no longer calls back
    // into the activity.
    tvQiehuanView.setOnClickListener(null);
    tvQiehuanView = null;
  }
}
