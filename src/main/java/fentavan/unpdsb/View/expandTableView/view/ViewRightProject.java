/*
 * Shows four sort labels in a list. A tap highlights the row, passes the paired value and label to
 * the registered listener, then asks the enclosing drop-down to close.
 */
package fentavan.unpdsb.View.expandTableView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import fentavan.unpdsb.R;
import fentavan.unpdsb.View.expandTableView.adapter.TextAdapter;

/**
 * Sort panel of the real-time project list. A choice reports its sort value (a number as text)
 * and its label, then the drop-down closes.
 */
public class ViewRightProject extends LinearLayout {
    private final String[] items = {"综合排序", "价格最低", "价格最高", "销量最高"};
    /**
     * Parallel to items: index 2 pairs "2" with the third label, so both arrays must keep the same
     * length and order.
     */
    private final String[] itemsVaule = {"0", "1", "2", "3"};
    private OnSelectListener mOnSelectListener;

    public ViewRightProject(Context context) {
        super(context);
        init(context);
    }

    public ViewRightProject(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sort_list, this, true);
        ListView listView = findViewById(R.id.lv_sort);
        TextAdapter adapter = new TextAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The highlight is set before closing, so the row stays marked the next time the panel
            // opens.
            adapter.setSelectedPosition(position);
            if (mOnSelectListener != null) {
                mOnSelectListener.getValue(itemsVaule[position], items[position]);
            }
            // Runs even with no listener. closePanel walks up the parents and does nothing if this
            // view is not inside an ExpandTabView drop-down.
            ExpandTabView.closePanel(this);
        });
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    public interface OnSelectListener {
        void getValue(String distance, String showText);
    }
}
