/*
 * Single callback that takes an untyped Object, so implementers must cast it themselves.
 */
package fentavan.sobot.chat.widget.timePicker.listener;

public interface SobotOnDismissListener {
    void onDismiss(Object o);
}
