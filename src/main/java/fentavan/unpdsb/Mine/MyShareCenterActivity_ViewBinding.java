/*
 * Binds the views of a MyShareCenterActivity layout to the activity's fields, in the way
 * ButterKnife view bindings do, and sends clicks on six of them to its single onViewClicked
 * method. The constructor looks up each view by id under the given root and casts it to the
 * field's type. For clickable views it also keeps the view in a private field and attaches a
 * debouncing listener. unbind clears the activity's twelve fields, then detaches each stored
 * listener. unbind may run only once, after the constructor.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class MyShareCenterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private MyShareCenterActivity target;

  /**
   * The views that get click listeners are kept in these fields so that unbind can still detach
   * the listeners after the activity's own fields are nulled.
   */
  private View viewIvBack;

  private View viewBtnFace;

  private View viewBtnShare;

  private View viewRShareCode;

  private View viewRShareLink;

  private View viewRTitle;

  @UiThread
  public MyShareCenterActivity_ViewBinding(MyShareCenterActivity target) {
    // Uses the window's decor view as the search root, so every id bound below must exist
    // somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareCenterActivity_ViewBinding(final MyShareCenterActivity target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws when the id is absent and names the field and method in its
    // message. A layout without iv_back therefore fails here, not later with a null dereference.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All six listeners call the same onViewClicked, so that method must tell the source apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
    target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", ImageView.class);
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_face, "field 'btnFace' and method 'onViewClicked'");
    target.btnFace = Utils.castView(view, R.id.btn_face, "field 'btnFace'", ImageView.class);
    viewBtnFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Lookup and cast happen in one step. These five views get no listener, so no reference to
    // them is kept for unbind.
    target.rBase = Utils.findRequiredViewAsType(source, R.id.rBase, "field 'rBase'", RelativeLayout.class);
    target.shareLink = Utils.findRequiredViewAsType(source, R.id.shareLink, "field 'shareLink'", TextView.class);
    target.shareCode = Utils.findRequiredViewAsType(source, R.id.shareCode, "field 'shareCode'", TextView.class);
    target.tFriend = Utils.findRequiredViewAsType(source, R.id.tFriend, "field 'tFriend'", TextView.class);
    target.tPrize = Utils.findRequiredViewAsType(source, R.id.tPrize, "field 'tPrize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rShareLink, "field 'rShareLink' and method 'onViewClicked'");
    target.rShareLink = Utils.castView(view, R.id.rShareLink, "field 'rShareLink'", RelativeLayout.class);
    viewRShareLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rShareCode, "field 'rShareCode' and method 'onViewClicked'");
    target.rShareCode = Utils.castView(view, R.id.rShareCode, "field 'rShareCode'", RelativeLayout.class);
    viewRShareCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rTitle, "field 'rTitle' and method 'onViewClicked'");
    target.rTitle = Utils.castView(view, R.id.rTitle, "field 'rTitle'", RelativeLayout.class);
    viewRTitle = view;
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
    MyShareCenterActivity target = this.target;
    // A second call finds target null and throws here, before it reaches the listener fields,
    // which are already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The local copy of target is what makes these writes possible after this.target was nulled.
    // Clearing the fields lets the activity drop its view references.
    target.ivBack = null;
    target.tvTitle = null;
    target.btnShare = null;
    target.btnFace = null;
    target.rBase = null;
    target.shareLink = null;
    target.shareCode = null;
    target.tFriend = null;
    target.tPrize = null;
    target.rShareLink = null;
    target.rShareCode = null;
    target.rTitle = null;

    // Each anonymous listener captured target, so removing it breaks the path from the view back
    // to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnFace.setOnClickListener(null);
    viewBtnFace = null;
    viewRShareLink.setOnClickListener(null);
    viewRShareLink = null;
    viewRShareCode.setOnClickListener(null);
    viewRShareCode = null;
    viewRTitle.setOnClickListener(null);
    viewRTitle = null;
  }
}
