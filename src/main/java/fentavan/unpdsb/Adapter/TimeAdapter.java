/*
 * Binds a list of time slots to rows, drawing a slot blue with white text when its isSel is 1 and
 * gray with black text otherwise, and sends taps to the listener set through
 * setOnItemClickListener. In plain mode a tap flips the row's look and reports the new state. In
 * isuser mode taps only report slots that are already selected, and the check box marks the
 * selected slot at lastPosition. During taps the selected state is read from a string tag on the
 * time view, not from the list.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.UserTiemM;
import fentavan.unpdsb.R;

/**
 * 时间选择数据绑定类
 */
public class TimeAdapter extends BaseAdapter {

    private Context context;
    private List<UserTiemM.ResultObjBean.SelTime> bean;
    /**
     * Read from Constans.selposition once, when the adapter is created; only setSeclection changes
     * it afterwards.
     */
    private int lastPosition = Constans.selposition;
    /**
     * Set true only by the three-argument constructor; it selects the report-only click mode and
     * the check box marking.
     */
    private boolean isuser=false;
    // 点击事件接口 使用时重写数据
    private OnItemClickListener onItemClickListener;
    public TimeAdapter(Context context, List<UserTiemM.ResultObjBean.SelTime> bean) {
        this.context = context;
        this.bean = bean;
    }
    public TimeAdapter(Context context, List<UserTiemM.ResultObjBean.SelTime> bean,boolean isuser) {
        this.context = context;
        this.bean = bean;
        this.isuser=isuser;
    }
    /**
     * Does not redraw; the caller must refresh the list, for example with notifyDataSetChanged,
     * before the check box moves.
     */
    public void setSeclection(int position) {
        lastPosition = position;
    }
    @Override
    public Object getItem(int position) {
        return bean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public int getCount() {
        return bean.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // With a null parent the root layout params from the XML are dropped.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_time, null);

            // The holder only keeps references to the two child views; it is never added to any
            // layout.
            holder = new ViewHolder(context, null, convertView);

            holder.tTime = (TextView) convertView.findViewById(R.id.t_time);
            holder.selectBtn = (CheckBox) convertView.findViewById(R.id.radio);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tTime.setText(bean.get(position).getTimeStr());

        // Every bind resets the colors, tag and check box from the bean, so a recycled row never
        // keeps the previous item's look.
        if(bean.get(position).getIsSel() == 1) { //根据isSel来设置选中状况
            holder.tTime.setBackgroundResource(R.drawable.rec_round_bule_6px);
            holder.tTime.setTextColor(context.getResources().getColor(R.color.white));
            holder.tTime.setTag("1"); //标记为选中
            holder.selectBtn.setVisibility(View.GONE);
            if(isuser) {
                // Example: with lastPosition 2, only row 2 among rows with isSel 1 shows its check
                // box.
                if (lastPosition == position) {
                    holder.selectBtn.setVisibility(View.VISIBLE);
                } else {
                    holder.selectBtn.setVisibility(View.GONE);
                }
            }
        }else {
            holder.tTime.setBackgroundResource(R.drawable.rec_round_gray_eb_6px);
            holder.tTime.setTextColor(context.getResources().getColor(R.color.black));
            holder.tTime.setTag("0"); //标记为未选中
            holder.selectBtn.setVisibility(View.GONE);
        }
        // A new listener is set on each bind, replacing the one from the row's earlier item, so
        // the captured position always matches the shown slot.
        final ViewHolder finalHolder = holder;
        holder.tTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isuser){
                    // Gray slots ignore taps here, and nothing on screen changes.
                    if (finalHolder.tTime.getTag().equals("1")) { //0表示未选中
                        onItemClickListener.onItemClick(finalHolder.tTime, bean, position, 1);
                    }
                }else {
                    // Example: a slot bound with isSel 0 has tag "0"; a tap turns it blue, sets
                    // "1" and reports 1, and a second tap turns it gray and reports 0. isSel is
                    // not written back, so a rebind restores the bean's look unless the listener
                    // updates the list.
                    int seltag=0;
                    if (finalHolder.tTime.getTag().equals("1")) { //0表示未选中
                        seltag=0;
                        finalHolder.tTime.setBackgroundResource(R.drawable.rec_round_gray_eb_6px);
                        finalHolder.tTime.setTextColor(context.getResources().getColor(R.color.black));
                        finalHolder.tTime.setTag("0");
                    } else {
                        seltag=1;
                        finalHolder.tTime.setBackgroundResource(R.drawable.rec_round_bule_6px);
                        finalHolder.tTime.setTextColor(context.getResources().getColor(R.color.white));
                        finalHolder.tTime.setTag("1");
                    }
                    // A listener must be set before any tap, since it is called without a null
                    // check.
                    onItemClickListener.onItemClick(finalHolder.tTime, bean, position, seltag);
                }

            }
        });

        return convertView;
    }



    protected class ViewHolder extends LinearLayout implements Checkable {
        public ViewHolder(Context context, AttributeSet attrs, View v) {
            super(context, attrs);
        }

        public CheckBox selectBtn;
        public TextView tTime;

        /**
         * The Checkable methods forward to the check box, and setChecked also shows it when
         * checked and hides it otherwise.
         */
        public boolean isChecked() {
            return selectBtn.isChecked();
        }

        public void toggle() {
            selectBtn.toggle();
        }

        public void setChecked(boolean checked) {
            selectBtn.setChecked(checked);
            //画上对勾图标
            if (checked)
                selectBtn.setVisibility(View.VISIBLE);
            else
                selectBtn.setVisibility(View.GONE);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    // 点击事件接口 使用时重写数据
    public interface OnItemClickListener {
        void onItemClick(View v, List<UserTiemM.ResultObjBean.SelTime> bean, int position, int isChecked);
    }
}
