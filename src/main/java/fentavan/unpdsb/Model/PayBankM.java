/*
 * Holds one payment bank choice: a name fixed at construction and a check flag that can change
 * later through setCheck.
 */
package fentavan.unpdsb.Model;

public class PayBankM {
    private String name;
    private boolean check;

    public PayBankM(String name, boolean check) {
        this.name = name;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
