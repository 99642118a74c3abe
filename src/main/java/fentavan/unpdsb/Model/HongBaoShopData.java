/*
 * Holds a shop's red packet directly as three fields, without a resultObj wrapper. UserShopBean
 * gives the shop's name and head picture. RedPackBean gives the note and the counts and amounts
 * already taken and left. DetailListBean lists each receiver's id, nickname, head image, amount
 * and time. All values are read-only Strings.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * Red packet sent by a shop, with who received what.
 */
public class HongBaoShopData {

    private UserShopBean userShop;
    private RedPackBean redPack;
    private List<DetailListBean> detailList;

    public UserShopBean getUserShop() {
        return userShop;
    }

    public RedPackBean getRedPack() {
        return redPack;
    }

    public List<DetailListBean> getDetailList() {
        return detailList;
    }

    public static class UserShopBean {

        private String shopname;
        private String shopheadpic;

        public String getShopname() {
            return shopname;
        }

        public String getShopheadpic() {
            return shopheadpic;
        }
    }

    public static class RedPackBean {

        private String note;
        /**
         * Counts and amounts are Strings stored as given; the taken and left figures are not
         * summed or checked against each other here.
         */
        private String alreadycount;
        private String surpluscount;
        private String alreadymoney;
        private String surplusmoney;

        public String getNote() {
            return note;
        }

        public String getAlreadycount() {
            return alreadycount;
        }

        public String getSurpluscount() {
            return surpluscount;
        }

        public String getAlreadymoney() {
            return alreadymoney;
        }

        public String getSurplusmoney() {
            return surplusmoney;
        }
    }

    /**
     * One receiver's entry; money and time are Strings, so sorting or totalling entries needs
     * parsing first.
     */
    public static class DetailListBean {

        private String loginid;
        private String nickname;
        private String headimg;
        private String money;
        private String time;

        public String getLoginid() {
            return loginid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getMoney() {
            return money;
        }

        public String getTime() {
            return time;
        }
    }
}
