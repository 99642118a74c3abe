package fentavan.sobot.chat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting helpers.
 */
public class DateUtil {
    /** Date with hours and minutes, e.g. "2019-03-08 14:30". */
    public static final String DATE_FORMAT6 = "yyyy-MM-dd HH:mm";

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return toDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    /** Formats epoch milliseconds with the given SimpleDateFormat pattern. */
    public static String toDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }
}
