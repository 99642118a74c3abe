/*
 * Shows the order-submission screen with two tab views, tvTitlePeisong and tvTitleDaodian. Each
 * tab hosts an Order_PeiSong_Fragment built from the shopId in the launching intent. onCreate
 * binds views, styles the title bar and opens the first tab. Tab clicks go through onViewClick to
 * initFragment, which highlights the chosen tab and replaces the container's fragment.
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

public class Order_PeiSongZiQu_Activity extends MyPayActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title_peisong)
    TextView tvTitlePeisong;
    @BindView(R.id.tv_title_daodian)
    TextView tvTitleDaodian;
    @BindView(R.id.fg_container)
    FrameLayout fgContainer;
    @BindView(R.id.bg_title)
    RelativeLayout bgTitle;
    /**
     * Null if the intent lacks the "shopId" extra; it is passed unchanged to every fragment
     * instance.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pei_song_zi_qu);
        ButterKnife.bind(this);
        shopId = getIntent().getStringExtra("shopId");
        changeTitle("提交订单", true);
        bgTitle.setBackgroundColor(getResources().getColor(R.color.orange));
        ivBack.setImageDrawable(getResources().getDrawable(R.mipmap.zhuangtailan_white));
        tvTitle.setTextColor(getResources().getColor(R.color.white));
        // Runs on every creation, including after recreation. Because initFragment uses replace, a
        // fragment the system restored in the container is swapped for a new one rather than
        // stacked.
        initFragment(1);
    }

    /**
     * 1 selects the TYPE_PEISONG tab and 2 the TYPE_ZIQU tab; any other value changes nothing. The
     * chosen tab gets its drawable, the other's background is cleared, and a new fragment replaces
     * the old one, so the old fragment's state is lost.
     */
    private void initFragment(int fragmentpeisong){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction;
        switch (fragmentpeisong){
            case 1:
                tvTitlePeisong.setBackground(getResources().getDrawable(R.mipmap.btn_peisong));
                tvTitleDaodian.setBackground(null);
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fg_container, Order_PeiSong_Fragment.newInstance(shopId,Order_PeiSong_Fragment.TYPE_PEISONG,true));
                transaction.commit();
                break;
            case 2:
                tvTitlePeisong.setBackground(null);
                tvTitleDaodian.setBackground(getResources().getDrawable(R.mipmap.btn_daodianxiaofei));
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.fg_container, Order_PeiSong_Fragment.newInstance(shopId,Order_PeiSong_Fragment.TYPE_ZIQU,true));
                transaction.commit();
                break;
        }
    }

    /**
     * Clicking the tab that is already selected still builds and installs a fresh fragment.
     */
    @OnClick({R.id.tv_title_peisong, R.id.tv_title_daodian})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_peisong:
                initFragment(1);
                break;
            case R.id.tv_title_daodian:
                initFragment(2);
                break;
        }
    }
}
