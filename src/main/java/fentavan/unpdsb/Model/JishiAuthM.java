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
    }
}
