// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.ui.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import co.chatsdk.ui.chat.ChatActivity;

public class BaseInterfaceAdapter {
    private final Context context;

    public BaseInterfaceAdapter(Context context) {
        this.context = context;
    }

    public void startChatActivityForID(Context context, String threadEntityID, String title) {
        Context from = context != null ? context : this.context;
        Intent intent = new Intent(from, ChatActivity.class);
        intent.putExtra(ChatActivity.THREAD_ENTITY_ID, threadEntityID);
        intent.putExtra(ChatActivity.TITLE, title);
        if (!(from instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }
}
