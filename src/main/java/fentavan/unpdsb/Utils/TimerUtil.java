package fentavan.unpdsb.Utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * The 60-second count-down of the SMS code buttons, and the date helpers of the booking and
 * statistics screens.
 */
public class TimerUtil {
    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;
    /**
     * One count-down runs at a time, so a new TimerUtil on the same button can stop it.
     */
    private static CountDownTimer countDownTimer;

    private final TextView textView;

    public TimerUtil(TextView textView) {
        this.textView = textView;
    }

    /**
     * Disables the button and counts down from 60 seconds, then re-enables it.
     */
    public void timers() {
        stop();
        textView.setEnabled(false);
        countDownTimer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished / 1000) + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                textView.setEnabled(true);
                textView.setText("重新获取");
                countDownTimer = null;
            }
        };
        countDownTimer.start();
    }

    /**
     * Cancels the running count-down.
     */
    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * The date n days from today as "MM-dd".
     */
    public static String getDateByAddday(int n) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, n);
        return format(calendar.getTime(), "MM-dd");
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * The current month, 1 to 12.
     */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * The current time as "HH:mm".
     */
    public static String getTimeByNow() {
        return format(new Date(), "HH:mm");
    }

    /**
     * Whether the half-hour slot "H:mm" on the day dayOffset days from today is still ahead: on
     * today it must be later than now, on later days every slot is.
     */
    public static boolean CompareTime(String time, int dayOffset) {
        if (dayOffset > 0) {
            return true;
        }
        String[] parts = time.split(":");
        int slotMinutes = Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
        Calendar now = Calendar.getInstance();
        int nowMinutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return slotMinutes > nowMinutes;
    }

    /**
     * Parses "yyyy-MM-dd H:mm"; null when the text is not such a date.
     */
    public static Date strToDateLong(String strDate) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(strDate, new ParsePosition(0));
    }

    /**
     * The date as "yyyy-MM-dd HH:mm".
     */
    public static String getDate(Date date) {
        return format(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * Yesterday's date followed by the given time, e.g. "2024-03-04 00:00:00".
     */
    public static String getYestodayTime(String time) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(calendar.getTime(), "yyyy-MM-dd") + " " + time;
    }

    /**
     * Today's date followed by the given time.
     */
    public static String getTodayTime(String time) {
        return format(new Date(), "yyyy-MM-dd") + " " + time;
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    private static Calendar endOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    /**
     * Monday 00:00:00 of the current week.
     */
    public static String getBeginWeekStr(String pattern) {
        Calendar calendar = startOfDay(Calendar.getInstance());
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int fromMonday = (dayOfWeek + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, -fromMonday);
        return format(calendar.getTime(), pattern);
    }

    /**
     * Sunday 23:59:59 of the current week.
     */
    public static String getEndWeekStr(String pattern) {
        Calendar calendar = endOfDay(Calendar.getInstance());
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int fromMonday = (dayOfWeek + 5) % 7;
        calendar.add(Calendar.DAY_OF_MONTH, 6 - fromMonday);
        return format(calendar.getTime(), pattern);
    }

    /**
     * The first day of the current month at 00:00:00.
     */
    public static String getBeginMonthStr(String pattern) {
        Calendar calendar = startOfDay(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar.getTime(), pattern);
    }

    /**
     * The last day of the current month at 23:59:59.
     */
    public static String getEndMonthStr(String pattern) {
        Calendar calendar = endOfDay(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), pattern);
    }

    /**
     * The first day of the given month (1 to 12) of this year at 00:00:00, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getSomeoneStarMonthStr(int month) {
        Calendar calendar = startOfDay(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        return format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * The last day of the given month (1 to 12) of this year at 23:59:59, as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getSomeoneEndMonthStr(int month) {
        Calendar calendar = endOfDay(Calendar.getInstance());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return format(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
    }
}
