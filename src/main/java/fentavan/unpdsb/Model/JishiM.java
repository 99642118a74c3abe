/*
 * Describes a technician's detail page: resultObj holds a profile in userinfo, the viewer's follow
 * and like flags, collection counts, order and comment counts and a list of skills. Counts and
 * flags are all strings, so callers compare or parse them as text. No field has a setter; a bean
 * holds only values written straight into its private fields, and any getter on an unfilled one
 * returns null.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * A technician's detail page.
 */
public class JishiM {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private UserinfoBean userinfo;
        /**
         * isfollow and islike are text flags, not booleans; their values come from whatever fills
         * the bean and are not checked here.
         */
        private String isfollow;
        private String islike;
        private String likecollection;
        private String countcollection;
        private String firstTime;
        private String saleOrders;
        private String pingjiacounts;
        /**
         * pingjiacounts and jishiprojectcounts are counts held as strings, so a caller parses
         * them, for example "12" to 12, and a null or non-numeric value throws on parsing.
         */
        private String jishiprojectcounts;
        private List<UserSkillBean> userskill;

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public String getIslike() {
            return islike;
        }

        public String getLikecollection() {
            return likecollection;
        }

        public String getCountcollection() {
            return countcollection;
        }

        public String getFirstTime() {
            return firstTime;
        }

        public String getSaleOrders() {
            return saleOrders;
        }

        public String getPingjiacounts() {
            return pingjiacounts;
        }

        public String getJishiprojectcounts() {
            return jishiprojectcounts;
        }

        public List<UserSkillBean> getUserskill() {
            return userskill;
        }

        public static class UserinfoBean {

            private String id;
            private String headimg;
            private String nickname;
            private String sex;
            private String starlevel;
            private String lifeintroduce;
            private String lifeimage;
            private String usertag;
            /**
             * usertpye keeps that spelling in both the field and the getter, so callers reach it
             * only through getUsertpye.
             */
            private String usertpye;

            public String getId() {
                return id;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getSex() {
                return sex;
            }

            public String getStarlevel() {
                return starlevel;
            }

            public String getLifeintroduce() {
                return lifeintroduce;
            }

            public String getLifeimage() {
                return lifeimage;
            }

            public String getUsertag() {
                return usertag;
            }

            public String getUsertpye() {
                return usertpye;
            }
        }

        /**
         * Has no fields, so an entry of userskill carries nothing readable; only the list's size
         * tells anything.
         */
        public static class UserSkillBean {
        }
    }
}
