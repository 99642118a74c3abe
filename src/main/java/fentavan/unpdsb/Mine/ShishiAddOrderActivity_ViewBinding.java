/*
 * Puts the views of ShishiAddOrderActivity's layout into that activity's fields and sends taps on
 * four of them to its single onViewClicked method. The one-argument constructor searches the
 * window's decor view, so the activity's content view must already be set when it runs. Each
 * lookup fails at once with an IllegalStateException if an id is missing or the view has the wrong
 * class. The four tappable views are also kept here so that unbind can detach their listeners.
 * Unbind nulls the activity's fields and may run only once per binding.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class ShishiAddOrderActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value is how a second unbind call is detected.
     */
    private ShishiAddOrderActivity target;

    /**
     * These exist only so unbind can clear the listeners later; ll_sex has no field on the
     * activity, so viewSex is its only reference.
     */
    private View viewChoseAdress;
    private View viewShopAddress;
    private View viewCommit;
    private View viewSex;

    @UiThread
    public ShishiAddOrderActivity_ViewBinding(ShishiAddOrderActivity target) {
        // The decor view is the root of the whole window, so every id below has to be somewhere in
        // the activity's current view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShishiAddOrderActivity_ViewBinding(final ShishiAddOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not of the class given, and the message quotes the description string.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvServicePrice = Utils.findRequiredViewAsType(source, R.id.tv_service_price, "field 'tvServicePrice'", TextView.class);
        target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        // A view that is both a field and a click source is found once, cast, kept for unbind and
        // given a listener, and its description names both uses.
        view = Utils.findRequiredView(source, R.id.iv_chose_adress, "field 'ivChoseAdres' and method 'onViewClicked'");
        target.ivChoseAdres = Utils.castView(view, R.id.iv_chose_adress, "field 'ivChoseAdres'", ImageView.class);
        viewChoseAdress = view;
        // Every listener calls the same onViewClicked, so the activity must tell the source apart
        // by the view's id. DebouncingOnClickListener also drops rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_shopAddress, "field 'etShopAddress' and method 'onViewClicked'");
        // The cast only asks for a TextView, so an EditText in the layout also passes because
        // EditText extends TextView.
        target.etShopAddress = Utils.castView(view, R.id.et_shopAddress, "field 'etShopAddress'", TextView.class);
        viewShopAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etShopAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_shopAddressDetail, "field 'etShopAddressDetail'", TextView.class);
        target.tvYouhuiquan = Utils.findRequiredViewAsType(source, R.id.tv_youhuiquan, "field 'tvYouhuiquan'", TextView.class);
        target.ivYouhuiquan = Utils.findRequiredViewAsType(source, R.id.iv_youhuiquan, "field 'ivYouhuiquan'", ImageView.class);
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        // Asking for a TextView accepts a Button as well, since Button extends TextView.
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radioGroup_sex, "field 'radioGroupSex'", RadioGroup.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
        target.llProjectDetail = Utils.findRequiredViewAsType(source, R.id.ll_project_detail, "field 'llProjectDetail'", LinearLayout.class);
        // The field name differs from the id, and the lookup goes by R.id.wv_contents.
        target.webView = Utils.findRequiredViewAsType(source, R.id.wv_contents, "field 'webView'", WebView.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.rg_tab, "field 'radioGroup'", RadioGroup.class);
        target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_description, "field 'tvGoodsDesc'", TextView.class);
        // This view is bound for its click only and never stored on the activity.
        view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
        viewSex = view;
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
        ShishiAddOrderActivity target = this.target;
        // Reading target and then nulling it makes a repeat call fail loudly instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so any activity code that reads them
        // after unbind gets null.
        target.ivBack = null;
        target.tvName = null;
        target.tvServicePrice = null;
        target.tvServiceTime = null;
        target.ivChoseAdres = null;
        target.etShopAddress = null;
        target.etShopAddressDetail = null;
        target.tvYouhuiquan = null;
        target.ivYouhuiquan = null;
        target.ivHeadImg = null;
        target.btnCommit = null;
        target.radioGroupSex = null;
        target.ivSex = null;
        target.tvSex = null;
        target.llProjectDetail = null;
        target.webView = null;
        target.radioGroup = null;
        target.tvGoodsDesc = null;

        // Each listener captured the activity through target, so removing it stops the views from
        // holding the activity.
        viewChoseAdress.setOnClickListener(null);
        viewChoseAdress = null;
        viewShopAddress.setOnClickListener(null);
        viewShopAddress = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewSex.setOnClickListener(null);
        viewSex = null;
    }
}
