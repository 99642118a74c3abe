/*
 * Puts ShishiSureOrderActivity's views into its fields and sends taps on btn_commit to its
 * onViewClicked method. Both constructors resolve every id against a root view, and the
 * one-argument form uses the window's decor view. Lookups throw IllegalStateException when an id
 * is missing or a view has an unexpected class. btnCancel gets a field but no listener from this
 * class. Unbind nulls every field and detaches the one listener, and a second call throws.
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

import com.makeramen.roundedimageview.RoundedImageView;

import fentavan.unpdsb.R;

public class ShishiSureOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so a second call can tell the bindings are already cleared.
     */
    private ShishiSureOrderActivity target;

    /**
     * Only the commit view takes a listener, so it is the only view kept here for unbind to
     * detach.
     */
    private View viewCommit;

    @UiThread
    public ShishiSureOrderActivity_ViewBinding(ShishiSureOrderActivity target) {
        // Searching from the decor view means the layout holding these ids must already be
        // installed in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShishiSureOrderActivity_ViewBinding(final ShishiSureOrderActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The layout must use a RoundedImageView or a subclass here, or the cast check throws.
        target.ivProjectImg = Utils.findRequiredViewAsType(source, R.id.iv_project_img, "field 'ivProjectImg'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'", TextView.class);
        target.tvTopay = Utils.findRequiredViewAsType(source, R.id.tv_topay, "field 'tvTopay'", TextView.class);
        target.tvYuyueaddress = Utils.findRequiredViewAsType(source, R.id.tv_yuyue_address, "field 'tvYuyueaddress'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvCreateDate = Utils.findRequiredViewAsType(source, R.id.tv_createDate, "field 'tvCreateDate'", TextView.class);
        // One lookup serves both the btnCommit field and the click listener, and the description
        // names both so an error points at each.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        viewCommit = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This is bound as a field only; it gets no click listener from this class.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShishiSureOrderActivity target = this.target;
        // Nulling target before anything else makes a repeat call throw instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity code that reads these fields after unbind sees null.
        target.ivBack = null;
        target.ivProjectImg = null;
        target.tvName = null;
        target.tvServicePrice = null;
        target.tvServiceTime = null;
        target.tvTotalPrice = null;
        target.tvYouhuiquan = null;
        target.tvTopay = null;
        target.tvYuyueaddress = null;
        target.tvMobile = null;
        target.tvOrderNo = null;
        target.tvCreateDate = null;
        target.btnCommit = null;
        target.btnCancel = null;

        // The listener captured the activity, so removing it stops the button from holding the
        // activity.
        viewCommit.setOnClickListener(null);
        viewCommit = null;
    }
}
