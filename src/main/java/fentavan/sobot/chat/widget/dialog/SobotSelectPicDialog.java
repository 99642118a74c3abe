package fentavan.sobot.chat.widget.dialog;

import android.widget.PopupWindow;

/**
 * Menu window for choosing a picture source. Only named as a field type; never instantiated.
 */
public class SobotSelectPicDialog extends PopupWindow {
}
