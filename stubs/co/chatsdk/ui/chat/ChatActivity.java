// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
// The chat screen of one thread, built in code: its messages and a TextInputView.
// It needs an <activity android:name="co.chatsdk.ui.chat.ChatActivity"/> entry in the app manifest.
package co.chatsdk.ui.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import co.chatsdk.core.audio.Recording;
import co.chatsdk.core.dao.Message;
import co.chatsdk.core.dao.Thread;
import co.chatsdk.core.dao.User;
import co.chatsdk.core.session.ChatSDK;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class ChatActivity extends Activity implements TextInputDelegate {
    public static final String THREAD_ENTITY_ID = "thread_entity_id";
    public static final String TITLE = "title";

    private Thread thread;
    private ArrayAdapter<String> messagesAdapter;
    private TextInputView textInputView;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String threadID = getIntent().getStringExtra(THREAD_ENTITY_ID);
        String title = getIntent().getStringExtra(TITLE);
        thread = ChatSDK.db().fetchOrCreateEntityWithEntityID(Thread.class, threadID);
        User me = ChatSDK.currentUser();
        if (me != null && !thread.getUsers().contains(me)) {
            thread.getUsers().add(me);
        }
        setTitle(TextUtils.isEmpty(title) ? "Chat" : title);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView messages = new ListView(this);
        messagesAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        messages.setAdapter(messagesAdapter);
        layout.addView(messages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        textInputView = new TextInputView(this);
        textInputView.setDelegate(this);
        layout.addView(textInputView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
        showMessages();
    }

    /**
     * The list is filled only at creation and after this screen's own send succeeds, so messages
     * added elsewhere show only on reopening, whereas the library's chat screen updates on
     * incoming message events.
     */
    private void showMessages() {
        messagesAdapter.clear();
        synchronized (thread) {
            for (Message message : thread.getMessages()) {
                String sender = message.getSender().getName() != null ? message.getSender().getName() : message.getSender().getEntityID();
                messagesAdapter.add(sender + ": " + message.getText());
            }
        }
    }

    @Override
    public void onSendPressed(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        disposables.add(ChatSDK.thread().sendMessageWithText(text, thread)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    textInputView.clearText();
                    showMessages();
                }, e -> Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show()));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    /**
     * The typing, options, keyboard and audio callbacks do nothing in this stub, while the
     * library's chat screen acts on them.
     */
    @Override
    public void startTyping() {
    }

    @Override
    public void stopTyping() {
    }

    @Override
    public void showOptions() {
    }

    @Override
    public void hideOptions() {
    }

    @Override
    public void onKeyboardShow() {
    }

    @Override
    public void onKeyboardHide() {
    }

    @Override
    public void sendAudio(Recording recording) {
    }
}
