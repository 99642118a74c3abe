/*
 * Holds a result code, a message and one nested ResultObjBean record, each reached through a plain
 * getter and setter with no checks or conversion. ResultObjBean carries thirty-one text fields:
 * ids, place names, paired longitude and latitude values, prices, times and several is-prefixed
 * flags. Every field is a String and starts null, so a caller reading a value must treat null as
 * not set and parse any number itself. The outer object and the nested bean share no state beyond
 * the reference held in resultObj.
 */
package fentavan.unpdsb.Model;

public class CommitNeedM  {

    /**
     * resultCode is text, not a number, so tests against it need equals; == compares references
     * and can fail for equal codes.
     */
    private String resultCode;
    private String message;
    /**
     * A single bean rather than a list, unlike GoodsListData; it stays null until setResultObj is
     * called.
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

    /**
     * Returns the stored bean itself, so setters called on it change what this holder later
     * returns.
     */
    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public void setResultObj(ResultObjBean resultObj) {
        this.resultObj = resultObj;
    }

    /**
     * Static nested class, so it can be built on its own without an outer CommitNeedM instance.
     */
    public static class ResultObjBean {

        private String remarks;
        private String createDate;
        private String updateDate;
        private String id;
        private String orderid;
        private String ordertext;
        private String orderpicture;
        private String startplace;
        private String endplace;
        private String endplacedetail;
        /**
         * Coordinates are kept as text; Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on other non-numeric text, so check before parsing.
         */
        private String departureplacelongitude;
        private String departureplacelatitude;
        private String destinationlongitude;
        private String destinationlatitude;
        /**
         * needprice and sendprice are text too; using them as numbers needs the same null and
         * format checks as the coordinates.
         */
        private String needprice;
        private String sendtime;
        private String sendprice;
        /**
         * isrider, issend and isnotice are Strings rather than booleans, so whatever flag values
         * arrive are kept verbatim and must be compared as text.
         */
        private String isrider;
        private String myadvantage;
        private String industryid;
        /**
         * Three separate login ids are held side by side; setting one never changes the others.
         */
        private String publisherloginid;
        private String recipientloginid;
        private String riderloginid;
        private String issend;
        private String skillid;
        private String pickupcode;
        private String bidid;
        private String isnotice;
        private String originaddress;
        /**
         * biderlatitude and biderlongitude form a pair distinct from the departure and destination
         * pairs; their accessors come first, an order that has no effect on behaviour.
         */
        private String biderlatitude;
        private String biderlongitude;

        public String getBiderlongitude() {
            return biderlongitude;
        }

        public void setBiderlongitude(String biderlongitude) {
            this.biderlongitude = biderlongitude;
        }

        public String getBiderlatitude() {
            return biderlatitude;
        }

        public void setBiderlatitude(String biderlatitude) {
            this.biderlatitude = biderlatitude;
        }

        public String getOriginaddress() {
            return originaddress;
        }

        public void setOriginaddress(String originaddress) {
            this.originaddress = originaddress;
        }

        public String getIsnotice() {
            return isnotice;
        }

        public void setIsnotice(String isnotice) {
            this.isnotice = isnotice;
        }

        public String getBidid() {
            return bidid;
        }

        public void setBidid(String bidid) {
            this.bidid = bidid;
        }

        public String getPickupcode() {
            return pickupcode;
        }

        public void setPickupcode(String pickupcode) {
            this.pickupcode = pickupcode;
        }

        public String getSkillid() {
            return skillid;
        }

        public void setSkillid(String skillid) {
            this.skillid = skillid;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }

        /**
         * createDate and updateDate are plain strings with no enforced format; turning them into
         * dates is left to callers.
         */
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

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrdertext() {
            return ordertext;
        }

        public void setOrdertext(String ordertext) {
            this.ordertext = ordertext;
        }

        public String getOrderpicture() {
            return orderpicture;
        }

        public void setOrderpicture(String orderpicture) {
            this.orderpicture = orderpicture;
        }

        public String getStartplace() {
            return startplace;
        }

        public void setStartplace(String startplace) {
            this.startplace = startplace;
        }

        public String getEndplace() {
            return endplace;
        }

        public void setEndplace(String endplace) {
            this.endplace = endplace;
        }

        public String getEndplacedetail() {
            return endplacedetail;
        }

        public void setEndplacedetail(String endplacedetail) {
            this.endplacedetail = endplacedetail;
        }

        public String getDepartureplacelongitude() {
            return departureplacelongitude;
        }

        public void setDepartureplacelongitude(String departureplacelongitude) {
            this.departureplacelongitude = departureplacelongitude;
        }

        public String getDepartureplacelatitude() {
            return departureplacelatitude;
        }

        public void setDepartureplacelatitude(String departureplacelatitude) {
            this.departureplacelatitude = departureplacelatitude;
        }

        public String getDestinationlongitude() {
            return destinationlongitude;
        }

        public void setDestinationlongitude(String destinationlongitude) {
            this.destinationlongitude = destinationlongitude;
        }

        public String getDestinationlatitude() {
            return destinationlatitude;
        }

        public void setDestinationlatitude(String destinationlatitude) {
            this.destinationlatitude = destinationlatitude;
        }

        public String getNeedprice() {
            return needprice;
        }

        public void setNeedprice(String needprice) {
            this.needprice = needprice;
        }

        public String getSendtime() {
            return sendtime;
        }

        public void setSendtime(String sendtime) {
            this.sendtime = sendtime;
        }

        public String getSendprice() {
            return sendprice;
        }

        public void setSendprice(String sendprice) {
            this.sendprice = sendprice;
        }

        public String getIsrider() {
            return isrider;
        }

        public void setIsrider(String isrider) {
            this.isrider = isrider;
        }

        public String getMyadvantage() {
            return myadvantage;
        }

        public void setMyadvantage(String myadvantage) {
            this.myadvantage = myadvantage;
        }

        public String getIndustryid() {
            return industryid;
        }

        public void setIndustryid(String industryid) {
            this.industryid = industryid;
        }

        public String getPublisherloginid() {
            return publisherloginid;
        }

        public void setPublisherloginid(String publisherloginid) {
            this.publisherloginid = publisherloginid;
        }

        public String getRecipientloginid() {
            return recipientloginid;
        }

        public void setRecipientloginid(String recipientloginid) {
            this.recipientloginid = recipientloginid;
        }

        public String getRiderloginid() {
            return riderloginid;
        }

        public void setRiderloginid(String riderloginid) {
            this.riderloginid = riderloginid;
        }

        public String getIssend() {
            return issend;
        }

        /**
         * Stores the value as given, including null or empty text; nothing here validates the
         * flag.
         */
        public void setIssend(String issend) {
            this.issend = issend;
        }
    }
}
