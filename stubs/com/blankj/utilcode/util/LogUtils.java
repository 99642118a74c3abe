// Stand-in for AndroidUtilCode's LogUtils (com.blankj.utilcode.util.LogUtils).
package com.blankj.utilcode.util;

import android.util.Log;

public class LogUtils {
    /**
     * The tag is always "LogUtils" here. The library's LogUtils tags each entry with the calling
     * class by default and formats it with extra caller information.
     */
    private static final String TAG = "LogUtils";

    public static void e(Object... contents) {
        Log.e(TAG, text(contents));
    }

    public static void d(Object... contents) {
        Log.d(TAG, text(contents));
    }

    private static String text(Object... contents) {
        if (contents == null) return "null";
        StringBuilder sb = new StringBuilder();
        for (Object content : contents) {
            if (sb.length() > 0) sb.append('\n');
            sb.append(content);
        }
        return sb.toString();
    }
}
