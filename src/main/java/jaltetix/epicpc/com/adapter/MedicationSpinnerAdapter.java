/*
 * Spinner adapter for medication names that draws the closed spinner and its dropdown rows from
 * the same layout. Each row shows the name and an edit icon, and the icon is hidden when the
 * status flag passed to the constructor is true.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;

public class MedicationSpinnerAdapter extends ArrayAdapter<String> {

    private Context context;
    private ArrayList<String> contentArray;
    boolean status = false;

    public MedicationSpinnerAdapter(Context context, ArrayList<String> objects, boolean status) {
        super(context, R.layout.medications_spinner_layout, objects);
        this.context = context;
        this.contentArray = objects;
        this.status = status;
    }

    @Override
    public View getDropDownView(int position, View cnvtView, ViewGroup prnt) {
        return getCustomView(position, cnvtView, prnt);
    }

    @Override
    public View getView(int pos, View cnvtView, ViewGroup prnt) {
        return getCustomView(pos, cnvtView, prnt);
    }

    /**
     * Inflates a fresh row on every call instead of reusing convertView, then fills the text from
     * the list at the given position.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mySpinner = inflater.inflate(R.layout.medications_spinner_layout, parent, false);
        TextView main_text = mySpinner.findViewById(R.id.txtMedication);
        main_text.setText(contentArray.get(position));
        ImageView mImageView = mySpinner.findViewById(R.id.ImgEdit);
        if (status)
            mImageView.setVisibility(View.GONE);
        return mySpinner;
    }
}
