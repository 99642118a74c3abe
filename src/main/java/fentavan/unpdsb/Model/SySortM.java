/*
 * All four fields are set in one go by the constructor, which is the only place they are assigned;
 * only the two industry values have getters, so image and name cannot be read back from outside.
 */
package fentavan.unpdsb.Model;

/** A home-page category entry: icon, title, industry id and industry type. */
public class SySortM {
    private int image;
    private String name;
    private String userindustry;
    private String industrytype;

    public SySortM(int image, String name, String userindustry, String industrytype) {
        this.image = image;
        this.name = name;
        this.userindustry = userindustry;
        this.industrytype = industrytype;
    }

    public String getUserindustry() {
        return userindustry;
    }

    public String getIndustrytype() {
        return industrytype;
    }
}
