/*
 * Puts ShopCertificationActivity's form views into the activity's fields: text inputs, three
 * picture views, two RecyclerViews, tvYzm and the commit button. Taps on seven views all go to one
 * onViewClicked method, which must branch on the view's id. Each tappable view is kept in a field
 * here so unbind can detach its listener. The one-argument constructor searches the window's decor
 * view, and any missing id or mismatched view class throws IllegalStateException during
 * construction. Unbind nulls the activity's fields and the kept views, and calling it twice
 * throws.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.ProcessImageView;

public class ShopCertificationActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private ShopCertificationActivity target;

    /**
     * These are kept only so unbind can clear their listeners; iv_chose_adress has no activity
     * field, so viewChoseAdress is its only reference.
     */
    private View viewShopAddress;
    private View viewShopOutPic;
    private View viewShopInPic;
    private View viewShopBusinessLicencePic;
    private View viewYzm;
    private View viewCommit;
    private View viewChoseAdress;

    @UiThread
    public ShopCertificationActivity_ViewBinding(ShopCertificationActivity target) {
        // The decor view is the window's root, so the certification layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopCertificationActivity_ViewBinding(final ShopCertificationActivity target, View source) {
        this.target = target;

        View view;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // The field etShopName is filled from R.id.et_jishiName, so renaming either the field or
        // the layout id means changing this lookup.
        target.etShopName = Utils.findRequiredViewAsType(source, R.id.et_jishiName, "field 'etShopName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.et_shopAddress, "field 'etShopAddress' and method 'onViewClicked'");
        target.etShopAddress = Utils.castView(view, R.id.et_shopAddress, "field 'etShopAddress'", TextView.class);
        viewShopAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etShopAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_shopAddressDetail, "field 'etShopAddressDetail'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_shop_outPic, "field 'ivShopOutPic' and method 'onViewClicked'");
        // Only this picture view must be a ProcessImageView. The other two need only be
        // ImageViews, so changing the type in the layout breaks this cast first.
        target.ivShopOutPic = Utils.castView(view, R.id.iv_shop_outPic, "field 'ivShopOutPic'", ProcessImageView.class);
        viewShopOutPic = view;
        // All seven listeners call the same onViewClicked. The debouncing base class drops rapid
        // repeat taps, for example a double tap on a picture.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shop_inPic, "field 'ivShopInPic' and method 'onViewClicked'");
        target.ivShopInPic = Utils.castView(view, R.id.iv_shop_inPic, "field 'ivShopInPic'", ImageView.class);
        viewShopInPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_shop_businessLicencePic, "field 'ivShopBusinessLicencePic' and method 'onViewClicked'");
        target.ivShopBusinessLicencePic = Utils.castView(view, R.id.iv_shop_businessLicencePic, "field 'ivShopBusinessLicencePic'", ImageView.class);
        viewShopBusinessLicencePic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The cast names android.support.v7.widget.RecyclerView, so the layout has to use that
        // class or a subclass of it.
        target.rlOnelist = Utils.findRequiredViewAsType(source, R.id.rl_onelist, "field 'rlOnelist'", RecyclerView.class);
        target.rlTwolist = Utils.findRequiredViewAsType(source, R.id.rl_twolist, "field 'rlTwolist'", RecyclerView.class);
        target.etYzm = Utils.findRequiredViewAsType(source, R.id.et_yzm, "field 'etYzm'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
        // tvYzm is both a field and a click source, so one lookup feeds the cast and the listener.
        target.tvYzm = Utils.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
        viewYzm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        // The lookup goes by the id, so the field's differing naming style has no effect on
        // binding.
        target.et_spreadcode = Utils.findRequiredViewAsType(source, R.id.et_spreadcode, "field 'et_spreadcode'", EditText.class);
        target.etRenJun = Utils.findRequiredViewAsType(source, R.id.et_renJun, "field 'etRenJun'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        // A TextView cast also accepts a Button, since Button extends TextView.
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        viewCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This view is bound for its click only and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_chose_adress, "method 'onViewClicked'");
        viewChoseAdress = view;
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
        ShopCertificationActivity target = this.target;
        // Nulling target first makes a repeat call throw rather than clear twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Activity code that reads these fields after unbind sees null.
        target.ivBack = null;
        target.etShopName = null;
        target.etShopAddress = null;
        target.etShopAddressDetail = null;
        target.ivShopOutPic = null;
        target.ivShopInPic = null;
        target.ivShopBusinessLicencePic = null;
        target.rlOnelist = null;
        target.rlTwolist = null;
        target.etYzm = null;
        target.tvYzm = null;
        target.etPhone = null;
        target.et_spreadcode = null;
        target.etRenJun = null;
        target.btnCommit = null;

        // Each listener captured the activity through target, so detaching all seven stops the
        // views from holding the activity.
        viewShopAddress.setOnClickListener(null);
        viewShopAddress = null;
        viewShopOutPic.setOnClickListener(null);
        viewShopOutPic = null;
        viewShopInPic.setOnClickListener(null);
        viewShopInPic = null;
        viewShopBusinessLicencePic.setOnClickListener(null);
        viewShopBusinessLicencePic = null;
        viewYzm.setOnClickListener(null);
        viewYzm = null;
        viewCommit.setOnClickListener(null);
        viewCommit = null;
        viewChoseAdress.setOnClickListener(null);
        viewChoseAdress = null;
    }
}
