/*
 * Attaches RecommendFriNewActivity's bound fields and onViewClicked to views found under a source
 * view, and detaches them in unbind. The constructor resolves each id in turn, sets five view
 * fields on the target and wraps each of the seven clickable views in a DebouncingOnClickListener.
 * Those seven views are kept in fields so their listeners can be cleared later. unbind may only be
 * called once; a second call throws IllegalStateException.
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

public class RecommendFriNewActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; seeing null there means the bindings have already been cleared.
   */
  private RecommendFriNewActivity target;

  /**
   * Each of these view fields stores one clickable view for unbind to detach; the two-argument
   * constructor assigns them.
   */
  private View view2131296954;

  private View view2131298671;

  private View view2131297287;

  private View view2131297253;

  private View view2131297245;

  private View view2131297254;

  private View view2131297285;

  @UiThread
  public RecommendFriNewActivity_ViewBinding(RecommendFriNewActivity target) {
    // Binds against the window's decor view, which requires that the activity has already called
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendFriNewActivity_ViewBinding(final RecommendFriNewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing under source, quoting this description.
    // castView then verifies that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296954 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, and doClick hands the view to
    // onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Field-only bindings receive no listener and are not stored here.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131298671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivErweima = Utils.findRequiredViewAsType(source, R.id.iv_erweima1, "field 'ivErweima'", ImageView.class);
    target.tvMyMa = Utils.findRequiredViewAsType(source, R.id.tv_my_ma, "field 'tvMyMa'", TextView.class);
    // Views bound only for the click method get no field on the target, only a stored reference
    // here.
    view = Utils.findRequiredView(source, R.id.ll_weixinhaoyou, "method 'onViewClicked'");
    view2131297287 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_weibohaoyou, "method 'onViewClicked'");
    view2131297285 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qqhaoyou, "method 'onViewClicked'");
    view2131297253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pengyouquan, "method 'onViewClicked'");
    view2131297245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qqkongjian, "method 'onViewClicked'");
    view2131297254 = view;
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
    RecommendFriNewActivity target = this.target;
    // Copying target to a local before this check makes a second unbind fail before anything is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields removes the activity's references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivErweima = null;
    target.tvMyMa = null;

    // Each listener is cleared so no click reaches the activity once unbound.
    view2131296954.setOnClickListener(null);
    view2131296954 = null;
    view2131298671.setOnClickListener(null);
    view2131298671 = null;
    view2131297287.setOnClickListener(null);
    view2131297287 = null;
    view2131297285.setOnClickListener(null);
    view2131297285 = null;
    view2131297253.setOnClickListener(null);
    view2131297253 = null;
    view2131297245.setOnClickListener(null);
    view2131297245 = null;
    view2131297254.setOnClickListener(null);
    view2131297254 = null;
  }
}
