package jaltetix.epicpc.com.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import co.chatsdk.core.session.ChatSDK;

/**
 * Opens the chat of the thread named by the "threadEntityId" extra through the Chat SDK's own
 * chat screen, as ChatActicity does, then closes itself.
 */
public class BridgeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String threadEntityId = getIntent().getStringExtra("threadEntityId");
        if (threadEntityId != null) {
            ChatSDK.ui().startChatActivityForID(this, threadEntityId, "");
        }
        finish();
    }
}
