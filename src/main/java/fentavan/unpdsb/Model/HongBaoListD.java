/*
 * Wraps a list of month groups, each a ResultObjBean with a month label, a sum string and a list
 * of ListBean sends that have an id, a time, a type and an amount. All values are read-only
 * Strings.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Red packets sent, grouped by month.
 */
public class HongBaoListD {

    private List<ResultObjBean> resultObj;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String month;
        /**
         * sum is stored as its own String and is not recomputed from list, so the monthly total
         * can be read without iterating the entries.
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

            private String id;
            /**
             * sendtime, sendtype and summoney are Strings, so summoney must be parsed before any
             * arithmetic; sendtype is not interpreted here.
             */
            private String sendtime;
            private String sendtype;
            private String summoney;

            public String getId() {
                return id;
            }

            public String getSendtime() {
                return sendtime;
            }

            public String getSendtype() {
                return sendtype;
            }

            public String getSummoney() {
                return summoney;
            }
        }
    }
}
