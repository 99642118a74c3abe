// Stand-in for AndroidUtilCode's ToastUtils (com.blankj.utilcode.util.ToastUtils).
package com.blankj.utilcode.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void showShort(CharSequence text) {
        Context app = AppUtils.app();
        if (app == null) return;
        // Unlike the library's ToastUtils, which posts the toast to the main thread, this stub
        // calls Toast.makeText on whatever thread calls it.
        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
    }
}
