/*
 * Shows an income/expense screen in which two radio buttons switch between ShouRuFragment and
 * ZhiChuFragment inside frame_empty. onViewClicked runs one transaction per click: it hides the
 * fragment shown before, creates the chosen one and adds it under a tag the first time, then shows
 * it and highlights its button. Fragments are looked up by tag before being created, so instances
 * the FragmentManager already holds are reused. initView clicks the income button so that tab is
 * shown when the screen opens.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Fragment.ShouRuFragment;
import fentavan.unpdsb.Fragment.ZhiChuFragment;
import fentavan.unpdsb.R;

/*
   消费明细
 */

public class CostDetailActivity extends BaseActivity {
    @BindView(R.id.tv_shouru)
    RadioButton tvShouru;
    @BindView(R.id.tv_zhichu)
    RadioButton tvZhichu;
    @BindView(R.id.rg_cost)
    RadioGroup rgCost;
    @BindView(R.id.frame_empty)
    FrameLayout frameEmpty;
    private ShouRuFragment shouruFragment;
    private ZhiChuFragment zhichuFragment;
    /**
     * The fragment currently shown; null until the first click, in which case both candidates are
     * hidden instead.
     */
    Fragment mFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cost_detail);
        ButterKnife.bind(this);
        initView();

    }

    @Override
    public void initView() {
        super.initView();
        changeTitle("\u6d88\u8d39\u660e\u7ec6", true);
        // Goes through the click handler so the income fragment is created, added and shown
        // without user input.
        tvShouru.performClick();
    }

    @OnClick({R.id.tv_shouru, R.id.tv_zhichu})
    public void onViewClicked(View view) {
        FragmentManager fm = getSupportFragmentManager();
        //开启Fragment事务
        FragmentTransaction transaction = fm.beginTransaction();
        if (shouruFragment == null) {
            // The tag lookup finds fragments the FragmentManager already holds after the activity
            // is recreated, so the same tag is not added twice.
            shouruFragment = (ShouRuFragment) fm.findFragmentByTag("shouru");
        }
        if (zhichuFragment == null) {
            zhichuFragment = (ZhiChuFragment) fm.findFragmentByTag("zhichu");
        }
        if (mFragment != null) {
            // Hiding only the previous fragment is enough once one has been shown, because every
            // later click shows exactly one.
            transaction.hide(mFragment);
        } else {
            if (shouruFragment != null) {
                transaction.hide(shouruFragment);
            }
            if (zhichuFragment != null) {
                transaction.hide(zhichuFragment);
            }
        }
        switch (view.getId()) {
            case R.id.tv_shouru://收入
                setBgColor();
                tvShouru.setBackgroundColor(getResources().getColor(R.color.orange));
                if (shouruFragment == null) {
                    shouruFragment = new ShouRuFragment();
                    //add提交事务，需要用transaction再提交一次
                    transaction.add(R.id.frame_empty, shouruFragment, "shouru");
                }
                //将当前页面赋值上去
                mFragment = shouruFragment;
                transaction.show(shouruFragment);//显示当前页面
                break;
            case R.id.tv_zhichu://支出
                setBgColor();
                tvZhichu.setBackgroundColor(getResources().getColor(R.color.orange));
                if (zhichuFragment == null) {
                    zhichuFragment = new ZhiChuFragment();
                    transaction.add(R.id.frame_empty, zhichuFragment, "zhichu");
                }
                mFragment = zhichuFragment;
                transaction.show(zhichuFragment);
                break;
        }
        //事务是一次性的所以用了就需要去掉，再次使用需要重新获取。
        transaction.commit();
    }

    /**
     * Paints both buttons white; each case then paints its own button orange, so only the active
     * tab stays highlighted.
     */
    public void setBgColor(){
        tvShouru.setBackgroundColor(getResources().getColor(R.color.white));
        tvZhichu.setBackgroundColor(getResources().getColor(R.color.white));
    }
}
