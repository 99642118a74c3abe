package fentavan.unpdsb.Model;

import java.util.ArrayList;
import java.util.List;

import fentavan.unpdsb.R;

/**
 * One option row of JishiaddtimeAdapter: a numeric id, a name, and the icons for its checked
 * and unchecked states.
 */
public class JishiaddtimeBean {

    private int id;
    private String name;
    private boolean checked;
    private int checkedIcon;
    private int unCheckedIcon;

    /**
     * Builds one unchecked bean per row of items, where a row is {id, name} and the id is a
     * decimal number, e.g. {"1", "选项1"}.
     */
    public static List<JishiaddtimeBean> getLiveTypeList(String[][] items) {
        List<JishiaddtimeBean> list = new ArrayList<>();
        for (String[] item : items) {
            JishiaddtimeBean bean = new JishiaddtimeBean();
            bean.id = Integer.parseInt(item[0]);
            bean.name = item[1];
            bean.checkedIcon = R.drawable.checkbox_true;
            bean.unCheckedIcon = R.drawable.checkbox_false;
            list.add(bean);
        }
        return list;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getCheckedIcon() {
        return checkedIcon;
    }

    public int getUnCheckedIcon() {
        return unCheckedIcon;
    }
}
