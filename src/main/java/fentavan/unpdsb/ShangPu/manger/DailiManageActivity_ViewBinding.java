/*
 * Binds the views of the DailiManageActivity layout to the activity's fields and sends clicks from
 * six of them to the single target.onViewClicked method. Build it once, from the activity or from
 * a root view, after the layout is in place, then call unbind once. Unbind clears the fields and
 * removes the listeners. The six clickable views are also kept in this object, so unbind can reach
 * them after the activity's fields are gone.
 */
package fentavan.unpdsb.ShangPu.manger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class DailiManageActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; a null here means the bindings have already been cleared.
   */
  private DailiManageActivity target;

  /**
   * Raw references to the views that got a click listener, kept only so unbind can remove those
   * listeners.
   */
  private View llOrdersDetailView;
  private View llJishiDetailView;
  private View llOutLocalOrdersView;
  private View llLocalOutOrdersView;
  private View tvSelMonthView;
  private View tvQiehuanView;

  @UiThread
  public DailiManageActivity_ViewBinding(DailiManageActivity target) {
    // Searches the window's decor view, so setContentView must already have run or every required
    // lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DailiManageActivity_ViewBinding(final DailiManageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException if the id is absent or the view has
    // another type, and the quoted text names the field in that error.
    target.ivHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadimg'", RoundedImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvDailiquyu = Utils.findRequiredViewAsType(source, R.id.tv_dailiquyu, "field 'tvDailiquyu'", TextView.class);
    target.tvPaihang = Utils.findRequiredViewAsType(source, R.id.tv_paihang, "field 'tvPaihang'", TextView.class);
    target.llBaojing = Utils.findRequiredViewAsType(source, R.id.ll_baojing, "field 'llBaojing'", LinearLayout.class);
    target.llQiehuan = Utils.findRequiredViewAsType(source, R.id.ll_qiehuan, "field 'llQiehuan'", LinearLayout.class);
    // For a view that fills a field and also takes clicks, the lookup runs once as a plain View,
    // then it is cast for the field and kept raw for unbind.
    view = Utils.findRequiredView(source, R.id.ll_orders_detail, "field 'llOrdersdetail' and method 'onViewClicked'");
    target.llOrdersdetail = Utils.castView(view, R.id.ll_orders_detail, "field 'llOrdersdetail'", LinearLayout.class);
    llOrdersDetailView = view;
    // The debouncing listener drops a click that comes right after another, so quick double taps
    // reach onViewClicked once; the method has to tell views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // All five clickable views bound this way share the one handler, so a new id needs a matching
    // branch in onViewClicked.
    view = Utils.findRequiredView(source, R.id.ll_jishi_detail, "field 'llJishidetail' and method 'onViewClicked'");
    target.llJishidetail = Utils.castView(view, R.id.ll_jishi_detail, "field 'llJishidetail'", LinearLayout.class);
    llJishiDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_out_local_orders, "field 'llOutlocalorders' and method 'onViewClicked'");
    target.llOutlocalorders = Utils.castView(view, R.id.ll_out_local_orders, "field 'llOutlocalorders'", LinearLayout.class);
    llOutLocalOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_local_out_orders, "field 'llLocaloutorders' and method 'onViewClicked'");
    target.llLocaloutorders = Utils.castView(view, R.id.ll_local_out_orders, "field 'llLocaloutorders'", LinearLayout.class);
    llLocalOutOrdersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_month, "field 'tvSelMonth' and method 'onViewClicked'");
    target.tvSelMonth = Utils.castView(view, R.id.tv_sel_month, "field 'tvSelMonth'", TextView.class);
    tvSelMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The twelve counters are plain TextViews with no listener, so unbind needs no raw copy of
    // them.
    target.newuseryestoday = Utils.findRequiredViewAsType(source, R.id.newuseryestoday, "field 'newuseryestoday'", TextView.class);
    target.newusertoday = Utils.findRequiredViewAsType(source, R.id.newusertoday, "field 'newusertoday'", TextView.class);
    target.newuserweek = Utils.findRequiredViewAsType(source, R.id.newuserweek, "field 'newuserweek'", TextView.class);
    target.newusermonth = Utils.findRequiredViewAsType(source, R.id.newusermonth, "field 'newusermonth'", TextView.class);
    target.newjishiyestoday = Utils.findRequiredViewAsType(source, R.id.newjishiyestoday, "field 'newjishiyestoday'", TextView.class);
    target.newjishitoday = Utils.findRequiredViewAsType(source, R.id.newjishitoday, "field 'newjishitoday'", TextView.class);
    target.newjishiweek = Utils.findRequiredViewAsType(source, R.id.newjishiweek, "field 'newjishiweek'", TextView.class);
    target.newjishimonth = Utils.findRequiredViewAsType(source, R.id.newjishimonth, "field 'newjishimonth'", TextView.class);
    target.neworderyestoday = Utils.findRequiredViewAsType(source, R.id.neworderyestoday, "field 'neworderyestoday'", TextView.class);
    target.newordertoday = Utils.findRequiredViewAsType(source, R.id.newordertoday, "field 'newordertoday'", TextView.class);
    target.neworderweek = Utils.findRequiredViewAsType(source, R.id.neworderweek, "field 'neworderweek'", TextView.class);
    target.newordermonth = Utils.findRequiredViewAsType(source, R.id.newordermonth, "field 'newordermonth'", TextView.class);
    target.SmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SmartRefreshLayout, "field 'SmartRefreshLayout'", SmartRefreshLayout.class);
    // tv_qiehuan gets a click handler but no field on the activity, so it is reached only through
    // the id passed to onViewClicked; ll_qiehuan was bound to a field on its own above.
    view = Utils.findRequiredView(source, R.id.tv_qiehuan, "method 'onViewClicked'");
    tvQiehuanView = view;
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
    DailiManageActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target was set to null the first
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the view tree.
    target.ivHeadimg = null;
    target.tvNickname = null;
    target.tvDailiquyu = null;
    target.tvPaihang = null;
    target.llBaojing = null;
    target.llQiehuan = null;
    target.llOrdersdetail = null;
    target.llJishidetail = null;
    target.llOutlocalorders = null;
    target.llLocaloutorders = null;
    target.tvSelMonth = null;
    target.newuseryestoday = null;
    target.newusertoday = null;
    target.newuserweek = null;
    target.newusermonth = null;
    target.newjishiyestoday = null;
    target.newjishitoday = null;
    target.newjishiweek = null;
    target.newjishimonth = null;
    target.neworderyestoday = null;
    target.newordertoday = null;
    target.neworderweek = null;
    target.newordermonth = null;
    target.SmartRefreshLayout = null;

    // Each anonymous listener holds the activity through target, so removing it breaks the link
    // from the views back to the activity.
    llOrdersDetailView.setOnClickListener(null);
    llOrdersDetailView = null;
    llJishiDetailView.setOnClickListener(null);
    llJishiDetailView = null;
    llOutLocalOrdersView.setOnClickListener(null);
    llOutLocalOrdersView = null;
    llLocalOutOrdersView.setOnClickListener(null);
    llLocalOutOrdersView = null;
    tvSelMonthView.setOnClickListener(null);
    tvSelMonthView = null;
    tvQiehuanView.setOnClickListener(null);
    tvQiehuanView = null;
  }
}
