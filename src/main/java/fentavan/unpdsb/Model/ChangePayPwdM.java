package fentavan.unpdsb.Model;

/**
 * Answer of setting the pay password.
 */
public class ChangePayPwdM {

    private String message;

    public String getMessage() {
        return message;
    }
}
