/*
 * Each entry implements Parcelable by writing its eleven strings in a fixed order and reading them
 * back in the same order through CREATOR. A field added later must go into both writeToParcel and
 * the Parcel constructor at the same position, or every field after it shifts. The only
 * constructor reads a Parcel, so other entries are filled by writing fields directly.
 */
package fentavan.unpdsb.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The user's delivery addresses. An entry travels back to the order screens as a Parcelable
 * "selectData" extra.
 */
public class AddressList {

    /**
     * Null, not empty, when never set.
     */
    private List<ResultObjBean> resultObj;

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean implements Parcelable {

        private String addressid;
        private String name;
        private String sex;
        private String phoneNumber;
        private String address;
        private String addressdetails;
        private String serviceaddress;
        private String addresstype;
        private String citycode;
        /**
         * Coordinates are kept as strings, not numbers.
         */
        private String longitude;
        private String latitude;

        /**
         * A Parcel is read by position, not by key, so swapping two reads silently puts, for
         * example, name into addressid. readString gives back null for a null that was written, so
         * null fields survive the round trip.
         */
        protected ResultObjBean(Parcel in) {
            addressid = in.readString();
            name = in.readString();
            sex = in.readString();
            phoneNumber = in.readString();
            address = in.readString();
            addressdetails = in.readString();
            serviceaddress = in.readString();
            addresstype = in.readString();
            citycode = in.readString();
            longitude = in.readString();
            latitude = in.readString();
        }

        /**
         * Android looks up this exact static field name when unparcelling; without it, reading an
         * entry from a Parcel fails.
         */
        public static final Creator<ResultObjBean> CREATOR = new Creator<ResultObjBean>() {
            @Override
            public ResultObjBean createFromParcel(Parcel in) {
                return new ResultObjBean(in);
            }

            @Override
            public ResultObjBean[] newArray(int size) {
                // Returns an array of nulls of the asked size, which the Parcel then fills.
                return new ResultObjBean[size];
            }
        };

        public String getAddressid() {
            return addressid;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressdetails() {
            return addressdetails;
        }

        public String getServiceaddress() {
            return serviceaddress;
        }

        public String getAddresstype() {
            return addresstype;
        }

        public String getCitycode() {
            return citycode;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        @Override
        public int describeContents() {
            // 0 because no field is a file descriptor.
            return 0;
        }

        /**
         * The flags are ignored; every field is written whatever they hold.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as the Parcel constructor reads them.
            dest.writeString(addressid);
            dest.writeString(name);
            dest.writeString(sex);
            dest.writeString(phoneNumber);
            dest.writeString(address);
            dest.writeString(addressdetails);
            dest.writeString(serviceaddress);
            dest.writeString(addresstype);
            dest.writeString(citycode);
            dest.writeString(longitude);
            dest.writeString(latitude);
        }
    }
}
