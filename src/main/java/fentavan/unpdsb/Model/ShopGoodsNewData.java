/*
 * Nests holders for a goods item's SKU and attribute data: SkuStockBean pairs an attribute string
 * with a sell price, and AttrsBean names an attribute and lists its ValuesBean choices. The three
 * innermost holders implement Serializable, so they can go wherever Java serialization is used;
 * the two outer classes hold no fields. ValuesBean is the only part with state a caller can
 * change, its selection flag.
 */
package fentavan.unpdsb.Model;

import java.io.Serializable;
import java.util.List;

public class ShopGoodsNewData {
    public static class ResultObjBean {
        public static class ShopGoodsArrBean {
            public static class SkuStockBean implements Serializable {
                private String skuAttrs;
                /**
                 * The price is kept as text, so parse it before any arithmetic.
                 */
                private String sellPrice;

                public String getSkuAttrs() {
                    return skuAttrs;
                }

                public String getSellPrice() {
                    return sellPrice;
                }
            }

            public static class AttrsBean implements Serializable {
                private String name;
                private List<ValuesBean> values;

                public String getName() {
                    return name;
                }

                /**
                 * Returns the held list itself, not a copy, so changes made through it alter this
                 * bean.
                 */
                public List<ValuesBean> getValues() {
                    return values;
                }

                public static class ValuesBean implements Serializable {
                    private String id;
                    private String attrId;
                    private String name;
                    /**
                     * This is the only field with a setter, so callers can mark a value chosen or
                     * not; it reads false when never set.
                     */
                    private boolean ifSelect;

                    public String getId() {
                        return id;
                    }

                    public String getAttrId() {
                        return attrId;
                    }

                    public String getName() {
                        return name;
                    }

                    public boolean isIfSelect() {
                        return ifSelect;
                    }

                    public void setIfSelect(boolean ifSelect) {
                        this.ifSelect = ifSelect;
                    }
                }
            }
        }
    }
}
