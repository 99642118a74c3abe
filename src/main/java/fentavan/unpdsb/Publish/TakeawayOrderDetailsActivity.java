/*
 * Shows the activity_takeaway_order_details layout as a plain AppCompat screen, with no further
 * setup or data handling.
 */
package fentavan.unpdsb.Publish;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fentavan.unpdsb.R;

public class TakeawayOrderDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_takeaway_order_details);
    }
}
