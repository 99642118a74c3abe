/*
 * Declares an empty class with no fields or methods at all.
 */
package fentavan.unpdsb.View.custompicker.bean;

public class UpdataCalendar {
}
