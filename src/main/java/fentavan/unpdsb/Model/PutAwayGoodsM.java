/*
 * Holds a list of a shop's goods, each with id, name, picture, price and remaining count as
 * strings, plus a check flag with a setter.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class PutAwayGoodsM {
    private List<ResultObjBean> resultObj;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String id;
        private String goodsname;
        private String goodspic;
        private String presentprice;
        private String restcount;
        /**
         * Starts false on each new bean and changes only through setCheck, so it holds a selection
         * state apart from the filled fields.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodspic() {
            return goodspic;
        }

        public String getPresentprice() {
            return presentprice;
        }

        public String getRestcount() {
            return restcount;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
