/*
 * Holds a single int, isselall, with a plain getter and setter.
 */
package fentavan.unpdsb.View.custompicker.bean;

public class UpdataTime {
    private int isselall;

    public int getIsselall() {
        return isselall;
    }

    public void setIsselall(int isselall) {
        this.isselall = isselall;
    }
}
