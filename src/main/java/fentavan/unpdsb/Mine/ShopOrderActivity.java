/*
 * Hosts the order list fragment under the title "订单中心" and sends taps on the header's tv_kefu icon
 * to CostDetailActivity. onCreate sets a static field on OrderFragmentNewNew. It then attaches one
 * OrderFragmentNewNewNew to R.id.frame_empty in a single transaction, reusing the instance the
 * fragment manager already holds if there is one.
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

public class ShopOrderActivity extends BaseActivity {


    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_kefu)
    ImageView tvKefu;
    /**
     * After onCreate this and orderFragment point at the same instance; this one is what the
     * transaction shows.
     */
    Fragment mFragment;
    private OrderFragmentNewNewNew orderFragment;
    private String myBalance ="0.00";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoporder);
        ButterKnife.bind(this);
        changeTitle("订单中心",true);
        // Made visible explicitly so the click handler below has something to receive taps.
        tvKefu.setVisibility(View.VISIBLE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction(); // 开启一个事务
        // Written before the fragment is created or shown; being static, the value is shared by
        // every reader of that field in the process.
        OrderFragmentNewNew.mType=1;
        // Reuse the fragment the manager restored after recreation; add a new one only if none exists.
        orderFragment = (OrderFragmentNewNewNew) fragmentManager.findFragmentById(R.id.frame_empty);
        if (orderFragment == null) {
            orderFragment = new OrderFragmentNewNewNew();
            fragmentTransaction.add(R.id.frame_empty, orderFragment);
        }
        mFragment = orderFragment;
        // Harmless for a freshly added fragment, and it makes a restored instance visible if it
        // had been hidden.
        fragmentTransaction.show(mFragment); // 显示指定的Fragment
        fragmentTransaction.commit(); // 提交事务
    }

    @OnClick({R.id.tv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kefu:
                // goToActivity comes from BaseActivity; the switch has room for more ids, but only
                // tv_kefu is bound to this method.
                goToActivity(CostDetailActivity.class);
                break;
        }
    }
}
