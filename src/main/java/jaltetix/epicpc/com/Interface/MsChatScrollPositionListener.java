/*
 * Callback to scroll to a position, switch the read-message API cycle by a flag, and request
 * sendScrollTo.
 */
package jaltetix.epicpc.com.Interface;

public interface MsChatScrollPositionListener {

    void scrollTo(int pos);

    void readMessageApiCycle(Boolean status);

    void sendScrollTo();
}
