/*
 * Holds a type name and a selected flag, both readable through getters only.
 */
package fentavan.unpdsb.Model;

public class ShopTypeM {
    private String name;
    private boolean selected;

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
