// Stand-in for the CheckMe Bluetooth scan of the device library, which needs a real device: the
// app only builds one (the vitals screen scans with Android's own scanner).
package com.example.firebasecrashlyticsexample.Ble

class BleScanManager
