package fentavan.unpdsb.View.custompicker.bean;

/**
 * Posted when the month of the agent's order bills changes: the month picked, 1 to 12.
 */
public class DailiTime {
    public int month;
}
