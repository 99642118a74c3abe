package fentavan.unpdsb.View.expandTableView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import fentavan.unpdsb.R;

/**
 * Filter panel of the real-time project list: a price range and a service-time range. The confirm
 * button reports the four bounds as typed (empty when left blank) and closes the drop-down; the
 * reset button clears them.
 */
public class ViewEndProject extends LinearLayout {
    private EditText eMinPrice;
    private EditText eMaxPrice;
    private EditText eMinTime;
    private EditText eMaxTime;
    private OnBtnListener onBtnListener;

    public ViewEndProject(Context context) {
        super(context);
        init(context);
    }

    public ViewEndProject(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_end_project, this, true);
        eMinPrice = findViewById(R.id.eMinPrice);
        eMaxPrice = findViewById(R.id.eMaxPrice);
        eMinTime = findViewById(R.id.eMinTime);
        eMaxTime = findViewById(R.id.eMaxTime);
        TextView tChongzhi = findViewById(R.id.tChongzhi);
        TextView tQueding = findViewById(R.id.tQueding);
        tChongzhi.setOnClickListener(v -> {
            eMinPrice.setText("");
            eMaxPrice.setText("");
            eMinTime.setText("");
            eMaxTime.setText("");
        });
        // The panel has no sort choice, so the first value is always 0 (the default sort).
        tQueding.setOnClickListener(v -> {
            if (onBtnListener != null) {
                onBtnListener.setClickListener(0,
                        eMinPrice.getText().toString().trim(),
                        eMaxPrice.getText().toString().trim(),
                        eMinTime.getText().toString().trim(),
                        eMaxTime.getText().toString().trim());
            }
            ExpandTabView.closePanel(this);
        });
    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    public interface OnBtnListener {
        void setClickListener(int sex, String startAge, String endAge, String isHms, String isLevel);
    }
}
