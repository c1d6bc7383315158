/*
 * Callback receiving note text; PatientNoteConfirmationDialog calls it with the edited field
 * contents on confirm.
 */
package jaltetix.epicpc.com.Interface;

public interface OnNoteConfirmClick {
    void onClickConfirm(String note);
}
