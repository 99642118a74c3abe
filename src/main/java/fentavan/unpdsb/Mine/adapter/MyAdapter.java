/*
 * Shows one group of skill labels as toggleable TextViews in a grid and records the choices in two
 * shared, comma-terminated strings on Constans: seltype holds the group keys (indexs) that have a
 * selection, and SELPROJECTID holds the chosen project ids. The constructor copies the skill list
 * into PicEntity rows. getView binds each row, reapplies a preselection flagged "1", and installs
 * a click listener that toggles the row. Across groups the choice is capped: once seltype holds
 * three or more keys, a row from a group not already among them is refused with a toast. Each
 * TextView's tag (0 or 1) carries the row's selected state between binding and clicks, and because
 * the state lives in static strings, every adapter instance shares it.
 */
package fentavan.unpdsb.Mine.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.Constans;
import fentavan.unpdsb.Model.UserSkilAuthlM;
import fentavan.unpdsb.R;

public class MyAdapter extends BaseAdapter {

    /**
     * Rows owned by this adapter, filled once in the constructor from the skill list.
     */
    private List<PicEntity> list = new ArrayList<>();
    private Context context;
    /**
     * Number of rows this adapter has marked selected; raised on selection, lowered on
     * deselection, and it decides when indexs is removed from Constans.seltype.
     */
    private int selNum = 0;
    /**
     * Key of this group as written into Constans.seltype, always followed by a comma, e.g. "3" is
     * stored as "3,".
     */
    private String indexs = "";//所代表的值

    /**
     * Copies each skill's label, id and preselection flag into a PicEntity; the given list must
     * not be null.
     */
    public MyAdapter(Context context, List<UserSkilAuthlM.ResultObjBean.UserskillListBean.SkillList> list, String indexs) {
        this.context = context;
        for (int i = 0; i < list.size(); i++) {
            PicEntity entity = new PicEntity(list.get(i).getLabel(), list.get(i).getId());
            entity.setIsselect(list.get(i).getIsselect());
            this.list.add(entity);
        }
        this.indexs = indexs;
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
        Viewholder holder = null;
        if (convertView == null) {
            holder = new Viewholder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            // The layout's own text size, in pixels, is kept so that a recycled view shrunk for a
            // long title can be restored.
            holder.defaultTextSize = holder.tv_title.getTextSize();
            convertView.setTag(holder);
        } else {
            holder = (Viewholder) convertView.getTag();
        }
        holder.tv_title.setText(list.get(position).title);
        // Every bind starts from the unselected state (tag 0, gray background); only preselected
        // rows are marked again below.
        holder.tv_title.setTag(0);
        holder.tv_title.setBackgroundResource(R.drawable.rec_round_gray_transparent);
        // Titles longer than four characters, e.g. five, get size 8 in scaled pixels, the default
        // unit of setTextSize(float).
        if (list.get(position).title.length() > 4) {
            holder.tv_title.setTextSize(8);
        } else {
            holder.tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.defaultTextSize);
        }

        // A preselected row first records its group key in seltype, unless "indexs," is already
        // there.
        if (list.get(position).getIsselect().equals("1")) {//初次进入判断是否为选中状态
            //0时记录选中所属的编号
            if (!Constans.seltype.contains(indexs + ",")) {
                //记录未重复时记录
                Constans.seltype = Constans.seltype + indexs + ",";
            }
            // The tag was set to 0 just above, so this branch is taken; and since indexs was just
            // recorded, the checks below find it present, giving isRepeat true and isManyType
            // false.
            if (holder.tv_title.getTag().toString().equals("0")) {
                boolean isManyType = false;
                boolean isRepeat = false;
                if (!Constans.seltype.isEmpty()) {
                    String tmp = Constans.seltype;
                    //用,分割后的长度大于2再判断是否重复
                    if (tmp.split(",").length > 2) {
                        // Three or more keys are present: split drops the trailing empty piece, so
                        // "2,5,7," gives 3 parts.
                        isRepeat = true;
                        //已有三个值，不重复为true
                        if (!tmp.contains(indexs + ",")) {
                            // A new fourth group is refused, e.g. seltype "2,5,7," with indexs
                            // "9".
                            isManyType = true;
                        }
                    } else {//已有的所属类型少于3个值
                        //检验是否重复
                        if (!tmp.contains(indexs + ",")) {
                            isRepeat = false;
                        } else {
                            isRepeat = true;//重复为true
                        }
                    }
                }

                if (!isManyType) {//非多种类型时
                    if (!isRepeat) {//不重复时添加
                        Constans.seltype = Constans.seltype + indexs + ",";
                    }
                    // selNum grows only when the project id is newly added, so rebinding a
                    // preselected row that is already recorded does not count it again.
                    if (!Constans.SELPROJECTID.contains(list.get(position).getProjectid() + ",")) {
                        Constans.SELPROJECTID = Constans.SELPROJECTID + list.get(position).getProjectid() + ",";
                        selNum++;
                    }
                    // Tag 1 sends the next click to the deselect branch.
                    holder.tv_title.setBackgroundResource(R.drawable.rec_round_green_transparent);
                    holder.tv_title.setTag(1);
                }
            } else {//1时
                holder.tv_title.setBackgroundResource(R.drawable.rec_round_gray_transparent);
                holder.tv_title.setTag(0);
                selNum--;
                if (selNum >= 0) {
                    Constans.seltype = Constans.seltype.replace(indexs + ",", "");
                }

            }
        }
        // A fresh listener is attached on each bind so that position and list refer to the row now
        // shown.
        holder.tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tags are stored as Integer 0 or 1 and compared through toString.
                if (v.getTag().toString().equals("0")) {
                    boolean isManyType = false;
                    boolean isRepeat = false;
                    // Same cap as in binding: with three or more keys in seltype, only a group
                    // already among them may add rows.
                    if (!Constans.seltype.isEmpty()) {
                        String tmp = Constans.seltype;
                        //用,分割后的长度大于2再判断是否重复
                        if (tmp.split(",").length > 2) {
                            isRepeat = true;
                            //已有三个值，不重复为true
                            if (!tmp.contains(indexs + ",")) {
                                isManyType = true;
                            }
                        } else {//已有的所属类型少于3个值
                            //检验是否重复
                            if (!tmp.contains(indexs + ",")) {
                                isRepeat = false;
                            } else {
                                isRepeat = true;//重复为true
                            }
                        }
                    }

                    // Otherwise the click is refused with a toast saying at most three types of
                    // project may be chosen, and the row stays gray with tag 0.
                    if (!isManyType) {//非多种类型时
                        if (!isRepeat) {//不重复时添加
                            Constans.seltype = Constans.seltype + indexs + ",";
                        }
                        if (!Constans.SELPROJECTID.contains(list.get(position).getProjectid() + ",")) {
                            Constans.SELPROJECTID = Constans.SELPROJECTID + list.get(position).getProjectid() + ",";
                        }
                        v.setBackgroundResource(R.drawable.rec_round_green_transparent);
                        v.setTag(1);
                        // Here the count rises even when the project id was already listed in
                        // SELPROJECTID.
                        selNum++;
                    } else {
                        //提示多种类型
                        Toast.makeText(context, "最多选择三种类型的项目", Toast.LENGTH_SHORT).show();
                    }
                } else {//1时
                    v.setBackgroundResource(R.drawable.rec_round_gray_transparent);
                    v.setTag(0);
                    selNum--;
                    // replace removes every "indexs," occurrence, and it runs whenever the
                    // decremented count is zero or more.
                    if (selNum >= 0) {
                        Constans.seltype = Constans.seltype.replace(indexs + ",", "");
                    }
                    // Drops this row's project id from the shared string; replace removes every
                    // matching "id," substring.
                    if (Constans.SELPROJECTID.contains(list.get(position).getProjectid() + ",")) {
                        Constans.SELPROJECTID = Constans.SELPROJECTID.replace(list.get(position).getProjectid() + ",", "");
                    }
                }

            }
        });
        return convertView;
    }

    /**
     * Per-row cache kept in the view's tag, holding the title view and its original text size.
     */
    class Viewholder {
        TextView tv_title;
        float defaultTextSize;
    }

    /**
     * One grid row: the display title, the preselection flag ("1" means selected on entry) and the
     * project id.
     */
    class PicEntity {
        private String title;
        private String isselect;
        private String projectid;

        public String getIsselect() {
            return isselect;
        }

        public void setIsselect(String isselect) {
            this.isselect = isselect;
        }

        public String getProjectid() {
            return projectid;
        }

        public void setProjectid(String projectid) {
            this.projectid = projectid;
        }

        public PicEntity() {

        }

        public PicEntity(String title, String projectid) {
            this.title = title;
            this.projectid = projectid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
