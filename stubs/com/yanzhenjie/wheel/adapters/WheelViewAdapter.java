// Stand-in for the wheel picker library, which is not served here: a scrollable list built in code;
// a tap picks a row, which is marked with the center filter, and the change is reported to the listeners.
package com.yanzhenjie.wheel.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);

    View getEmptyItem(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
