// Stand-in for AdvancedLuban's image compressor: launch() decodes the image with a sample size that
// brings its longer side to at most 1280 px, writes it as a JPEG into the context's cache dir and
// reports onStart, then onSuccess(file) or onError. It runs on the calling thread.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class Luban {
    public static final int THIRD_GEAR = 3;

    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private final Context context;
    private final File file;
    private int gear = THIRD_GEAR;

    private Luban(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    /**
     * The gear is stored but never changes how the image is compressed, unlike AdvancedLuban,
     * where the gear chooses the sizing and quality rules.
     */
    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /**
     * AdvancedLuban compresses off the main thread, unlike this stub.
     */
    public void launch(OnCompressListener listener) {
        listener.onStart();
        File result;
        try {
            result = compressFile();
        } catch (Exception e) {
            listener.onError(e);
            return;
        }
        listener.onSuccess(result);
    }

    private File compressFile() throws IOException {
        String path = file.getAbsolutePath();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Not a readable image: " + path);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (longSide / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("Could not decode image: " + path);
        }
        File out = File.createTempFile("luban_", ".jpg", context.getCacheDir());
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
