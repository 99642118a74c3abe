/*
 * Connects JishiCommentActivity's ivBack and recyclerview2 fields to views in its layout, and
 * clears them again. The one-argument constructor searches the window's decor view. Lookup fails
 * at once if either id is missing or the view has the wrong type. unbind nulls target before
 * clearing the fields, so a second call throws IllegalStateException.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class JishiCommentActivity_ViewBinding implements Unbinder {
  private JishiCommentActivity target;

  @UiThread
  public JishiCommentActivity_ViewBinding(JishiCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JishiCommentActivity_ViewBinding(JishiCommentActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.recyclerview2 = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'recyclerview2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JishiCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recyclerview2 = null;
  }
}
