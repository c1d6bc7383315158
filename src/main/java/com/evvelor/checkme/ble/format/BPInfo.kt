package com.evvelor.checkme.ble.format

import com.evvelor.checkme.utils.toUInt
import java.util.ArrayList
import java.util.Calendar
import jaltetix.epicpc.com.ble.bean.BPBean

// Each record is 12 bytes: year(2), month, day, hour, minute, second, systolic(2), diastolic(2), pulse rate
class BPInfo(var bytes: ByteArray){
    /**
     * Whole 12-byte records only; leftover bytes are ignored and an empty array gives no records.
     */
    var size = bytes.size / 12
    var bp = ArrayList<BPBean>()
    init{
        size = bytes.size / 12
        bp = ArrayList<BPBean>()
        for (i in 0 until size){
            val year = bytes.setRange(12 * i, 2).toUInt()
            val month = bytes.setRange(12 * i + 2, 1).toUInt() - 1
            val date = bytes.setRange(12 * i + 3, 1).toUInt()
            val hour = bytes.setRange(12 * i + 4, 1).toUInt()
            val minute = bytes.setRange(12 * i + 5, 1).toUInt()
            val second = bytes.setRange(12 * i + 6, 1).toUInt()

            val calendar = Calendar.getInstance()
            calendar.set(year, month, date, hour, minute, second)

            bp.add(BPBean())
            bp[i].date = calendar.time
            bp[i].timeString = String.format("%04d%02d%02d%02d%02d%02d", year, month + 1, date, hour, minute, second)
            // mmHg
            bp[i].sys = bytes.setRange(12 * i + 7, 2).toUInt()
            bp[i].dia = bytes.setRange(12 * i + 9, 2).toUInt()
            bp[i].pr = bytes.setRange(12 * i + 11, 1).toUInt()
        }
    }
    private fun ByteArray.setRange(startIndex: Int, length:Int): ByteArray {
        return copyOfRange(startIndex, length + startIndex)
    }
}
