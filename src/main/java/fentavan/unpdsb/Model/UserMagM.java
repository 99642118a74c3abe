/*
 * Holds one user's profile in a ResultObjBean: account ids, name and picture, contact, personal
 * details, work details, status values and identity document fields. All values are private and
 * exposed through getters alone, so nothing in this class changes them after filling.
 */
package fentavan.unpdsb.Model;

public class UserMagM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        /**
         * loginid and userid are separate string ids, and neither is derived from the other here.
         */
        private String loginid;
        private String userid;
        private String nickname;
        private String headimg;
        private String phone;
        private String sex;
        /**
         * age and agenum are both strings and kept apart; nothing here keeps them in step.
         */
        private String age;
        private String agenum;
        private String city;
        private String signature;
        private String company;
        private String industry;
        /**
         * ischeck and ridestatus are ints that read 0 when never filled, while iscommit, isservice
         * and skillstatus are strings, so check each field's type before comparing it with a
         * value.
         */
        private int ischeck;
        private String iscommit;
        private String isservice;
        private String salecount;
        private int ridestatus;
        private String skillstatus;
        private String statecontent;
        private String name;
        /**
         * idcard and idcardimga are returned unchanged by their getters; nothing here masks or
         * checks them.
         */
        private String idcard;
        private String idcardimga;
        private String jobjingli;

        public String getLoginid() {
            return loginid;
        }

        public String getUserid() {
            return userid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getPhone() {
            return phone;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getAgenum() {
            return agenum;
        }

        public String getCity() {
            return city;
        }

        public String getSignature() {
            return signature;
        }

        public String getCompany() {
            return company;
        }

        public String getIndustry() {
            return industry;
        }

        public int getIscheck() {
            return ischeck;
        }

        public String getIscommit() {
            return iscommit;
        }

        public String getIsservice() {
            return isservice;
        }

        public String getSalecount() {
            return salecount;
        }

        public int getRidestatus() {
            return ridestatus;
        }

        public String getSkillstatus() {
            return skillstatus;
        }

        public String getStatecontent() {
            return statecontent;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getIdcardimga() {
            return idcardimga;
        }

        public String getJobjingli() {
            return jobjingli;
        }
    }
}
