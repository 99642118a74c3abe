/*
 * Holds a result code, a message and a list of ResultObjBean records, each with twenty text
 * fields. The outer class is a plain holder, while each ResultObjBean also implements Android's
 * Parcelable, so single beans can be written to a Parcel and rebuilt, for example when passed
 * through an Intent or Bundle. writeToParcel and the Parcel constructor must handle the fields in
 * the same order, and CREATOR ties the two together for the framework.
 */
package fentavan.unpdsb.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsListData {

    private String resultCode;
    private String message;
    /**
     * The list starts null and getResultObj returns it directly, so callers must null-check it,
     * and edits to the returned list change this object's contents.
     */
    private List<ResultObjBean> resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public void setResultObj(List<ResultObjBean> resultObj) {
        this.resultObj = resultObj;
    }

    /**
     * Only this nested bean is Parcelable; the outer GoodsListData is not, so a whole response
     * cannot be parcelled as one object.
     */
    public static class ResultObjBean implements Parcelable {

        private String remarks;
        private String createDate;
        private String updateDate;
        private String id;
        private String shopid;
        private String goodsname;
        private String goodsremark;
        /**
         * Prices and fees are strings; arithmetic needs parsing with null and format checks first.
         */
        private String costprice;
        private String presentprice;
        private String goodspic;
        private String packingfee;
        /**
         * goodscount, soldcount, restcount and ordercount are separate strings; nothing here keeps
         * them consistent with one another.
         */
        private String goodscount;
        private String soldcount;
        private String restcount;
        private String ordercount;
        private String goodsspec;
        private String goodsstatus;
        private String isup;
        private String goodsbanner;
        private String classid;

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public void setGoodsname(String goodsname) {
            this.goodsname = goodsname;
        }

        public String getGoodsremark() {
            return goodsremark;
        }

        public void setGoodsremark(String goodsremark) {
            this.goodsremark = goodsremark;
        }

        public String getCostprice() {
            return costprice;
        }

        public void setCostprice(String costprice) {
            this.costprice = costprice;
        }

        public String getPresentprice() {
            return presentprice;
        }

        public void setPresentprice(String presentprice) {
            this.presentprice = presentprice;
        }

        public String getGoodspic() {
            return goodspic;
        }

        public void setGoodspic(String goodspic) {
            this.goodspic = goodspic;
        }

        public String getPackingfee() {
            return packingfee;
        }

        public void setPackingfee(String packingfee) {
            this.packingfee = packingfee;
        }

        public String getGoodscount() {
            return goodscount;
        }

        public void setGoodscount(String goodscount) {
            this.goodscount = goodscount;
        }

        public String getSoldcount() {
            return soldcount;
        }

        public void setSoldcount(String soldcount) {
            this.soldcount = soldcount;
        }

        public String getRestcount() {
            return restcount;
        }

        public void setRestcount(String restcount) {
            this.restcount = restcount;
        }

        public String getOrdercount() {
            return ordercount;
        }

        public void setOrdercount(String ordercount) {
            this.ordercount = ordercount;
        }

        public String getGoodsspec() {
            return goodsspec;
        }

        public void setGoodsspec(String goodsspec) {
            this.goodsspec = goodsspec;
        }

        public String getGoodsstatus() {
            return goodsstatus;
        }

        public void setGoodsstatus(String goodsstatus) {
            this.goodsstatus = goodsstatus;
        }

        public String getIsup() {
            return isup;
        }

        public void setIsup(String isup) {
            this.isup = isup;
        }

        public String getGoodsbanner() {
            return goodsbanner;
        }

        public void setGoodsbanner(String goodsbanner) {
            this.goodsbanner = goodsbanner;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        /**
         * Explicit no-argument constructor; declaring the Parcel constructor below removes Java's
         * implicit default one, so this keeps new ResultObjBean() available.
         */
        public ResultObjBean() {

        }

        @Override
        public int describeContents() {
            // Zero means the parcelled content holds no file descriptors, which fits since only
            // strings are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes all twenty fields in a fixed order; the Parcel constructor reads them back in
            // exactly this order, so adding, removing or reordering a field must be done in both
            // places or values land in the wrong fields. writeString accepts null, which
            // readString returns as null.
            dest.writeString(this.remarks);
            dest.writeString(this.createDate);
            dest.writeString(this.updateDate);
            dest.writeString(this.id);
            dest.writeString(this.shopid);
            dest.writeString(this.goodsname);
            dest.writeString(this.goodsremark);
            dest.writeString(this.costprice);
            dest.writeString(this.presentprice);
            dest.writeString(this.goodspic);
            dest.writeString(this.packingfee);
            dest.writeString(this.goodscount);
            dest.writeString(this.soldcount);
            dest.writeString(this.restcount);
            dest.writeString(this.ordercount);
            dest.writeString(this.goodsspec);
            dest.writeString(this.goodsstatus);
            dest.writeString(this.isup);
            dest.writeString(this.goodsbanner);
            dest.writeString(this.classid);
        }

        /**
         * Rebuilds a bean by reading strings in the write order; it is protected and reached
         * through CREATOR.
         */
        protected ResultObjBean(Parcel in) {
            this.remarks = in.readString();
            this.createDate = in.readString();
            this.updateDate = in.readString();
            this.id = in.readString();
            this.shopid = in.readString();
            this.goodsname = in.readString();
            this.goodsremark = in.readString();
            this.costprice = in.readString();
            this.presentprice = in.readString();
            this.goodspic = in.readString();
            this.packingfee = in.readString();
            this.goodscount = in.readString();
            this.soldcount = in.readString();
            this.restcount = in.readString();
            this.ordercount = in.readString();
            this.goodsspec = in.readString();
            this.goodsstatus = in.readString();
            this.isup = in.readString();
            this.goodsbanner = in.readString();
            this.classid = in.readString();
        }

        /**
         * Android looks up a public static final field named CREATOR to rebuild Parcelable
         * objects, so its name and modifiers must stay as they are.
         */
        public static final Creator<ResultObjBean> CREATOR = new Creator<ResultObjBean>() {
            @Override
            public ResultObjBean createFromParcel(Parcel source) {
                return new ResultObjBean(source);
            }

            @Override
            public ResultObjBean[] newArray(int size) {
                // Returns an array of the requested size whose slots are all null.
                return new ResultObjBean[size];
            }
        };
    }
}
