/*
 * Formats epoch milliseconds and compares their calendar days, using the default locale and time
 * zone. The long overload wraps its value in a Date and hands it to the Date overload.
 */
package fentavan.netease.nim.avchatkit.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeUtil {

    private TimeUtil() {
    }

    public static String getDateTimeString(Date date, String pattern) {
        // A new SimpleDateFormat is built for each call, so no formatter instance is shared
        // between threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    public static String getDateTimeString(long milliseconds, String pattern) {
        // Milliseconds since the epoch, as System.currentTimeMillis returns them.
        return getDateTimeString(new Date(milliseconds), pattern);
    }

    /**
     * True when both times fall on the same calendar day in the default time zone.
     */
    public static boolean isSameDay(long time1, long time2) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        // Both fields must match. Checking DAY_OF_YEAR alone would treat the same date in
        // different years as the same day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
