/*
 * Inserts a bitmap into the device's image media store under a title made from the current time.
 * It reports the result through a two-method callback, synchronously and on the caller's thread.
 */
package fentavan.unpdsb.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.provider.MediaStore;

/**
 * Saving pictures to the device's photo gallery.
 */
public class FileUtils {

    /**
     * Adds the bitmap to the gallery and reports the outcome.
     */
    public static void savePhoto(Context context, Bitmap bitmap, SaveResultCallback callback) {
        String url = null;
        if (bitmap != null) {
            try {
                url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                        "IMG_" + System.currentTimeMillis(), null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A null bitmap, an exception from the insert and a null result string all end in
        // onSavedFailed.
        if (url != null) {
            callback.onSavedSuccess();
        } else {
            callback.onSavedFailed();
        }
    }

    public interface SaveResultCallback {
        void onSavedSuccess();

        void onSavedFailed();
    }
}
