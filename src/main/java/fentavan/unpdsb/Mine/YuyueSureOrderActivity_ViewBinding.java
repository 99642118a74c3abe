/*
 * Looks up YuyueSureOrderActivity's image, text and layout views under a root view and stores them
 * in the activity's fields. Two views, etShopAddress and btnCommit, are both bound fields and
 * click sources, and both route their debounced clicks to the one onViewClicked(View) method,
 * passing the tapped view. Lookups use required-view helpers, so a missing id or wrong view type
 * fails at bind time instead of leaving a null field. unbind nulls every field and detaches both
 * listeners from the cached click views; it can run once, since a second call finds target already
 * nulled and throws.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class YuyueSureOrderActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; non-null means the bindings are live.
     */
    private YuyueSureOrderActivity target;

    /**
     * Cached click views, kept so unbind can remove their listeners after the target's fields are
     * nulled.
     */
    private View view2131296767;
    private View view2131296462;

    @UiThread
    public YuyueSureOrderActivity_ViewBinding(YuyueSureOrderActivity target) {
        // With no root given, lookups run under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YuyueSureOrderActivity_ViewBinding(final YuyueSureOrderActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.yuyueLiner = Utils.findRequiredViewAsType(source, R.id.yuyue_liner, "field 'yuyueLiner'", LinearLayout.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        // Looked up once as a plain View so the same instance can both be cast into the field and
        // receive the listener.
        view = Utils.findRequiredView(source, R.id.et_shopAddress, "field 'etShopAddress' and method 'onViewClicked'");
        // The cast is checked against TextView; a different view type fails here with the field
        // name in the message.
        target.etShopAddress = Utils.castView(view, R.id.et_shopAddress, "field 'etShopAddress'", TextView.class);
        view2131296767 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both click sources share this handler, which receives the tapped view as its
                // argument.
                target.onViewClicked(p0);
            }
        });
        target.etShopAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_shopAddressDetail, "field 'etShopAddressDetail'", TextView.class);
        target.tvProjectNum = Utils.findRequiredViewAsType(source, R.id.tv_project_num, "field 'tvProjectNum'", TextView.class);
        target.tvProjectPrice = Utils.findRequiredViewAsType(source, R.id.tv_project_price, "field 'tvProjectPrice'", TextView.class);
        target.tvRoadMoney = Utils.findRequiredViewAsType(source, R.id.tv_road_money, "field 'tvRoadMoney'", TextView.class);
        target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
        target.tvYouhuiquanMoney = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan_money, "field 'tvYouhuiquanMoney'", TextView.class);
        target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
        target.divMoney = Utils.findRequiredViewAsType(source, R.id.div_money, "field 'divMoney'", TextView.class);
        // Same pattern as etShopAddress: one lookup serves the field, the cached view and the
        // listener.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        view2131296462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.paylinear = Utils.findRequiredViewAsType(source, R.id.paylinear, "field 'paylinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        YuyueSureOrderActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.tvMobile = null;
        target.yuyueLiner = null;
        target.tvServiceTime = null;
        target.etShopAddress = null;
        target.etShopAddressDetail = null;
        target.tvProjectNum = null;
        target.tvProjectPrice = null;
        target.tvRoadMoney = null;
        target.tvBeizhu = null;
        target.tvYouhuiquanMoney = null;
        target.totalMoney = null;
        target.divMoney = null;
        target.btnCommit = null;
        target.tvProjectName = null;
        target.paylinear = null;

        // Listeners are removed from the cached views, since the target's fields were already set
        // to null above.
        view2131296767.setOnClickListener(null);
        view2131296767 = null;
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
    }
}
