/*
 * Holds a message and a skill authentication record: a status, personal and identity fields, image
 * strings, a type value and a list of UserskillListBean entries, each with an id and label.
 * SkillList, nested inside UserskillListBean, carries the same id and label plus an isselect
 * string.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class UserSkilAuthlM {
    private String message;
    private ResultObjBean resultObj;

    public String getMessage() {
        return message;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        /**
         * status is text, so compare it with equals.
         */
        private String status;
        private String name;
        private String idcard;
        private String siteid;
        private String faceimg;
        private String bodyimg;
        private String idcardimga;
        private String idcardimgb;
        private String usertpye;
        /**
         * getUserskill returns this list itself, and it is null when nothing was filled.
         */
        private List<UserskillListBean> userskill;

        public String getStatus() {
            return status;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getSiteid() {
            return siteid;
        }

        public String getFaceimg() {
            return faceimg;
        }

        public String getBodyimg() {
            return bodyimg;
        }

        public String getIdcardimga() {
            return idcardimga;
        }

        public String getIdcardimgb() {
            return idcardimgb;
        }

        public String getUsertpye() {
            return usertpye;
        }

        public List<UserskillListBean> getUserskill() {
            return userskill;
        }

        public static class UserskillListBean {
            private String id;
            private String label;

            public String getId() {
                return id;
            }

            public String getLabel() {
                return label;
            }

            /**
             * isselect is a string, not a boolean, so a caller must compare its text to decide
             * whether the skill is selected.
             */
            public static class SkillList {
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
    }
}
