/*
 * Connects YuyueAddOrderActivity to its layout. The constructor finds the required views in a root
 * view and assigns them to the activity's fields. Clicks on six of those ids go to the activity's
 * single onViewClicked through debouncing listeners, so that method must tell them apart by view
 * id. Four of the six also fill a field; iv_chose_adress and iv_chose_time only get a click
 * listener. unbind clears every field, detaches the six listeners and drops the activity
 * reference, and it may run only once.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import fentavan.unpdsb.R;

public class YuyueAddOrderActivity_ViewBinding implements Unbinder {
    private YuyueAddOrderActivity target;

    private View viewTvServiceTime;
    private View viewEtShopAddress;
    private View viewBtnCommit;
    private View viewLYouhui;
    private View viewIvChoseAdress;
    private View viewIvChoseTime;

    @UiThread
    public YuyueAddOrderActivity_ViewBinding(YuyueAddOrderActivity target) {
        // With no root given, the activity's decor view is searched, so setContentView must have
        // run before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public YuyueAddOrderActivity_ViewBinding(final YuyueAddOrderActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view is not of the stated type,
        // so the layout must provide every id below with a matching view class.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
        target.yuyueLiner = Utils.findRequiredViewAsType(source, R.id.yuyue_liner, "field 'yuyueLiner'", LinearLayout.class);
        // tv_service_time is both stored in a field and made clickable. The view is also kept in
        // viewTvServiceTime, so unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.tv_service_time, "field 'tvServiceTime' and method 'onViewClicked'");
        target.tvServiceTime = Utils.castView(view, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
        viewTvServiceTime = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Although its name suggests an edit box, et_shopAddress is cast as a TextView and handled
        // as a click target. tv_name and tv_mobile, by contrast, are cast as EditText.
        view = Utils.findRequiredView(source, R.id.et_shopAddress, "field 'etShopAddress' and method 'onViewClicked'");
        target.etShopAddress = Utils.castView(view, R.id.et_shopAddress, "field 'etShopAddress'", TextView.class);
        viewEtShopAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etShopAddressDetail = Utils.findRequiredViewAsType(source, R.id.et_shopAddressDetail, "field 'etShopAddressDetail'", TextView.class);
        // tv_bus and tv_didi are cast as Button fields but get no listener here, so any click
        // handling for them must be set up by the activity.
        target.tvBus = Utils.findRequiredViewAsType(source, R.id.tv_bus, "field 'tvBus'", Button.class);
        target.tvDidi = Utils.findRequiredViewAsType(source, R.id.tv_didi, "field 'tvDidi'", Button.class);
        target.tvRoadMoney = Utils.findRequiredViewAsType(source, R.id.tv_road_money, "field 'tvRoadMoney'", TextView.class);
        target.tvBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_beizhu, "field 'tvBeizhu'", TextView.class);
        target.serviceDate = Utils.findRequiredViewAsType(source, R.id.service_date, "field 'serviceDate'", TextView.class);
        target.serviceTime = Utils.findRequiredViewAsType(source, R.id.service_time, "field 'serviceTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        // btn_commit is cast as a TextView, so the layout may use a TextView or any subclass of it
        // under this id.
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", TextView.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.group = Utils.findRequiredViewAsType(source, R.id.rg, "field 'group'", RadioGroup.class);
        target.radioButtonNan = Utils.findRequiredViewAsType(source, R.id.radioButton_nan, "field 'radioButtonNan'", RadioButton.class);
        target.radioButtonNv = Utils.findRequiredViewAsType(source, R.id.radioButton_nv, "field 'radioButtonNv'", RadioButton.class);
        // The two image fields need the RoundedImageView class, so views of another type under
        // these ids fail the lookup.
        target.ivHeadImg = Utils.findRequiredViewAsType(source, R.id.iv_head_img, "field 'ivHeadImg'", RoundedImageView.class);
        target.tFuwu = Utils.findRequiredViewAsType(source, R.id.tFuwu, "field 'tFuwu'", TextView.class);
        target.ivProjectImg = Utils.findRequiredViewAsType(source, R.id.iv_project_img, "field 'ivProjectImg'", RoundedImageView.class);
        target.tProjectName = Utils.findRequiredViewAsType(source, R.id.tProjectName, "field 'tProjectName'", TextView.class);
        target.tPrice = Utils.findRequiredViewAsType(source, R.id.tPrice, "field 'tPrice'", TextView.class);
        target.tvRoadDistance = Utils.findRequiredViewAsType(source, R.id.tv_road_distance, "field 'tvRoadDistance'", TextView.class);
        target.endDate = Utils.findRequiredViewAsType(source, R.id.end_date, "field 'endDate'", TextView.class);
        target.lAddressDeatil = Utils.findRequiredViewAsType(source, R.id.lAddressDeatil, "field 'lAddressDeatil'", LinearLayout.class);
        // The lYouhui row is both a LinearLayout field and a click target for onViewClicked.
        view = Utils.findRequiredView(source, R.id.lYouhui, "field 'lYouhui' and method 'onViewClicked'");
        target.lYouhui = Utils.castView(view, R.id.lYouhui, "field 'lYouhui'", LinearLayout.class);
        viewLYouhui = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Only a listener is attached and no field is set, so the activity cannot refer to this
        // view through a field. Its id reaches onViewClicked through the clicked view.
        view = Utils.findRequiredView(source, R.id.iv_chose_adress, "method 'onViewClicked'");
        viewIvChoseAdress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same as the address icon: a listener only, kept in viewIvChoseTime so that unbind can
        // detach it.
        view = Utils.findRequiredView(source, R.id.iv_chose_time, "method 'onViewClicked'");
        viewIvChoseTime = view;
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
        YuyueAddOrderActivity target = this.target;
        // target is nulled right after this check, so a second call throws instead of clearing
        // fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvName = null;
        target.tvMobile = null;
        target.yuyueLiner = null;
        target.tvServiceTime = null;
        target.etShopAddress = null;
        target.etShopAddressDetail = null;
        target.tvBus = null;
        target.tvDidi = null;
        target.tvRoadMoney = null;
        target.tvBeizhu = null;
        target.serviceDate = null;
        target.serviceTime = null;
        target.btnCommit = null;
        target.group = null;
        target.radioButtonNan = null;
        target.radioButtonNv = null;
        target.ivHeadImg = null;
        target.tFuwu = null;
        target.ivProjectImg = null;
        target.tProjectName = null;
        target.tPrice = null;
        target.tvRoadDistance = null;
        target.endDate = null;
        target.lAddressDeatil = null;
        target.lYouhui = null;

        // The listeners are removed through the saved views rather than the fields. This also
        // covers the two icons, which have no field.
        viewTvServiceTime.setOnClickListener(null);
        viewTvServiceTime = null;
        viewEtShopAddress.setOnClickListener(null);
        viewEtShopAddress = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewLYouhui.setOnClickListener(null);
        viewLYouhui = null;
        viewIvChoseAdress.setOnClickListener(null);
        viewIvChoseAdress = null;
        viewIvChoseTime.setOnClickListener(null);
        viewIvChoseTime = null;
    }
}
