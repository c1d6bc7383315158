/*
 * Adapts locations to a ListView, one item_custom_location row per location showing its name.
 * Recycled rows are reused, and the position serves as the id.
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
import jaltetix.epicpc.com.pojo.Location;

/**
 * List adapter showing the name of each location.
 */
public class CustomLocationAdapter extends BaseAdapter {
    /**
     * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
     */
    private List<Location> locations;
    private LayoutInflater inflater;

    public CustomLocationAdapter(List<Location> locations, Context context) {
        this.locations = locations;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return locations.size();
    }

    @Override
    public Object getItem(int i) {
        return locations.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position as id, so ids follow the current order of the list.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflate only when no recycled row is passed in. The name is rewritten on every call.
        if (view == null) {
            view = inflater.inflate(R.layout.item_custom_location, viewGroup, false);
        }
        TextView name = view.findViewById(R.id.tvLocationName);
        name.setText(locations.get(i).getLocationName());
        return view;
    }
}
