/*
 * Exposes the certification sites as resultObj.siteList, each entry pairing an id with a sitename.
 * The getter returns the stored list itself, and with no setters any level left unfilled reads as
 * null, so callers check resultObj first.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Sites a technician can be certified at.
 */
public class MajorM {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private List<SiteListBean> siteList;

        public List<SiteListBean> getSiteList() {
            return siteList;
        }

        public static class SiteListBean {

            private String id;
            private String sitename;

            public String getId() {
                return id;
            }

            public String getSitename() {
                return sitename;
            }
        }
    }
}
