/*
 * Reports taps as fractions of the photo. onTouchEvent records each press position. The click
 * listener installed by setOnPhotoTapListener maps that point through the inverse of the image
 * matrix into photo pixels, then divides by the photo size. The click fires after the touch
 * sequence ends, so the stored point is the press that led to it.
 */
package fentavan.sobot.chat.widget.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * ImageView that reports taps to an OnPhotoTapListener, with the tap position relative to the
 * shown photo (or to the view when no photo is set).
 */
public class PhotoView extends ImageView {
    /**
     * The last press position in view pixels, written only on ACTION_DOWN.
     */
    private float lastTouchX;
    private float lastTouchY;

    public PhotoView(Context context) {
        super(context);
    }

    public void setOnPhotoTapListener(PhotoViewAttacher.OnPhotoTapListener listener) {
        setOnClickListener(v -> {
            float[] point = {lastTouchX, lastTouchY};
            float width = getWidth();
            float height = getHeight();
            Drawable drawable = getDrawable();
            // With no photo, or a photo without an intrinsic size, the raw view point is divided
            // by the view size instead.
            if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
                Matrix inverse = new Matrix();
                getImageMatrix().invert(inverse);
                // Padding is removed first because the image matrix places the photo relative to
                // the padded content area.
                point[0] -= getPaddingLeft();
                point[1] -= getPaddingTop();
                // For example, a photo scaled by 2 with no offset maps a tap at (200, 100) to
                // (100, 50). For a 400 x 200 photo that reports (0.25, 0.25).
                inverse.mapPoints(point);
                width = drawable.getIntrinsicWidth();
                height = drawable.getIntrinsicHeight();
            }
            // A zero width or height reports 0 instead of dividing by zero.
            listener.onPhotoTap(v, width > 0 ? point[0] / width : 0f, height > 0 ? point[1] / height : 0f);
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            lastTouchY = event.getY();
        }
        // Passing the event on keeps normal click handling running, and that is what fires the
        // listener.
        return super.onTouchEvent(event);
    }
}
