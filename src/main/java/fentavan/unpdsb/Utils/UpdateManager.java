package fentavan.unpdsb.Utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app, for the update check.
 */
public class UpdateManager {

    /**
     * The installed version name; "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
