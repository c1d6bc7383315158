/*
 * Callback that hands over a selected BluetoothDevice.
 */
package jaltetix.epicpc.com.Interface;

import android.bluetooth.BluetoothDevice;

public interface DeviceSelectedListener {

    void deviceSelected(BluetoothDevice bluetoothDevice);
}
