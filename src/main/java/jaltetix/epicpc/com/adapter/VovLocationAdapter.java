package jaltetix.epicpc.com.adapter;

import android.content.Context;

import java.util.List;

/**
 * Wheel adapter showing one VOV physical location per row.
 */
public class VovLocationAdapter extends LocationPractitionerAdapter {

    public VovLocationAdapter(Context context, List<String> names) {
        super(context, names);
    }
}
