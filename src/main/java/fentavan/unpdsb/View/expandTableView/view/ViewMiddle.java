package fentavan.unpdsb.View.expandTableView.view;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * A drop-down panel that the technician lists construct but never put on a tab, so it has no
 * content.
 */
public class ViewMiddle extends LinearLayout {

    public ViewMiddle(Context context) {
        super(context);
    }
}
