/*
 * Connects JishiHoriListActivity's mGallery field to the LinearLayout with id id_gallery, and
 * clears it again in unbind. Construction fails if the view is missing or is not a LinearLayout.
 * unbind may run once; a second call throws IllegalStateException because target has already been
 * nulled.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class JishiHoriListActivity_ViewBinding implements Unbinder {
  private JishiHoriListActivity target;

  @UiThread
  public JishiHoriListActivity_ViewBinding(JishiHoriListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JishiHoriListActivity_ViewBinding(JishiHoriListActivity target, View source) {
    this.target = target;

    target.mGallery = Utils.findRequiredViewAsType(source, R.id.id_gallery, "field 'mGallery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JishiHoriListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGallery = null;
  }
}
