/*
 * Response model for a list of money rows: a result code plus a list of row objects, each read
 * only through getters. Every row field, including price, projectprice, addclockmoney, roadmoney
 * and create_date, is a String holding whatever text the row was filled with. No code here parses,
 * sums or formats it.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class ZhiChuM {
    private String resultCode;
    private List<ResultObjBean> resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    /**
     * Amounts and dates are kept as text. Any sum or comparison must parse them first and cope
     * with empty or non-numeric values, e.g. adding "30" and "5" as strings gives "305", not 35.
     */
    public static class ResultObjBean {
        private String id;
        private String type;
        private String price;
        private String transtype;
        private String paytypeformat;
        private String create_date;
        private String orderno;
        private String projectname;
        private String projectprice;
        private String addclockmoney;
        private String roadmoney;
        private String jishiname;
        private String jishiphone;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getPrice() {
            return price;
        }

        public String getTranstype() {
            return transtype;
        }

        public String getPaytypeformat() {
            return paytypeformat;
        }

        public String getCreate_date() {
            return create_date;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getProjectname() {
            return projectname;
        }

        public String getProjectprice() {
            return projectprice;
        }

        public String getAddclockmoney() {
            return addclockmoney;
        }

        public String getRoadmoney() {
            return roadmoney;
        }

        public String getJishiname() {
            return jishiname;
        }

        public String getJishiphone() {
            return jishiphone;
        }
    }
}
