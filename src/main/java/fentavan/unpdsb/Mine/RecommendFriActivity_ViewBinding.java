/*
 * Connects RecommendFriActivity's annotated view fields and its onViewClicked handler to the views
 * under a root view, and undoes that on unbind. The constructor looks up each id, assigns five
 * fields on the target and attaches a DebouncingOnClickListener to the seven clickable views. It
 * keeps a reference to each of those seven views so unbind can detach the listeners later. unbind
 * works once; a second call throws.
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

public class RecommendFriActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null value marks the bindings as already cleared.
   */
  private RecommendFriActivity target;

  /**
   * Each view field below holds one clickable view so unbind can remove its listener. They are
   * filled by the two-argument constructor.
   */
  private View view2131296954;

  private View view2131298671;

  private View view2131297287;

  private View view2131297253;

  private View view2131297245;

  private View view2131297254;

  private View view2131297285;

  @UiThread
  public RecommendFriActivity_ViewBinding(RecommendFriActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set by
    // setContentView, as the activity does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendFriActivity_ViewBinding(final RecommendFriActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the description string names
    // the field and method in that error. castView then checks the view's type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296954 = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. doClick
    // forwards the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views bound only as fields get no listener and no stored reference here.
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
    // Rows bound only for the click method are not assigned to any field on the target.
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
    RecommendFriActivity target = this.target;
    // target is copied into a local first, so this check stops a repeated unbind before any field
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivErweima = null;
    target.tvMyMa = null;

    // Removing each listener stops the views from calling back into the activity after unbind.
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
