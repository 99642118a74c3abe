/*
 * Holds a two-level skill tree: ResultObjBean lists top-level UserskillListBean groups, each with
 * a label and its own list of UserTwoSkillListBean entries. Those entries carry an id, a label and
 * an isrider string plus a check flag that callers can set, so the tree can record which skills
 * are chosen.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class UserSkillM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        private List<UserskillListBean> userskillList;

        public List<UserskillListBean> getUserskillList() {
            return userskillList;
        }

        public static class UserskillListBean {
            private String label;
            private List<UserTwoSkillListBean> userTwoSkillList;

            public String getLabel() {
                return label;
            }

            public List<UserTwoSkillListBean> getUserTwoSkillList() {
                return userTwoSkillList;
            }

            /**
             * Replaces the group's whole sub-list; the new list is stored as given, not copied.
             */
            public void setUserTwoSkillList(List<UserTwoSkillListBean> userTwoSkillList) {
                this.userTwoSkillList = userTwoSkillList;
            }

            public static class UserTwoSkillListBean {
                private String id;
                private String label;
                private String isrider;
                /**
                 * Starts false unless filled, and setCheck is the only way this class changes it.
                 */
                private boolean check;

                public String getId() {
                    return id;
                }

                public String getLabel() {
                    return label;
                }

                public String getIsrider() {
                    return isrider;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
