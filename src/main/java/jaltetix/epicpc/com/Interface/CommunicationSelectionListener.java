/*
 * Callback asking the implementer to open a communication fragment for a recipient-type string.
 */
package jaltetix.epicpc.com.Interface;

public interface CommunicationSelectionListener {

    public void openCommunicationFragment(String recipientType);

}
