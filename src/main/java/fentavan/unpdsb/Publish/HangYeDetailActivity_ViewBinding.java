/*
 * Connects HangYeDetailActivity to its layout through Butter Knife: the constructor looks up each
 * required view by id, casts it into a field on the activity, and routes clicks on six views to
 * the activity's single onViewClicked(View). unbind undoes this by clearing those fields and
 * detaching the listeners. The activity's content view must already be set before construction, or
 * the lookups throw. unbind may run once only; the target field doubles as the "still bound" flag.
 */
package fentavan.unpdsb.Publish;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class HangYeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a non-null value means the bindings are live.
   */
  private HangYeDetailActivity target;
  /**
   * Click-target views are held here only so unbind can remove their listeners afterward.
   */
  private View viewBtnCommit;
  private View viewTvAll;
  private View viewTvByPrice;
  private View viewTvByTime;
  private View viewTvByDistance;
  /**
   * Kept only for listener removal, because iv_more has no matching field on the activity.
   */
  private View viewIvMore;

  @UiThread
  public HangYeDetailActivity_ViewBinding(HangYeDetailActivity target) {
    // Searches from the window's decor view, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HangYeDetailActivity_ViewBinding(final HangYeDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    // The debouncing listener drops rapid repeat clicks. Every clickable view shares
    // onViewClicked, which must tell them apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound without listeners use the combined lookup-and-cast, so nothing extra is kept for
    // them in this class.
    target.llMyJingjia = Utils.findRequiredViewAsType(source, R.id.ll_my_jingjia, "field 'llMyJingjia'", LinearLayout.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlJingjia = Utils.findRequiredViewAsType(source, R.id.rl_jingjia, "field 'rlJingjia'", RecyclerView.class);
    target.llIndustryName = Utils.findRequiredViewAsType(source, R.id.ll_IndustryName, "field 'llIndustryName'", LinearLayout.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_Image, "field 'llImage'", LinearLayout.class);
    // The four sort and filter labels that follow all repeat the same pattern: required lookup,
    // cast to TextView, remembered view, shared click handler.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    viewTvAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_price, "field 'tvByPrice' and method 'onViewClicked'");
    target.tvByPrice = Utils.castView(view, R.id.tv_by_price, "field 'tvByPrice'", TextView.class);
    viewTvByPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_time, "field 'tvByTime' and method 'onViewClicked'");
    target.tvByTime = Utils.castView(view, R.id.tv_by_time, "field 'tvByTime'", TextView.class);
    viewTvByTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_distance, "field 'tvByDistance' and method 'onViewClicked'");
    target.tvByDistance = Utils.castView(view, R.id.tv_by_distance, "field 'tvByDistance'", TextView.class);
    viewTvByDistance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The refresh layout comes from the SmartRefreshLayout library, and the cast fails if the id
    // names another widget type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivAgentHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_agent_head_img, "field 'ivAgentHeadImg'", ImageView.class);
    target.tvAgentName = Utils.findRequiredViewAsType(source, R.id.tv_agent_name, "field 'tvAgentName'", TextView.class);
    target.tvMyPrice = Utils.findRequiredViewAsType(source, R.id.tv_myPrice, "field 'tvMyPrice'", TextView.class);
    target.tvMyTime = Utils.findRequiredViewAsType(source, R.id.tv_myTime, "field 'tvMyTime'", TextView.class);
    target.tvMyYouShi = Utils.findRequiredViewAsType(source, R.id.tv_myYouShi, "field 'tvMyYouShi'", TextView.class);
    target.llButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'llButton'", LinearLayout.class);
    // The description mentions only the method, because this view is wired for clicks without
    // being stored on the activity.
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HangYeDetailActivity target = this.target;
    // A second call hits this check, since the first call nulls the field before clearing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops it from holding views after unbinding; using them
    // later will throw a NullPointerException.
    target.btnCommit = null;
    target.llMyJingjia = null;
    target.ivHeadImg = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvDistance = null;
    target.tvContent = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.tvAddress = null;
    target.tvPhone = null;
    target.rlJingjia = null;
    target.llIndustryName = null;
    target.llImage = null;
    target.tvAll = null;
    target.tvByPrice = null;
    target.tvByTime = null;
    target.tvByDistance = null;
    target.refreshLayout = null;
    target.ivAgentHeadImg = null;
    target.tvAgentName = null;
    target.tvMyPrice = null;
    target.tvMyTime = null;
    target.tvMyYouShi = null;
    target.llButton = null;

    // Removing listeners drops each anonymous listener, and with it the activity it captured, from
    // the views. This must come before nulling the saved reference, which is the only handle to
    // the view, most of all for iv_more.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvAll.setOnClickListener(null);
    viewTvAll = null;
    viewTvByPrice.setOnClickListener(null);
    viewTvByPrice = null;
    viewTvByTime.setOnClickListener(null);
    viewTvByTime = null;
    viewTvByDistance.setOnClickListener(null);
    viewTvByDistance = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
  }
}
