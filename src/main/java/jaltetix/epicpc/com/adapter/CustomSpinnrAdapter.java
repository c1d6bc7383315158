/*
 * Feeds a spinner with one text row for each string in countryNames. getItem returns null and
 * getItemId returns 0 for every position, so callers read the chosen string from their own list by
 * position.
 */
package jaltetix.epicpc.com.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import jaltetix.epicpc.com.R;

public class CustomSpinnrAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> countryNames;
    LayoutInflater inflter;



    public CustomSpinnrAdapter(Context applicationContext, ArrayList<String> countryNames ) {
        this.context = applicationContext;
        this.countryNames = countryNames;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return countryNames.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // against the spinner.
        view = inflter.inflate(R.layout.custom_spinner_items, null);

        TextView names = view.findViewById(R.id.textView);


        // i must be less than countryNames.size(); otherwise get throws IndexOutOfBoundsException.
        names.setText(countryNames.get(i));


        return view;
    }
}
