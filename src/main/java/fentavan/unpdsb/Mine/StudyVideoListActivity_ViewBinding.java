/*
 * Binds StudyVideoListActivity's back icon, title and rvMenu fields to the views in its layout,
 * and nulls them in unbind. rvMenu must be a NoScrollRecyclerView, or the lookup fails with an
 * error naming the field. unbind throws on a second call, because the first call has already
 * cleared the target reference.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class StudyVideoListActivity_ViewBinding implements Unbinder {
  private StudyVideoListActivity target;

  @UiThread
  public StudyVideoListActivity_ViewBinding(StudyVideoListActivity target) {
    // Searches from the decor view, so it only finds the views once setContentView has placed the
    // layout, as onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StudyVideoListActivity_ViewBinding(StudyVideoListActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", NoScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyVideoListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvMenu = null;
  }
}
