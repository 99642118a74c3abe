/*
 * Reads and writes string, int and boolean values in one private SharedPreferences file. Each call
 * looks the file up again through the given context.
 */
package fentavan.unpdsb.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, kept in one SharedPreferences file.
 */
public class PreferencesUtils {
    /**
     * Renaming this starts a new, empty file, and values already saved stay in the old one.
     */
    private static final String PREFERENCE_NAME = "fentavan_unpdsb";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        // commit writes synchronously and returns whether the write reached storage. It blocks the
        // calling thread, and the same holds for putInt and putBoolean.
        return prefs(context).edit().putString(key, value).commit();
    }

    /**
     * A missing key reads as an empty string.
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        // A key stored with another type makes SharedPreferences throw ClassCastException here.
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    /**
     * A missing key reads as -1.
     */
    public static int getInt(Context context, String key) {
        // The default cannot be told apart from a stored -1, so use the three-argument form when
        // -1 is a real value.
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * A missing key reads as false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}
