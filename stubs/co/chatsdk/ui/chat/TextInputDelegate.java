// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.ui.chat;

import co.chatsdk.core.audio.Recording;

public interface TextInputDelegate {
    void onSendPressed(String text);

    void startTyping();

    void stopTyping();

    void showOptions();

    void hideOptions();

    void onKeyboardShow();

    void onKeyboardHide();

    void sendAudio(Recording recording);
}
