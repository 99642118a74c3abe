/*
 * Wraps one flat list of industries, where each entry carries its own level and, at level 2, its
 * parent's id in parentid, so the tree is rebuilt by matching parentid to another entry's id.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Industries in two levels; a level-2 entry names its parent by parentid.
 */
public class IndustryM {

    private List<ResultObjBean> resultObj;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String id;
        private String name;
        private String level;
        private String parentid;
        /**
         * The only mutable field: setSelected lets a picker mark an entry, and it reads false
         * until set.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLevel() {
            return level;
        }

        public String getParentid() {
            return parentid;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
