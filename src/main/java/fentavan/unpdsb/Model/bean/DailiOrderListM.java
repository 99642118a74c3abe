/*
 * Holds a list of order rows, each with status, rider name, user name, send time and total paid.
 * All values are Strings and are exposed only through getters.
 */
package fentavan.unpdsb.Model.bean;

import java.util.ArrayList;

public class DailiOrderListM {
    /**
     * No code here creates this list, so it stays null unless it was filled when the object was
     * built.
     */
    private ArrayList<ResultObjBean> resultObj;

    public ArrayList<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String orderstatus;
        private String ridername;
        private String username;
        private String sendtime;
        private String paytotal;

        public String getOrderstatus() {
            return orderstatus;
        }

        public String getRidername() {
            return ridername;
        }

        public String getUsername() {
            return username;
        }

        public String getSendtime() {
            return sendtime;
        }

        public String getPaytotal() {
            return paytotal;
        }
    }
}
