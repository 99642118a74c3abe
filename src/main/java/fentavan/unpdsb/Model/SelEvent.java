/*
 * Carries one selection as a type number plus three text values, all set together by the
 * constructor and readable or replaceable one at a time.
 */
package fentavan.unpdsb.Model;

public class SelEvent {
    /**
     * The 0 and empty-string initialisers are overwritten by the only constructor, so a null
     * argument is stored as null rather than falling back to them.
     */
    private int selType = 0;
    private String paixusel = "";
    private String shaixuanselforservice = "";
    private String shaixuanselfordistance = "";

    /**
     * The parameter order is distance before service, the reverse of the field order above.
     * Swapping them compiles without error because both are strings.
     */
    public SelEvent(int selType, String paixusel, String shaixuanselfordistance, String shaixuanselforservice) {
        this.selType = selType;
        this.paixusel = paixusel;
        this.shaixuanselfordistance = shaixuanselfordistance;
        this.shaixuanselforservice = shaixuanselforservice;
    }

    public int getSelType() {
        return selType;
    }

    public void setSelType(int selType) {
        this.selType = selType;
    }

    public String getPaixusel() {
        return paixusel;
    }

    public void setPaixusel(String paixusel) {
        this.paixusel = paixusel;
    }

    public String getShaixuanselforservice() {
        return shaixuanselforservice;
    }

    public void setShaixuanselforservice(String shaixuanselforservice) {
        this.shaixuanselforservice = shaixuanselforservice;
    }

    public String getShaixuanselfordistance() {
        return shaixuanselfordistance;
    }

    public void setShaixuanselfordistance(String shaixuanselfordistance) {
        this.shaixuanselfordistance = shaixuanselfordistance;
    }
}
