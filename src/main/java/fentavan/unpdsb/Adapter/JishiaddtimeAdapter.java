/*
 * Shows JishiaddtimeBean rows, each with a name and a checked or unchecked icon, marking one bean
 * checked at construction by matching its id. Rows come either from a built-in four-row table or
 * from a caller's String[][], passed through JishiaddtimeBean.getLiveTypeList. Every row shares a
 * single click listener. setData stores the row position in the item view's tag, and the listener
 * reads it back to look up the bean and notify the registered OnItemClickListener.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Model.JishiaddtimeBean;
import fentavan.unpdsb.R;
import fentavan.unpdsb.interfaces.OnItemClickListener;

/**
 * 可选项列表的适配器
 */

public class JishiaddtimeAdapter extends RecyclerView.Adapter<JishiaddtimeAdapter.Vh> {
    /**
     * Filled only in the constructors. Nothing in this adapter changes the checked flags after
     * that.
     */
    private List<JishiaddtimeBean> mList = new ArrayList<>();
    private View.OnClickListener mOnClickListener;
    private LayoutInflater mInflater;
    /**
     * Stays null until set, and clicks are ignored while it is null.
     */
    private OnItemClickListener<JishiaddtimeBean> mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener<JishiaddtimeBean> listener) {
        mOnItemClickListener = listener;
    }

    /**
     * 选中的id为checkedId
     */
    public JishiaddtimeAdapter(Context context, int checkedId) {
        // Builds four rows of {id text, name}: row 0 is {"1", "选项1"} and row 3 is {"4", "选项4"}.
        String[][] items = new String[4][];

        for (int i = 0; i < 4; i++) {
            String[] item = new String[2];
            for (int j = 0; j < 2; j++) {
                int index = i + 1;
                if (j == 0) {
                    item[j] = String.valueOf(index);
                } else {
                    item[j] = "选项" + index;
                }
            }
            items[i] = item;
        }


        mList.addAll(JishiaddtimeBean.getLiveTypeList(items));
        // Only the first bean whose id equals checkedId is checked. If none match, every row shows
        // the unchecked icon.
        for (JishiaddtimeBean bean : mList) {
            if (bean.getId() == checkedId) {
                bean.setChecked(true);
                break;
            }
        }
        mInflater = LayoutInflater.from(context);
        // Created before any Vh exists, because each Vh attaches it in its constructor.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    // The tag holds the position from the latest bind, so a reused view reports
                    // its current row.
                    int position = (int) object;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mList.get(position), position);
                    }
                }
            }
        };
    }

    /**
     * 选择的id为checkedId
     */
    public JishiaddtimeAdapter(Context context, int checkedId, String[][] items) {
        // A null table leaves the list empty, and the adapter then shows zero rows.
        if (items != null) {
            mList.addAll(JishiaddtimeBean.getLiveTypeList(items));
            for (JishiaddtimeBean bean : mList) {
                if (bean.getId() == checkedId) {
                    bean.setChecked(true);
                    break;
                }
            }
        }
        mInflater = LayoutInflater.from(context);
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Object object = v.getTag();
                if (object != null) {
                    int position = (int) object;
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(mList.get(position), position);
                    }
                }
            }
        };
    }

    @NonNull
    @Override
    public Vh onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent without attaching, so the item's layout params are resolved for
        // the RecyclerView.
        return new Vh(mInflater.inflate(R.layout.item_jishiaddtime_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Vh vh, int position) {
        vh.setData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class Vh extends RecyclerView.ViewHolder {
        ImageView mIcon;
        TextView mName;

        public Vh(View itemView) {
            super(itemView);
            mIcon = (ImageView) itemView.findViewById(R.id.icon);
            mName = (TextView) itemView.findViewById(R.id.name);
            itemView.setOnClickListener(mOnClickListener);
        }

        void setData(JishiaddtimeBean bean, int position) {
            // The position is stored on every bind because holders are reused for other rows.
            itemView.setTag(position);
            mName.setText(bean.getName());
            if (bean.isChecked()) {
                mIcon.setImageResource(bean.getCheckedIcon());
            } else {
                mIcon.setImageResource(bean.getUnCheckedIcon());
            }
        }
    }
}
