package fentavan.netease.nim.uikit.api;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the NetEase IM UI kit entry points. The IM service is an outside server that this
 * build does not reach, so opening a chat only says so.
 */
public final class NimUIKit {

    private NimUIKit() {
    }

    /**
     * Would open a one-to-one chat with the given account; here it shows that chat is unavailable.
     */
    public static void startP2PSession(Context context, String account) {
        Toast.makeText(context, "聊天功能暂不可用", Toast.LENGTH_SHORT).show();
    }
}
