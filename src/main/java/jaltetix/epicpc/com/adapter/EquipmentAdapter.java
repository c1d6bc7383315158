/*
 * Shows saved equipment entries in a list, each row with a name and a delete icon. Tapping the
 * icon opens a confirmation dialog that cannot be cancelled by tapping outside or pressing back.
 * Confirming removes the entry at the same index from the shared-preferences copy and from the
 * shown list, then refreshes the list. When showdeletebutton is true, every icon is hidden, and
 * binding the last row calls IConverPdf.convert().
 */
package jaltetix.epicpc.com.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;
import jaltetix.epicpc.com.pojo.Equipments;
import jaltetix.epicpc.com.utils.UtilMethods;

public class EquipmentAdapter extends ArrayAdapter<Equipments> {

    /**
     * This is the same list object handed to the ArrayAdapter superclass, so removing from it also
     * changes what the adapter shows.
     */
    ArrayList<Equipments> equipmenNameList;
    /**
     * These two fields are overwritten on every getView call, so they only ever point at the views
     * of the row bound most recently.
     */
    TextView tvName;
    public ImageView btnDeleteEquipment;
    public boolean showdeletebutton;
    Context context;
    IConverPdf iConverPdf;


    public EquipmentAdapter(Context context, ArrayList<Equipments> items, boolean showdeletebutton, IConverPdf iConverPdf) {
        super(context, 0, items);
        this.equipmenNameList = items;
        this.showdeletebutton = showdeletebutton;
        this.context = context;
        this.iConverPdf = iConverPdf;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Check if an existing view is being reused, otherwise inflate the view
        View view;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_equipment, parent, false);
        } else {
            view = convertView;
        }

        tvName = view.findViewById(R.id.TxtequipmentName);
        btnDeleteEquipment = view.findViewById(R.id.btnDeleteEquipment);
        // A "None" entry never offers deletion.
        if (equipmenNameList.get(position).getEquipmentName().equals("None")) {
            btnDeleteEquipment.setVisibility(View.GONE);
        } else {
            btnDeleteEquipment.setVisibility(View.VISIBLE);

        }

        tvName.setText(equipmenNameList.get(position).getEquipmentName());

        // The listener is set again on every bind, so a recycled row deletes the position it
        // currently shows.
        btnDeleteEquipment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteConfirmationDialog(position);
            }
        });

        // This runs after the "None" check and overrides it, so the flag hides the icon on every
        // row. For 3 items, binding position 2 triggers convert(), and it triggers again each time
        // that row is rebound.
        if (showdeletebutton) {
            btnDeleteEquipment.setVisibility(View.GONE);
            if(position==equipmenNameList.size()-1){
                iConverPdf.convert();
            }
        }


        return view;
    }


    // delete selected equipment from sharedpreference
    private void deleteEquipment(int position) {
        // Deletion is by index, so it relies on the stored list having the same order as the shown
        // list. For example, index 1 removes the second entry in both.
        ArrayList<Equipments> equipmentsArrayList = UtilMethods.getEquipmentsFromSharedPreferences(context);

        equipmentsArrayList.remove(position);
        UtilMethods.SaveEquipmentIntosharedPreferences(context, equipmentsArrayList);
        equipmenNameList.remove(position);
        // This redraws the list, so the rows below the removed one shift up and get rebound with
        // their new positions.
        notifyDataSetChanged();
    }

    //show dialog when user want to delete selected equipment
    private void deleteConfirmationDialog(final int position) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());

        alertDialog.setTitle("Epic Scanner");
        alertDialog.setMessage("Do you want to delete equipment?");

        alertDialog.setPositiveButton(Html.fromHtml("<font color='#000000'>Confirm</font>"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                deleteEquipment(position);
            }
        });

        alertDialog.setNegativeButton(Html.fromHtml("<font color='#000000'>Cancel</font>"), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Callback the caller uses to be told that the last row has been laid out.
     */
    public interface IConverPdf {
        void convert();
    }
}
