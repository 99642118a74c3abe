/*
 * Wraps the balance answer: resultCode and message from the envelope, and resultObj with balance,
 * historyMoney and depositMoney. The amounts are strings, so a caller parses them before any sum;
 * with no setters, an unfilled bean returns null throughout.
 */
package fentavan.unpdsb.Model;

/**
 * The user's balance.
 */
public class MyBalanceM {

    private String resultCode;
    private String message;
    private ResultObjBean resultObj;

    public String getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        return message;
    }

    public ResultObjBean getResultObj() {
        return resultObj;
    }

    public static class ResultObjBean {

        private String balance;
        private String historyMoney;
        private String depositMoney;

        public String getBalance() {
            return balance;
        }

        public String getHistoryMoney() {
            return historyMoney;
        }

        public String getDepositMoney() {
            return depositMoney;
        }
    }
}
