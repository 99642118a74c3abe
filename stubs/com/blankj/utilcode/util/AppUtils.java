// Stand-in for AndroidUtilCode's AppUtils (com.blankj.utilcode.util.AppUtils).
package com.blankj.utilcode.util;

import android.content.Context;

public class AppUtils {

    /**
     * The app's versionName, or "" when there is no running application yet or no version.
     */
    public static String getAppVersionName() {
        Context app = app();
        if (app == null) return "";
        try {
            String name = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The running Application, found through android.app.ActivityThread so that no init call is
     * needed; null when there is none.
     */
    static Context app() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
