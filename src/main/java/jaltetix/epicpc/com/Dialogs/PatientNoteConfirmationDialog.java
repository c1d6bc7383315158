/*
 * Shows a full-width dialog where the user edits a note prefilled with the text passed in, then
 * hands the edited text to an OnNoteConfirmClick callback on confirm. onCreateView inflates the
 * layout. onActivityCreated runs once getView() is available and wires the field and both buttons.
 * onStart widens the window, since the dialog window exists only by then.
 */
package jaltetix.epicpc.com.Dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import jaltetix.epicpc.com.Interface.OnNoteConfirmClick;
import jaltetix.epicpc.com.R;

public class PatientNoteConfirmationDialog extends DialogFragment {

    private EditText editNotes;
    /**
     * The text placed in the note field before the user edits it.
     */
    private String messageString;
    private OnNoteConfirmClick onNoteConfirmClick;


    public PatientNoteConfirmationDialog(String messageString, OnNoteConfirmClick onNoteConfirmClick)
    {
        this.messageString = messageString;
        this.onNoteConfirmClick = onNoteConfirmClick;
    }

    /** Used when the system re-creates the dialog after a rotation or a restore; it then closes. */
    public PatientNoteConfirmationDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created dialog has no callback to hand the note to.
        if (onNoteConfirmClick == null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.layout_edit_note, container, false);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so getView() returns the inflated layout these views are looked
        // up in.
        editNotes = getView().findViewById(R.id.editNotes);
        editNotes.setText(messageString);
        // Cancel closes the dialog without calling the callback, so edits are dropped.
        getView().findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            getDialog().dismiss();
        });


        getView().findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Reads the field when the button is clicked, so the callback receives the text as
            // edited rather than the original message.
            onNoteConfirmClick.onClickConfirm(editNotes.getText().toString());
            getDialog().dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // MATCH_PARENT stretches the window across the screen width, and WRAP_CONTENT keeps
            // its height to the layout's contents.
            dialog.getWindow().setLayout(width, height);
        }
    }


}
