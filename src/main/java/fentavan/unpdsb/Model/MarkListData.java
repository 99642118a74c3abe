package fentavan.unpdsb.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Mark groups with the people in each. A group's people go to MarkGroupActivity as a Parcelable
 * list, which counts them.
 */
public class MarkListData {

    public static class ResultObjBean {

        private String id;
        private String name;
        private String count;
        private ArrayList<InfoBean> info;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCount() {
            return count;
        }

        public ArrayList<InfoBean> getInfo() {
            return info;
        }

        /**
         * One person in a group. Only the number of entries is read, so nothing is parcelled.
         */
        public static class InfoBean implements Parcelable {

            protected InfoBean(Parcel in) {
            }

            public static final Creator<InfoBean> CREATOR = new Creator<InfoBean>() {
                @Override
                public InfoBean createFromParcel(Parcel in) {
                    return new InfoBean(in);
                }

                @Override
                public InfoBean[] newArray(int size) {
                    return new InfoBean[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
            }
        }
    }
}
