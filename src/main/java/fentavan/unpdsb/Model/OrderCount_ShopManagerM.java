/*
 * Holds shop figures in resultObj: the shop name, today's order count and money, the count of
 * orders awaiting confirmation, and a list of extra items. The counts are ints that read as 0 when
 * absent, while todayOrderMoney is a string.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class OrderCount_ShopManagerM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String shopname;
        private int todayOrderCount;
        private String todayOrderMoney;
        private int wantConfirmOrderCount;
        private List<OtherBean> other;

        public String getShopname() {
            return shopname;
        }

        public int getTodayOrderCount() {
            return todayOrderCount;
        }

        public String getTodayOrderMoney() {
            return todayOrderMoney;
        }

        public int getWantConfirmOrderCount() {
            return wantConfirmOrderCount;
        }

        public List<OtherBean> getOther() {
            return other;
        }

        /**
         * Each extra item pairs a number, showNum, with its label, showStr, so a list of any
         * length can show such pairs without new fields.
         */
        public static class OtherBean {
            private int showNum;
            private String showStr;

            public int getShowNum() {
                return showNum;
            }

            public String getShowStr() {
                return showStr;
            }
        }
    }
}
