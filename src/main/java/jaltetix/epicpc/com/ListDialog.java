/*
 * Shows a title-less dialog with one tappable row per string. Tapping a row passes that string to
 * the listener and closes the dialog.
 */
package jaltetix.epicpc.com;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import jaltetix.epicpc.com.Interface.OnDialogListItemClick;

public class ListDialog extends Dialog {
    private OnDialogListItemClick listener;
    private ArrayList<String> itemList;

    public ListDialog(@NonNull Context context, OnDialogListItemClick listener, ArrayList<String> itemList) {
        super(context);
        this.listener = listener;
        this.itemList = itemList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.list_dialog);
        LinearLayout linearLayoutList = findViewById(R.id.linearLayout_list);
        View view;

            // Rows are added in list order. An empty list gives an empty dialog. Duplicate strings
            // give separate rows that report the same value.
            for (final String item : itemList) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.layout_dialog_list_item, null);
                TextView text = view.findViewById(R.id.textView_listItem);
                text.setText(item);
                // The loop variable is final, so each lambda captures its own row's string rather
                // than the last one.
                text.setOnClickListener(view1 -> {
                    listener.onDialogListItemClick(item);
                    dismiss();
                });
                linearLayoutList.addView(view);
            }
    }
}
