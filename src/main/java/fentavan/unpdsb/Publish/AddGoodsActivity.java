/*
 * Shows the goods-adding screen by inflating its layout when the activity is created, with no
 * other behavior.
 */
package fentavan.unpdsb.Publish;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fentavan.unpdsb.R;

public class AddGoodsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_goods);
    }
}
