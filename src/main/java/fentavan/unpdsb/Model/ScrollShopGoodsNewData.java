/*
 * Wraps one goods record so that a sectioned list from the BaseRecyclerViewAdapterHelper library
 * can show it either as a header row or as an item row. The header constructor passes a flag and a
 * title to SectionEntity. The item constructor passes a ShopGoodsArrBean, which the library keeps
 * as the row's data. ShopGoodsArrBean is a mutable holder of prices, counts, flags and lists whose
 * element types are borrowed from ShopGoodsNewData's nested classes.
 */
package fentavan.unpdsb.Model;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.io.Serializable;
import java.util.List;

public class ScrollShopGoodsNewData extends SectionEntity<ScrollShopGoodsNewData.ShopGoodsArrBean> implements Serializable {

    /**
     * Builds a header row: the isHeader argument and the header text go straight to SectionEntity,
     * and no goods bean is supplied.
     */
    public ScrollShopGoodsNewData(boolean isHeader, String header) {
        super(isHeader, header);
    }


    /**
     * Builds an item row carrying the given bean; SectionEntity marks a row built this way as a
     * non-header.
     */
    public ScrollShopGoodsNewData(ShopGoodsArrBean shopGoodsArrBean) {
        super(shopGoodsArrBean);
    }



    /**
     * Implements Serializable so the enclosing entity can be serialized. Java serialization then
     * also writes skuStock and attrs, which succeeds only if their element types are serializable
     * too.
     */
    public static class ShopGoodsArrBean implements Serializable {

        private String id;
        /**
         * Prices, counts and the packing fee are strings, so arithmetic or comparison needs
         * parsing by the caller, and an unset value is null.
         */
        private String costPrice;
        private String presentPrice;
        private String packingFee;
        private String orderCount;
        private String restCount;
        private String buyLimitCount;//限购数量
        /**
         * Primitive flags that read false until set.
         */
        private boolean isCommonGoods;
        private boolean hasDiscount;
        private String discount;
        private String className;
        private String goodName;//商品名称
        /**
         * Element types come from ShopGoodsNewData's nested classes, so changing those classes
         * changes what this bean holds.
         */
        private List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.SkuStockBean> skuStock;
        private List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean> attrs;
        /**
         * goodsType and tag are primitive ints that read 0 until set, which callers cannot tell
         * apart from a real 0.
         */
        private int goodsType;//商品类型
        private int tag;
        private String orderNum;//商品排序编号
        private String remark;//备注
        private String goodsPic;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoodName() {
            return goodName;
        }

        public void setGoodName(String goodName) {
            this.goodName = goodName;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public String getPresentPrice() {
            return presentPrice;
        }

        public void setPresentPrice(String presentPrice) {
            this.presentPrice = presentPrice;
        }

        public String getPackingFee() {
            return packingFee;
        }

        public void setPackingFee(String packingFee) {
            this.packingFee = packingFee;
        }

        public String getRestCount() {
            return restCount;
        }

        public void setRestCount(String restCount) {
            this.restCount = restCount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public void setOrderCount(String orderCount) {
            this.orderCount = orderCount;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(int goodsType) {
            this.goodsType = goodsType;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getBuyLimitCount() {
            return buyLimitCount;
        }

        public void setBuyLimitCount(String buyLimitCount) {
            this.buyLimitCount = buyLimitCount;
        }

        public boolean isCommonGoods() {
            return isCommonGoods;
        }

        /**
         * Pairs with the getter isCommonGoods() and assigns the field directly.
         */
        public void setIsCommonGoods(boolean commonGoods) {
            isCommonGoods = commonGoods;
        }

        public boolean isHasDiscount() {
            return hasDiscount;
        }

        public void setHasDiscount(boolean hasDiscount) {
            this.hasDiscount = hasDiscount;
        }

        public String getDiscount() {
            return discount;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }




        public List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean> getAttrs() {
            return attrs;
        }

        public void setAttrs(List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.AttrsBean> attrs) {
            this.attrs = attrs;
        }

        /**
         * Returns the stored list reference, or null if never set; no copy is made.
         */
        public List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.SkuStockBean> getSkuStock() {
            return skuStock;
        }

        public void setSkuStock(List<ShopGoodsNewData.ResultObjBean.ShopGoodsArrBean.SkuStockBean> skuStock) {
            this.skuStock = skuStock;
        }


    }
}
