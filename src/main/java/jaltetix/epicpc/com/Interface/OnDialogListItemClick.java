/*
 * Callback passing the type string of a dialog list item that was clicked.
 */
package jaltetix.epicpc.com.Interface;

public interface OnDialogListItemClick {

    void onDialogListItemClick(String type);
}
