/*
 * Holds an int id, a boolean isAdminSend and eleven strings, each with a plain getter and setter
 * and no logic. Unset strings read as null, id as 0 and isAdminSend as false.
 */
package fentavan.unpdsb.Model;

public class HongBaoM {

   private  int id;

    /**
     * Getter and setter follow the JavaBean boolean pattern, so reflective tools see the property
     * as adminSend rather than isAdminSend.
     */
    public boolean isAdminSend() {
        return isAdminSend;
    }

    public void setAdminSend(boolean adminSend) {
        isAdminSend = adminSend;
    }

    private   boolean isAdminSend;
   private String time;
   /**
    * destance is kept as text; numeric use requires parsing with a null check first.
    */
   private  String destance;
   /**
    * iscustom is a String, not a boolean, so its values are compared as text.
    */
   private String iscustom;
   private String note;
   private String pushtype;
   private String redpacketInfoid ;
   /**
    * sendtime and time are separate fields; setting one leaves the other as it was.
    */
   private String sendtime;
   private String shopaddress ;
   private String shopic ;
    private String shopid ;
    private String shopname ;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDestance() {
        return destance;
    }

    public void setDestance(String destance) {
        this.destance = destance;
    }

    public String getIscustom() {
        return iscustom;
    }

    public void setIscustom(String iscustom) {
        this.iscustom = iscustom;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getPushtype() {
        return pushtype;
    }

    public void setPushtype(String pushtype) {
        this.pushtype = pushtype;
    }

    public String getRedpacketInfoid() {
        return redpacketInfoid;
    }

    public void setRedpacketInfoid(String redpacketInfoid) {
        this.redpacketInfoid = redpacketInfoid;
    }

    public String getSendtime() {
        return sendtime;
    }

    public void setSendtime(String sendtime) {
        this.sendtime = sendtime;
    }

    public String getShopaddress() {
        return shopaddress;
    }

    public void setShopaddress(String shopaddress) {
        this.shopaddress = shopaddress;
    }

    public String getShopic() {
        return shopic;
    }

    public void setShopic(String shopic) {
        this.shopic = shopic;
    }

    public String getShopid() {
        return shopid;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public String getShopname() {
        return shopname;
    }

    public void setShopname(String shopname) {
        this.shopname = shopname;
    }
}
