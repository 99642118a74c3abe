/*
 * Posts a task to the TabLayout so it runs after the tabs have been laid out. The task walks the
 * strip of tab views and finds each tab's first TextView depth-first. It then sets the tab's width
 * to that text's width, with 10dp margins on each side.
 */
package fentavan.unpdsb.Utils;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Narrows each tab of a TabLayout to the width of its title, so the indicator is as wide as the
 * text, with 10dp on each side.
 */
public class TabLayoutUtil {

    public static void reflex(final TabLayout tabLayout) {
        // Deferred with post so that the tab views exist and the titles have widths when the loop
        // runs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The first child is the strip that holds the tab views. If it is missing or not a
                // ViewGroup, nothing is changed.
                if (tabLayout.getChildCount() == 0 || !(tabLayout.getChildAt(0) instanceof ViewGroup)) {
                    return;
                }
                ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
                int margin = DpUtil.dp2px(10);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    TextView title = findTextView(tabView);
                    if (title == null) {
                        continue;
                    }
                    // Padding is removed so the tab's width equals the title's width.
                    tabView.setPadding(0, 0, 0, 0);
                    int width = title.getWidth();
                    if (width == 0) {
                        // A title not yet laid out reports 0. Measuring with unspecified specs
                        // gives the width the text wants.
                        title.measure(0, 0);
                        width = title.getMeasuredWidth();
                    }
                    // The width and margins are set only when the tab's params are LinearLayout
                    // params; other tabs are skipped.
                    if (!(tabView.getLayoutParams() instanceof LinearLayout.LayoutParams)) {
                        continue;
                    }
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                    params.width = width;
                    params.leftMargin = margin;
                    params.rightMargin = margin;
                    tabView.setLayoutParams(params);
                    tabView.invalidate();
                }
            }
        });
    }

    /**
     * Depth-first: returns the view itself if it is a TextView, otherwise the first TextView found
     * among its children in order, or null.
     */
    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
