// Stand-in for JPush (push notifications), an outside service: there is no push registration here,
// so the registration id is empty.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        return "";
    }
}
