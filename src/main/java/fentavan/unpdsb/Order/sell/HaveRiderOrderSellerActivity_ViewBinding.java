/*
 * Connects HaveRiderOrderSellerActivity's annotated view fields to the views of its layout and
 * sends clicks on four of those views to the activity's single onViewClicked handler. The
 * constructor fills every field from a root view and attaches a listener to each clickable view,
 * keeping a reference to each one. unbind later nulls the activity's fields and detaches those
 * listeners. The constructor must run once after the layout exists, and unbind may run at most
 * once per instance.
 */
package fentavan.unpdsb.Order.sell;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.NoScrollRecyclerView;

public class HaveRiderOrderSellerActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared
     * and is what the guard in unbind checks.
     */
    private HaveRiderOrderSellerActivity target;

    /**
     * These four views are kept only so unbind can remove their listeners; tv_lianxi has no
     * matching activity field, so viewTvLianxi is the only reference to it.
     */
    private View viewTvBuyerPhone;
    private View viewBtnCommit;
    private View viewTvPrint;
    private View viewTvLianxi;

    @UiThread
    public HaveRiderOrderSellerActivity_ViewBinding(HaveRiderOrderSellerActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity window; the content view must already be set, or the first required
        // lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HaveRiderOrderSellerActivity_ViewBinding(final HaveRiderOrderSellerActivity target, View source) {
        this.target = target;

        // Reused for each clickable view in turn: the field assignment and the listener both need
        // the same found View.
        View view;
        // Each required lookup throws IllegalStateException if the id is absent or the view has
        // another type; the quoted text names the field in that error message.
        target.rlOrderGoods = Utils.findRequiredViewAsType(source, R.id.rl_orderGoods, "field 'rlOrderGoods'", NoScrollRecyclerView.class);
        target.tvBaozhuangFee = Utils.findRequiredViewAsType(source, R.id.tv_baozhuangFee, "field 'tvBaozhuangFee'", TextView.class);
        target.tvPeiSongFee = Utils.findRequiredViewAsType(source, R.id.tv_peiSongFee, "field 'tvPeiSongFee'", TextView.class);
        target.tvHuoDongFee = Utils.findRequiredViewAsType(source, R.id.tv_huoDongFee, "field 'tvHuoDongFee'", TextView.class);
        target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_totalFee, "field 'tvTotalFee'", TextView.class);
        target.tvBuyerName = Utils.findRequiredViewAsType(source, R.id.tv_buyerName, "field 'tvBuyerName'", TextView.class);
        // For a view that is both a field and a click source, the plain View is found first, then
        // cast for the field, so the untyped reference can be stored for unbind.
        view = Utils.findRequiredView(source, R.id.tv_buyerPhone, "field 'tvBuyerPhone' and method 'onViewClicked'");
        target.tvBuyerPhone = Utils.castView(view, R.id.tv_buyerPhone, "field 'tvBuyerPhone'", TextView.class);
        viewTvBuyerPhone = view;
        // Every listener in this class forwards to the same target.onViewClicked(v), so the
        // activity must tell the sources apart by v's id; the debouncing base class filters out
        // rapid repeated clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPeiSongAddress = Utils.findRequiredViewAsType(source, R.id.tv_peiSongAddress, "field 'tvPeiSongAddress'", TextView.class);
        target.tvLiuYan = Utils.findRequiredViewAsType(source, R.id.tv_liuYan, "field 'tvLiuYan'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_orderNumber, "field 'tvOrderNumber'", TextView.class);
        target.tvXiadanTime = Utils.findRequiredViewAsType(source, R.id.tv_xiadanTime, "field 'tvXiadanTime'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_payTime, "field 'tvPayTime'", TextView.class);
        target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_payTime, "field 'llPayTime'", LinearLayout.class);
        target.tvJieDanTime = Utils.findRequiredViewAsType(source, R.id.tv_jieDanTime, "field 'tvJieDanTime'", TextView.class);
        target.llJieDanTime = Utils.findRequiredViewAsType(source, R.id.ll_jieDanTime, "field 'llJieDanTime'", LinearLayout.class);
        target.tvPeiSongTime = Utils.findRequiredViewAsType(source, R.id.tv_peiSongTime, "field 'tvPeiSongTime'", TextView.class);
        target.llPeiSongTime = Utils.findRequiredViewAsType(source, R.id.ll_peiSongTime, "field 'llPeiSongTime'", LinearLayout.class);
        target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finishTime, "field 'tvFinishTime'", TextView.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_Time, "field 'llTime'", LinearLayout.class);
        // btn_commit is cast to Button; if the layout declares another widget type under this id,
        // castView throws instead of assigning.
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewBtnCommit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llManJian = Utils.findRequiredViewAsType(source, R.id.ll_manJian, "field 'llManJian'", LinearLayout.class);
        target.tvShenqingTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.tv_shenqingTuiKuanTime, "field 'tvShenqingTuiKuanTime'", TextView.class);
        target.llShenqingTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.ll_shenqingTuiKuanTime, "field 'llShenqingTuiKuanTime'", LinearLayout.class);
        target.tvWanChengTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.tv_wanChengTuiKuanTime, "field 'tvWanChengTuiKuanTime'", TextView.class);
        target.llWanChengTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.ll_wanChengTuiKuanTime, "field 'llWanChengTuiKuanTime'", LinearLayout.class);
        target.tvQuXiaoTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.tv_quXiaoTuiKuanTime, "field 'tvQuXiaoTuiKuanTime'", TextView.class);
        target.llQuXiaoTuiKuanTime = Utils.findRequiredViewAsType(source, R.id.ll_quXiaoTuiKuanTime, "field 'llQuXiaoTuiKuanTime'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClicked'");
        target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
        viewTvPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_lianxi is bound for its click only: no activity field is set, and the description
        // mentions only the method.
        view = Utils.findRequiredView(source, R.id.tv_lianxi, "method 'onViewClicked'");
        viewTvLianxi = view;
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
        // The field is copied to a local and nulled before anything else is cleared, so a second
        // unbind call reaches the null check and throws rather than clearing twice.
        HaveRiderOrderSellerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point every bound field in the activity reads null, so activity code that
        // touches these views after unbinding gets a NullPointerException.
        target.rlOrderGoods = null;
        target.tvBaozhuangFee = null;
        target.tvPeiSongFee = null;
        target.tvHuoDongFee = null;
        target.tvTotalFee = null;
        target.tvBuyerName = null;
        target.tvBuyerPhone = null;
        target.tvPeiSongAddress = null;
        target.tvLiuYan = null;
        target.tvOrderNumber = null;
        target.tvXiadanTime = null;
        target.tvPayTime = null;
        target.llPayTime = null;
        target.tvJieDanTime = null;
        target.llJieDanTime = null;
        target.tvPeiSongTime = null;
        target.llPeiSongTime = null;
        target.tvFinishTime = null;
        target.llTime = null;
        target.btnCommit = null;
        target.llManJian = null;
        target.tvShenqingTuiKuanTime = null;
        target.llShenqingTuiKuanTime = null;
        target.tvWanChengTuiKuanTime = null;
        target.llWanChengTuiKuanTime = null;
        target.tvQuXiaoTuiKuanTime = null;
        target.llQuXiaoTuiKuanTime = null;
        target.tvPrint = null;

        // Listeners are removed through the saved views rather than the activity fields, which
        // were nulled above and, for tv_lianxi, never existed.
        viewTvBuyerPhone.setOnClickListener(null);
        viewTvBuyerPhone = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewTvPrint.setOnClickListener(null);
        viewTvPrint = null;
        viewTvLianxi.setOnClickListener(null);
        viewTvLianxi = null;
    }
}
