/*
 * Opens the order-submission screen fixed to TYPE_PEISONG. onCreate binds views and styles the
 * title bar. On a fresh start it adds one Order_PeiSong_Fragment, built from the intent's shopId,
 * into fg_container.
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

public class Order_PeiSong_Activiy extends MyPayActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.fg_container)
    FrameLayout fgContainer;
    @BindView(R.id.bg_title)
    RelativeLayout bgTitle;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    /**
     * Null if the launching intent lacks the "shopId" extra; it is handed to the fragment as is.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pei_song);
        ButterKnife.bind(this);
        shopId = getIntent().getStringExtra("shopId");
        changeTitle("提交订单.配送", true);
        bgTitle.setBackgroundColor(getResources().getColor(R.color.orange));
        ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.zhuangtailan_white));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // already in the container, and adding another would stack two.
        if (savedInstanceState == null) {
            initFragment();
        }
    }

    /**
     * Uses add rather than replace, so it relies on the guard in onCreate to avoid duplicate
     * fragments in the container.
     */
    private void initFragment(){
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        Order_PeiSong_Fragment fragment2 = Order_PeiSong_Fragment.newInstance(shopId,Order_PeiSong_Fragment.TYPE_PEISONG);
        transaction.add(R.id.fg_container, fragment2);
        transaction.commit();
    }



    @OnClick({})
    public void onViewClick(View view) {
        switch (view.getId()) {

        }
    }
}
