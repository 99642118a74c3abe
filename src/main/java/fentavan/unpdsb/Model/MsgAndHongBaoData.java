/*
 * Holds one stored red packet or message. Every field has a setter, but only id and loginId have
 * getters, so name, pic, content, time, type and adminSend can be written here yet read back only
 * by code that reaches the fields directly.
 */
package fentavan.unpdsb.Model;

/**
 * One red packet or message kept in preferences under HongBaoOrMsgList.
 */
public class MsgAndHongBaoData {

    private String id;
    private String loginId;
    private String name;
    private String pic;
    private String content;
    private String time;
    /**
     * type is an int that stays 0, and adminSend a boolean that stays false, until set.
     */
    private int type;
    private boolean adminSend;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLoginId() {
        return loginId;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAdminSend(boolean adminSend) {
        this.adminSend = adminSend;
    }
}
