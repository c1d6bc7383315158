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
 * Wheel adapter showing one VOV physical location per row.
 */
public class VovLocationAdapter implements WheelViewAdapter {

    private Context context;
    private List<String> locations;

    public VovLocationAdapter(Context context, List<String> locations) {
        this.context = context;
        this.locations = locations;
    }

    @Override
    public int getItemsCount() {
        return locations.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_vov_location, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tvVovLocation);
        name.setText(locations.get(index));
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {

    }
}
