/*
 * Sums and deletes the app's internal cache folder, and also the external one when external
 * storage is mounted. Both public methods apply the same mounted check, so the size shown covers
 * the same folders that clearing empties.
 */
package fentavan.unpdsb.Utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
public class DataCleanManager {

    /**
     * The total size of the cache folders, formatted, e.g. "12.3k", "1.5M".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize counts that as 0.
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(cacheSize);
    }

    /**
     * Deletes the contents of the cache folders.
     */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    /**
     * Children are deleted before their folder, because File.delete fails on a non-empty folder.
     * The first failure stops the walk and returns false, and the given folder itself is deleted
     * too.
     */
    private static boolean deleteDir(File dir) {
        if (dir == null) {
            return true;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * A plain file counts its length and a folder counts the sum of everything under it; a null
     * listing counts as 0.
     */
    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += getFolderSize(f);
            }
        }
        return size;
    }

    /**
     * size is in bytes but is never shown in bytes: 500 gives "0.5k", and 1,572,864 gives 1536 k,
     * which is not below 1024, so it shows "1.5M".
     */
    private static String getFormatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1024) {
            return scale(kiloByte) + "k";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1024) {
            return scale(megaByte) + "M";
        }
        double gigaByte = megaByte / 1024;
        return scale(gigaByte) + "G";
    }

    private static String scale(double value) {
        // Going through Double.toString makes half-up rounding act on the short decimal digits,
        // e.g. 0.25 gives "0.3".
        return new BigDecimal(Double.toString(value)).setScale(1, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
