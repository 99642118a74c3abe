/*
 * A null-tolerant emptiness test. Whitespace such as " " is not treated as empty.
 */
package fentavan.netease.nim.uikit.common.util.string;

public final class StringUtil {

    private StringUtil() {
    }

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String input) {
        return input == null || input.length() == 0;
    }
}
