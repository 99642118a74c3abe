/*
 * Holds one goods category: its name, a select flag and a list of goods, each with ids, shop id,
 * name, picture, price and a purchase quantity that can change after filling.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * A shop's goods grouped by category. T is the type of each goods item's extra data, which
 * depends on the shop's industry.
 */
public class ShopGoodsData {

    public static class ResultObjBean<T> {
        private String name;
        /**
         * Changes only through setIfSelect; nothing here clears other categories, so several can
         * be selected at once.
         */
        private boolean ifSelect;
        private List<ListBean<T>> list;

        public String getName() {
            return name;
        }

        public boolean isIfSelect() {
            return ifSelect;
        }

        public void setIfSelect(boolean ifSelect) {
            this.ifSelect = ifSelect;
        }

        public List<ListBean<T>> getList() {
            return list;
        }

        /**
         * Replaces the list reference itself; the old list is neither copied nor cleared.
         */
        public void setList(List<ListBean<T>> list) {
            this.list = list;
        }

        public static class ListBean<T> {
            private String id;
            /**
             * id and ID are separate fields that differ only in case; getId reads only the
             * lower-case one, so setID never changes what getId returns.
             */
            private String ID;
            private String shopid;
            private String goodsname;
            private String goodspic;
            private String presentprice;
            /**
             * An int starting at 0 on a new bean; setPurchaseQuantity takes any value, including
             * negatives, with no check.
             */
            private int purchaseQuantity;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getShopid() {
                return shopid;
            }

            public String getGoodsname() {
                return goodsname;
            }

            public String getGoodspic() {
                return goodspic;
            }

            public String getPresentprice() {
                return presentprice;
            }

            public int getPurchaseQuantity() {
                return purchaseQuantity;
            }

            public void setPurchaseQuantity(int purchaseQuantity) {
                this.purchaseQuantity = purchaseQuantity;
            }
        }
    }
}
