package fentavan.unpdsb.Model;

/**
 * Answer of an appeal, complaint or agent application.
 */
public class AppealM {

    private String message;

    public String getMessage() {
        return message;
    }
}
