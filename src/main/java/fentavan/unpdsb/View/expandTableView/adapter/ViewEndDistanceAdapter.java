/*
 * Shows an array of strings as rows, with the same single-highlight tap handling as
 * ViewEndAdapter, but its listener takes a primitive int position. Tapping a row's text turns it
 * red, turns the previously tapped text back to black, and reports the position and string. The
 * last highlighted view lives in selTextview, which setNone resets to black. A listener must be
 * set through setOnEItemListener before any tap, since the handlers call it directly.
 */
package fentavan.unpdsb.View.expandTableView.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fentavan.unpdsb.R;

@SuppressWarnings("all")
public class ViewEndDistanceAdapter extends RecyclerView.Adapter<ViewEndDistanceAdapter.ViewEndHolder>{
    private Context mContext;
    private String[] strings;
    private OnEItemClickListener listener;
    private TextView selTextview;

    public ViewEndDistanceAdapter(Context context, String[] s){
        this.mContext=context;
        this.strings=s;
    }

    @NonNull
    @Override
    public ViewEndHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewEndDistanceAdapter.ViewEndHolder(LayoutInflater.from(mContext).inflate(R.layout.item_view_end,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewEndHolder holder, final int position) {
        holder.textView.setText(strings[position]);

        holder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing the old highlight first leaves at most one red text.
                if (selTextview != null){
                    selTextview.setTextColor( mContext.getResources().getColor(R.color.black));
                }
                TextView  tv= (TextView) v;
                tv.setTextColor(mContext.getResources().getColor(R.color.red));
                listener.eItemClickListerer(position,strings[position]);
                // Kept so a later tap or setNone can turn it black again.
                selTextview = tv;
            }
        });

        // A tap outside the text still reports the row but leaves colors unchanged.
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
         * Receives the tapped position and the string at that index.
         */
        void eItemClickListerer(int position,String key);
    }

    /**
     * 恢复到初始状态
     */
    public void setNone(){
        // Does nothing until some text has been tapped.
        if(selTextview!=null) {
            selTextview.setTextColor(mContext.getResources().getColor(R.color.black));
        }
    }
}
