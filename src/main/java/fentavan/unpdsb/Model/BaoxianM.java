package fentavan.unpdsb.Model;

/**
 * Insurance picture; resultObj is the picture's address.
 */
public class BaoxianM {

    private String resultObj;

    public String getResultObj() {
        return resultObj;
    }
}
