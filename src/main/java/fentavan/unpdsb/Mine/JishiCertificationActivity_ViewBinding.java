/*
 * Binds the technician certification form into the activity: name, sex, mobile, years of
 * experience, full- or part-time choice, résumé and age inputs, a licence image and a commit
 * control. Only the licence image and the commit control get click listeners, both routed to the
 * activity's onViewClicked. Those two views are kept in this binding's own fields so that unbind
 * can detach their listeners after it has nulled the activity's fields. unbind may run only once.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class JishiCertificationActivity_ViewBinding implements Unbinder {
    private JishiCertificationActivity target;

    /**
     * Only these two views get click listeners, so only they need their own fields here for
     * unbind.
     */
    private View ivShopBusinessLicencePicView;
    private View btnCommitView;

    @UiThread
    public JishiCertificationActivity_ViewBinding(JishiCertificationActivity target) {
        // Looks up views under the window's decor view, which exists only once the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JishiCertificationActivity_ViewBinding(final JishiCertificationActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if its id is missing or the view is not of the named class, so the
        // layout must contain every one of these views.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.etJishiname = Utils.findRequiredViewAsType(source, R.id.et_jishiName, "field 'etJishiname'", EditText.class);
        // The radio groups and their buttons are bound separately, so the activity can read the
        // group's checked id or check a single button.
        target.radioGroupSex = Utils.findRequiredViewAsType(source, R.id.radioGroup_sex, "field 'radioGroupSex'", RadioGroup.class);
        target.radioNan = Utils.findRequiredViewAsType(source, R.id.radio_nan, "field 'radioNan'", RadioButton.class);
        target.radioNv = Utils.findRequiredViewAsType(source, R.id.radio_nv, "field 'radioNv'", RadioButton.class);
        target.etJishiMobile = Utils.findRequiredViewAsType(source, R.id.et_jishiMobile, "field 'etJishiMobile'", EditText.class);
        target.etJishiNianxian = Utils.findRequiredViewAsType(source, R.id.et_jishiNianxian, "field 'etJishiNianxian'", EditText.class);
        target.radioGroupJianqua = Utils.findRequiredViewAsType(source, R.id.radioGroup_jianqua, "field 'radioGroupJianqua'", RadioGroup.class);
        target.radioQuanzhi = Utils.findRequiredViewAsType(source, R.id.radio_quanzhi, "field 'radioQuanzhi'", RadioButton.class);
        target.radioJianzhi = Utils.findRequiredViewAsType(source, R.id.radio_jianzhi, "field 'radioJianzhi'", RadioButton.class);
        target.etJishiJianli = Utils.findRequiredViewAsType(source, R.id.et_jishiJianli, "field 'etJishiJianli'", EditText.class);
        // The licence image is both a field and a click source, so the found view is cast and also
        // remembered for unbind.
        view = Utils.findRequiredView(source, R.id.iv_shop_businessLicencePic, "field 'ivShopBusinessLicencePic' and method 'onViewClicked'");
        target.ivShopBusinessLicencePic = Utils.castView(view, R.id.iv_shop_businessLicencePic, "field 'ivShopBusinessLicencePic'", ImageView.class);
        ivShopBusinessLicencePicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Shares one handler with the commit control; the activity tells them apart by
                // view id.
                target.onViewClicked(v);
            }
        });
        target.etJishiAge = Utils.findRequiredViewAsType(source, R.id.et_jishiAge, "field 'etJishiAge'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        // The commit control is bound as a TextView, so the layout's view must be a TextView or a
        // subclass of it.
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        btnCommitView = view;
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
        JishiCertificationActivity target = this.target;
        // Clearing target first means any later unbind call fails right here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etJishiname = null;
        target.radioGroupSex = null;
        target.radioNan = null;
        target.radioNv = null;
        target.etJishiMobile = null;
        target.etJishiNianxian = null;
        target.radioGroupJianqua = null;
        target.radioQuanzhi = null;
        target.radioJianzhi = null;
        target.etJishiJianli = null;
        target.ivShopBusinessLicencePic = null;
        target.etJishiAge = null;
        target.btnCommit = null;

        // The listeners capture the activity, so removing them keeps the views from holding on to
        // it.
        ivShopBusinessLicencePicView.setOnClickListener(null);
        ivShopBusinessLicencePicView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
