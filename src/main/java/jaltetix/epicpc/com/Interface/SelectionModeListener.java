/*
 * Callback telling the implementer whether to enter selection mode (true) or not (false).
 */
package jaltetix.epicpc.com.Interface;

public interface SelectionModeListener {

    public void setSelectionMode(Boolean enter);
}
