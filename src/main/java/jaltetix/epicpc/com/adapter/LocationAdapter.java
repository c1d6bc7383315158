/*
 * Feeds a wheel picker with physical location names. The wheel asks for the item count and for one
 * row view per index, and convertView is reused when given. Observer registration does nothing, so
 * this adapter never announces list changes.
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
import jaltetix.epicpc.com.pojo.PhysicalLocationsItem;

/**
 * Wheel adapter showing the physical location name of each item.
 */
public class LocationAdapter implements WheelViewAdapter {

    private Context context;
    /**
     * Held by reference. Its size is the number of wheel items.
     */
    private List<PhysicalLocationsItem> locations;

    public LocationAdapter(Context context, List<PhysicalLocationsItem> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public int getItemsCount() {
        return locations.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A passed-in view is reused. Otherwise item_location is inflated, and the name is set
        // either way.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_location, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tvLocation);
        name.setText(locations.get(index).getPhysicalLocation());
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
