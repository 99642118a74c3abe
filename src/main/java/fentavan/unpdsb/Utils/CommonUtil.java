package fentavan.unpdsb.Utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import fentavan.unpdsb.Api;
import fentavan.unpdsb.R;

/**
 * Shared helpers: request headers, text checks, dates, bitmaps and the city codes.
 */
public class CommonUtil {
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * The headers every request carries: the stored loginId and ticket, and the terminal type.
     */
    public static HashMap<String, String> getHeardsMap(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("loginid", PreferencesUtils.getString(context, "loginId"));
        map.put("ticket", PreferencesUtils.getString(context, "ticket"));
        map.put("loginTerminal", Api.loginTerminal);
        return map;
    }

    /**
     * True for null and for text that is empty after trimming.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * True when at least a second has passed since the last accepted click, so the action may
     * run; false for a repeated tap within that second.
     */
    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }

    /**
     * A mainland mobile number: 11 digits starting with 1 and then 3 to 9.
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && mobile.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Whether the activity with this local class name (as Activity.getLocalClassName gives it)
     * is on top of the task.
     */
    public static boolean isTopActivity(String localClassName, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty() || tasks.get(0).topActivity == null) {
            return false;
        }
        String topName = tasks.get(0).topActivity.getClassName();
        return topName.equals(localClassName) || topName.equals(context.getPackageName() + "." + localClassName);
    }

    /**
     * Whether an app with this package name is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void hideInputWindow(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Measures a view that is not attached yet, so its measured size can be read.
     */
    public static void measureWidthAndHeight(View view) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The image URLs joined by commas, as the server takes them.
     */
    public static String editString(List<String> list) {
        return join(list);
    }

    /**
     * The names joined by commas.
     */
    public static String listToString(List<String> list) {
        return join(list);
    }

    private static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (i > 0) {
                    sb.append(",");
                }
                sb.append(list.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Decodes a Base64 image; null when the text is not one.
     */
    public static Bitmap stringtoBitmap(String string) {
        try {
            byte[] bytes = Base64.decode(string, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Draws the QR code onto the lower middle of the background picture and returns the new
     * bitmap. Without a background the QR code is returned as it is.
     */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap qrCode) {
        if (background == null) {
            return qrCode;
        }
        Bitmap result = Bitmap.createBitmap(background.getWidth(), background.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(background, 0, 0, null);
        if (qrCode != null) {
            int left = (background.getWidth() - qrCode.getWidth()) / 2;
            int top = background.getHeight() - qrCode.getHeight() - qrCode.getHeight() / 5;
            canvas.drawBitmap(qrCode, left, Math.max(top, 0), null);
        }
        return result;
    }

    /**
     * A copy of the object whose keys are lower-cased.
     */
    public static JSONObject transToLowerObject(JSONObject object) {
        JSONObject lower = new JSONObject();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                lower.put(key.toLowerCase(Locale.ROOT), object.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return lower;
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static long getCurrentDate() {
        return System.currentTimeMillis();
    }

    /**
     * "yyyy-MM-dd HH:mm".
     */
    public static String transferLongToDate(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public static String transferLongToTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd".
     */
    public static String getDateByLong(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm" time (seconds, if present, are ignored); 0 when the
     * text is not such a time.
     */
    public static long dataOne(String time) {
        if (time == null) {
            return 0;
        }
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).parse(time, new ParsePosition(0));
        return date == null ? 0 : date.getTime();
    }

    private static int field(Date date, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(field);
    }

    public static int transferDataToYear(Date date) {
        return field(date, Calendar.YEAR);
    }

    /**
     * The month, 1 to 12.
     */
    public static int transferDataToMonth(Date date) {
        return field(date, Calendar.MONTH) + 1;
    }

    public static int transferDataToDay(Date date) {
        return field(date, Calendar.DAY_OF_MONTH);
    }

    public static int transferDataToHour(Date date) {
        return field(date, Calendar.HOUR_OF_DAY);
    }

    public static int transferDataToMinute(Date date) {
        return field(date, Calendar.MINUTE);
    }

    /**
     * The code of the city with this name, e.g. "郑州市" gives "410100"; "" when unknown.
     */
    public static String getCityCode(String cityName, Context context) {
        return findCityCode(cityName, context);
    }

    /**
     * The code of a city picked by name, with or without the trailing 市, e.g. "郑州"; "" when
     * unknown.
     */
    public static String getSelectCityCode(String cityName, Context context) {
        return findCityCode(cityName, context);
    }

    /**
     * Looks the name up in the city list: first by full name or by name without 市, then as
     * the start of a longer name (e.g. "延边" for 延边朝鲜族自治州).
     */
    private static String findCityCode(String cityName, Context context) {
        if (isEmpty(cityName)) {
            return "";
        }
        String name = cityName.trim();
        String shortName = stripCity(name);
        String[] cities = context.getResources().getStringArray(R.array.china_city_codes);
        for (String item : cities) {
            String[] parts = item.split(",", 2);
            if (parts[1].equals(name) || stripCity(parts[1]).equals(shortName)) {
                return parts[0];
            }
        }
        if (shortName.length() >= 2) {
            for (String item : cities) {
                String[] parts = item.split(",", 2);
                if (parts[1].startsWith(shortName)) {
                    return parts[0];
                }
            }
        }
        return "";
    }

    private static String stripCity(String name) {
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    /**
     * The code of the city that the area (district) with this administrative code belongs to,
     * e.g. "410105" gives "410100"; "" when the code is not an area code.
     */
    public static String getCityCodeByAear(String areaCode, Context context) {
        if (areaCode == null || !areaCode.matches("\\d{6}")) {
            return "";
        }
        return cityOf(areaCode);
    }

    /**
     * The chain of parent codes of an area, from the root: "0,100000,province,city". For
     * "410105" it is "0,100000,410000,410100". A province code has no city part ("...,410000,").
     * "" when the code is not a six-digit administrative code.
     */
    public static String getPidsByAear(String areaCode, Context context) {
        if (areaCode == null || !areaCode.matches("\\d{6}")) {
            return "";
        }
        String province = areaCode.substring(0, 2) + "0000";
        return "0,100000," + province + "," + cityOf(areaCode);
    }

    /**
     * City part of a six-digit code: digits 3-4 name the city, "90" marks a county-level city
     * that sits directly under the province (it is its own city), and "00" below a province
     * (Hong Kong, Macao) means the province is the city.
     */
    private static String cityOf(String areaCode) {
        if (areaCode.endsWith("0000")) {
            return "";
        }
        String middle = areaCode.substring(2, 4);
        if (middle.equals("90")) {
            return areaCode;
        }
        if (middle.equals("00")) {
            return areaCode.substring(0, 2) + "0000";
        }
        return areaCode.substring(0, 4) + "00";
    }
}
