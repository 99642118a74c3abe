/*
 * Holds a response made of a result code, a message and one nested result object, which in turn
 * carries three text fields and a list of order entries. Every method only reads or writes a
 * single field, with no checks, parsing or copying. The types therefore form a plain mutable tree
 * that callers fill and then walk from the top: the outer object, then getResultObj(), then
 * getWaitingSendNeedOrder() and each entry's getters. All leaf values are strings except
 * createtime, which is a long.
 */
package fentavan.unpdsb.Model;

import java.util.List;

public class QiShouM {

    /**
     * Kept as text, so callers compare it as a string; it stays null until set.
     */
    private String resultCode;
    private String message;
    /**
     * Null until setResultObj is called, so callers must check it before reading any nested field.
     */
    private ResultObjBean resultObj;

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

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public void setResultObj(ResultObjBean resultObj) {
        this.resultObj = resultObj;
    }

    public static class ResultObjBean {

        /**
         * These three values are strings rather than booleans, so any test on them is a text
         * comparison made by the caller, and an unset one reads as null.
         */
        private String isrider;
        private String iswork;
        private String isservice;
        /**
         * The setter stores the list reference it is given without copying, so later changes to
         * that list show through the getter. It is null until set, so iterate only after a null
         * check.
         */
        private List<WaitingSendNeedOrderBean> waitingSendNeedOrder;

        public String getIsservice() {
            return isservice;
        }

        public void setIsservice(String isservice) {
            this.isservice = isservice;
        }

        public String getIsrider() {
            return isrider;
        }

        public void setIsrider(String isrider) {
            this.isrider = isrider;
        }

        public String getIswork() {
            return iswork;
        }

        public void setIswork(String iswork) {
            this.iswork = iswork;
        }

        public List<WaitingSendNeedOrderBean> getWaitingSendNeedOrder() {
            return waitingSendNeedOrder;
        }

        public void setWaitingSendNeedOrder(List<WaitingSendNeedOrderBean> waitingSendNeedOrder) {
            this.waitingSendNeedOrder = waitingSendNeedOrder;
        }

        /**
         * One entry of the nested list; its fields are independent of each other and no getter
         * derives or converts a value.
         */
        public static class WaitingSendNeedOrderBean {

            private String orderid;
            private String name;
            private String sendtime;
            private String dforstart;
            private String dforend;
            private String startplace;
            private String endplace;
            /**
             * Coordinates are kept as strings in two pairs, latone with lngone and lattwo with
             * lngtwo. Any distance or map use must parse them first, and a null or non-numeric
             * value fails at that point, not here.
             */
            private String latone;
            private String lngone;
            private String lattwo;
            private String lngtwo;
            /**
             * Money amounts are strings too, so sums or comparisons need parsing by the caller.
             */
            private String shippingfee;
            private String poundage;
            private String buzhumoney;
            /**
             * The only non-string field: a primitive long that reads 0 until set, while the string
             * fields read null.
             */
            private long createtime;

            public String getLattwo() {
                return lattwo;
            }

            public void setLattwo(String lattwo) {
                this.lattwo = lattwo;
            }

            public String getStartplace() {
                return startplace;
            }

            public void setStartplace(String startplace) {
                this.startplace = startplace;
            }

            public String getBuzhumoney() {
                return buzhumoney;
            }

            public void setBuzhumoney(String buzhumoney) {
                this.buzhumoney = buzhumoney;
            }

            public String getEndplace() {
                return endplace;
            }

            public void setEndplace(String endplace) {
                this.endplace = endplace;
            }

            public String getLngtwo() {
                return lngtwo;
            }

            public void setLngtwo(String lngtwo) {
                this.lngtwo = lngtwo;
            }

            public String getLngone() {
                return lngone;
            }

            public void setLngone(String lngone) {
                this.lngone = lngone;
            }

            public long getCreatetime() {
                return createtime;
            }

            public void setCreatetime(long createtime) {
                this.createtime = createtime;
            }

            public String getShippingfee() {
                return shippingfee;
            }

            public void setShippingfee(String shippingfee) {
                this.shippingfee = shippingfee;
            }

            public String getPoundage() {
                return poundage;
            }

            public void setPoundage(String poundage) {
                this.poundage = poundage;
            }

            public String getDforstart() {
                return dforstart;
            }

            public void setDforstart(String dforstart) {
                this.dforstart = dforstart;
            }

            public String getLatone() {
                return latone;
            }

            public void setLatone(String latone) {
                this.latone = latone;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getOrderid() {
                return orderid;
            }

            public void setOrderid(String orderid) {
                this.orderid = orderid;
            }

            public String getSendtime() {
                return sendtime;
            }

            public void setSendtime(String sendtime) {
                this.sendtime = sendtime;
            }

            public String getDforend() {
                return dforend;
            }

            public void setDforend(String dforend) {
                this.dforend = dforend;
            }
        }
    }
}
