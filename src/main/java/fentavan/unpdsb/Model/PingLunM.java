/*
 * Holds the data for rating an order: a star number, the shop and the rider being rated, and two
 * lists of tags, one for the shop and one for the rider. Each tag bean carries a name and a
 * selected flag; only the flag has a setter, so a selection can be toggled in place on the beans
 * the getters return.
 */
package fentavan.unpdsb.Model;

import java.util.ArrayList;

public class PingLunM {
    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {
        /**
         * Boxed Float, so it stays null when never filled; unboxing it without a null check throws
         * NullPointerException.
         */
        private Float starnum;
        private ShopinfoBean shopinfo;
        private RiderinfoBean riderinfo;
        /**
         * The shop tags and rider tags are separate lists of separate bean types, so a selection
         * made in one never changes the other.
         */
        private ArrayList<ShopratetagBean> shopratetag;
        private ArrayList<RiderratetagBean> riderratetag;

        public Float getStarnum() {
            return starnum;
        }

        public ShopinfoBean getShopinfo() {
            return shopinfo;
        }

        public RiderinfoBean getRiderinfo() {
            return riderinfo;
        }

        public ArrayList<ShopratetagBean> getShopratetag() {
            return shopratetag;
        }

        public ArrayList<RiderratetagBean> getRiderratetag() {
            return riderratetag;
        }

        public static class ShopinfoBean {
            private String shopid;
            private String shopname;
            private String shopheadpic;

            public String getShopid() {
                return shopid;
            }

            public String getShopname() {
                return shopname;
            }

            public String getShopheadpic() {
                return shopheadpic;
            }
        }

        public static class RiderinfoBean {
            private String riderloginid;
            private String ridernickname;
            private String riderheadimg;

            public String getRiderloginid() {
                return riderloginid;
            }

            public String getRidernickname() {
                return ridernickname;
            }

            public String getRiderheadimg() {
                return riderheadimg;
            }
        }

        public static class ShopratetagBean {
            private boolean selected;
            private String name;

            public boolean isSelected() {
                return selected;
            }

            /**
             * Changes only this bean; nothing here clears the other tags, so several can be
             * selected at once.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getName() {
                return name;
            }
        }

        public static class RiderratetagBean {
            private boolean selected;
            private String name;

            public boolean isSelected() {
                return selected;
            }

            /**
             * Same rule as the shop tags: only this rider tag changes, and the others keep their
             * flags.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public String getName() {
                return name;
            }
        }
    }
}
