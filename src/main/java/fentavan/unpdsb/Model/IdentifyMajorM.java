package fentavan.unpdsb.Model;

/**
 * Answer of a technician's certification request.
 */
public class IdentifyMajorM {

    private String message;

    public String getMessage() {
        return message;
    }
}
