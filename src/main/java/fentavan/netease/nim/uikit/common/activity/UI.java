package fentavan.netease.nim.uikit.common.activity;

import android.os.Build;
import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the IM UI kit.
 */
public class UI extends AppCompatActivity {

    /**
     * Colours the status bar (API 21 and later).
     */
    protected void setStatusBar(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(color);
        }
    }
}
