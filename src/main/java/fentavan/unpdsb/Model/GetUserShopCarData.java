/*
 * Describes the user's cart across shops as a list of ShopCarArrBean, each holding a shop's
 * details, its price and limit values, and an info list of InfoBean goods lines. Unlike the
 * read-only server values, showType, check and info have setters, and each InfoBean has a settable
 * check. This lets a screen keep per-shop display state and per-shop and per-item selection on the
 * beans themselves.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * The user's cart across shops.
 */
public class GetUserShopCarData {

    private ResultObjBean resultObj;

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private List<ShopCarArrBean> shopCarArr;

        public List<ShopCarArrBean> getShopCarArr() {
            return shopCarArr;
        }

        public static class ShopCarArrBean {

            private String shopId;
            private String shopName;
            private String shopPic;
            private String userindustry;
            private String ordertasktype;
            private String startingprice;
            private String packing;
            private String realPrice;
            private boolean hasLimit;
            private String limitPrice;
            /**
             * showType and check are the only shop values with setters, so they can change after
             * the bean is filled while the other shop fields stay as stored.
             */
            private String showType;
            /**
             * A shop's check and each InfoBean's check are independent fields. Setting one never
             * updates the others, so selecting a whole shop means looping over info and setting
             * each item.
             */
            private boolean check;
            private List<InfoBean> info;

            public String getShopId() {
                return shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public String getShopPic() {
                return shopPic;
            }

            public String getUserindustry() {
                return userindustry;
            }

            public String getOrdertasktype() {
                return ordertasktype;
            }

            public String getStartingprice() {
                return startingprice;
            }

            public String getPacking() {
                return packing;
            }

            public String getRealPrice() {
                return realPrice;
            }

            public boolean isHasLimit() {
                return hasLimit;
            }

            public String getLimitPrice() {
                return limitPrice;
            }

            public String getShowType() {
                return showType;
            }

            public void setShowType(String showType) {
                this.showType = showType;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            /**
             * setInfo stores the given list reference as is, so later changes to that list show
             * through getInfo.
             */
            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            public static class InfoBean {

                private String goodsId;
                private String price;
                private int num;
                /**
                 * An item's check starts false and changes only through setCheck; num is an int
                 * quantity that reads 0 when unset.
                 */
                private boolean check;

                public String getGoodsId() {
                    return goodsId;
                }

                public String getPrice() {
                    return price;
                }

                public int getNum() {
                    return num;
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
