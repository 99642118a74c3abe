/*
 * Shows a page titled 商机 whose two radio buttons switch a frame between a HangYe page and a QiShou
 * page. The click handler leaves both child fragments added to the frame and swaps them by hiding
 * the current one and showing the chosen one, creating each on first use only. onResume clicks the
 * HangYe button, so that page is shown each time the fragment resumes. mFragment, the page shown
 * last, is the state the clicks share.
 */
package fentavan.unpdsb.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import fentavan.unpdsb.Base.BaseFragment;
import fentavan.unpdsb.R;

public class PublishFragment extends BaseFragment {
    Unbinder unbinder;
    private View view;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rb_hangye)
    RadioButton rbHangye;
    @BindView(R.id.rb_qishou)
    RadioButton rbQishou;
    @BindView(R.id.frame_empty)
    FrameLayout frameEmpty;

    public Fragment mFragment;
    private QiShouFragment qishouFragment;
    private HangYeFragment hangyeFragment;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated anew on each call, unlike OrderListFragment; the child pages and mFragment
        // survive in the fields.
        view = inflater.inflate(R.layout.activity_publish_fragment, null);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("商机");
    }

    @Override
    public void onResume() {
        super.onResume();
        // performClick runs the bound click listener, so this goes through onViewClicked just like
        // a tap.
        rbHangye.performClick();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.rb_hangye, R.id.rb_qishou})
    public void onViewClicked(View view) {
        // One transaction holds every hide, the add and the show for this click, and it is
        // committed at the end.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Pages restored with this fragment are hidden and reused, not added a second time.
        if (mFragment == null) {
            // The loop runs only before the first switch, while mFragment is still null; after
            // that the fields already hold any page created below.
            for (Fragment f : getChildFragmentManager().getFragments()) {
                if (f instanceof HangYeFragment) {
                    hangyeFragment = (HangYeFragment) f;
                } else if (f instanceof QiShouFragment) {
                    qishouFragment = (QiShouFragment) f;
                }
                ft.hide(f);
            }
        }

        if (mFragment != null) {
            // Hides the page shown last; if it is also the chosen page, the show below makes it
            // visible again.
            ft.hide(mFragment);
        }
        switch (view.getId()) {
            case R.id.rb_hangye:
                if (hangyeFragment == null) {
                    hangyeFragment = new HangYeFragment();
                    // Added to frame_empty once per fragment; later clicks only show it.
                    ft.add(R.id.frame_empty, hangyeFragment);
                }
                mFragment = hangyeFragment;
                ft.show(mFragment);
                break;
            case R.id.rb_qishou:
                if (qishouFragment == null) {
                    qishouFragment = new QiShouFragment();
                    ft.add(R.id.frame_empty, qishouFragment);
                }
                mFragment = qishouFragment;
                ft.show(mFragment);
                break;
        }
        ft.commit();
    }
}
