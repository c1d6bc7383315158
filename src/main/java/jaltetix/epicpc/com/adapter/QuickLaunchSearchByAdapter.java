package jaltetix.epicpc.com.adapter;

import android.content.Context;

import java.util.List;

/**
 * Wheel adapter for the search-by choices (e.g. Location, Provider).
 */
public class QuickLaunchSearchByAdapter extends LocationPractitionerAdapter {

    public QuickLaunchSearchByAdapter(Context context, List<String> names) {
        super(context, names);
    }
}
