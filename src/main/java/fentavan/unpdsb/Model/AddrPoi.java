/*
 * Serializable address entry holding a place name, address text, a selection flag, latitude and
 * longitude as strings, a district and an area code. The two field-taking constructors fill
 * different subsets, and the district and area code are set only through their setters. toString
 * prints every field for logging.
 */
package fentavan.unpdsb.Model;

import java.io.Serializable;

public class AddrPoi implements Serializable{
    private String mName;//地址名字
    private String mAddr;//地址
    /**
     * ischeck, lat and lng are package-private, so classes in this package can read them without
     * the getters.
     */
    boolean ischeck;//是否选中
    /**
     * Coordinates are kept as text; nothing here parses or checks them as numbers.
     */
    String lat,lng;
    private String mDistrict;//省市区

    public String getmDistrict() {
        return mDistrict;
    }

    public void setmDistrict(String mDistrict) {
        this.mDistrict = mDistrict;
    }

    public String getAearcode() {
        return aearcode;
    }

    public void setAearcode(String aearcode) {
        this.aearcode = aearcode;
    }

    private String aearcode;
    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmAddr() {
        return mAddr;
    }

    public void setmAddr(String mAddr) {
        this.mAddr = mAddr;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    @Override
    public String toString() {
        return "AddrPoi{" +
                "ischeck=" + ischeck +
                ", lat='" + lat + '\'' +
                ", lng='" + lng + '\'' +
                ", mName='" + mName + '\'' +
                ", mAddr='" + mAddr + '\'' +
                ", mDistrict='" + mDistrict + '\'' +
                ", aearcode='" + aearcode + '\'' +
                '}';
    }

    /**
     * Parameter order is name, address, lat, lng, flag, which differs from the field order.
     */
    public AddrPoi(String mName, String mAddr, String lat, String lng, boolean ischeck) {
        this.mName = mName;
        this.mAddr = mAddr;
        this.ischeck = ischeck;
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Leaves lat, lng, district and area code null.
     */
    public AddrPoi(String mName, String mAddr, boolean ischeck) {
        this.mName = mName;
        this.mAddr = mAddr;
        this.ischeck = ischeck;
    }

    /**
     * All strings start null and ischeck starts false.
     */
    public AddrPoi() {
    }
}
