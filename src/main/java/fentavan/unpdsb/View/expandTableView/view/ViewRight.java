package fentavan.unpdsb.View.expandTableView.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.greenrobot.eventbus.EventBus;

import fentavan.unpdsb.Model.SelEvent;
import fentavan.unpdsb.R;
import fentavan.unpdsb.View.expandTableView.adapter.TextAdapter;

/**
 * Sort panel of the technician lists. A choice is posted as a SelEvent with selType 1 and the
 * sort value as paixusel (the lists subscribe to it and reload), then the drop-down closes.
 */
public class ViewRight extends LinearLayout {
    private final String[] items = {"综合排序", "距离最近", "评分最高", "接单最多"};
    private final String[] itemsVaule = {"1", "2", "3", "4"};

    public ViewRight(Context context) {
        super(context);
        init(context);
    }

    public ViewRight(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_sort_list, this, true);
        ListView listView = findViewById(R.id.lv_sort);
        TextAdapter adapter = new TextAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            adapter.setSelectedPosition(position);
            EventBus.getDefault().post(new SelEvent(1, itemsVaule[position], "", ""));
            ExpandTabView.closePanel(this);
        });
    }
}
