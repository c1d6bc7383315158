/*
 * Adapts a list of procedure names to a ListView, one item_procedure_list row per string. Recycled
 * rows are reused, and the position serves as the id.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import jaltetix.epicpc.com.R;

/**
 * List adapter showing one procedure name per row.
 */
public class ProcedureListAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private List<String> procedures;
    private LayoutInflater inflater;

    public ProcedureListAdapter(Context context, List<String> procedures) {
        this.procedures = procedures;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return procedures.size();
    }

    @Override
    public Object getItem(int i) {
        return procedures.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position as id, so ids follow the current order of the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflate only when no recycled row is passed in. The name is set on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.item_procedure_list, viewGroup, false);
        }
        TextView name = view.findViewById(R.id.tvProcedureName);
        name.setText(procedures.get(i));
        return view;
    }
}
