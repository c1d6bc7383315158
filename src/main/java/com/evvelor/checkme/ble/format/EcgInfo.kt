package com.evvelor.checkme.ble.format

import com.evvelor.checkme.utils.toUInt
import java.util.ArrayList
import java.util.Calendar
import jaltetix.epicpc.com.ble.bean.EcgBean

// Each record is 10 bytes: year(2), month, day, hour, minute, second, way, face, voice.
// The wave of a record is a separate file named by its timeString (EcgWaveInfo).
class EcgInfo(var bytes: ByteArray){
    /**
     * Whole 10-byte records only; leftover bytes are ignored and an empty array gives no records.
     */
    var size = bytes.size / 10
    var ecg = ArrayList<EcgBean>()
    init{
        size = bytes.size / 10
        ecg = ArrayList<EcgBean>()
        for (i in 0 until size){
            val year = bytes.setRange(10 * i, 2).toUInt()
            val month = bytes.setRange(10 * i + 2, 1).toUInt() - 1
            val date = bytes.setRange(10 * i + 3, 1).toUInt()
            val hour = bytes.setRange(10 * i + 4, 1).toUInt()
            val minute = bytes.setRange(10 * i + 5, 1).toUInt()
            val second = bytes.setRange(10 * i + 6, 1).toUInt()

            val calendar = Calendar.getInstance()
            calendar.set(year, month, date, hour, minute, second)

            ecg.add(EcgBean())
            ecg[i].date = calendar.time
            ecg[i].timeString = String.format("%04d%02d%02d%02d%02d%02d", year, month + 1, date, hour, minute, second)
            ecg[i].way = bytes.setRange(10 * i + 7, 1).toUInt()
            if (ecg[i].way > 2) ecg[i].way = 2
            ecg[i].face = bytes.setRange(10 * i + 8, 1).toUInt()
            if (ecg[i].face > 2) ecg[i].face = 2
            // 1 when a voice memo was recorded with the reading.
            ecg[i].voice = bytes.setRange(10 * i + 9, 1).toUInt()
        }
    }
    private fun ByteArray.setRange(startIndex: Int, length:Int): ByteArray {
        return copyOfRange(startIndex, length + startIndex)
    }
}
