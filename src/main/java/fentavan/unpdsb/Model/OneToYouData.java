/*
 * Holds one mention as flat strings: the dynamicid it belongs to, the commenter's nickname and
 * headimg, the content and the commenttime, all read through getters and null until filled.
 */
package fentavan.unpdsb.Model;

/**
 * A comment that mentions the user.
 */
public class OneToYouData {

    private String dynamicid;
    private String nickname;
    private String headimg;
    private String content;
    private String commenttime;

    public String getDynamicid() {
        return dynamicid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getContent() {
        return content;
    }

    public String getCommenttime() {
        return commenttime;
    }
}
