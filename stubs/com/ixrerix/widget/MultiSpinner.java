// Stand-in for the MultiSpinner widget library, which is not served here: a text field that opens a
// dialog of check boxes and reports the checked items to its listener when the dialog is closed with OK.
package com.ixrerix.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.TextView;

public class MultiSpinner extends TextView {
    private ArrayAdapter<String> adapter;
    private boolean[] selected = new boolean[0];
    private MultiSpinnerListener listener;

    public interface MultiSpinnerListener {
        void onItemsSelected(boolean[] selected);
    }

    public MultiSpinner(Context context) {
        this(context, null);
    }

    public MultiSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showDialog());
    }

    public void setAdapter(ArrayAdapter<String> adapter, boolean allSelected, MultiSpinnerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
        selected = new boolean[adapter.getCount()];
        for (int i = 0; i < selected.length; i++) {
            selected[i] = allSelected;
        }
        showSelection();
    }

    public void setSelected(boolean[] selected) {
        this.selected = selected.clone();
        showSelection();
    }

    private void showSelection() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; adapter != null && i < selected.length && i < adapter.getCount(); i++) {
            if (selected[i]) {
                if (text.length() > 0) {
                    text.append(",");
                }
                text.append(adapter.getItem(i));
            }
        }
        setText(text);
    }

    private void showDialog() {
        if (adapter == null) {
            return;
        }
        CharSequence[] items = new CharSequence[adapter.getCount()];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.valueOf(adapter.getItem(i));
        }
        boolean[] checked = new boolean[items.length];
        System.arraycopy(selected, 0, checked, 0, Math.min(selected.length, checked.length));
        new AlertDialog.Builder(getContext())
                .setMultiChoiceItems(items, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    selected = checked;
                    if (listener != null) {
                        listener.onItemsSelected(checked.clone());
                    } else {
                        showSelection();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
