/*
 * Holds a referral summary: overall count, people and prize totals as strings, a list of the
 * people referred with their id, picture, nickname, district, phone and sign-up date, and a list
 * of rank entries.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class RecommendDData {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        /**
         * All three totals are strings, so a missing value reads as null and numbers need parsing
         * before any sum.
         */
        private String count;
        private String countpeople;
        private String countprize;
        /**
         * One entry per referred person; getMySpreadDetails returns the list itself, not a copy.
         */
        private List<MySpreadDetailsBean> mySpreadDetails;
        private List<RankList> rankLists;

        public String getCount() {
            return count;
        }

        public String getCountpeople() {
            return countpeople;
        }

        public String getCountprize() {
            return countprize;
        }

        public List<MySpreadDetailsBean> getMySpreadDetails() {
            return mySpreadDetails;
        }

        public List<RankList> getRankLists() {
            return rankLists;
        }

        public static class MySpreadDetailsBean {
            private String sploginid;
            private String headimg;
            private String nickname;
            private String districtformat;
            private String phone;
            /**
             * Kept as a raw string; no date parsing or formatting happens here.
             */
            private String create_date;

            public String getSploginid() {
                return sploginid;
            }

            public String getHeadimg() {
                return headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public String getDistrictformat() {
                return districtformat;
            }

            public String getPhone() {
                return phone;
            }

            public String getCreate_date() {
                return create_date;
            }
        }

        public static class RankList {
        }
    }
}
