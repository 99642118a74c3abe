/*
 * Holds the fans answer as a result code and a list of fans, each giving a loginid, nickname and
 * headimg as strings. The getter returns the stored list, which is null if the answer was never
 * filled.
 */
package fentavan.unpdsb.Model;

import java.util.List;

/**
 * The user's fans.
 */
public class MyFansData {

    private String resultCode;
    private List<ResultObjBean> resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String loginid;
        private String nickname;
        private String headimg;

        public String getLoginid() {
            return loginid;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
