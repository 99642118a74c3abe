/*
 * Mutable holder filled field by field through its setters and read back through its getters. Each
 * setter stores the String it is given as is, with no check, formatting or arithmetic.
 */
package fentavan.unpdsb.Model.bean;

/** The breakdown of one income row shown in the money-detail dialog. */
public class MoneyDetailBean {
    private String orderno;
    private String projectname;
    /**
     * Nothing here derives zongmoney from the add-clock and road amounts; it holds whatever total
     * the caller passed in.
     */
    private String zongmoney;
    private String addclockmoney;
    private String roadmoney;

    public void setOrderno(String orderno) {
        this.orderno = orderno;
    }

    public void setProjectname(String projectname) {
        this.projectname = projectname;
    }

    public void setZongmoney(String zongmoney) {
        this.zongmoney = zongmoney;
    }

    public void setAddclockmoney(String addclockmoney) {
        this.addclockmoney = addclockmoney;
    }

    public void setRoadmoney(String roadmoney) {
        this.roadmoney = roadmoney;
    }

    public String getOrderno() {
        return orderno;
    }

    public String getProjectname() {
        return projectname;
    }

    public String getRoadmoney() {
        return roadmoney;
    }

    public String getAddclockmoney() {
        return addclockmoney;
    }

    public String getZongmoney() {
        return zongmoney;
    }
}
