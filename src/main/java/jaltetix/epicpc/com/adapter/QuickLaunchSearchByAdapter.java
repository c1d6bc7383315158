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
 * Wheel adapter for the search-by choices (e.g. Location, Provider).
 */
public class QuickLaunchSearchByAdapter implements WheelViewAdapter {

    private Context context;
    private List<String> options;

    public QuickLaunchSearchByAdapter(Context context, List<String> options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public int getItemsCount() {
        return options.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quick_launch_search_by, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tvSearchBy);
        name.setText(options.get(index));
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
