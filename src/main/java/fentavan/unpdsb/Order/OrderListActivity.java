/*
 * Shows bill details. The screen reads title, month and type from the launching intent, shows the
 * title, and hosts one OrderListFragment built from month and type in frame_empty; tapping tv_kefu
 * opens CostDetailActivity.
 */
package fentavan.unpdsb.Order;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Fragment.OrderFragmentNewNew;
import fentavan.unpdsb.Fragment.OrderListFragment;
import fentavan.unpdsb.Mine.CostDetailActivity;
import fentavan.unpdsb.R;

/**
 * 账单明细（订单详情）
 */
public class OrderListActivity extends BaseActivity {

    Fragment mFragment;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private String myBalance = "0.00";
    private String title = "";
    private String month = "";  //月份
    private String type = "";

    private OrderListFragment orderFragment;
    TimePickerView pvTime1;
    private String mMonth = "";// 月
    private String mMonthFormat = "";// 月 格式化


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoporder);
        // Extras missing from the intent come back as null and are passed on as null.
        title = getIntent().getStringExtra("title");
        month = getIntent().getStringExtra("month");
        type = getIntent().getStringExtra("type");
        // Binding must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);
        changeTitle(title, true);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // This field is static and shared: every reader of OrderFragmentNewNew.mType sees 1 from
        // here on, and it is set before the fragment is reused or created.
        OrderFragmentNewNew.mType = 1;

        // A fragment restored by the fragment manager is reused; otherwise a fresh one is added
        // with the month and type from the intent.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.frame_empty);
        if (restored instanceof OrderListFragment) {
            orderFragment = (OrderListFragment) restored;
        }
        if (orderFragment == null) {
            orderFragment = OrderListFragment.newInstance(month, type);
            fragmentTransaction.add(R.id.frame_empty, orderFragment);
        }
        mFragment = orderFragment;

        // show keeps the fragment visible whether it was reused or newly added; nothing is
        // committed before this point.
        fragmentTransaction.show(mFragment);
        fragmentTransaction.commit();

    }


    @OnClick({R.id.tv_kefu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_kefu:
                goToActivity(CostDetailActivity.class);
                break;
        }
    }
}
