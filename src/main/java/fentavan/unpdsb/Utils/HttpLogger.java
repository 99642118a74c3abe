package fentavan.unpdsb.Utils;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Writes the OkHttp log lines to the Android log.
 */
public class HttpLogger implements HttpLoggingInterceptor.Logger {
    @Override
    public void log(String message) {
        Log.d("HttpLogger", message);
    }
}
