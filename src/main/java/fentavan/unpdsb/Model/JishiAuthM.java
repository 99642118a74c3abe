package fentavan.unpdsb.Model;

/**
 * A technician's certification state.
 */
public class JishiAuthM {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String ridestatus;

        public String getRidestatus() {
            return ridestatus;
        }

        /** "1" once the certification fee is paid. */
        private String ispay;

        public String getIspay() {
            return ispay;
        }
    }
}
