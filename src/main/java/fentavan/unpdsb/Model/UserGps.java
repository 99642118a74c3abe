/*
 * Wraps a body with one latitude and longitude pair, both kept as strings, so callers must parse
 * them before using them as numbers.
 */
package fentavan.unpdsb.Model;

public class UserGps {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private String latitude;
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
