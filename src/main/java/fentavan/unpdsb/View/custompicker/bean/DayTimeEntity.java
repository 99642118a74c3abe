package fentavan.unpdsb.View.custompicker.bean;

/**
 * One day cell of the date picker. day 0 is a blank cell before the first day of the month.
 * monthPosition is the row of the month in the picker. type marks a day of the first row: 100 for
 * a day before today, 101 for today, 0 otherwise.
 */
public class DayTimeEntity {
    private int day;
    private int month;
    private int year;
    private int monthPosition;
    private int type;

    public DayTimeEntity(int day, int month, int year, int monthPosition) {
        this(day, month, year, monthPosition, 0);
    }

    public DayTimeEntity(int day, int month, int year, int monthPosition, int type) {
        this.day = day;
        this.month = month;
        this.year = year;
        this.monthPosition = monthPosition;
        this.type = type;
    }

    public int getDay() {
        return day;
    }

    public int getMonth() {
        return month;
    }

    public int getYear() {
        return year;
    }

    public int getMonthPosition() {
        return monthPosition;
    }

    public int getType() {
        return type;
    }
}
