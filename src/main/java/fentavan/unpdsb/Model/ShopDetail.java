/*
 * Holds a shop detail response: a result code and a result object describing the shop, its
 * address, phone, industry, order task type, follow state, star level, starting price, distance
 * and notice, plus limit and seckill flags with their lists. The result object is Parcelable:
 * writeToParcel writes each field in a fixed order and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so a new copy is built on the receiving side.
 */
package fentavan.unpdsb.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShopDetail {
    private String resultCode;
    private ResultObjBean resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    /** The shop's details; handed to the shop's tab fragments as a Parcelable argument. */
    public static class ResultObjBean implements Parcelable {
        private String shopid;
        private String shopname;
        private String shopheadpic;
        private String shopaddress;
        private String shopphone;
        private String shopindustry;
        private String industrytype;
        private String ordertasktype;
        private String isfollow;
        private String starlevel;
        /**
         * Starting price and distance stay strings, so arithmetic on them needs a parse first.
         */
        private String startingprice;
        private String distance;
        private String notice;
        private boolean hasLimit;
        private boolean hasSeckill;
        private List<String> limitArr;
        private List<String> seckillArr;

        /**
         * Reads fields in exactly the order writeToParcel writes them: thirteen strings, two
         * bytes, then two string lists. Adding or moving a field on one side alone shifts every
         * later read.
         */
        protected ResultObjBean(Parcel in) {
            shopid = in.readString();
            shopname = in.readString();
            shopheadpic = in.readString();
            shopaddress = in.readString();
            shopphone = in.readString();
            shopindustry = in.readString();
            industrytype = in.readString();
            ordertasktype = in.readString();
            isfollow = in.readString();
            starlevel = in.readString();
            startingprice = in.readString();
            distance = in.readString();
            notice = in.readString();
            // A boolean travels as one byte, 1 for true and 0 for false; any nonzero byte reads
            // back as true.
            hasLimit = in.readByte() != 0;
            hasSeckill = in.readByte() != 0;
            // createStringArrayList gives a new ArrayList, or null when the written list was null,
            // so a null list survives the round trip.
            limitArr = in.createStringArrayList();
            seckillArr = in.createStringArrayList();
        }

        public static final Creator<ResultObjBean> CREATOR = new Creator<ResultObjBean>() {
            @Override
            public ResultObjBean createFromParcel(Parcel in) {
                // Delegates to the Parcel constructor so the read order lives in one place.
                return new ResultObjBean(in);
            }

            @Override
            public ResultObjBean[] newArray(int size) {
                // Returns an array of the given size with every slot null.
                return new ResultObjBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Zero, because no file descriptors are written: every field is a string, a byte or a
            // string list.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must stay in step with the Parcel constructor's read order.
            dest.writeString(shopid);
            dest.writeString(shopname);
            dest.writeString(shopheadpic);
            dest.writeString(shopaddress);
            dest.writeString(shopphone);
            dest.writeString(shopindustry);
            dest.writeString(industrytype);
            dest.writeString(ordertasktype);
            dest.writeString(isfollow);
            dest.writeString(starlevel);
            dest.writeString(startingprice);
            dest.writeString(distance);
            dest.writeString(notice);
            // True becomes byte 1 and false byte 0, matching the != 0 test on read.
            dest.writeByte((byte) (hasLimit ? 1 : 0));
            dest.writeByte((byte) (hasSeckill ? 1 : 0));
            // A null list is written as null and read back as null.
            dest.writeStringList(limitArr);
            dest.writeStringList(seckillArr);
        }

        public String getShopid() {
            return shopid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopheadpic() {
            return shopheadpic;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public String getShopphone() {
            return shopphone;
        }

        public String getShopindustry() {
            return shopindustry;
        }

        public String getIndustrytype() {
            return industrytype;
        }

        public String getOrdertasktype() {
            return ordertasktype;
        }

        public String getIsfollow() {
            return isfollow;
        }

        public String getStarlevel() {
            return starlevel;
        }

        public String getStartingprice() {
            return startingprice;
        }

        public String getDistance() {
            return distance;
        }

        public String getNotice() {
            return notice;
        }

        public boolean getHasLimit() {
            return hasLimit;
        }

        public boolean getHasSeckill() {
            return hasSeckill;
        }

        public List<String> getLimitArr() {
            return limitArr;
        }

        public List<String> getSeckillArr() {
            return seckillArr;
        }

        public static class RatetagBean {
            private String label;
            private String count;

            public String getLabel() {
                return label;
            }

            public String getCount() {
                return count;
            }
        }
    }
}
