// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
// The message input row: a text field and a send button, built in code.
package co.chatsdk.ui.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class TextInputView extends LinearLayout {
    private final EditText messageText;
    private final Button sendButton;
    private TextInputDelegate delegate;
    private boolean typing;

    public TextInputView(Context context) {
        this(context, null);
    }

    public TextInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        messageText = new EditText(context);
        messageText.setHint("Write a message");
        addView(messageText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        sendButton = new Button(context);
        sendButton.setText("Send");
        addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton.setOnClickListener(v -> {
            if (delegate != null) {
                delegate.onSendPressed(getMessageText());
            }
        });
        messageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean nowTyping = s.length() > 0;
                if (delegate != null && nowTyping != typing) {
                    if (nowTyping) {
                        delegate.startTyping();
                    } else {
                        delegate.stopTyping();
                    }
                }
                typing = nowTyping;
            }
        });
    }

    public void setDelegate(TextInputDelegate delegate) {
        this.delegate = delegate;
    }

    // Nothing records audio here, so the send button stays a text send button.
    public void setAudioModeEnabled(boolean audioModeEnabled) {
    }

    private String getMessageText() {
        return messageText.getText().toString();
    }

    public void clearText() {
        messageText.setText("");
    }
}
