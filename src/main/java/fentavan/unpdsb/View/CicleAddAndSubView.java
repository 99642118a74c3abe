package fentavan.unpdsb.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fentavan.unpdsb.R;

/**
 * Quantity counter: a minus button, the count and a plus button. Each tap changes the count by one
 * and reports what it did (ADD or SUB, the cart's add and remove operations) and the new count;
 * setNum changes it silently.
 */
public class CicleAddAndSubView extends LinearLayout {
    public static final int SUB = 0;
    public static final int ADD = 1;
    private TextView tvSub;
    private TextView tvNum;
    private TextView tvAdd;
    private int num;
    private OnNumChangeListener onNumChangeListener;

    public CicleAddAndSubView(Context context) {
        super(context);
        init(context);
    }

    public CicleAddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_cicle_add_sub, this, true);
        tvSub = findViewById(R.id.tv_sub);
        tvNum = findViewById(R.id.tv_num);
        tvAdd = findViewById(R.id.tv_add);
        tvNum.setText(String.valueOf(num));
        tvAdd.setOnClickListener(v -> changeNum(ADD, num + 1));
        // The count never goes below zero.
        tvSub.setOnClickListener(v -> {
            if (num > 0) {
                changeNum(SUB, num - 1);
            }
        });
    }

    private void changeNum(int type, int newNum) {
        setNum(newNum);
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, type, newNum);
        }
    }

    public void setNum(int num) {
        this.num = num;
        tvNum.setText(String.valueOf(num));
    }

    public int getNum() {
        return num;
    }

    /**
     * A hidden minus button keeps its space, so the count does not move.
     */
    public void setBtnSubShow(boolean show) {
        tvSub.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    public interface OnNumChangeListener {
        void onNumChange(View view, int type, int num);
    }
}
