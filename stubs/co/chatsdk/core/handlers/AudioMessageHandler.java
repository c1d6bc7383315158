// Stand-in for the Chat SDK library, which is not served here: a small chat kept in memory.
// No audio messages here: ChatSDK.audioMessage() answers null.
package co.chatsdk.core.handlers;

public interface AudioMessageHandler {
}
