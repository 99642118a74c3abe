/*
 * Describes one goods item for editing as a ResultObjBean with its name, picture, prices, stock,
 * remark, group, packing fee, an int tag and a class id, all read-only here.
 */
package fentavan.unpdsb.Model;

/**
 * One goods item as the goods manager edits it.
 */
public class GoodsM_GoodsManager {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String goodsname;
        private String goodspic;
        /**
         * Prices, stock count and packing fee are Strings, so any arithmetic or range check needs
         * parsing, which throws NumberFormatException on non-numeric text.
         */
        private String presentprice;
        private String costprice;
        private String restcount;
        private String goodsremark;
        private String groupName;
        private String packingfee;
        /**
         * tag is an int that reads 0 when unset, so an unset tag cannot be told apart from a
         * stored 0.
         */
        private int tag;
        private String classid;

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodspic() {
            return goodspic;
        }

        public String getPresentprice() {
            return presentprice;
        }

        public String getCostprice() {
            return costprice;
        }

        public String getRestcount() {
            return restcount;
        }

        public String getGoodsremark() {
            return goodsremark;
        }

        public String getGroupName() {
            return groupName;
        }

        public String getPackingfee() {
            return packingfee;
        }

        public int getTag() {
            return tag;
        }

        public String getClassid() {
            return classid;
        }
    }
}
