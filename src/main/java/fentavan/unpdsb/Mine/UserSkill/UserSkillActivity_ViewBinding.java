/*
 * Binds UserSkillActivity's RecyclerView field and routes commit-button clicks to onViewClicked,
 * then undoes both on unbind. The constructor looks up views under the given root and fails if a
 * required one is absent. unbind can run once; a second call throws because target has been
 * nulled.
 */
package fentavan.unpdsb.Mine.UserSkill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fentavan.unpdsb.R;

public class UserSkillActivity_ViewBinding implements Unbinder {
    private UserSkillActivity target;

    /**
     * Holds the commit button so unbind can detach its listener.
     */
    private View view2131296462;

    @UiThread
    public UserSkillActivity_ViewBinding(UserSkillActivity target) {
        // With no root given, views are looked up under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserSkillActivity_ViewBinding(final UserSkillActivity target, View source) {
        this.target = target;

        View view;
        target.rlUserSkill = Utils.findRequiredViewAsType(source, R.id.rl_userSkill, "field 'rlUserSkill'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onViewClicked'");
        view2131296462 = view;
        // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UserSkillActivity target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlUserSkill = null;

        view2131296462.setOnClickListener(null);
        view2131296462 = null;
    }
}
