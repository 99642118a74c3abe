/*
 * Binds the views of an IdentifyMajorActivity layout to that activity's fields and sends clicks on
 * nine of them to its single onViewClicked handler. The two-argument constructor looks up each
 * view by resource id under a root view and casts it to the field's type. For each clickable view
 * it also keeps the view in a private field and attaches a debouncing click listener. unbind
 * reverses all of this: it nulls the activity's fields, detaches every listener and clears the
 * stored views, and it can succeed only once per binding.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import fentavan.unpdsb.R;

public class IdentifyMajorActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity being bound; unbind sets it to null, and that null is also the only
     * sign that the binding has already been cleared.
     */
    private IdentifyMajorActivity target;

    /**
     * These fields hold each clickable view so that unbind can later remove its listener.
     */
    private View ivSfzZhengView;
    private View ivSfzFanView;
    private View ivPersonalZhengView;
    private View ivPersonalAllView;
    private View btnCommitView;
    private View btnJianZhiView;
    private View btnZhuanZhiView;
    private View rlHangYeView;
    private View ivMapView;

    @UiThread
    public IdentifyMajorActivity_ViewBinding(IdentifyMajorActivity target) {
        // The window's decor view is used as the lookup root, so the activity's content view must
        // already be set before this runs; otherwise the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentifyMajorActivity_ViewBinding(final IdentifyMajorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not found under source. The description string
        // names the field and the method, so the error says which binding failed. castView then
        // throws if the view is not a RoundedImageView.
        view = Utils.findRequiredView(source, R.id.iv_sfz_zheng, "field 'ivSfzZheng' and method 'onViewClicked'");
        target.ivSfzZheng = Utils.castView(view, R.id.iv_sfz_zheng, "field 'ivSfzZheng'", RoundedImageView.class);
        ivSfzZhengView = view;
        // The listener ignores a click that comes while an earlier debounced click is still
        // blocking, so a quick double tap runs onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Every listener passes on the clicked view itself, so onViewClicked must tell the
                // nine sources apart by the view's id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sfz_fan, "field 'ivSfzFan' and method 'onViewClicked'");
        target.ivSfzFan = Utils.castView(view, R.id.iv_sfz_fan, "field 'ivSfzFan'", RoundedImageView.class);
        ivSfzFanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_zheng, "field 'ivPersonalZheng' and method 'onViewClicked'");
        target.ivPersonalZheng = Utils.castView(view, R.id.iv_personal_zheng, "field 'ivPersonalZheng'", RoundedImageView.class);
        ivPersonalZhengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_all, "field 'ivPersonalAll' and method 'onViewClicked'");
        target.ivPersonalAll = Utils.castView(view, R.id.iv_personal_all, "field 'ivPersonalAll'", RoundedImageView.class);
        ivPersonalAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These views get no listener; findRequiredViewAsType does the lookup and the cast in one
        // call and throws on a missing id or a wrong type.
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etCardId = Utils.findRequiredViewAsType(source, R.id.et_cardId, "field 'etCardId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btnJianZhi, "field 'btnJianZhi' and method 'onViewClicked'");
        target.btnJianZhi = Utils.castView(view, R.id.btnJianZhi, "field 'btnJianZhi'", RadioButton.class);
        btnJianZhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnZhuanZhi, "field 'btnZhuanZhi' and method 'onViewClicked'");
        target.btnZhuanZhi = Utils.castView(view, R.id.btnZhuanZhi, "field 'btnZhuanZhi'", RadioButton.class);
        btnZhuanZhiView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llRenZhengType = Utils.findRequiredViewAsType(source, R.id.ll_RenZhengType, "field 'llRenZhengType'", LinearLayout.class);
        target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
        target.llIsQiShou = Utils.findRequiredViewAsType(source, R.id.ll_isQiShou, "field 'llIsQiShou'", LinearLayout.class);
        target.llPeisongQuYu = Utils.findRequiredViewAsType(source, R.id.ll_peisongQuYu, "field 'llPeisongQuYu'", LinearLayout.class);
        target.tvHangYe = Utils.findRequiredViewAsType(source, R.id.tv_HangYe, "field 'tvHangYe'", TextView.class);
        // rl_HangYe and iv_map are bound only for clicks. Their description names no field, and
        // the activity gets no reference to either view; only rlHangYeView and ivMapView hold
        // them.
        view = Utils.findRequiredView(source, R.id.rl_HangYe, "method 'onViewClicked'");
        rlHangYeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_map, "method 'onViewClicked'");
        ivMapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentifyMajorActivity target = this.target;
        // A second call throws instead of doing nothing, because target is already null and the
        // stored views were cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, activity code that reads these fields gets null, so it must not touch them
        // once unbinding has happened.
        target.ivSfzZheng = null;
        target.ivSfzFan = null;
        target.ivPersonalZheng = null;
        target.ivPersonalAll = null;
        target.btnCommit = null;
        target.etName = null;
        target.etCardId = null;
        target.btnJianZhi = null;
        target.btnZhuanZhi = null;
        target.llRenZhengType = null;
        target.tvAddressName = null;
        target.llIsQiShou = null;
        target.llPeisongQuYu = null;
        target.tvHangYe = null;

        // Each anonymous listener keeps a reference to the final target, so removing it stops the
        // views from holding on to the activity. The stored view is nulled only after its listener
        // has been removed.
        ivSfzZhengView.setOnClickListener(null);
        ivSfzZhengView = null;
        ivSfzFanView.setOnClickListener(null);
        ivSfzFanView = null;
        ivPersonalZhengView.setOnClickListener(null);
        ivPersonalZhengView = null;
        ivPersonalAllView.setOnClickListener(null);
        ivPersonalAllView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        btnJianZhiView.setOnClickListener(null);
        btnJianZhiView = null;
        btnZhuanZhiView.setOnClickListener(null);
        btnZhuanZhiView = null;
        rlHangYeView.setOnClickListener(null);
        rlHangYeView = null;
        ivMapView.setOnClickListener(null);
        ivMapView = null;
    }
}
