package fentavan.unpdsb.Utils;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Drop-down popups under a view.
 */
public class PopUtils {

    /**
     * Shows the content in a popup as wide as the screen, right below the anchor, and returns it.
     * A popup that is not focusable leaves the keyboard with the field that has it. A tap outside
     * closes the popup.
     */
    public static PopupWindow addPop(View contentView, View anchor, boolean focusable) {
        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor);
        return popupWindow;
    }
}
