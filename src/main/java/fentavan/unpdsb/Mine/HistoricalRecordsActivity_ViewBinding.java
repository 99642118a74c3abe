/*
 * ButterKnife binding that finds rv_histroys under the root view and stores it in rvHistroys.
 * unbind clears the field and throws if called a second time.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class HistoricalRecordsActivity_ViewBinding implements Unbinder {
  private HistoricalRecordsActivity target;

  @UiThread
  public HistoricalRecordsActivity_ViewBinding(HistoricalRecordsActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoricalRecordsActivity_ViewBinding(HistoricalRecordsActivity target, View source) {
    this.target = target;

    target.rvHistroys = Utils.findRequiredViewAsType(source, R.id.rv_histroys, "field 'rvHistroys'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoricalRecordsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistroys = null;
  }
}
