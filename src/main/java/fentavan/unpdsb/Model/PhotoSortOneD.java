/*
 * Holds the images of one photo album: a result object with a list of entries, each an id and a
 * URL.
 */
package fentavan.unpdsb.Model;

import java.util.ArrayList;

public class PhotoSortOneD {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        /**
         * getImgs returns this same ArrayList object, so changes a caller makes to it show up here
         * too.
         */
        private ArrayList<ImgsBean> imgs;

        public ArrayList<ImgsBean> getImgs() {
            return imgs;
        }

        public static class ImgsBean {
            private String id;
            private String url;

            public String getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }
        }
    }
}
