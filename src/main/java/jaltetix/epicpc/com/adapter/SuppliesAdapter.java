/*
 * Shows supplies as rows of "count name", each with an edit button and a delete button. It keeps
 * the adapter list and a copy saved in shared preferences in step by index. The edit button opens
 * a dialog where the count is raised, lowered or typed, then saved. Delete asks for confirmation
 * first. Both write paths load the stored list, replace or remove the entry at the row position,
 * save it back, make the same change to the adapter list and redraw. Both lists must hold the same
 * supplies at the same indexes. When showButton is true both buttons are hidden, and binding the
 * last row calls IConverPdf.convert.
 */
package jaltetix.epicpc.com.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.Supplies;
import jaltetix.epicpc.com.utils.UtilMethods;

public class SuppliesAdapter extends ArrayAdapter<Supplies> {
    ArrayList<Supplies> supplies;
    /**
     * True selects the read-only mode, in which both buttons are hidden and convert fires.
     */
    public boolean showButton;
    /**
     * These fields are overwritten on every getView call, so they always point at the views of the
     * row bound most recently.
     */
    public TextView tvName;
    public ImageView addSupplies, btnDeletesupplies;
    Context context;
    IConverPdf iConverPdf;

    public SuppliesAdapter(@NonNull Context context, ArrayList<Supplies> supplies, boolean showButton, IConverPdf iConverPdf) {
        super(context, 0, supplies);
        this.supplies = supplies;
        this.showButton = showButton;
        this.context = context;
        this.iConverPdf = iConverPdf;
    }

    @NonNull
    @Override
    public View getView(final int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A recycled convertView is reused, so every visibility set below must be set explicitly
        // for each row.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.supplies_items, parent, false);
        }

        tvName = convertView.findViewById(R.id.TxtequipmentName);
        tvName.setText(supplies.get(position).getSupplyCount() + " " + supplies.get(position).getSupplyName());

        addSupplies = convertView.findViewById(R.id.addSupplies);
        btnDeletesupplies = convertView.findViewById(R.id.btnDeletesupplies);

//        Handle visibility for 'None' supply
        if (supplies.get(position).getSupplyName().equals("None")) {
            btnDeletesupplies.setVisibility(View.GONE);
        }else{
        // This reset is needed because a recycled view may have come from a "None" row, whose
        // button was set to GONE.
        btnDeletesupplies.setVisibility(View.VISIBLE);
        }

        if (showButton) {

            // This runs after the "None" check, so in read-only mode the delete button is
            // INVISIBLE on every row, "None" rows included.
            btnDeletesupplies.setVisibility(View.INVISIBLE);
            addSupplies.setVisibility(View.INVISIBLE);
            tvName.setVisibility(View.VISIBLE);

            // Fires whenever the last position is bound. getView can run again for that position
            // on a redraw, so convert may be called more than once.
            if (position == supplies.size() - 1) {
                iConverPdf.convert();
            }
        }

        btnDeletesupplies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteConfirmationDialog(position);
            }
        });

        addSupplies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new dialog is built on each tap. It cannot be cancelled, and the code here
                // dismisses it only when a valid count is saved.
                Dialog dialog = new Dialog(context);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.layout_supplies_dialog_box);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.supplydailouge_roundedcorner);
                dialog.setCancelable(false);
                TextView supplyName = dialog.findViewById(R.id.txtSuppliesName);
                final Button btnPlus = dialog.findViewById(R.id.btnPlus);
                final Button btnMinus = dialog.findViewById(R.id.btnMinus);
                final Button btnExptQuntity = dialog.findViewById(R.id.btnExptQuntity);
                final EditText editTxtSupplyCount = dialog.findViewById(R.id.editTxtSupplyCount);
                supplyName.setText(supplies.get(position).getSupplyName());

                btnPlus.setOnClickListener(this);
                btnMinus.setOnClickListener(this);
                btnExptQuntity.setOnClickListener(this);
                dialog.show();


                btnPlus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Assumes the field holds an integer; empty text counts as 0.
                        int supplyCount = editTxtSupplyCount.getText().length() == 0 ? 0 : Integer.parseInt(editTxtSupplyCount.getText().toString());
                        // Worked example: "4" becomes "5", and an empty field becomes "1".
                        supplyCount++;
                        editTxtSupplyCount.setText(String.valueOf(supplyCount));
                    }
                });

                btnMinus.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int supplyCount = editTxtSupplyCount.getText().length() == 0 ? 0 : Integer.parseInt(editTxtSupplyCount.getText().toString());
                        // The count never goes below 1. "3" becomes "2", "1" stays "1", and an
                        // empty field or "0" leaves the text unchanged.
                        if (supplyCount != 1 && supplyCount != 0) {
                            supplyCount--;
                            editTxtSupplyCount.setText(String.valueOf(supplyCount));
                        }
                    }
                });

                btnExptQuntity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Empty text or a value of 0 shows a toast and leaves the dialog open.
                        if (editTxtSupplyCount.getText().toString().length() > 0 && Integer.parseInt(editTxtSupplyCount.getText().toString()) != 0) {
                            dialog.dismiss();
                            ArrayList<Supplies> oldSupply = UtilMethods.getSuppliesFromSharedPreferences(context);
                            Supplies supply = new Supplies();
                            // The count is stored as the typed string. The id and name are copied
                            // from the row being edited.
                            supply.setSupplyCount(editTxtSupplyCount.getText().toString());
                            supply.setSupplyId(supplies.get(position).getSupplyId());
                            supply.setSupplyName(supplies.get(position).getSupplyName());

                            // Remove followed by add at the same index replaces the entry and
                            // keeps the list size. It relies on the stored list having an entry at
                            // this position.
                            oldSupply.remove(position);
                            oldSupply.add(position, supply);
                            UtilMethods.SaveSuppliesIntoSharedPreferences(context, oldSupply);

                            supplies.remove(position);
                            supplies.add(position, supply);
                            // Redraws every row, so the edited row shows its new count.
                            notifyDataSetChanged();
                        } else {
                            UtilMethods.showToast(getContext(), "supply count is empty or 0");
                        }

                    }
                });
            }


        });
        return convertView;
    }

    /**
     * Removes the same index from the stored list and then from the adapter list. Each later row
     * shifts up by one in both lists.
     */
    private void deleteSupply(int position) {
        ArrayList<Supplies> oldSupply = UtilMethods.getSuppliesFromSharedPreferences(context);
        oldSupply.remove(position);
        UtilMethods.SaveSuppliesIntoSharedPreferences(context, oldSupply);
        supplies.remove(position);
        notifyDataSetChanged();
    }

    private void deleteConfirmationDialog(int position) {
        // Confirm deletes and Cancel only closes. Because the dialog cannot be cancelled, the user
        // must choose one.
        AlertDialog.Builder alertdialog = new AlertDialog.Builder(getContext());
        alertdialog.setTitle("Epic Scanner");
        alertdialog.setMessage("Do you want to delete supply?");

        // The labels are passed through Html.fromHtml so the font tag renders the button text in
        // black.
        alertdialog.setPositiveButton(Html.fromHtml("<font color='#000000'>Confirm</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteSupply(position);
            }
        });
        alertdialog.setNegativeButton(Html.fromHtml("<font color='#000000'>Cancel</font>"), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        alertdialog.setCancelable(false);
        alertdialog.show();

    }


    /**
     * Called when the last row is bound in read-only mode.
     */
    public interface IConverPdf {
        void convert();
    }
}
