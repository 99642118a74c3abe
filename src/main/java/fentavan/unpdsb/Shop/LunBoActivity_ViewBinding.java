/*
 * Binds LunBoActivity's back image, title text and web view from a source view, wires the back
 * image's click to onViewClicked, and undoes all of it in unbind. The one-argument constructor
 * searches the window's decor view, so the content view must be set first.
 */
package fentavan.unpdsb.Shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import fentavan.unpdsb.R;

public class LunBoActivity_ViewBinding implements Unbinder {
  private LunBoActivity target;

  private View viewIvBack;

  @UiThread
  public LunBoActivity_ViewBinding(LunBoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LunBoActivity_ViewBinding(final LunBoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id, and its message names the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can detach the click listener.
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunBoActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.webView = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
