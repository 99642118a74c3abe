/*
 * Wraps one period's three counts (countusers, countjishs, countorders), all kept as text so
 * callers show them as given.
 */
package fentavan.unpdsb.Model;

/**
 * Agent statistics for one period: new users, technicians and orders.
 */
public class AgentM {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        /**
         * Each count is null, not "0", when the answer lacks it.
         */
        private String countusers;
        private String countjishs;
        private String countorders;

        public String getCountusers() {
            return countusers;
        }

        public String getCountjishs() {
            return countjishs;
        }

        public String getCountorders() {
            return countorders;
        }
    }
}
