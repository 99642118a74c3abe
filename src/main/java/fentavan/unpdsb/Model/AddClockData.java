/*
 * Each ResultObjBean is one add-time choice: id, time and money as text, plus issel. The outer
 * class holds no fields of its own.
 */
package fentavan.unpdsb.Model;

/**
 * Add-time options; issel marks the option the user picked.
 */
public class AddClockData {

    public static class ResultObjBean {

        private String id;
        private String time;
        private String money;
        /**
         * False by default. It is the only field with a setter, so a list can mark and unmark the
         * picked choice in place.
         */
        private boolean issel;

        public String getId() {
            return id;
        }

        public String getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }

        public boolean getIssel() {
            return issel;
        }

        public void setIssel(boolean issel) {
            this.issel = issel;
        }
    }
}
