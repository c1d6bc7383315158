/*
 * Carries message content as one public, unchecked string field.
 */
package jaltetix.epicpc.com.model.SendMsMessage;

public class ItemBody {
    public String content;

}
