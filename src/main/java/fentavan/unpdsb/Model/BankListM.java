/*
 * Response wrapper holding a message, a result code and a list of bank card records, made
 * Parcelable so it can be passed between Android components. Each Parcel constructor reads fields
 * in exactly the order the matching writeToParcel writes them, so reordering one side alone would
 * shift every later field into the wrong slot. The record list is written with writeTypedList and
 * rebuilt through ResultObjBean.CREATOR. Both classes' only constructors take a Parcel.
 */
package fentavan.unpdsb.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BankListM implements Parcelable {

    private String message;
    private String resultCode;
    private List<ResultObjBean> resultObj;

    /**
     * Reads message, resultCode, then the list, matching writeToParcel field for field.
     */
    protected BankListM(Parcel in) {
        message = in.readString();
        resultCode = in.readString();
        // Rebuilds each record by handing the parcel to ResultObjBean.CREATOR.
        resultObj = in.createTypedArrayList(ResultObjBean.CREATOR);
    }

    /**
     * The static CREATOR field is what the Parcelable mechanism uses to rebuild instances and
     * arrays of this type.
     */
    public static final Creator<BankListM> CREATOR = new Creator<BankListM>() {
        @Override
        public BankListM createFromParcel(Parcel in) {
            return new BankListM(in);
        }

        @Override
        public BankListM[] newArray(int size) {
            return new BankListM[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<ResultObjBean> getResultObj() {
        return resultObj;
    }

    public void setResultObj(List<ResultObjBean> resultObj) {
        this.resultObj = resultObj;
    }

    @Override
    public int describeContents() {
        // Zero signals that the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here must stay in step with the Parcel constructor above.
        dest.writeString(message);
        dest.writeString(resultCode);
        dest.writeTypedList(resultObj);
    }

    /**
     * One bank card record, with the creation date kept as a long and every other field as a
     * string.
     */
    public static class ResultObjBean implements Parcelable {
        private String id;              //id
        private String openname;        //银行卡上的姓名
        private String openbank;        //开户银行
        private long create_date;       //创建日期
        private String cardnum;         //卡号
        private String usertype;        //用户类型
        private String loginid;
        private String bank_bg_id;
        /**
         * Reads eight fields in the order id, openname, openbank, create_date, cardnum, usertype,
         * loginid, bank_bg_id; adding a field means adding it at the same spot here and in
         * writeToParcel.
         */
        protected ResultObjBean(Parcel in) {
            id = in.readString();
            openname = in.readString();
            openbank = in.readString();
            create_date = in.readLong();
            cardnum = in.readString();
            usertype = in.readString();
            loginid = in.readString();
            bank_bg_id = in.readString();
        }

        public String getBank_bg_id() {
            return bank_bg_id;
        }

        public void setBank_bg_id(String bank_bg_id) {
            this.bank_bg_id = bank_bg_id;
        }

        /**
         * Used directly by the outer constructor to rebuild each record in the list.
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

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOpenname() {
            return openname;
        }

        public void setOpenname(String openname) {
            this.openname = openname;
        }

        public String getOpenbank() {
            return openbank;
        }

        public void setOpenbank(String openbank) {
            this.openbank = openbank;
        }

        public long getCreate_date() {
            return create_date;
        }

        public void setCreate_date(long create_date) {
            this.create_date = create_date;
        }

        public String getCardnum() {
            return cardnum;
        }

        public void setCardnum(String cardnum) {
            this.cardnum = cardnum;
        }

        public String getUsertype() {
            return usertype;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public String getLoginid() {
            return loginid;
        }

        public void setLoginid(String loginid) {
            this.loginid = loginid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(openname);
            dest.writeString(openbank);
            dest.writeLong(create_date);
            dest.writeString(cardnum);
            dest.writeString(usertype);
            dest.writeString(loginid);
            dest.writeString(bank_bg_id);
        }
    }
}
