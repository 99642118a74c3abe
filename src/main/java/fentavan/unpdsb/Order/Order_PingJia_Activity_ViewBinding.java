/*
 * ButterKnife view binding for Order_PingJia_Activity. The constructor looks up each annotated
 * view by its id inside the source view, casts it to the field's type and assigns it to the
 * activity. The submit button also gets a debounced click listener that calls onViewClicked.
 * unbind undoes this by clearing every field and removing the listener, and it may run only once
 * per binding.
 */
package fentavan.unpdsb.Order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.R;

public class Order_PingJia_Activity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind finds null and throws.
     */
    private Order_PingJia_Activity target;

    /**
     * The submit button is kept so that unbind can remove its click listener.
     */
    private View view2131296487;

    @UiThread
    public Order_PingJia_Activity_ViewBinding(Order_PingJia_Activity target) {
        // When only the activity is given, the lookup starts from its window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Order_PingJia_Activity_ViewBinding(final Order_PingJia_Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, with the quoted field description in its message, when
        // the id is absent or the view has another type.
        target.ivHeadQishou = Utils.findRequiredViewAsType(source, R.id.iv_head_qishou, "field 'ivHeadQishou'", ImageView.class);
        target.tvNameQishou = Utils.findRequiredViewAsType(source, R.id.tv_name_qishou, "field 'tvNameQishou'", TextView.class);
        target.tvSendTime = Utils.findRequiredViewAsType(source, R.id.tv_sendTime, "field 'tvSendTime'", TextView.class);
        target.rattingSyNear = Utils.findRequiredViewAsType(source, R.id.ratting_sy_near, "field 'rattingSyNear'", MaterialRatingBar.class);
        target.rvQishou = Utils.findRequiredViewAsType(source, R.id.rv_qishou, "field 'rvQishou'", RecyclerView.class);
        target.llQiShou = Utils.findRequiredViewAsType(source, R.id.ll_QiShou, "field 'llQiShou'", LinearLayout.class);
        target.ivHeadDianpu = Utils.findRequiredViewAsType(source, R.id.iv_head_dianpu, "field 'ivHeadDianpu'", ImageView.class);
        target.tvNameDianpu = Utils.findRequiredViewAsType(source, R.id.tv_name_dianpu, "field 'tvNameDianpu'", TextView.class);
        target.rattingSyNearDianpu = Utils.findRequiredViewAsType(source, R.id.ratting_sy_near_dianpu, "field 'rattingSyNearDianpu'", MaterialRatingBar.class);
        target.rvDianpu = Utils.findRequiredViewAsType(source, R.id.rv_dianpu, "field 'rvDianpu'", RecyclerView.class);
        target.rbtNiming = Utils.findRequiredViewAsType(source, R.id.rbt_niming, "field 'rbtNiming'", CheckBox.class);
        target.llDianPu = Utils.findRequiredViewAsType(source, R.id.ll_DianPu, "field 'llDianPu'", LinearLayout.class);
        // The button is found and cast in two steps because both the field and the click listener
        // need it; the description names both.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
        view2131296487 = view;
        // DebouncingOnClickListener drops clicks that come right after one it has just handled, so
        // a quick double tap on submit calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.jishiComment = Utils.findRequiredViewAsType(source, R.id.jishi_comment, "field 'jishiComment'", EditText.class);
        target.jishiNiming = Utils.findRequiredViewAsType(source, R.id.jishi_niming, "field 'jishiNiming'", CheckBox.class);
        target.llSub = Utils.findRequiredViewAsType(source, R.id.ll_sub, "field 'llSub'", LinearLayout.class);
        target.llNickCharge = Utils.findRequiredViewAsType(source, R.id.ll_nick_charge, "field 'llNickCharge'", LinearLayout.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Order_PingJia_Activity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.ivHeadQishou = null;
        target.tvNameQishou = null;
        target.tvSendTime = null;
        target.rattingSyNear = null;
        target.rvQishou = null;
        target.llQiShou = null;
        target.ivHeadDianpu = null;
        target.tvNameDianpu = null;
        target.rattingSyNearDianpu = null;
        target.rvDianpu = null;
        target.rbtNiming = null;
        target.llDianPu = null;
        target.btnSubmit = null;
        target.jishiComment = null;
        target.jishiNiming = null;
        target.llSub = null;
        target.llNickCharge = null;
        target.etComment = null;

        // Removing the listener means the button no longer holds a reference back to the activity.
        view2131296487.setOnClickListener(null);
        view2131296487 = null;
    }
}
