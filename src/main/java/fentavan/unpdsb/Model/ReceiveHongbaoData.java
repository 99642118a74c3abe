/*
 * Holds received red-packet records grouped by month: each group has the month, a sum and a list
 * of entries giving the shop's name and head picture, the money and the time.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class ReceiveHongbaoData {
    private List<ResultObjBean> resultObj;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String month;
        /**
         * Kept as the string received; nothing here checks that it equals the total of the
         * entries' money values.
         */
        private String sum;
        private List<ListBean> list;

        public String getMonth() {
            return month;
        }

        public String getSum() {
            return sum;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String shopname;
            private String shopheadpic;
            private String money;
            private String time;

            public String getShopname() {
                return shopname;
            }

            public String getShopheadpic() {
                return shopheadpic;
            }

            public String getMoney() {
                return money;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
