package jaltetix.epicpc.com.adapter;

import android.content.Context;

import java.util.List;

/**
 * Wheel adapter showing one location name per row.
 */
public class LocationsAdapterStr extends LocationPractitionerAdapter {

    public LocationsAdapterStr(Context context, List<String> names) {
        super(context, names);
    }
}
