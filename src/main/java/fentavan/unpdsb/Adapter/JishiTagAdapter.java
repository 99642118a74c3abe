/*
 * Adapts an array of tag strings for a GridView, wrapping each one in a PicEntity and rendering it
 * into item_tag's tv_title. Rows reuse convertView through a Viewholder that remembers the
 * layout's starting text size. A short tag can then return to that size after a long tag shrank
 * the same view.
 */
package fentavan.unpdsb.Adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.netease.nim.uikit.common.util.string.StringUtil;
import fentavan.unpdsb.R;

/**
 * 技师标签的适配器，标签超过4个字时缩小字号显示
 */

public class JishiTagAdapter extends BaseAdapter  {
    /**
     * Holds one entry per constructor string, in array order; getView reads titles from here.
     */
    public List<PicEntity> list = new ArrayList<>();
    private String indexs = "";

    private int selNum = 0;
    private Context context;
    private int flag = 0;
    private List<String> tagList = new ArrayList<>();
    private Map<Integer, String> map = new HashMap<>();
    public String selTag = "";

    public JishiTagAdapter(Context context, String[] picID) {
        this.context = context;
        // Empty strings still get an entry, and getView hides their title.
        for (int i = 0; i < picID.length; i++) {
            PicEntity temp = new PicEntity(picID[i]);
            list.add(temp);
        }
        flag = 0;
    }


    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Viewholder holderS;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
            holderS = new Viewholder();
            holderS.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            // Captured in pixels from the freshly inflated view, before any shrinking, so later
            // binds can restore it.
            holderS.textSize = holderS.tv_title.getTextSize();
            convertView.setTag(holderS);
        } else {
            holderS = (Viewholder) convertView.getTag();
        }
        // An empty title hides the text view, but the cell still takes its grid slot.
        if (StringUtil.isEmpty(list.get(position).title)) {
            holderS.tv_title.setVisibility(View.GONE);
        } else {
            holderS.tv_title.setVisibility(View.VISIBLE);
            holderS.tv_title.setText(list.get(position).title);
        }
        holderS.tv_title.setTag(0);

        // More than 4 chars, such as "ABCDE", sets size 8 in scaled pixels. Four or fewer restores
        // the saved pixel size, so a reused view does not keep the small size.
        if (list.get(position).title.length() > 4){
            holderS.tv_title.setTextSize(8);
        } else {
            holderS.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holderS.textSize);
        }

        return convertView;
    }

    /**
     * Stored as the convertView tag. textSize is the layout's original size in pixels.
     */
    class Viewholder {
        TextView tv_title;
        float textSize;
    }

    class PicEntity {
        private String title;

        public PicEntity() {
            super();
        }

        public PicEntity(String title) {
            super();
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
