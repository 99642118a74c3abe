/*
 * Shows tag labels from a server result list in a grid and lets the user toggle them by tapping.
 * The constructor copies each result into a PicEntity, marked selected when its flag is "1".
 * getView paints each cell green or gray from that entity. The first time a selected entity is
 * drawn, its title is appended to selTag and counted in flag. A tap reverses the cell's state and
 * updates the entity, the background, selTag and flag together, and a new selection is refused
 * once flag exceeds 2.
 */
package fentavan.unpdsb.Mine.adapter;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import fentavan.unpdsb.Model.UserTagAuthlM;
import fentavan.unpdsb.R;

public class TagAdapter extends BaseAdapter {

    private Context context;
    /**
     * One entry per constructor item, in the same order, so adapter positions index straight into
     * it.
     */
    public List<PicEntity> list = new ArrayList<>();
    private String indexs = "";
    private int selNum = 0;
    /**
     * Running count of selected tags; it rises when a preselected entry is first drawn or a cell
     * is tapped on, and falls when one is tapped off.
     */
    private int flag = 0;
    private List<String> tagList = new ArrayList<>();
    private Map<Integer, String> map = new HashMap<>();
    /**
     * Selected titles, each followed by a comma, e.g. selecting "A" then "B" gives "A,B,";
     * matching on "title," is how entries are found and removed.
     */
    public String selTag = "";


    public TagAdapter(Context context, List<UserTagAuthlM.ResultObjBean> item) {
        this.context = context;
        for (int i = 0; i < item.size(); i++) {
            PicEntity picEntity = new PicEntity(item.get(i).getLabel(), item.get(i).getId());
            // Any value other than "1", including null, leaves the entry unselected; the null
            // check keeps equals from being called on null.
            if (item.get(i).getIsselect()!=null &&item.get(i).getIsselect().equals("1")){
                picEntity.setIssel(true);
            }else {
                picEntity.setIssel(false);
            }
            list.add(picEntity);
        }
        flag = 0;
    }



    @Override
    public int getCount() {
        // A null list reports zero rows instead of throwing.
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

    /**
     * Inflating happens only when no view is passed in for reuse; filling and wiring the click
     * listener happen on every call.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Viewholder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
            viewholder = new Viewholder();
            viewholder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            // Keeps the layout's original size in pixels so a recycled view shrunk for a long
            // title can be restored exactly.
            viewholder.textSize = viewholder.tv_title.getTextSize();
            convertView.setTag(viewholder);
        } else {
            viewholder = (Viewholder) convertView.getTag();
        }
        Log.i("tag_adapter2", "getView: " + position);
        viewholder.tv_title.setText(list.get(position).title);
        // Resets the state the click handler reads, because a recycled view may still carry "1"
        // from another position; Integer 0 prints as "0", which reads as unselected.
        viewholder.tv_title.setTag(0);
        // Titles longer than four characters drop to size 8 in scaled pixels; shorter ones get the
        // cached pixel size back.
        if (list.get(position).title.length() > 4) {
            viewholder.tv_title.setTextSize(8);
        } else {
            viewholder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewholder.textSize);
        }
        if (list.get(position).issel) {
            // The contains check stops a redraw of the same selected cell from appending its title
            // or counting it a second time.
            if (!selTag.contains(list.get(position).getTitle() +",")){
                selTag+= list.get(position).getTitle() + ",";
                flag++;
            }
            viewholder.tv_title.setBackgroundResource(R.drawable.rec_round_green_transparent);
            viewholder.tv_title.setTag("1");
        } else {
            viewholder.tv_title.setBackgroundResource(R.drawable.rec_round_gray_transparent);
        }
        //添加点击事件
        viewholder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag = v.getTag().toString();
                // The view's tag, not the entity, decides whether this tap deselects or selects.
                if (v.getTag().toString().equals("1")) {
                    if (selTag.contains(list.get(position).getTitle() + ",")){
                        selTag = selTag.replace(list.get(position).getTitle() + ",", "");
                    }
                    v.setBackgroundResource(R.drawable.rec_round_gray_transparent);
                    v.setTag("0");
                    list.get(position).setIssel(false);
                    flag--;
                } else {
                    // With three already counted (flag 3), the tap only shows a toast saying at
                    // most three tags may be chosen, and nothing changes.
                    if (flag > 2){
                        Toast.makeText(context,"最多选择三个标签",Toast.LENGTH_SHORT).show();
                    }else {
                        // Guards against a duplicate "title," entry if the title is somehow
                        // already present.
                        if (!selTag.contains(list.get(position).getTitle() + ",")){
                            selTag = selTag + list.get(position).getTitle() +",";
                        }
                        v.setBackgroundResource(R.drawable.rec_round_green_transparent);
                        v.setTag("1");
                        list.get(position).setIssel(true);
                        flag++;
                    }
                }
            }
        });
        return convertView;
    }

    //这是listview的内部类
    class Viewholder {
        TextView tv_title;
        /**
         * Pixel text size read when the view was inflated, used to undo the shrink for short
         * titles.
         */
        float textSize;
    }

    //这是一个实体类，可以不用写在内部
    class PicEntity {
        private String title;
        private String id;

        public boolean isIssel() {
            return issel;
        }

        public void setIssel(boolean issel) {
            this.issel = issel;
        }

        private boolean issel;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public PicEntity() {
        }

        public PicEntity(String title, String id) {
            this.title = title;
            this.id = id;
            issel = false;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
