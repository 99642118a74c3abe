package fentavan.unpdsb.Utils;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the screen density.
 */
public class DpUtil {
    public static int dp2px(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
