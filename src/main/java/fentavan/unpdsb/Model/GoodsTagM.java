/*
 * Wraps a list of ResultObjBean tags, each with a name, a type string and a check flag for
 * selection.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Tags a goods item can carry.
 */
public class GoodsTagM {

    private List<ResultObjBean> resultObj;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String name;
        private String type;
        /**
         * check is local selection state, false until setCheck changes it; name and type have no
         * setters.
         */
        private boolean check;

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
