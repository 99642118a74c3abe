/*
 * Connects RecommendShopActivity to its layout. The constructor finds each required view under a
 * source view, writes nine of them into the activity's fields, and attaches a debouncing click
 * listener to sixteen that forwards every click to onViewClicked. Each clicked view is also kept
 * in a private field here, because unbind must reach it again to remove its listener after the
 * activity's own fields are cleared. unbind may run only once; a second call throws.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class RecommendShopActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private RecommendShopActivity target;

  /**
   * Click-target references, one for each id handled by onViewClicked. Views such as iv_qq_fri
   * have no matching field in the activity, so these references are what unbind uses to clear
   * their listeners.
   */
  private View viewIvBack;

  private View viewTvRight;

  private View viewIvQqFri;

  private View viewIvWeibo;

  private View viewIvWeiFri;

  private View viewIvWeiCircle;

  private View viewIvQqRoom;

  private View viewTvQqFri;

  private View viewTvWeibo;

  private View viewTvWeiFri;

  private View viewTvWeiCircle;

  private View viewTvQqRom;

  private View viewTvChange;

  private View viewTvCancel;

  private View viewTvNoChange;

  private View viewTvGetMoney;

  @UiThread
  public RecommendShopActivity_ViewBinding(RecommendShopActivity target) {
    // Uses the window's decor view as the search root, so every id must exist in the layout the
    // activity has already inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendShopActivity_ViewBinding(final RecommendShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception that names this description string when the id is
    // absent, so a layout without iv_back stops binding instead of leaving ivBack null. castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked, which
    // then switches on the view id to decide what the click does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are only displayed, not clicked, are found and type-checked in one call, and get
    // no listener and no local reference.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivErweima1 = Utils.findRequiredViewAsType(source, R.id.iv_erweima1, "field 'ivErweima1'", ImageView.class);
    target.tvMyMa = Utils.findRequiredViewAsType(source, R.id.tv_my_ma, "field 'tvMyMa'", TextView.class);
    target.textView2 = Utils.findRequiredViewAsType(source, R.id.textView2, "field 'textView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_change, "field 'tvNoChange' and method 'onViewClicked'");
    target.tvNoChange = Utils.castView(view, R.id.tv_no_change, "field 'tvNoChange'", TextView.class);
    viewTvNoChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tv_change, "field 'tvChange'", TextView.class);
    viewTvChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on, the ids are bound only as click targets: the description names just the
    // method, and nothing is written into the activity.
    view = Utils.findRequiredView(source, R.id.iv_qq_fri, "method 'onViewClicked'");
    viewIvQqFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wei_fri, "method 'onViewClicked'");
    viewIvWeiFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wei_circle, "method 'onViewClicked'");
    viewIvWeiCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qq_room, "method 'onViewClicked'");
    viewIvQqRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_weibo, "method 'onViewClicked'");
    viewIvWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_fri, "method 'onViewClicked'");
    viewTvQqFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wei_fri, "method 'onViewClicked'");
    viewTvWeiFri = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wei_circle, "method 'onViewClicked'");
    viewTvWeiCircle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq_rom, "method 'onViewClicked'");
    viewTvQqRom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_weibo, "method 'onViewClicked'");
    viewTvWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The withdraw button is the last click target; its clicks reach the tv_get_money case, which
    // parses the amount shown in tvChange.
    view = Utils.findRequiredView(source, R.id.tv_get_money, "method 'onViewClicked'");
    viewTvGetMoney = view;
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
    // target is copied and then nulled first, so a second unbind hits the null check and throws
    // IllegalStateException instead of clearing references that are already gone.
    RecommendShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's view fields so that it holds no view references after unbinding; any
    // later code that reads them gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivErweima1 = null;
    target.tvMyMa = null;
    target.textView2 = null;
    target.tvCancel = null;
    target.tvNoChange = null;
    target.tvChange = null;

    // Each stored view has its listener removed before the reference is dropped, because the
    // listener captures target and would otherwise keep calling onViewClicked.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
    viewTvNoChange.setOnClickListener(null);
    viewTvNoChange = null;
    viewTvChange.setOnClickListener(null);
    viewTvChange = null;
    viewIvQqFri.setOnClickListener(null);
    viewIvQqFri = null;
    viewIvWeiFri.setOnClickListener(null);
    viewIvWeiFri = null;
    viewIvWeiCircle.setOnClickListener(null);
    viewIvWeiCircle = null;
    viewIvQqRoom.setOnClickListener(null);
    viewIvQqRoom = null;
    viewIvWeibo.setOnClickListener(null);
    viewIvWeibo = null;
    viewTvQqFri.setOnClickListener(null);
    viewTvQqFri = null;
    viewTvWeiFri.setOnClickListener(null);
    viewTvWeiFri = null;
    viewTvWeiCircle.setOnClickListener(null);
    viewTvWeiCircle = null;
    viewTvQqRom.setOnClickListener(null);
    viewTvQqRom = null;
    viewTvWeibo.setOnClickListener(null);
    viewTvWeibo = null;
    viewTvGetMoney.setOnClickListener(null);
    viewTvGetMoney = null;
  }
}
