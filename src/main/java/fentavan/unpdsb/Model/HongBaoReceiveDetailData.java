/*
 * Holds a result code, a message and one ResultObjBean describing a received red packet. The bean
 * holds the sending shop's name, picture, address and distance, the send time, note and image,
 * praise and span counts, thumbs-up and receive flags, seckill and limit flags with their string
 * lists, and a list of goods pictures. Every value is read-only here.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * A red packet as its receiver sees it, with the shop's offers.
 */
public class HongBaoReceiveDetailData {

    private String resultCode;
    private String message;
    private ResultObjBean resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String redpacketInfoid;
        private String shopname;
        private String shopic;
        private String shopaddress;
        /**
         * destance, praiseNum and spanNum are Strings, so they must be parsed before any numeric
         * comparison or change.
         */
        private String destance;
        private String sendtime;
        private String note;
        private String img;
        private String praiseNum;
        private String spanNum;
        /**
         * isThumbsUp and isReceive are int flags that read 0 when unset; this class does not
         * define which other values they take.
         */
        private int isThumbsUp;
        private int isReceive;
        /**
         * hasSeckill and hasLimit are set apart from seckillArr and limitArr, so a true flag does
         * not ensure a non-null list. Callers check the list itself before iterating.
         */
        private boolean hasSeckill;
        private boolean hasLimit;
        private List<String> seckillArr;
        private List<String> limitArr;
        private List<GoodsMapBean> goodsMap;

        public String getRedpacketInfoid() {
            return redpacketInfoid;
        }

        public String getShopname() {
            return shopname;
        }

        public String getShopic() {
            return shopic;
        }

        public String getShopaddress() {
            return shopaddress;
        }

        public String getDestance() {
            return destance;
        }

        public String getSendtime() {
            return sendtime;
        }

        public String getNote() {
            return note;
        }

        public String getImg() {
            return img;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public String getSpanNum() {
            return spanNum;
        }

        public int getIsThumbsUp() {
            return isThumbsUp;
        }

        public int getIsReceive() {
            return isReceive;
        }

        public boolean isHasSeckill() {
            return hasSeckill;
        }

        public boolean isHasLimit() {
            return hasLimit;
        }

        public List<String> getSeckillArr() {
            return seckillArr;
        }

        public List<String> getLimitArr() {
            return limitArr;
        }

        public List<GoodsMapBean> getGoodsMap() {
            return goodsMap;
        }

        /**
         * Each goods entry exposes only its picture string.
         */
        public static class GoodsMapBean {

            private String goodspic;

            public String getGoodspic() {
                return goodspic;
            }
        }
    }
}
