/*
 * Draws a scan overlay. The constructor converts the requested frame size and the stroke width
 * from dp to pixels once. onDraw centres that box in the view's current size, fills the four bands
 * around it with translucent black and outlines it in green. The static dip2px is also used by
 * CaptureActivity for its padding.
 */
package fentavan.bj.qrcodelibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The scan frame: a dimmed screen with a clear, outlined box of the requested size in its centre.
 */
public class ViewfinderView extends View {
    /**
     * Semi-transparent black, coloured in the constructor. It is used for the four bands around
     * the box.
     */
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stored in pixels, already converted from the dp the caller passed.
     */
    private final int frameWidth;
    private final int frameHeight;

    public ViewfinderView(Context context, int frameWidthDp, int frameHeightDp) {
        super(context);
        frameWidth = dip2px(context, frameWidthDp);
        frameHeight = dip2px(context, frameHeightDp);
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.GREEN);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(dip2px(context, 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Centres the box. For example, a 1080 px wide view with a 750 px frame gives left 165 and
        // right 915.
        int left = (w - frameWidth) / 2;
        int top = (h - frameHeight) / 2;
        int right = left + frameWidth;
        int bottom = top + frameHeight;
        // The four rectangles cover everything except the box: the full-width band above it, the
        // bands to its left and right, and the full-width band below it. This leaves the box
        // itself undimmed.
        canvas.drawRect(0, 0, w, top, maskPaint);
        canvas.drawRect(0, top, left, bottom, maskPaint);
        canvas.drawRect(right, top, w, bottom, maskPaint);
        canvas.drawRect(0, bottom, w, h, maskPaint);
        // Drawn last so the green outline sits on the edge of the clear box, not under the mask.
        canvas.drawRect(left, top, right, bottom, framePaint);
    }

    /**
     * Converts dp to pixels for the screen's density, rounded to the nearest pixel.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, 250 dp at
        // density 2.75 gives 687.5 + 0.5 = 688 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
