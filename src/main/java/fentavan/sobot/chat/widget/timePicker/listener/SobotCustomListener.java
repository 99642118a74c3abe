/*
 * Single callback that hands implementers a View so they can set up a custom layout.
 */
package fentavan.sobot.chat.widget.timePicker.listener;

import android.view.View;

/**
 * 自定义布局监听器
 */

public interface SobotCustomListener {
    void customLayout(View v);
}
