/*
 * Shows two notice counts and opens the matching list when an entry is tapped. Each count lives
 * both in a static Constans field and in preferences. onResume shows the larger of the two copies,
 * and a tap zeroes both before navigating, so returning shows 0 until new notices raise either
 * value.
 */
package fentavan.unpdsb.Shop;

import android.os.Bundle;
import android.widget.TextView;

import fentavan.unpdsb.Base.BaseActivity;
import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Mine.NearByFriendListActivity;
import fentavan.unpdsb.Mine.ShopOrderActivity;
import fentavan.unpdsb.R;
import fentavan.unpdsb.Utils.PreferencesUtils;

/**
 * The message centre of the home page: order notices (noticeNumber, the home red dot) and friend
 * requests (noticeHaoyou) with their counts. Opening an entry clears its count.
 */
public class MsgCenterActivity extends BaseActivity {

    private TextView tvOrderNum;
    private TextView tvHaoyouNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_center);
        changeTitle("消息中心", true);
        tvOrderNum = (TextView) findViewById(R.id.tv_order_num);
        tvHaoyouNum = (TextView) findViewById(R.id.tv_haoyou_num);
        findViewById(R.id.ll_order_msg).setOnClickListener(v -> {
            // Both copies must be zeroed, or the max taken in onResume would bring the old count
            // back.
            Constans.noticeNumber = 0;
            PreferencesUtils.putInt(baseContent, "noticeNumber", 0);
            goToActivity(ShopOrderActivity.class);
        });
        findViewById(R.id.ll_haoyou_msg).setOnClickListener(v -> {
            Constans.noticeHaoyou = 0;
            PreferencesUtils.putInt(baseContent, "noticeHaoyou", 0);
            goToActivity(NearByFriendListActivity.class);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Taking the max covers either copy lagging behind: Constans.noticeNumber 2 with 5 stored
        // shows 5, and a missing preference counts as 0.
        int order = Math.max(Constans.noticeNumber, PreferencesUtils.getInt(this, "noticeNumber", 0));
        int haoyou = Math.max(Constans.noticeHaoyou, PreferencesUtils.getInt(this, "noticeHaoyou", 0));
        tvOrderNum.setText(String.valueOf(order));
        tvHaoyouNum.setText(String.valueOf(haoyou));
    }
}
