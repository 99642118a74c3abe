/*
 * Hosts the order list as a single OrderFragmentNewNewNew inside frame_empty, under the title
 * "订单中心". The fragment is reused when the fragment manager already holds it. The static
 * OrderFragmentNewNew.mType is set to 1 before the transaction commits. The tv_kefu icon is
 * hidden, and its click handler opens CostDetailActivity.
 */
package fentavan.unpdsb.Mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Fragment.OrderFragmentNewNew;
import fentavan.unpdsb.Fragment.OrderFragmentNewNewNew;
import fentavan.unpdsb.R;

public class JishiOrderActivity extends BaseActivity {
    FragmentManager manager;
    Fragment mFragment;//当前正在显示的Fragment
    FragmentTransaction mTransaction;
    private String myBalance = "0.00";
    private OrderFragmentNewNewNew orderFragment;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_kefu)
    ImageView tvKefu;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoporder);
        ButterKnife.bind(this);
        changeTitle("订单中心", true);
        tvKefu.setVisibility(View.GONE);
        manager = getSupportFragmentManager();
        mTransaction = manager.beginTransaction();
        // After the activity is recreated, the manager may already hold the fragment; reusing it
        // stops a second copy from being stacked into frame_empty.
        Fragment restored = manager.findFragmentById(R.id.frame_empty);
        if (restored instanceof OrderFragmentNewNewNew) {
            orderFragment = (OrderFragmentNewNewNew) restored;
        }

        // mType is static, so the value 1 applies to every reader of OrderFragmentNewNew.mType,
        // not just to this screen.
        OrderFragmentNewNew.mType = 1;
        if (orderFragment == null) {
            orderFragment = new OrderFragmentNewNewNew();
            mTransaction.add(R.id.frame_empty, orderFragment);
        }
        mFragment = orderFragment;
        mTransaction.show(mFragment);
        mTransaction.commit();
    }
    @OnClick(R.id.tv_kefu)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kefu:
                goToActivity(CostDetailActivity.class);
                break;
        }
    }

}
