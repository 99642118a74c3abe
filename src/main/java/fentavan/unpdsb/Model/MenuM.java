/*
 * Holds one menu entry that its constructor sets and its getters read; nothing changes it
 * afterwards.
 */
package fentavan.unpdsb.Model;

/**
 * One entry of a workbench menu: icon, title and badge text.
 */
public class MenuM {

    private int image;
    private String name;
    private String alertNum;

    /**
     * This constructor leaves alertNum null, so getAlertNum returns null for entries built without
     * badge text.
     */
    public MenuM(int image, String name) {
        this.image = image;
        this.name = name;
    }

    public MenuM(int image, String name, String alertNum) {
        this.image = image;
        this.name = name;
        this.alertNum = alertNum;
    }

    public int getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getAlertNum() {
        return alertNum;
    }
}
