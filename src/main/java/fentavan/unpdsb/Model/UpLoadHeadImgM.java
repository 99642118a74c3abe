/*
 * Wraps an upload reply whose body holds a single urls string, read through getUrls.
 */
package fentavan.unpdsb.Model;

public class UpLoadHeadImgM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String urls;

        public String getUrls() {
            return urls;
        }
    }
}
