/*
 * Connects MyBanlanceActivity to its views by looking them up in a root view and storing four of
 * them in the activity's fields. Clicks on all three clickable views, including one with no field,
 * go to the activity's single onViewClicked handler. It keeps its own references to those
 * clickable views so unbind can detach their listeners later. Binding must happen after the
 * activity's layout is set, and unbind may run only once.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class MyBanlanceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private MyBanlanceActivity target;

  private View tiXianView;

  private View rightView;

  private View chongZhiView;

  @UiThread
  public MyBanlanceActivity_ViewBinding(MyBanlanceActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBanlanceActivity_ViewBinding(final MyBanlanceActivity target, View source) {
    this.target = target;

    View view;
    target.tvBalanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_balance_money, "field 'tvBalanceMoney'", TextView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    // findRequiredView throws if the id is absent, and the message names both the field and the
    // click method.
    view = Utils.findRequiredView(source, R.id.tv_tixian, "field 'tvTiXian' and method 'onViewClicked'");
    target.tvTiXian = Utils.castView(view, R.id.tv_tixian, "field 'tvTiXian'", TextView.class);
    tiXianView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // This view is wired only for clicks, so the activity holds no field for it and only this
    // binding keeps a reference.
    view = Utils.findRequiredView(source, R.id.tv_chongzhi, "method 'onViewClicked'");
    chongZhiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyBanlanceActivity target = this.target;
    // Guards against a second unbind, when the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBalanceMoney = null;
    target.tvNote = null;
    target.tvTiXian = null;
    target.tvRight = null;

    // Removing the listeners matters because each anonymous listener captures the target activity.
    tiXianView.setOnClickListener(null);
    tiXianView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    chongZhiView.setOnClickListener(null);
    chongZhiView = null;
  }
}
