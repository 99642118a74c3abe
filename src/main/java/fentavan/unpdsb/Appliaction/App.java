package fentavan.unpdsb.Appliaction;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * The application: keeps the application context that the screens read as App.context and sets up
 * the HTTP client and the logger that the code uses.
 */
public class App extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        NoHttp.initialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
