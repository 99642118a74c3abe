/*
 * Shows red-envelope records in two tabs, received and sent. Each tab is a HongBaoFragment created
 * with "1" or "2", paged by a ViewPager linked to a TabLayout. The title's right view shows the
 * chosen year, and tapping it opens SimpleCustomPop below it, whose list offers 2018 down to 2014.
 * Picking a year reloads the received tab through initDataReceive and the sent tab through
 * initData, sets the label and closes the popup.
 */
package fentavan.unpdsb.Mine;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.flyco.dialog.widget.popup.base.BasePopup;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Adapter.TabViewPagerAdapter;
import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.R;

/**
 * 我的红包
 */

public class HongBaoActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.bg_title)
    RelativeLayout bgTitle;
    /**
     * Fragments and tab titles are kept in matching order, index 0 for received and 1 for sent.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private List<String> titleList = new ArrayList<>();
    /**
     * Held directly so the year picker can reload each tab.
     */
    private HongBaoFragment fragment1,fragment2;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hong_bao);
        ButterKnife.bind(this);

        initView();

    }

    @Override
    public void initView() {
        ivBack.setVisibility(View.VISIBLE);
        tvTitle.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        Resources resources = getResources();
        // Down arrow drawn to the right of the year label to mark it as a drop-down.
        Drawable down = resources.getDrawable(R.mipmap.down);
        ivBack.setImageResource(R.mipmap.zhuangtailan_white);
        bgTitle.setBackground(resources.getDrawable(R.color.red));
        tvTitle.setText("红包记录");
        tvTitle.setTextColor(resources.getColor(R.color.white));
        // Starting label; it matches the first year in the popup list.
        tvRight.setText("2018");
        tvRight.setEnabled(true);
        tvRight.setTextColor(Color.WHITE);
        tvRight.setCompoundDrawablesWithIntrinsicBounds(null,null,down,null);
        tvRight.setTextColor(resources.getColor(R.color.white));


        titleList.add("收到的红包");
        titleList.add("发出的红包");

        fragment1 = HongBaoFragment.newInstance("1");
        fragmentList.add(fragment1);
        fragment2 = HongBaoFragment.newInstance("2");
        fragmentList.add(fragment2);

        viewpager.setAdapter(new TabViewPagerAdapter(getSupportFragmentManager(),fragmentList,titleList));
        // Builds the tabs from the ViewPager's adapter and keeps tab and page selection in step.
        tablayout.setupWithViewPager(viewpager);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right: {
                // A new popup is built on each tap and shown below tvRight.
                SimpleCustomPop popup = new SimpleCustomPop(this);
                popup.gravity(Gravity.BOTTOM)
                        .anchorView(tvRight)
                        .show();
            }
            break;

        }
    }

    /**
     * 年份的下拉弹窗
     */
    public class SimpleCustomPop extends BasePopup<SimpleCustomPop> {

        private View view;
        private RecyclerView recyclerView;

        public SimpleCustomPop(Context context) {
            super(context);

        }


        /**
         * Inflates the popup layout and keeps its RecyclerView for setUiBeforShow.
         */
        @Override
        public View onCreatePopupView() {
            view = View.inflate(mContext, R.layout.popup_hongbao_year, null);
            recyclerView = view.findViewById(R.id.recyclerview);
            return view;
        }

        @Override
        public void setUiBeforShow() {

            // Fills the list each time the popup is set up, with a fixed range of five years,
            // newest first.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

            final List<String> list = new ArrayList<>();
            list.add("2018");
            list.add("2017");
            list.add("2016");
            list.add("2015");
            list.add("2014");

            HongBaoYearAdapter adapter = new HongBaoYearAdapter(list);
            recyclerView.setAdapter(adapter);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Both fragments get the same year, so the two tabs show the same year.
                    fragment1.initDataReceive(list.get(position));
                    fragment2.initData(list.get(position));
                    tvRight.setText(list.get(position));
                    dismiss();
                }
            });
        }
    }


    public class HongBaoYearAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        /**
         * Each year is shown with the platform's one-line list item layout, whose TextView has id
         * text1.
         */
        public HongBaoYearAdapter(@Nullable List<String> data) {
            super(android.R.layout.simple_list_item_1, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            helper.setText(android.R.id.text1, item);
        }
    }
}
