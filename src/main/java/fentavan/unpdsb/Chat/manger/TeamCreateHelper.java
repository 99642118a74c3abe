package fentavan.unpdsb.Chat.manger;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

/**
 * Creates IM group chats. Teams live on the NetEase IM server, which this build does not reach,
 * so both calls only say that group chat is unavailable.
 */
public class TeamCreateHelper {

    /**
     * A normal team of the picked accounts. callback would receive the created team; no team is
     * created here, so it is never called.
     */
    public static void createNormalTeam(Context context, List<String> memberAccounts, boolean isNeedBack, Object callback) {
        Toast.makeText(context, "群聊功能暂不可用", Toast.LENGTH_SHORT).show();
    }

    /**
     * An advanced team of the picked accounts.
     */
    public static void createAdvancedTeam(Context context, List<String> memberAccounts) {
        Toast.makeText(context, "群聊功能暂不可用", Toast.LENGTH_SHORT).show();
    }
}
