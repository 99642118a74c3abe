/*
 * Creates the five star ImageViews itself in init and keeps them in stars so they can be redrawn
 * together. starCount records the last tapped count. Each star's click handler captures its own
 * 1-based count, redraws all stars through setStar and then notifies the listener.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Five tappable stars. Tapping the n-th star fills stars 1..n and reports n; nothing is filled
 * until the first tap.
 */
public class RatingBarView extends LinearLayout {
    private static final int STAR_COUNT = 5;
    private final ImageView[] stars = new ImageView[STAR_COUNT];
    private int starCount;
    private OnRatingListener onRatingListener;

    public RatingBarView(Context context) {
        super(context);
        init(context);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            // Copied on each pass so every lambda keeps its own value: star index i reports i+1.
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setImageResource(android.R.drawable.btn_star_big_off);
            star.setOnClickListener(v -> {
                setStar(count);
                if (onRatingListener != null) {
                    onRatingListener.onRating(this, count);
                }
            });
            stars[i] = star;
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private void setStar(int count) {
        starCount = count;
        for (int i = 0; i < STAR_COUNT; i++) {
            // Stars whose index is below count are filled: for count 3, indexes 0-2 show on and
            // 3-4 off.
            stars[i].setImageResource(i < count ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    /**
     * Returns 0 until the first tap, since setStar is only called from a tap.
     */
    public int getStarCount() {
        return starCount;
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    public interface OnRatingListener {
        /**
         * object is the RatingBarView that was tapped; num is the chosen number of stars (1 to 5).
         */
        void onRating(Object object, int num);
    }
}
