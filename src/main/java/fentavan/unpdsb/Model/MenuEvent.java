package fentavan.unpdsb.Model;

/**
 * Posted when an industry is picked on the home page.
 */
public class MenuEvent {

    private String industryid;

    public MenuEvent(String industryid) {
        this.industryid = industryid;
    }

    public String getIndustryid() {
        return industryid;
    }
}
