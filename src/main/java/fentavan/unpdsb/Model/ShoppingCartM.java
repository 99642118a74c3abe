package fentavan.unpdsb.Model;

import java.util.List;

public class ShoppingCartM {
    private List<ResultObjBean> resultObj;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    /** One shop's cart. Each entry of goods is a goods item written as a JSON string. */
    public static class ResultObjBean {
        private String shopName;
        private String shopaddressDetail;
        private String shoplongitude;
        private String shoplatitude;
        private List<String> goods;

        public String getShopName() {
            return shopName;
        }

        public String getShopaddressDetail() {
            return shopaddressDetail;
        }

        public String getShoplongitude() {
            return shoplongitude;
        }

        public String getShoplatitude() {
            return shoplatitude;
        }

        public List<String> getGoods() {
            return goods;
        }
    }

    /** A goods item of the cart, parsed from one entry of ResultObjBean.goods. */
    public static class Goods {
        private String id;
        private int purchaseQuantity;
        private String presentprice;
        private String packingfee;
        private String goodsname;
        private String goodspic;

        public String getId() {
            return id;
        }

        public int getPurchaseQuantity() {
            return purchaseQuantity;
        }

        public String getPresentprice() {
            return presentprice;
        }

        public String getPackingfee() {
            return packingfee;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoodspic() {
            return goodspic;
        }
    }

    /**
     * A Goods item read back after its JSON keys were lower-cased; a list of these is sent as
     * goodsspec when the order is submitted.
     */
    public static class GoodsForID {
        private String id;
        private int purchasequantity;
        private String presentprice;
        private String packingfee;
    }
}
