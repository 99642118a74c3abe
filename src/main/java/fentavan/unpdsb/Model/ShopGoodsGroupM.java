/*
 * Holds a shop's goods groups, each with an id, a name, a goods count and a check flag for
 * selecting it.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class ShopGoodsGroupM {
    private List<ResultObjBean> resultObj;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String id;
        private String name;
        private int goodsNum;
        /**
         * Starts false and changes only through setCheck; other groups are not touched.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getGoodsNum() {
            return goodsNum;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
