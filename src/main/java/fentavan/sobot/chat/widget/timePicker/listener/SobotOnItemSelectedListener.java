/*
 * Single callback that passes the chosen item's integer index to implementers.
 */
package fentavan.sobot.chat.widget.timePicker.listener;

/**
 * 条目选中监听器
 */

public interface SobotOnItemSelectedListener {
    void onItemSelected(int index);
}
