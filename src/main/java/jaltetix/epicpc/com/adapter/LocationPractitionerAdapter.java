/*
 * Feeds a wheel picker with plain strings, one item_location_practitioner row per string, reusing
 * convertView when given. The location, search-by and VOV wheel adapters extend it unchanged.
 * Observer registration does nothing, so it never announces list changes.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yanzhenjie.wheel.adapters.WheelViewAdapter;

import java.util.List;

import jaltetix.epicpc.com.R;

/**
 * Wheel adapter showing one practitioner, location or visit type name per row.
 */
public class LocationPractitionerAdapter implements WheelViewAdapter {

    private Context context;
    /**
     * Held by reference. Its size is the number of wheel items, and each string is shown as is.
     */
    private List<String> names;

    public LocationPractitionerAdapter(Context context, List<String> names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getItemsCount() {
        return names.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A passed-in view is reused. Otherwise a row is inflated, and the text is set either way.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location_practitioner, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tvLocationPractitioner);
        name.setText(names.get(index));
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        // No view is supplied for empty slots.
        return null;
    }

    /**
     * Observers are not stored, and the adapter sends no change notifications.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }
}
