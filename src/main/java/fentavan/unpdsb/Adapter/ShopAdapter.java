/*
 * Supplies an AdapterView with exactly eight identical item_shop_view rows that carry no data;
 * getItem returns null and getItemId returns 0 for every position.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import fentavan.unpdsb.R;

public class ShopAdapter extends BaseAdapter {

    private Context mContext;

    public ShopAdapter(Context context) {
        this.mContext = context;

    }

    @Override
    public int getCount() {
        return 8;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       // Inflates the layout only when no recycled view is offered and tags it with an empty
       // holder; a recycled convertView is returned unchanged.
       ViewHodler viewHodler=null;
        if (convertView==null){
            viewHodler=new ViewHodler();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.item_shop_view,null);
            convertView.setTag(viewHodler);
        }else {
            viewHodler= (ViewHodler) convertView.getTag();
        }
        return convertView;
    }
    class ViewHodler{
    }


}
