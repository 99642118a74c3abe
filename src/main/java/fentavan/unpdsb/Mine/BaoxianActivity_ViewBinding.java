/*
 * ButterKnife view binding for BaoxianActivity. It assigns four required views to the activity's
 * fields and routes back-button clicks to onViewClicked through a DebouncingOnClickListener. The
 * back button's view is kept so unbind can detach that listener as well as clearing the fields.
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

import com.github.chrisbanes.photoview.PhotoView;

import fentavan.unpdsb.R;

public class BaoxianActivity_ViewBinding implements Unbinder {
  private BaoxianActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public BaoxianActivity_ViewBinding(BaoxianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaoxianActivity_ViewBinding(final BaoxianActivity target, View source) {
    this.target = target;

    View view;
    // The back button is looked up once and used both as the ivBack field and as the click source
    // for onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imBaoxian = Utils.findRequiredViewAsType(source, R.id.im_baoxian, "field 'imBaoxian'", ImageView.class);
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaoxianActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.imBaoxian = null;
    target.imageView2 = null;

    // Detaching the listener drops its reference to the activity, which the listener captured as
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
