/*
 * Holds a response with a result code, a message and a result object whose list carries one bean
 * per entry, with text fields for identity, location, level, profile and tags. Beyond plain field
 * access, three methods do work: getNowdistrict turns null into an empty string, getTag splits the
 * stored tag text into a list, and toString prints a chosen subset of fields. Two accessor pairs,
 * getUsertype/setUsertype and getUsertpye/setUsertpye, share the one usertpye field. Nothing is
 * validated or parsed, so every number and coordinate stays a string for callers to convert.
 */
package fentavan.unpdsb.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RiderLevelData {


    /**
     * Kept as text, so callers compare it as a string; it is null until set.
     */
    private String resultCode;
    private String message;
    /**
     * Null until set; callers must check it before calling getJishis.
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
         * Stored and returned as the same reference with no copy, so edits to the list passed in
         * show through getJishis; it is null when never set.
         */
        private List<JishiBean> jishis;
        private JishiBean jishi;

        public List<JishiBean> getJishis() {
            return jishis;
        }

        public void setJishis(List<JishiBean> jishis) {
            this.jishis = jishis;
        }

        /**
         * Every field is a string and defaults to null. Only getNowdistrict and getTag change a
         * value on the way out; all other getters return the field as stored.
         */
        public static class JishiBean {
            private String id;
            /**
             * dlng/dlat form one coordinate pair and longitude/latitude another. Both are text, so
             * map or distance code must parse them and handle null.
             */
            private String dlng;
            private String dlat;

            private String guid;
            private String loginid;
            private String remarks;
            private String longitude;
            private String latitude;
            private String levelname;
            private String levelscore;
            private String levelvalue;
            private String maxordernum;
            private String starlevel;
            private String siteid;
            private String headimg;
            private String nickname;
            private String sex;
            private String firstTime;
            private String saleOrders;
            private String riderdesc;
            private String tag;
            private String userSkill;
            /**
             * cdistance and distance are separate string fields, and neither is computed here from
             * the coordinates.
             */
            private String cdistance;
            /**
             * Read and written by two accessor pairs under different spellings, so a value set
             * through either pair is returned by both getters.
             */
            private String usertpye;
            private String lifeintroduce;
            private String usertag;
            private String ridertag;
            private String distance;
            private String nowdistrict;
            private String onlinestate;
            private String isinterrupt;
            private String countcollection;

            public String getDlng() {
                return dlng;
            }

            public void setDlng(String dlng) {
                this.dlng = dlng;
            }

            public String getDlat() {
                return dlat;
            }

            public void setDlat(String dlat) {
                this.dlat = dlat;
            }

            /**
             * Returns an empty string instead of null, so callers can concatenate or display it
             * without a null check. An explicit empty value and a missing one look the same here.
             */
            public String getNowdistrict() {
                return nowdistrict == null ? "" : nowdistrict;
            }

            public void setNowdistrict(String nowdistrict) {
                this.nowdistrict = nowdistrict;
            }

            /**
             * These accessors are private, so only code inside this bean can reach onlinestate and
             * isinterrupt through them.
             */
            private String getOnlinestate() {
                return onlinestate;
            }

            private void setOnlinestate(String onlinestate) {
                this.onlinestate = onlinestate;
            }

            private String getIsinterrupt() {
                return isinterrupt;
            }

            private void setIsinterrupt(String isinterrupt) {
                this.isinterrupt = isinterrupt;
            }

            public String getUsertag() {
                return usertag;
            }

            public void setUsertag(String usertag) {
                this.usertag = usertag;
            }

            public String getRidertag() {
                return ridertag;
            }

            public void setRidertag(String ridertag) {
                this.ridertag = ridertag;
            }

            public String getLifeintroduce() {
                return lifeintroduce;
            }

            public void setLifeintroduce(String lifeintroduce) {
                this.lifeintroduce = lifeintroduce;
            }

            /**
             * Reads and writes usertpye, the same field as getUsertpye/setUsertpye further down.
             */
            public String getUsertype() {
                return usertpye;
            }

            public void setUsertype(String usertpye) {
                this.usertpye = usertpye;
            }

            public String getCdistance() {

                return cdistance;
            }

            public void setCdistance(String cdistance) {
                this.cdistance = cdistance;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLoginid() {
                return loginid;
            }

            public void setLoginid(String loginid) {
                this.loginid = loginid;
            }

            public String getUserSkill() {
                return userSkill;
            }

            public void setUserSkill(String userSkill) {
                this.userSkill = userSkill;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getRemarks() {
                return remarks;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }


            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getLevelname() {
                return levelname;
            }

            public void setLevelname(String levelname) {
                this.levelname = levelname;
            }

            public String getLevelscore() {
                return levelscore;
            }

            public void setLevelscore(String levelscore) {
                this.levelscore = levelscore;
            }

            public String getLevelvalue() {
                return levelvalue;
            }

            public void setLevelvalue(String levelvalue) {
                this.levelvalue = levelvalue;
            }

            public String getMaxordernum() {
                return maxordernum;
            }

            public void setMaxordernum(String maxordernum) {
                this.maxordernum = maxordernum;
            }

            public String getStarlevel() {
                return starlevel;
            }

            public void setStarlevel(String starlevel) {
                this.starlevel = starlevel;
            }

            public String getSiteid() {
                return siteid;
            }

            public void setSiteid(String siteid) {
                this.siteid = siteid;
            }

            public String getHeadimg() {
                return headimg;
            }

            public void setHeadimg(String headimg) {
                this.headimg = headimg;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getFirstTime() {
                return firstTime;
            }

            public void setFirstTime(String firstTime) {
                this.firstTime = firstTime;
            }

            public String getSaleOrders() {
                return saleOrders;
            }

            public void setSaleOrders(String saleOrders) {
                this.saleOrders = saleOrders;
            }

            public String getRiderdesc() {
                return riderdesc;
            }

            public void setRiderdesc(String riderdesc) {
                this.riderdesc = riderdesc;
            }

            /**
             * Acts on the same usertpye field as getUsertype/setUsertype above.
             */
            public String getUsertpye() {
                return usertpye;
            }

            public void setUsertpye(String usertpye) {
                this.usertpye = usertpye;
            }

            public String getCountcollection() {
                return countcollection;
            }

            public void setCountcollection(String countcollection) {
                this.countcollection = countcollection;
            }

            // tag is a comma-separated list
            public List<String> getTag() {
                // Splits on every comma with String.split. For example, "a,b" gives [a, b], while
                // "a, b" keeps the leading space in " b". "a,,b" gives an empty middle item, and
                // trailing empties are dropped, so "a," gives [a].
                if (tag != null && !tag.isEmpty())
                    return Arrays.asList(tag.split(","));
                // A null or empty tag yields a new, growable empty list, so the result is never
                // null, though only this branch can be resized.
                return new ArrayList<>();
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            /**
             * Prints 24 fields, each in quotes even when null, where it shows as 'null'. dlng,
             * dlat, usertag, ridertag, nowdistrict, onlinestate, isinterrupt and countcollection
             * are left out, so two beans that differ only in those print alike. tag is printed as
             * the raw text, not the split list.
             */
            @Override
            public String toString() {
                return "JishiBean{" +
                        "id='" + id + '\'' +
                        ", remarks='" + remarks + '\'' +
                        ", longitude='" + longitude + '\'' +
                        ", latitude='" + latitude + '\'' +
                        ", distance='" + distance + '\'' +
                        ", levelname='" + levelname + '\'' +
                        ", levelscore='" + levelscore + '\'' +
                        ", levelvalue='" + levelvalue + '\'' +
                        ", maxordernum='" + maxordernum + '\'' +
                        ", starlevel='" + starlevel + '\'' +
                        ", siteid='" + siteid + '\'' +
                        ", headimg='" + headimg + '\'' +
                        ", nickname='" + nickname + '\'' +
                        ", sex='" + sex + '\'' +
                        ", firstTime='" + firstTime + '\'' +
                        ", saleOrders='" + saleOrders + '\'' +
                        ", riderdesc='" + riderdesc + '\'' +
                        ", tag='" + tag + '\'' +
                        ", userSkill='" + userSkill + '\'' +
                        ", guid='" + guid + '\'' +
                        ", loginid='" + loginid + '\'' +
                        ", cdistance='" + cdistance + '\'' +
                        ", usertpye='" + usertpye + '\'' +
                        ", lifeintroduce='" + lifeintroduce + '\'' +
                        '}';
            }
        }


    }
}
