/*
 * Holds one ItemBody in a public field, with no accessors or checks.
 */
package jaltetix.epicpc.com.model.SendMsMessage;

public class ChatMessage {
    public ItemBody body;
}
