package fentavan.unpdsb.Utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap: it is first scaled down, then box-blurred.
 */
public class BlurUtil {

    /**
     * Returns a new blurred bitmap; the given one is left as it is.
     *
     * @param originBitmap the picture
     * @param scaleRatio   the picture is shrunk by this factor before blurring
     * @param blurRadius   blur radius in pixels of the shrunk picture
     */
    public static Bitmap doBlur(Bitmap originBitmap, int scaleRatio, int blurRadius) {
        int ratio = Math.max(scaleRatio, 1);
        int w = Math.max(originBitmap.getWidth() / ratio, 1);
        int h = Math.max(originBitmap.getHeight() / ratio, 1);
        Bitmap scaled = Bitmap.createScaledBitmap(originBitmap, w, h, true);
        Bitmap bitmap = scaled.copy(Bitmap.Config.ARGB_8888, true);
        if (scaled != originBitmap) {
            scaled.recycle();
        }
        if (blurRadius < 1) {
            return bitmap;
        }
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // horizontal pass into tmp, vertical pass back into pix
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                tmp[y * w + x] = average(pix, w, h, x, y, blurRadius, true);
            }
        }
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                pix[y * w + x] = average(tmp, w, h, x, y, blurRadius, false);
            }
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static int average(int[] src, int w, int h, int x, int y, int radius, boolean horizontal) {
        int a = 0, r = 0, g = 0, b = 0, n = 0;
        for (int i = -radius; i <= radius; i++) {
            int sx = horizontal ? x + i : x;
            int sy = horizontal ? y : y + i;
            if (sx < 0 || sx >= w || sy < 0 || sy >= h) {
                continue;
            }
            int c = src[sy * w + sx];
            a += (c >>> 24) & 0xff;
            r += (c >> 16) & 0xff;
            g += (c >> 8) & 0xff;
            b += c & 0xff;
            n++;
        }
        return ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
    }
}
