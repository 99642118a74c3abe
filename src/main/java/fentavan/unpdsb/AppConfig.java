package fentavan.unpdsb;

import java.io.File;

import fentavan.unpdsb.Appliaction.App;

/**
 * App-wide paths.
 */
public class AppConfig {
    /**
     * Folder of the cached gif files, inside the app's cache folder.
     */
    public static final String GIF_PATH = new File(App.context.getCacheDir(), "gif").getPath();
}
