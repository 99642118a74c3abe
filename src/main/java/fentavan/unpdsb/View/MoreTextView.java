/*
 * Switches between a three-line cap with an end ellipsis and no cap, keeping the state in
 * expanded. The click listener reads that flag to pick the other state.
 */
package fentavan.unpdsb.View;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A comment text shown folded to its first lines; a tap unfolds it and a second tap folds it
 * again.
 */
public class MoreTextView extends AppCompatTextView {
    private static final int FOLDED_LINES = 3;
    private boolean expanded;

    public MoreTextView(Context context) {
        super(context);
        init();
    }

    public MoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor starts folded.
        fold();
        setOnClickListener(v -> {
            if (expanded) {
                fold();
            } else {
                expanded = true;
                // Integer.MAX_VALUE lifts the line cap, and the ellipsis is cleared so the full
                // text is no longer cut.
                setMaxLines(Integer.MAX_VALUE);
                setEllipsize(null);
            }
        });
    }

    private void fold() {
        expanded = false;
        setMaxLines(FOLDED_LINES);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
