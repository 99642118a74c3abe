package fentavan.sobot.chat.widget.photoview;

import android.view.View;

/**
 * Holds the tap listener type of PhotoView.
 */
public class PhotoViewAttacher {

    public interface OnPhotoTapListener {
        /**
         * x and y are the tap position as a share (0..1) of the photo's width and height.
         */
        void onPhotoTap(View view, float x, float y);
    }
}
