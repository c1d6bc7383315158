package com.evvelor.checkme.ble.format

import org.json.JSONObject

// The device answers its info as JSON text, zero-padded at the end.
class DeviceInfo(var bytes: ByteArray) {
    var json = JSONObject(String(bytes, Charsets.UTF_8).trim('\u0000', ' '))
}
