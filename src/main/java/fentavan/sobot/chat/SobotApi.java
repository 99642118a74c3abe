package fentavan.sobot.chat;

import android.content.Context;
import android.widget.Toast;

import com.sobot.chat.api.model.Information;

/**
 * Entry point of the customer support chat. Support is an outside service that is not available
 * here, so starting a chat only tells the user so.
 */
public class SobotApi {

    public static void startSobotChat(Context context, Information info) {
        Toast.makeText(context, "在线客服在此不可用", Toast.LENGTH_SHORT).show();
    }
}
