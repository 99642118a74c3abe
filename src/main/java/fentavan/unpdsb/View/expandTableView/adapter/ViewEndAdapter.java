/*
 * Shows an array of strings as rows and reports taps to the one OnEItemClickListener given through
 * setOnEItemListener. Tapping a row's text turns it red and turns the previously tapped text back
 * to black. The selTextview field remembers that one highlighted view across all rows, and setNone
 * returns it to black. The listener must be set before any tap, because both click handlers call
 * it directly.
 */
package fentavan.unpdsb.View.expandTableView.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import fentavan.unpdsb.Model.CityFilterData;
import fentavan.unpdsb.R;

@SuppressWarnings("all")
public class ViewEndAdapter extends RecyclerView.Adapter<ViewEndAdapter.ViewEndHolder>{
    private Context mContext;
    private String[] strings;
    private OnEItemClickListener listener;
    List<CityFilterData.ResultObjBean.IndusListBean> indusList;
    private TextView selTextview;

    public ViewEndAdapter(Context context,String[] s){
        this.mContext=context;
        this.strings=s;
    }

    public ViewEndAdapter(Context context,List<CityFilterData.ResultObjBean.IndusListBean> indusList){
        this.mContext=context;
        this.indusList=indusList;
    }
    @NonNull
    @Override
    public ViewEndHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewEndHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_end,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewEndHolder holder, final int position) {

        // Binding reads the strings array given to the String[] constructor.
        holder.textView.setText(strings[position]);

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resetting the previous view first keeps at most one text red at a time.
                if (selTextview != null){
                    selTextview.setTextColor( mContext.getResources().getColor(R.color.black));
                }
                TextView  tv= (TextView) v;
                tv.setTextColor(mContext.getResources().getColor(R.color.red));
                listener.eItemClickListerer(position,strings[position]);
                // Remembered so the next tap or setNone can recolor it black.
                selTextview = tv;
            }
        });

        // A tap elsewhere in the row reports the same position and string but changes no colors.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.eItemClickListerer(position,strings[position]);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is the length of the strings array.
        return strings.length;
    }

    public class ViewEndHolder extends RecyclerView.ViewHolder{
        private TextView textView;
        public ViewEndHolder(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.tv_filter);
        }
    }

    public void setOnEItemListener(OnEItemClickListener listener){
        this.listener=listener;
    }

    public interface OnEItemClickListener{
        /**
         * Receives the tapped row's position and the string shown at that position.
         */
        void eItemClickListerer(Integer position,String key);
    }

    /**
     * 恢复到初始状态
     */
    public void setNone(){
        // Before any tap there is nothing to reset; the reference is kept afterward.
        if(selTextview!=null) {
            selTextview.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }

}
