// Stand-in for the wheel picker library, which is not served here: a scrollable list built in code;
// a tap picks a row, which is marked with the center filter, and the change is reported to the listeners.
package com.yanzhenjie.wheel;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
