/*
 * Binds the skill-certification edit screen's views into the activity's fields and sends taps on
 * the four image views and the commit button to the activity's single onViewClicked handler. The
 * constructor looks up every view by id under one root view. It stores the tappable views in its
 * own fields as well, so that unbind can detach their listeners. unbind must run only once after
 * construction, and the activity's bound fields are null after it.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;

import fentavan.unpdsb.R;

//技能认证编辑页
public class IdentifySkillEditActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks the bindings as already cleared.
     */
    private IdentifySkillEditActivity target;

    /**
     * Copies of the tappable views kept apart from the activity's fields, so unbind can remove
     * their listeners after it has nulled those fields.
     */
    private View ivSfzZhengView;
    private View ivSfzFanView;
    private View ivPersonalZhengView;
    private View ivPersonalAllView;
    private View btnCommitView;

    @UiThread
    public IdentifySkillEditActivity_ViewBinding(IdentifySkillEditActivity target) {
        // Searches from the window's decor view, so the activity's content view must be set before
        // this constructor runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IdentifySkillEditActivity_ViewBinding(final IdentifySkillEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent under source; the quoted description only
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.iv_sfz_zheng, "field 'ivSfzZheng' and method 'onViewClicked'");
        target.ivSfzZheng = Utils.castView(view, R.id.iv_sfz_zheng, "field 'ivSfzZheng'", RoundedImageView.class);
        ivSfzZhengView = view;
        // ButterKnife's debouncing listener ignores further clicks until a re-enable step posted
        // to the main thread has run, so a fast double tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five tappable views share this handler, so the activity must tell them apart
                // by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_sfz_fan, "field 'ivSfzFan' and method 'onViewClicked'");
        target.ivSfzFan = Utils.castView(view, R.id.iv_sfz_fan, "field 'ivSfzFan'", RoundedImageView.class);
        ivSfzFanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_zheng, "field 'ivPersonalZheng' and method 'onViewClicked'");
        target.ivPersonalZheng = Utils.castView(view, R.id.iv_personal_zheng, "field 'ivPersonalZheng'", RoundedImageView.class);
        ivPersonalZhengView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_personal_all, "field 'ivPersonalAll' and method 'onViewClicked'");
        target.ivPersonalAll = Utils.castView(view, R.id.iv_personal_all, "field 'ivPersonalAll'", RoundedImageView.class);
        ivPersonalAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are assigned to fields only and get no click listener.
        target.etJishiJianli = Utils.findRequiredViewAsType(source, R.id.et_jishiJianli, "field 'etJishiJianli'", EditText.class);
        target.gridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'gridLayout'", GridLayout.class);
        target.gridLayout_tag = Utils.findRequiredViewAsType(source, R.id.grid_layout_tag, "field 'gridLayout_tag'", GridLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IdentifySkillEditActivity target = this.target;
        // A second unbind call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSfzZheng = null;
        target.ivSfzFan = null;
        target.ivPersonalZheng = null;
        target.ivPersonalAll = null;
        target.btnCommit = null;
        target.etJishiJianli = null;
        target.gridLayout = null;
        target.gridLayout_tag = null;

        // Each anonymous listener captures the activity, so removing it stops the views from
        // keeping the activity reachable.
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
    }
}
