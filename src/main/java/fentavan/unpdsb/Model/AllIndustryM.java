/*
 * Pairs resultCode with a list of industries, each holding id, name, logo and industrytype as
 * text. Callers can check resultCode before reading the list. The list is null when never set.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * List of all industries.
 */
public class AllIndustryM {

    private String resultCode;
    private List<ResultObjBean> resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String id;
        private String name;
        private String logo;
        /**
         * Kept as text; its values are not interpreted here.
         */
        private String industrytype;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getIndustrytype() {
            return industrytype;
        }
    }
}
