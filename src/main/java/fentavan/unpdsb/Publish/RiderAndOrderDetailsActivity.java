/*
 * Shows the rider and order details layout and adds no behaviour of its own.
 */
package fentavan.unpdsb.Publish;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fentavan.unpdsb.R;

public class RiderAndOrderDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rider_and_order_details);
    }
}
