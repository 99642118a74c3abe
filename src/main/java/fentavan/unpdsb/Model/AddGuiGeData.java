package fentavan.unpdsb.Model;

/**
 * One name/value spec row of a phone or computer goods item.
 */
public class AddGuiGeData {

    private String name;
    private String vaule;

    public AddGuiGeData(String name, String vaule) {
        this.name = name;
        this.vaule = vaule;
    }

    public String getName() {
        return name;
    }

    public String getVaule() {
        return vaule;
    }
}
