/*
 * Binds the views of MyRecommendActivity's layout into the activity's fields and routes clicks on
 * three of them (back icon, wodeerweima text, spread-rule text) to the activity's onViewClicked.
 * The constructor does all lookups at once and fails fast if a required view is missing or of the
 * wrong type. unbind reverses this by nulling every bound field and detaching the three click
 * listeners, and it may run only once per binding.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import fentavan.unpdsb.R;

public class MyRecommendActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value here marks the binding as already cleared.
   */
  private MyRecommendActivity target;

  /**
   * Kept only so unbind can remove this view's click listener later.
   */
  private View view2131296954;

  private View view2131298902;

  private View view2131298742;

  @UiThread
  public MyRecommendActivity_ViewBinding(MyRecommendActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRecommendActivity_ViewBinding(final MyRecommendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description string is used only to build
    // that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296954 = view;
    // A debouncing listener drops further clicks that arrive before the previous one has been
    // delivered, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType both finds and casts, failing with the description if the view is
    // missing or has a different class.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPrizemoney = Utils.findRequiredViewAsType(source, R.id.tv_prize_money, "field 'tvPrizemoney'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.smartrefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshLayout, "field 'smartrefreshLayout'", SmartRefreshLayout.class);
    target.rgTopTab = Utils.findRequiredViewAsType(source, R.id.rg_top_tab, "field 'rgTopTab'", RadioGroup.class);
    target.rgSubTab = Utils.findRequiredViewAsType(source, R.id.rg_sub_tab, "field 'rgSubTab'", RadioGroup.class);
    target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wodeerweima, "field 'wodeerweima' and method 'onViewClicked'");
    target.wodeerweima = Utils.castView(view, R.id.wodeerweima, "field 'wodeerweima'", TextView.class);
    view2131298902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_spread_rule, "field 'tvSpreadRule' and method 'onViewClicked'");
    target.tvSpreadRule = Utils.castView(view, R.id.tv_spread_rule, "field 'tvSpreadRule'", TextView.class);
    view2131298742 = view;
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
    MyRecommendActivity target = this.target;
    // A second unbind call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvNumber = null;
    target.tvPrizemoney = null;
    target.recyclerview = null;
    target.smartrefreshLayout = null;
    target.rgTopTab = null;
    target.rgSubTab = null;
    target.ivHeadImg = null;
    target.wodeerweima = null;
    target.tvSpreadRule = null;

    // Removing the listeners matters because each anonymous listener captures the target activity
    // and would keep it reachable through the view.
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131298902.setOnClickListener(null);
    view2131298902 = null;
    view2131298742.setOnClickListener(null);
    view2131298742 = null;
  }
}
