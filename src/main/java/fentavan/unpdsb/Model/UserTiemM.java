/*
 * Carries a list of ResultObjBean day tables, each with an id, loginid, date, start and end
 * stamps, an isDefault int and a list of SelTime slots. Both nested types implement Parcelable:
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * each CREATOR, reads them back in that same order. The day table writes and reads its slots using
 * the SelTime creator. Setters let callers build or edit tables before passing them on.
 */
package fentavan.unpdsb.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** A technician's service time tables; handed to the time fragments as Parcelable lists. */
public class UserTiemM {
    /**
     * The outer class is not Parcelable and only reads out this list; the getter returns the list
     * itself.
     */
    private ArrayList<ResultObjBean> resultObj;

    public ArrayList<ResultObjBean> getResultObj() {
        return resultObj;
    }

    /** One day's table: its stamps and the time slots with their selection flags. */
    public static class ResultObjBean implements Parcelable {
        private String id;
        private String loginid;
        private String timeDate;
        private String timeStartStamp;
        private String timeEndStamp;
        private int isDefault;
        private ArrayList<SelTime> selTimes;

        /**
         * The no-argument constructor lets code build a table field by field with the setters;
         * every field starts null or 0.
         */
        public ResultObjBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field in one method without the other shifts every later read and corrupts
         * the object.
         */
        protected ResultObjBean(Parcel in) {
            id = in.readString();
            loginid = in.readString();
            timeDate = in.readString();
            timeStartStamp = in.readString();
            timeEndStamp = in.readString();
            isDefault = in.readInt();
            // createTypedArrayList uses SelTime.CREATOR to rebuild each slot and pairs with
            // writeTypedList below, so a null list written there comes back null.
            selTimes = in.createTypedArrayList(SelTime.CREATOR);
        }

        /**
         * CREATOR is the static field Android looks up by name to rebuild this class from a
         * Parcel, so it must stay public, static and named CREATOR.
         */
        public static final Creator<ResultObjBean> CREATOR = new Creator<ResultObjBean>() {
            @Override
            public ResultObjBean createFromParcel(Parcel in) {
                return new ResultObjBean(in);
            }

            @Override
            public ResultObjBean[] newArray(int size) {
                return new ResultObjBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(loginid);
            dest.writeString(timeDate);
            dest.writeString(timeStartStamp);
            dest.writeString(timeEndStamp);
            dest.writeInt(isDefault);
            dest.writeTypedList(selTimes);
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

        public void setTimeDate(String timeDate) {
            this.timeDate = timeDate;
        }

        public String getTimeStartStamp() {
            return timeStartStamp;
        }

        public void setTimeStartStamp(String timeStartStamp) {
            this.timeStartStamp = timeStartStamp;
        }

        public String getTimeEndStamp() {
            return timeEndStamp;
        }

        public void setTimeEndStamp(String timeEndStamp) {
            this.timeEndStamp = timeEndStamp;
        }

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public ArrayList<SelTime> getSelTimes() {
            return selTimes;
        }

        public void setSelTimes(ArrayList<SelTime> selTimes) {
            this.selTimes = selTimes;
        }

        /** One time slot: its position in the day, its label and whether it is chosen (1) or not (0). */
        public static class SelTime implements Parcelable {
            private int index;
            private String timeStr;
            /**
             * isSel is an int and nothing here limits it to 0 or 1, so setIsSel(2) is stored and
             * parceled as 2.
             */
            private int isSel;

            public SelTime() {
            }

            /**
             * Reads index, timeStr and isSel in the same order writeToParcel writes them, so both
             * methods must change together.
             */
            protected SelTime(Parcel in) {
                index = in.readInt();
                timeStr = in.readString();
                isSel = in.readInt();
            }

            /**
             * The day table's createTypedArrayList uses this creator directly to rebuild slots, so
             * renaming or removing it breaks the parent as well.
             */
            public static final Creator<SelTime> CREATOR = new Creator<SelTime>() {
                @Override
                public SelTime createFromParcel(Parcel in) {
                    return new SelTime(in);
                }

                @Override
                public SelTime[] newArray(int size) {
                    return new SelTime[size];
                }
            };

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(index);
                dest.writeString(timeStr);
                dest.writeInt(isSel);
            }

            public int getIndex() {
                return index;
            }

            public void setIndex(int index) {
                this.index = index;
            }

            public String getTimeStr() {
                return timeStr;
            }

            public void setTimeStr(String timeStr) {
                this.timeStr = timeStr;
            }

            public int getIsSel() {
                return isSel;
            }

            public void setIsSel(int isSel) {
                this.isSel = isSel;
            }
        }
    }
}
