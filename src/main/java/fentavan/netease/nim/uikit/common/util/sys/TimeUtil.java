/*
 * Formats times for display. getTimeShowString builds Calendars for now, for the given time and
 * for one day back. It compares them with sameDay, and each case returns a pattern through
 * getDateTimeString.
 */
package fentavan.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {

    private TimeUtil() {
    }

    public static String getDateTimeString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getDateTimeString(long milliseconds, String pattern) {
        return getDateTimeString(new Date(milliseconds), pattern);
    }

    /**
     * A time for a list: "HH:mm" today, "昨天" yesterday, "M月d日" earlier this year and
     * "yyyy年M月d日" before. With abbreviate false the older forms also carry " HH:mm".
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        // Formatted before the comparisons because the today case returns it alone and the other
        // cases may append it.
        String time = getDateTimeString(milliseconds, "HH:mm");
        String day;
        if (sameDay(now, then)) {
            return time;
        }
        Calendar yesterday = Calendar.getInstance();
        // add() rolls over year boundaries. On 1 January this gives 31 December of the previous
        // year, so "yesterday" is still recognised across the new year.
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(yesterday, then)) {
            day = "昨天";
        } else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            day = getDateTimeString(milliseconds, "M月d日");
        } else {
            day = getDateTimeString(milliseconds, "yyyy年M月d日");
        }
        // For example, with abbreviate false an older time gives the day text, a space, then
        // "HH:mm".
        return abbreviate ? day : day + " " + time;
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Year and day of year together identify one calendar day in the default time zone.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
