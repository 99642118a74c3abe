/*
 * Connects JishiinfoActivity's annotated fields to its layout and routes ten clickable views to
 * its single onViewClicked handler. The constructor resolves every id under the source view, casts
 * each to its declared widget type and assigns it on the target. It then installs a debouncing
 * click listener on each clickable view. Six of those views are also stored as fields, while
 * lSecurity, lDianzan, lGuanzhu and lLiwu exist here only as click targets. unbind nulls every
 * field, detaches all ten listeners and refuses to run twice.
 */
package fentavan.unpdsb.Mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.autolayout.AutoLinearLayout;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.WrapContentHeightViewPagerNew;

public class JishiinfoActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value means the bindings are gone.
     */
    private JishiinfoActivity target;

    /**
     * One reference per clickable view, held only so unbind can remove the listener attached to
     * it.
     */
    private View ivJishiavatarView;
    private View ivScView;
    private View btnTalkView;
    private View btnCommitView;
    private View ivRightShareView;
    private View llJishiListView;
    private View lSecurityView;
    private View lDianzanView;
    private View lGuanzhuView;
    private View lLiwuView;

    @UiThread
    public JishiinfoActivity_ViewBinding(JishiinfoActivity target) {
        // Uses the window's decor view as the search root, so the layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JishiinfoActivity_ViewBinding(final JishiinfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType looks the id up and casts in one step; a missing view or a wrong
        // widget type in the layout fails immediately instead of leaving a null field.
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        // container is typed as the app's WrapContentHeightViewPagerNew, so the layout must
        // declare that class for the cast to succeed.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", WrapContentHeightViewPagerNew.class);
        // For views that are both fields and click targets, lookup and cast are split so the same
        // View can also be kept in ivJishiavatarView for unbind.
        view = Utils.findRequiredView(source, R.id.iv_jishi_avatar, "field 'ivJishiavatar' and method 'onViewClicked'");
        target.ivJishiavatar = Utils.castView(view, R.id.iv_jishi_avatar, "field 'ivJishiavatar'", RoundedImageView.class);
        ivJishiavatarView = view;
        // Every listener forwards to the same onViewClicked, which must tell the views apart by
        // v.getId().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvJishiname = Utils.findRequiredViewAsType(source, R.id.tv_jishi_name, "field 'tvJishiname'", TextView.class);
        target.ivJishisex = Utils.findRequiredViewAsType(source, R.id.iv_jishi_sex, "field 'ivJishisex'", ImageView.class);
        // Several ids differ from their field names (yuyue_time, rider_desc, lgzText, ldzText,
        // rider_desc_short); renaming either side means changing this mapping too.
        target.tvYuyueTime = Utils.findRequiredViewAsType(source, R.id.yuyue_time, "field 'tvYuyueTime'", TextView.class);
        target.rattingSyNear = Utils.findRequiredViewAsType(source, R.id.ratting_sy_near, "field 'rattingSyNear'", MaterialRatingBar.class);
        target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
        target.tvRiderdesc = Utils.findRequiredViewAsType(source, R.id.rider_desc, "field 'tvRiderdesc'", TextView.class);
        // rlTag is cast to RecyclerView while riderTag below is cast to GridView; each cast checks
        // the class the layout actually uses.
        target.rlTag = Utils.findRequiredViewAsType(source, R.id.rl_tag, "field 'rlTag'", RecyclerView.class);
        target.btnYuyue = Utils.findRequiredViewAsType(source, R.id.btn_yuyue, "field 'btnYuyue'", TextView.class);
        target.lGzText = Utils.findRequiredViewAsType(source, R.id.lgzText, "field 'lGzText'", TextView.class);
        target.lDzText = Utils.findRequiredViewAsType(source, R.id.ldzText, "field 'lDzText'", TextView.class);
        target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tvLikes'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridView.class);
        target.tvPingjiaCounts = Utils.findRequiredViewAsType(source, R.id.tv_pingjia_counts, "field 'tvPingjiaCounts'", TextView.class);
        target.ivPingjiaCounts = Utils.findRequiredViewAsType(source, R.id.iv_pingjia_counts, "field 'ivPingjiaCounts'", ImageView.class);
        // ivSc follows the same split lookup as the avatar, keeping ivScView so its listener can
        // be detached later.
        view = Utils.findRequiredView(source, R.id.iv_sc, "field 'ivSc' and method 'onViewClicked'");
        target.ivSc = Utils.castView(view, R.id.iv_sc, "field 'ivSc'", ImageView.class);
        ivScView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // btn_talk and btn_commit are cast to Button, so the layout must use Button or a subclass
        // for them.
        view = Utils.findRequiredView(source, R.id.btn_talk, "field 'btnTalk' and method 'onViewClicked'");
        target.btnTalk = Utils.castView(view, R.id.btn_talk, "field 'btnTalk'", Button.class);
        btnTalkView = view;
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
        target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
        target.riderTag = Utils.findRequiredViewAsType(source, R.id.rider_tag, "field 'riderTag'", GridView.class);
        view = Utils.findRequiredView(source, R.id.iv_right_share, "field 'ivRightShare' and method 'onViewClicked'");
        target.ivRightShare = Utils.castView(view, R.id.iv_right_share, "field 'ivRightShare'", ImageView.class);
        ivRightShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCountSel = Utils.findRequiredViewAsType(source, R.id.tv_count_sel, "field 'tvCountSel'", TextView.class);
        // llJishiList is both a field and a click target, so the LinearLayout itself receives the
        // taps.
        view = Utils.findRequiredView(source, R.id.ll_jishi_list, "field 'llJishiList' and method 'onViewClicked'");
        target.llJishiList = Utils.castView(view, R.id.ll_jishi_list, "field 'llJishiList'", LinearLayout.class);
        llJishiListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lBg = Utils.findRequiredViewAsType(source, R.id.lBg, "field 'lBg'", AutoLinearLayout.class);
        target.tOpen = Utils.findRequiredViewAsType(source, R.id.tOpen, "field 'tOpen'", TextView.class);
        target.tvRiderdescShort = Utils.findRequiredViewAsType(source, R.id.rider_desc_short, "field 'tvRiderdescShort'", TextView.class);
        // Method-only binding: the description names no field, and afterwards the view is
        // reachable only through lSecurityView and the id passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.lSecurity, "method 'onViewClicked'");
        lSecurityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // lDianzan, lGuanzhu and lLiwu are bound the same way, with no field on the target.
        view = Utils.findRequiredView(source, R.id.lDianzan, "method 'onViewClicked'");
        lDianzanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lGuanzhu, "method 'onViewClicked'");
        lGuanzhuView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.lLiwu, "method 'onViewClicked'");
        lLiwuView = view;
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
        JishiinfoActivity target = this.target;
        // Guards against a second call, which would otherwise dereference listener views already
        // set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are released so the guard trips on any later call.
        this.target = null;

        // Nulling every field means the target no longer holds any bound view once unbind returns.
        target.tabs = null;
        target.container = null;
        target.ivJishiavatar = null;
        target.tvJishiname = null;
        target.ivJishisex = null;
        target.tvYuyueTime = null;
        target.rattingSyNear = null;
        target.tvSales = null;
        target.tvRiderdesc = null;
        target.rlTag = null;
        target.btnYuyue = null;
        target.lGzText = null;
        target.lDzText = null;
        target.tvLikes = null;
        target.gridView = null;
        target.tvPingjiaCounts = null;
        target.ivPingjiaCounts = null;
        target.ivSc = null;
        target.btnTalk = null;
        target.btnCommit = null;
        target.tvDistance = null;
        target.riderTag = null;
        target.ivRightShare = null;
        target.tvCountSel = null;
        target.llJishiList = null;
        target.lBg = null;
        target.tOpen = null;
        target.tvRiderdescShort = null;

        // Each listener holds the target, so detaching all ten, including the four method-only
        // views, breaks those references.
        ivJishiavatarView.setOnClickListener(null);
        ivJishiavatarView = null;
        ivScView.setOnClickListener(null);
        ivScView = null;
        btnTalkView.setOnClickListener(null);
        btnTalkView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
        ivRightShareView.setOnClickListener(null);
        ivRightShareView = null;
        llJishiListView.setOnClickListener(null);
        llJishiListView = null;
        lSecurityView.setOnClickListener(null);
        lSecurityView = null;
        lDianzanView.setOnClickListener(null);
        lDianzanView = null;
        lGuanzhuView.setOnClickListener(null);
        lGuanzhuView = null;
        lLiwuView.setOnClickListener(null);
        lLiwuView = null;
    }
}
