/*
 * Connects TuijianFragment's mGallery field to the LinearLayout with id id_gallery in an inflated
 * layout, and sets it back to null on unbind.
 */
package fentavan.unpdsb.Fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class TuijianFragment_ViewBinding implements Unbinder {
  private TuijianFragment target;

  @UiThread
  public TuijianFragment_ViewBinding(TuijianFragment target, View source) {
    this.target = target;

    target.mGallery = Utils.findRequiredViewAsType(source, R.id.id_gallery, "field 'mGallery'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TuijianFragment target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call has already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGallery = null;
  }
}
