/*
 * Builds an order submission screen. It inflates and binds its layout, reads the shop id from the
 * launching intent and restyles the title bar. It then puts one Order_PeiSong_Fragment, built from
 * that id, into the container, unless a fragment is already there.
 */
package fentavan.unpdsb.Order;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fentavan.unpdsb.Order.fragment.Order_PeiSong_Fragment;
import fentavan.unpdsb.R;

public class Order_ZiQu_Activity extends MyPayActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bg_title)
    RelativeLayout bgTitle;
    @BindView(R.id.fg_container)
    FrameLayout fgContainer;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private String shopId;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_zi_qu);
        // Binding has to follow setContentView because it looks up the views that layout inflates;
        // every field used below depends on it.
        ButterKnife.bind(this);
        // getStringExtra returns null when the intent has no "shopId" extra, and that null is
        // passed unchanged to the fragment's factory.
        shopId = getIntent().getStringExtra("shopId");
        changeTitle("提交订单.到店", true);
        bgTitle.setBackgroundColor(getResources().getColor(R.color.orange));
        ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.zhuangtailan_white));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        initFragment();
    }


    @OnClick({})
    public void onViewClick(View view) {
        view.getId();
    }

    /**
     * Runs on every onCreate, including recreation, so it must not assume the container is empty;
     * the fragment manager is cached in a field before the check.
     */
    private void initFragment() {
        fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.fg_container) != null) {
            return;
        }
        transaction = fragmentManager.beginTransaction();
        Order_PeiSong_Fragment fragment = Order_PeiSong_Fragment.newInstance(shopId, 1);
        // add() runs only when the manager has not already restored a fragment into the
        // container.
        transaction.add(R.id.fg_container, fragment);
        transaction.commit();
    }
}
