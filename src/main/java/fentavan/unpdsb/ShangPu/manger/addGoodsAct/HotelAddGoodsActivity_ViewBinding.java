/*
 * Connects HotelAddGoodsActivity to its layout. The constructor finds each annotated view in the
 * source view by id, casts it to the field's type and assigns it. For the photo, both discount
 * radio buttons and the commit button it also installs a debouncing click listener that forwards
 * to onViewClicked. Those four views are kept in fields so unbind can detach their listeners, and
 * unbind may run only once.
 */
package fentavan.unpdsb.ShangPu.manger.addGoodsAct;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class HotelAddGoodsActivity_ViewBinding implements Unbinder {
    private HotelAddGoodsActivity target;

    /**
     * The four clickable views, kept only so unbind can remove their listeners.
     */
    private View view2131296980;
    private View view2131296437;
    private View view2131296439;
    private View view2131296462;

    @UiThread
    public HotelAddGoodsActivity_ViewBinding(HotelAddGoodsActivity target) {
        // Uses the window's decor view as the source, so it must run after setContentView or the
        // lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelAddGoodsActivity_ViewBinding(final HotelAddGoodsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goodsName, "field 'etGoodsName'", EditText.class);
        target.etGoodsRemark = Utils.findRequiredViewAsType(source, R.id.et_goodsRemark, "field 'etGoodsRemark'", EditText.class);
        target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goodsPrice, "field 'etGoodsPrice'", EditText.class);
        target.etGoodsCount = Utils.findRequiredViewAsType(source, R.id.et_goodsCount, "field 'etGoodsCount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto' and method 'onViewClicked'");
        target.ivGoodsPhoto = Utils.castView(view, R.id.iv_goodsPhoto, "field 'ivGoodsPhoto'", ImageView.class);
        view2131296980 = view;
        // The debouncing listener ignores further clicks until a posted reset runs on the main
        // thread, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.radioGroup1 = Utils.findRequiredViewAsType(source, R.id.radio_group1, "field 'radioGroup1'", RadioGroup.class);
        target.radioGroup2 = Utils.findRequiredViewAsType(source, R.id.radio_group2, "field 'radioGroup2'", RadioGroup.class);
        target.radioGroup3 = Utils.findRequiredViewAsType(source, R.id.radio_group3, "field 'radioGroup3'", RadioGroup.class);
        target.etRoomSize = Utils.findRequiredViewAsType(source, R.id.et_room_size, "field 'etRoomSize'", EditText.class);
        target.etGoodsPriceOld = Utils.findRequiredViewAsType(source, R.id.et_goodsPriceOld, "field 'etGoodsPriceOld'", EditText.class);
        target.rlGoodsPriceOld = Utils.findRequiredViewAsType(source, R.id.rl_goodsPriceOld, "field 'rlGoodsPriceOld'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnHaveZheKou, "field 'btnHaveZheKou' and method 'onViewClicked'");
        target.btnHaveZheKou = Utils.castView(view, R.id.btnHaveZheKou, "field 'btnHaveZheKou'", RadioButton.class);
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNoZheKou, "field 'btnNoZheKou' and method 'onViewClicked'");
        target.btnNoZheKou = Utils.castView(view, R.id.btnNoZheKou, "field 'btnNoZheKou'", RadioButton.class);
        view2131296439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view2131296462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelAddGoodsActivity target = this.target;
        // The target is cleared first, so a second unbind call throws instead of nulling fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound view field on the activity so the views are no longer reachable
        // through it.
        target.etGoodsName = null;
        target.etGoodsRemark = null;
        target.etGoodsPrice = null;
        target.etGoodsCount = null;
        target.ivGoodsPhoto = null;
        target.radioGroup1 = null;
        target.radioGroup2 = null;
        target.radioGroup3 = null;
        target.etRoomSize = null;
        target.etGoodsPriceOld = null;
        target.rlGoodsPriceOld = null;
        target.btnHaveZheKou = null;
        target.btnNoZheKou = null;
        target.btnCommit = null;

        // Removing the listeners drops the views' references to the activity through the
        // forwarding callbacks.
        view2131296980.setOnClickListener(null);
        view2131296980 = null;
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131296439.setOnClickListener(null);
        view2131296439 = null;
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
    }
}
