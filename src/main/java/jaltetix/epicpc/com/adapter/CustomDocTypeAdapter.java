/*
 * Adapts document types to a ListView, one item_custom_doc_type row per type showing its display
 * name. Recycled rows are reused, and the position serves as the id.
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
import jaltetix.epicpc.com.model.DocTypes;

/**
 * List adapter showing the display name of each document type.
 */
public class CustomDocTypeAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private List<DocTypes> docTypes;
    private LayoutInflater inflater;

    public CustomDocTypeAdapter(List<DocTypes> docTypes, Context context) {
        this.docTypes = docTypes;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return docTypes.size();
    }

    @Override
    public Object getItem(int i) {
        return docTypes.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position as id, so ids follow the current order of the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflate only when no recycled row is passed in. The name is set each time either way.
        if (view == null) {
            view = inflater.inflate(R.layout.item_custom_doc_type, viewGroup, false);
        }
        TextView name = view.findViewById(R.id.tvDocType);
        name.setText(docTypes.get(i).getDisplayName());
        return view;
    }
}
