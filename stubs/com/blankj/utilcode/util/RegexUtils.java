// Stand-in for AndroidUtilCode's RegexUtils (com.blankj.utilcode.util.RegexUtils).
package com.blankj.utilcode.util;

public class RegexUtils {

    /** A simple mainland mobile number check: 11 digits starting with 1. */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && input.toString().matches("1\\d{10}");
    }
}
