package com.evvelor.checkme.utils

// Device records are little-endian: the first byte is the lowest.
fun ByteArray.toUInt(): Int {
    var result = 0
    for (i in indices) {
        result = result or ((this[i].toInt() and 0xFF) shl (8 * i))
    }
    return result
}

// Two-byte signed value, e.g. ECG samples and the ST level.
fun ByteArray.toSignedShort(): Int {
    return toUInt().toShort().toInt()
}

fun Byte.unsigned(): Int {
    return toInt() and 0xFF
}
