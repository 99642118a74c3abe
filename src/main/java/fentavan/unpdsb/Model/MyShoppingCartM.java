/*
 * Goods is Serializable so a cart item can be passed on as a whole; it carries an id and a check
 * flag that defaults to false.
 */
package fentavan.unpdsb.Model;

import java.io.Serializable;

/**
 * Cart goods handed to the order screens.
 */
public class MyShoppingCartM {

    public static class Goods implements Serializable {

        private String id;
        private boolean check;

        public String getId() {
            return id;
        }

        public boolean isCheck() {
            return check;
        }
    }
}
