/*
 * Stores one Bluetooth device statically, so every instance reads and writes one shared value.
 */
package jaltetix.epicpc.com;

import android.bluetooth.BluetoothDevice;

public class DeviceInfoGetter {

    public static BluetoothDevice bluetoothDevice;




    public BluetoothDevice getInstance() {
        return bluetoothDevice;
    }


    public void setInstance(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
    }


}
