package fentavan.unpdsb.View.custompicker.bean;

/**
 * One month row of the date picker: year, month (1-12) and the label of its sticky header.
 */
public class MonthTimeEntity {
    private int year;
    private int month;
    private String sticky;

    public MonthTimeEntity(int year, int month, String sticky) {
        this.year = year;
        this.month = month;
        this.sticky = sticky;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public String getSticky() {
        return sticky;
    }
}
