/*
 * Holds the collection answer as a result code and a list of entries, each with a type, url, name,
 * nickname and update_date.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * The user's collections.
 */
public class MyCollectionData {

    private String resultCode;
    private List<ResultObjBean> resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String type;
        private String url;
        private String name;
        private String nickname;
        /**
         * update_date is a long, unlike the string fields, and reads as 0 when never filled; its
         * unit is not fixed here.
         */
        private long update_date;

        public String getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public long getUpdate_date() {
            return update_date;
        }
    }
}
