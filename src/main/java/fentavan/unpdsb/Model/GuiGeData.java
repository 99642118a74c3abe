/*
 * Holds a label, an ID and a selected string plus a separate boolean ifSelect; the two selection
 * fields are independent, so setting one never updates the other, and ifSelect starts false.
 */
package fentavan.unpdsb.Model;

public class GuiGeData {
    private String label;
    private String selected;
    private String ID;
    private boolean ifSelect;

    public boolean isIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
