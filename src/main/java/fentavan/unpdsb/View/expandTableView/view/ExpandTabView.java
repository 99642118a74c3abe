package fentavan.unpdsb.View.expandTableView.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A bar of tabs, each opening its own panel in a drop-down below the bar. Tapping a tab opens its
 * panel; a tap outside the panel, the back key or onPressBack closes it.
 */
public class ExpandTabView extends LinearLayout {
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int OPEN_TEXT_COLOR = Color.parseColor("#ff6600");

    private final ArrayList<TextView> tabs = new ArrayList<>();
    private final ArrayList<PanelContainer> panels = new ArrayList<>();
    private PopupWindow popupWindow;
    private int openPosition = -1;
    private OnButtonClickListener onButtonClickListener;

    public ExpandTabView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * One tab per text, showing the view at the same index as its panel.
     */
    public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
        onPressBack();
        removeAllViews();
        tabs.clear();
        panels.clear();
        for (int i = 0; i < textArray.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(textArray.get(i));
            tab.setTextColor(TEXT_COLOR);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            tab.setOnClickListener(v -> onTabClick(position));
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);

            View panel = viewArray.get(i);
            if (panel.getParent() instanceof ViewGroup) {
                ((ViewGroup) panel.getParent()).removeView(panel);
            }
            // A clickable panel keeps taps on its blank parts from reaching the dimmed area.
            panel.setClickable(true);
            PanelContainer container = new PanelContainer(getContext(), this);
            container.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            panels.add(container);
        }
    }

    private void onTabClick(int position) {
        if (onButtonClickListener != null) {
            onButtonClickListener.onClick(position);
        }
        boolean wasOpen = position == openPosition;
        onPressBack();
        if (!wasOpen) {
            open(position);
        }
    }

    private void open(int position) {
        popupWindow = new PopupWindow(panels.get(position), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(() -> {
            if (openPosition >= 0 && openPosition < tabs.size()) {
                tabs.get(openPosition).setTextColor(TEXT_COLOR);
            }
            openPosition = -1;
        });
        openPosition = position;
        tabs.get(position).setTextColor(OPEN_TEXT_COLOR);
        popupWindow.showAsDropDown(this);
    }

    /**
     * Closes the open panel. Returns true if a panel was open.
     */
    public boolean onPressBack() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }

    public String getTitle(int position) {
        if (position < 0 || position >= tabs.size()) {
            return "";
        }
        return tabs.get(position).getText().toString();
    }

    public void setTitle(String title, int position) {
        if (position >= 0 && position < tabs.size()) {
            tabs.get(position).setText(title);
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Closes the drop-down that shows panel, for panels that close themselves once a choice is
     * made. Does nothing if panel is not shown by an ExpandTabView.
     */
    static void closePanel(View panel) {
        ViewParent parent = panel.getParent();
        while (parent != null && !(parent instanceof PanelContainer)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((PanelContainer) parent).owner.onPressBack();
        }
    }

    public interface OnButtonClickListener {
        /**
         * position is the 0-based index of the tapped tab.
         */
        void onClick(int position);
    }

    /**
     * Holds one panel over a dimmed area; a tap on the dimmed area closes the drop-down.
     */
    private static class PanelContainer extends FrameLayout {
        final ExpandTabView owner;

        PanelContainer(Context context, ExpandTabView owner) {
            super(context);
            this.owner = owner;
            setBackgroundColor(Color.parseColor("#80000000"));
            setOnClickListener(v -> owner.onPressBack());
        }
    }
}
