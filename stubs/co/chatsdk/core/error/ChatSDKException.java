// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
package co.chatsdk.core.error;

public class ChatSDKException extends Exception {
    public ChatSDKException(String message) {
        super(message);
    }
}
