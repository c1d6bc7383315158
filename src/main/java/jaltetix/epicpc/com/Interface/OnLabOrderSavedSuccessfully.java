/*
 * Callback invoked with a message string when a lab order is saved.
 */
package jaltetix.epicpc.com.Interface;

public interface OnLabOrderSavedSuccessfully {
    void onLabOrderSaved(String message);
}
