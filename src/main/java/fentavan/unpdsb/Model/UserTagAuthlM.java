/*
 * Declares only a nested holder with an id, a label and an isselect string, all read through
 * getters; the outer class has no fields.
 */
package fentavan.unpdsb.Model;

public class UserTagAuthlM {
    public static class ResultObjBean {
        private String id;
        private String label;
        private String isselect;

        public String getId() {
            return id;
        }

        public String getLabel() {
            return label;
        }

        public String getIsselect() {
            return isselect;
        }
    }
}
