package com.evvelor.checkme.ble.format

import com.evvelor.checkme.utils.toSignedShort
import com.evvelor.checkme.utils.toUInt

// A 12-byte header: heart rate(2), QRS ms(2), ST level x100 mV (2, signed), QT ms(2), QTc ms(2), PVCs(2);
// then the wave, one signed 2-byte sample after another (250 a second).
class EcgWaveInfo(var bytes: ByteArray) {
    var hr = 0
    var qrs = 0
    var st = 0f
    var qt = 0
    var qtc = 0
    var pvcs = 0
    var samples = IntArray(0)
    /**
     * The wave cut in rows of ROW samples (2 s) for display; the last row may be shorter.
     */
    var waveList = arrayOf<IntArray>()

    init {
        if (bytes.size >= 12) {
            hr = bytes.setRange(0, 2).toUInt()
            qrs = bytes.setRange(2, 2).toUInt()
            // Stored in hundredths: raw 5 gives 0.05.
            st = bytes.setRange(4, 2).toSignedShort() / 100.0f
            qt = bytes.setRange(6, 2).toUInt()
            qtc = bytes.setRange(8, 2).toUInt()
            pvcs = bytes.setRange(10, 2).toUInt()
            val count = (bytes.size - 12) / 2
            samples = IntArray(count) { bytes.setRange(12 + 2 * it, 2).toSignedShort() }
            waveList = Array((count + ROW - 1) / ROW) { samples.copyOfRange(it * ROW, minOf(count, (it + 1) * ROW)) }
        }
    }

    fun getWave(index: Int): IntArray {
        return waveList[index]
    }

    private fun ByteArray.setRange(startIndex: Int, length:Int): ByteArray {
        return copyOfRange(startIndex, length + startIndex)
    }

    companion object {
        const val ROW = 500
    }
}
