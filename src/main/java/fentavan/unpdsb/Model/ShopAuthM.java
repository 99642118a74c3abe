/*
 * Holds only a message string from a shop authorisation response.
 */
package fentavan.unpdsb.Model;

public class ShopAuthM {
    private String message;

    public String getMessage() {
        return message;
    }
}
